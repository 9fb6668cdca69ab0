/*
 * Makes a Completable finish once the given lifecycle processor emits ON_DESTROY, by racing the
 * upstream against a Completable built from that event.
 */
package android.dev.base.life.transformer;

import android.arch.lifecycle.Lifecycle;
import android.support.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.BehaviorProcessor;

/**
 * Feedback data on the component cycle
 */

public class BindLifecycleCompletableTransformer<T> implements CompletableTransformer {
    private final BehaviorProcessor<Lifecycle.Event> lifecycleBehavior;

    /**
     * Blocks construction without a processor; any call through this path throws.
     */
    private BindLifecycleCompletableTransformer() throws IllegalAccessException {
        throw new IllegalAccessException();
    }

    public BindLifecycleCompletableTransformer(@NonNull BehaviorProcessor<Lifecycle.Event> lifecycleBehavior) {
        this.lifecycleBehavior = lifecycleBehavior;
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // ambWith keeps whichever source signals first and disposes the other, so destroy ends the
        // upstream with a normal completion, while an earlier upstream completion or error passes
        // through unchanged.
        return upstream.ambWith(
                lifecycleBehavior
                        .filter(new Predicate<Lifecycle.Event>() {
                            @Override
                            public boolean test(Lifecycle.Event event) throws Exception {
                                // Because the processor replays its latest event, subscribing
                                // after destroy gets ON_DESTROY at once and completes immediately.
                                return event == Lifecycle.Event.ON_DESTROY;
                            }
                        })
                        .take(1)
                        .flatMapCompletable(new Function<Lifecycle.Event, Completable>() {
                            @Override
                            public Completable apply(Lifecycle.Event event) throws Exception {
                                // flatMapCompletable completes only after its source completes, so
                                // take(1) above is what lets the destroy branch terminate.
                                return Completable.complete();
                            }
                        })
        );
    }
}
