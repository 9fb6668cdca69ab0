package android.dev.base.life;

import android.arch.lifecycle.LifecycleOwner;

/**
 * Does the component have the ability to provide a lifecycle publisher whose feedback is based on the life cycle of the component
 */

public interface LifecycleComponent extends LifecycleOwner {
    /**
     * Events reach the publisher only once it is added as an observer of this owner.
     */
    LifecyclePublisher getLifeCyclePublisher();
}
