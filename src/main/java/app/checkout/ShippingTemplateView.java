package app.checkout;

import java.util.List;

/** Shows the names of the user's shipping templates. */
public interface ShippingTemplateView extends BaseView {
    void showShippingTemplates(List<String> templateNames);
}
