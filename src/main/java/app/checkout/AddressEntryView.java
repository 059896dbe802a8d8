package app.checkout;

/** The sender-address screen (AddressEntryFragment) that AddressValidationPresenter drives. */
public interface AddressEntryView extends ui.AddressView {
}
