/*
 * Re-exports app.checkout.AddressView under the ui package and adds no members.
 */
package ui;

import app.checkout.BaseView;

public interface AddressView extends app.checkout.AddressView {
}
