package view.calendar;

import app.checkout.BaseView;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

import net.dalsafen.pricetarandroid.model.data.inventory.PurchasedItemsForDay;
import net.dalsafen.pricetarandroid.model.data.inventory.PurchasingSummary;

/**
 * What the purchase calendar presenter shows: a month's summary with the days that have
 * purchases, and the items of one day. A screen overrides showPurchasedItems or showItemsList
 * (each default passes on to the other).
 */
public interface ActivityResultListener extends BaseView {
    void showMonthSummary(YearMonth month, PurchasingSummary summary, List<LocalDate> days);

    default void showPurchasedItems(LocalDate date, PurchasedItemsForDay purchasedItems) {
        showItemsList(date, purchasedItems);
    }

    default void showItemsList(LocalDate date, PurchasedItemsForDay purchasedItems) {
        showPurchasedItems(date, purchasedItems);
    }
}
