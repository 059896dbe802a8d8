package app.breadcrumbs;

import com.google.firebase.crashlytics.internal.Logger;

/**
 * Does not register anything; only logs that no handler for breadcrumbs events could be registered.
 */
public class BreadcrumbsHandler implements BreadcrumbsRegistrationListener {

    /**
     * The registration argument is not read. A failure is only logged; it is not retried or
     * rethrown.
     */
    @Override
    public void onRegisterFailed(BreadcrumbsRegistration breadcrumbsRegistration) {
        Logger logger = Logger.getLogger();
        logger.d("Could not register handler for breadcrumbs events.");
    }
}
