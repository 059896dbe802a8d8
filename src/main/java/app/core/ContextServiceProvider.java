/*
 * Adapts a ServiceRegistry and an Android Context into a Firebase Provider: each get() call passes
 * both stored values to ServiceRegistry's static access$1600 helper and returns whatever it
 * produces.
 */
package app.core;

import android.content.Context;

final class ContextServiceProvider implements com.google.firebase.inject.Provider {
    private final ServiceRegistry service;
    private final Context context;

    @Override
    public Object get() {
        return ServiceRegistry.access$1600(this.service, this.context);
    }

    private ContextServiceProvider(ServiceRegistry service, Context context) {
        this.service = service;
        this.context = context;
    }

    public static com.google.firebase.inject.Provider create(ServiceRegistry service, Context context) {
        return new ContextServiceProvider(service, context);
    }
}
