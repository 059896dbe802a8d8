package app.checkout;

import java.util.List;

import net.dalsafen.pricetarandroid.model.ProductNoticeRule;

/** Shows a product's notice rules (always five slots, unused ones empty). */
public interface ProductNoticeRuleView extends BaseView {
    void showRules(List<ProductNoticeRule> rules);

    default void setRules(List<ProductNoticeRule> rules) {
        showRules(rules);
    }
}
