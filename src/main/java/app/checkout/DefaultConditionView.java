package app.checkout;

import net.dalsafen.pricetarandroid.model.data.DefaultConditionNote;

/** Shows the default condition notes that DefaultConditionPresenter loads. */
public interface DefaultConditionView extends BaseView {
    void displayDefaultConditionNote(DefaultConditionNote defaultConditionNote);
}
