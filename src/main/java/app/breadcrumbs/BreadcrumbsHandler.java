package app.breadcrumbs;

import logging.LogHelper;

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
        LogHelper logger = LogHelper.get();
        logger.log("Could not register handler for breadcrumbs events.");
    }
}
