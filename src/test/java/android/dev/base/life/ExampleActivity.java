/*
 * Runs a demo component that owns a LifecycleRegistry and a LifecyclePublisher, prints every event
 * the publisher emits, and binds an hour-long timer to those events. Moving the registry to
 * ON_RESUME and then ON_DESTROY makes the timer get disposed long before the hour ends.
 */
package android.dev.base.life;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.dev.base.life.transformer.BindLifecycleCompletableTransformer;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Example: stands for an app's Activity, which owns its Lifecycle and hands out its publisher.
 */
public class ExampleActivity implements LifecycleComponent {
    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private final LifecyclePublisher publisher = new LifecyclePublisher();

    @Override
    public LifecycleRegistry getLifecycle() {
        return registry;
    }

    @Override
    public LifecyclePublisher getLifeCyclePublisher() {
        return publisher;
    }

    public static void main(String[] args) {
        ExampleActivity activity = new ExampleActivity();
        // Without this addObserver the publisher gets no events, so nothing is printed and the
        // timer stays bound for the full hour.
        activity.getLifecycle().addObserver(activity.getLifeCyclePublisher());
        activity.getLifeCyclePublisher().getBehavior().subscribe(new Consumer<Lifecycle.Event>() {
            @Override
            public void accept(Lifecycle.Event event) {
                System.out.println("event: " + event);
            }
        });
        Completable.timer(1, TimeUnit.HOURS)
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        System.out.println("long-running work disposed");
                    }
                })
                .compose(new BindLifecycleCompletableTransformer<Void>(activity.getLifeCyclePublisher().getBehavior()))
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        System.out.println("bound Completable completed");
                    }
                });
        // The publisher was added while the registry was INITIALIZED, so this dispatches
        // ON_CREATE, ON_START and ON_RESUME in order; ON_DESTROY then dispatches ON_PAUSE, ON_STOP
        // and ON_DESTROY.
        activity.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        activity.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
