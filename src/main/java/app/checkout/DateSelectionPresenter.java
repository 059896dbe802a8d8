package app.checkout;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDate;

/** What the pickup-date step asks of its presenter. */
public interface DateSelectionPresenter {
    /** Loads the pickup days and times for the box count and pickup prefecture. */
    void loadPickupDates(int numberOfPackages, String pickupPrefectureCode);

    /** Shows the time slots of one of the loaded days. */
    void showTimeSlots(String date);

    /** Takes the chosen day and time slot. */
    void selectTimeSlot(ShukaDate date);
}
