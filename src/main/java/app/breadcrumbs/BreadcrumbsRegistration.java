package app.breadcrumbs;

/**
 * Receives breadcrumb events once it has been registered with a BreadcrumbsRegistrationListener.
 */
public interface BreadcrumbsRegistration {
    void handleBreadcrumb(String breadcrumb);
}
