/*
 * Checks that a LifecyclePublisher emits nothing before it is added as an observer, then replays
 * the catch-up events up to the current state and follows later transitions down.
 */
package android.dev.base.life;

import android.arch.lifecycle.Lifecycle.Event;

import org.junit.Test;

import io.reactivex.subscribers.TestSubscriber;

public class LifecyclePublisherTest {

    @Test
    public void publishesOnlyOnceAddedThenCatchesUpAndFollowsTheLifecycleDown() {
        ExampleActivity activity = new ExampleActivity();
        TestSubscriber<Event> events = activity.getLifeCyclePublisher().getBehavior().test();

        activity.getLifecycle().handleLifecycleEvent(Event.ON_RESUME);
        events.assertNoValues();

        // The registry is already RESUMED here, so adding the observer dispatches all three upward
        // events at once.
        activity.getLifecycle().addObserver(activity.getLifeCyclePublisher());
        events.assertValues(Event.ON_CREATE, Event.ON_START, Event.ON_RESUME);

        activity.getLifecycle().handleLifecycleEvent(Event.ON_DESTROY);
        events.assertValues(Event.ON_CREATE, Event.ON_START, Event.ON_RESUME,
                Event.ON_PAUSE, Event.ON_STOP, Event.ON_DESTROY);
    }
}
