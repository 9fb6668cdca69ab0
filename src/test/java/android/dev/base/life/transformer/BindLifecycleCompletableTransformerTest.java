/*
 * Tests how BindLifecycleCompletableTransformer ties a Completable to the events of a resumed
 * ExampleActivity: a source left open ends only at ON_DESTROY, a source that ends first keeps its
 * own outcome, and binding after ON_DESTROY completes at once. JUnit builds a fresh instance per
 * test, so every case starts from a newly resumed activity and an unused subject.
 */
package android.dev.base.life.transformer;

import android.arch.lifecycle.Lifecycle.Event;
import android.dev.base.life.ExampleActivity;

import org.junit.Before;
import org.junit.Test;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.CompletableSubject;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BindLifecycleCompletableTransformerTest {
    private final ExampleActivity activity = new ExampleActivity();
    /**
     * A CompletableSubject never ends by itself, and hasObservers shows whether the binding still
     * holds a subscription to it.
     */
    private final CompletableSubject upstream = CompletableSubject.create();

    @Before
    public void resume() {
        activity.getLifecycle().addObserver(activity.getLifeCyclePublisher());
        activity.getLifecycle().handleLifecycleEvent(Event.ON_RESUME);
    }

    private TestObserver<Void> bind(Completable source) {
        return source.compose(new BindLifecycleCompletableTransformer<Void>(
                activity.getLifeCyclePublisher().getBehavior())).test();
    }

    @Test
    public void staysOpenUntilDestroyThenDisposesUpstreamAndCompletes() {
        TestObserver<Void> result = bind(upstream);

        // ON_STOP is not the ending event, so the bound result stays open and upstream stays
        // subscribed.
        activity.getLifecycle().handleLifecycleEvent(Event.ON_STOP);
        result.assertNotComplete();
        assertTrue(upstream.hasObservers());

        activity.getLifecycle().handleLifecycleEvent(Event.ON_DESTROY);
        result.assertComplete();
        assertFalse(upstream.hasObservers());
    }

    @Test
    public void upstreamThatEndsFirstPassesItsOwnResult() {
        bind(Completable.complete()).assertComplete();
        IllegalStateException error = new IllegalStateException();
        bind(Completable.error(error)).assertError(error);
    }

    @Test
    public void completesAtOnceWhenAppliedAfterDestroy() {
        activity.getLifecycle().handleLifecycleEvent(Event.ON_DESTROY);

        bind(upstream).assertComplete();
        assertFalse(upstream.hasObservers());
    }
}
