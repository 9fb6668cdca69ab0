/*
 * Republishes each lifecycle callback of an observed owner as an event on one BehaviorProcessor,
 * so reactive code can watch the owner's state. The annotated methods fire once this object is
 * registered as an observer of a Lifecycle, and each one pushes the matching event.
 */
package android.dev.base.life;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.processors.BehaviorProcessor;

public class LifecyclePublisher implements LifecycleObserver {

    /**
     * The processor replays its most recent event to every new subscriber, so a late subscriber
     * still learns the current state; before the first callback it emits nothing.
     */
    private final BehaviorProcessor<Lifecycle.Event> behavior = BehaviorProcessor.create();

    public BehaviorProcessor<Lifecycle.Event> getBehavior() {
        return behavior;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        behavior.onNext(Lifecycle.Event.ON_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        behavior.onNext(Lifecycle.Event.ON_START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        behavior.onNext(Lifecycle.Event.ON_RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        behavior.onNext(Lifecycle.Event.ON_PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        behavior.onNext(Lifecycle.Event.ON_STOP);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        behavior.onNext(Lifecycle.Event.ON_DESTROY);
    }

}
