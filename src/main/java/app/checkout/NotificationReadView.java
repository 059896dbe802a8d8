package app.checkout;

/**
 * A screen that marks the user's notices read when it opens. The request's outcome never reaches
 * the screen, so it needs nothing beyond BaseView.
 */
public interface NotificationReadView extends BaseView {
}
