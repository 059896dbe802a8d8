package app.checkout;

import java.util.List;

import net.dalsafen.pricetarandroid.model.ProductNoticeRule;

/**
 * A notice-rule screen whose rules are edited locally (the product's rules before listing): it is
 * handed to IncludeNoticeRuleView like the other rule screens, but no presenter loads rules into
 * it, so showing loaded rules does nothing.
 */
public interface NoticeRuleListener extends NoticeRuleView {
    @Override
    default void showRules(List<ProductNoticeRule> rules) {
    }
}
