package app.breadcrumbs;

/**
 * Source of breadcrumb events; it is handed the handler that should receive them.
 */
public interface BreadcrumbsRegistrationListener {
    void onRegisterFailed(BreadcrumbsRegistration breadcrumbsRegistration);
}
