package app.checkout;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDate;

/** The pickup-date step: offers the candidate days and time slots and takes the choice. */
public interface DateSelectionView extends BaseView {
    void showDateOptions(List<String> days, List<String> hours, String daySelected);

    void sendShukaDate(ShukaDate shukaDate);

    /** Starts the step: loads the dates for the coordinator's pickup address. */
    void onCoordinatorSet();

    default void showTimeSlots(List<String> days, List<String> hours, String daySelected) {
        showDateOptions(days, hours, daySelected);
    }

    default void showSelectedDate(ShukaDate shukaDate) {
        sendShukaDate(shukaDate);
    }

    /** Sends the user back to the pickup address step (the dates depend on that address). */
    void navigateToPickupAddress();

    default void reloadDates() {
        navigateToPickupAddress();
    }
}
