package app.core;

import android.content.Context;

/**
 * Makes one kind of service for a given context; ContextServiceProvider asks it on every get().
 */
final class ServiceRegistry {

    /** Builds the service for a context. */
    interface Factory {
        Object create(Context context);
    }

    private final Factory factory;

    ServiceRegistry(Factory factory) {
        this.factory = factory;
    }

    Object provide(Context context) {
        return factory.create(context);
    }

    /** The accessor ContextServiceProvider calls. */
    static Object access$1600(ServiceRegistry registry, Context context) {
        return registry.provide(context);
    }
}
