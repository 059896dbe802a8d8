package app.checkout;

/**
 * A notice-rule screen: shows the rules and is told about the rule requests' errors. show puts up
 * a message from a string resource (the rule row's input check uses it).
 */
public interface NoticeRuleView extends ProductNoticeRuleView {
    default void show(int messageRes) {
        showErrorDialog(messageRes, false, null);
    }
}
