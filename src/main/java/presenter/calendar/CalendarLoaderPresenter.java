/*
 * Fetches one month of purchases from InventoryService and caches them by date, so a later day
 * selection reads the cache instead of sending another request. loadMonth and reload remember the
 * month and show the month summary; loadCalendar fetches a date's month and shows only that date's
 * items. Each request gets its own MonthCallback holding its month and day, and its onSuccess
 * replaces the cache before deciding what to show.
 */
package presenter.calendar;

import app.checkout.BaseView;
import app.norvatia.AppServices;
import app.service.InventoryService;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.inventory.PurchaseProductListResponse;
import net.dalsafen.pricetarandroid.model.data.inventory.PurchasedByMonthContainer;
import net.dalsafen.pricetarandroid.model.data.inventory.PurchasedItemsForDay;

import presenter.BasePresenter;
import presenter.ResponseCallback;

import view.calendar.ActivityResultListener;

/**
 * Loads the purchases of one month (InventoryService.getPurchaseProductList, month as yyyyMM) and
 * keeps them, so a selected day's items need no second request.
 */
public final class CalendarLoaderPresenter extends BasePresenter<ActivityResultListener> implements CalendarPresenter {
    /**
     * Month key sent to the server: four year digits and then a two-digit month, so month 3 of a
     * year ends in 03.
     */
    private static final DateTimeFormatter MONTH_KEY = DateTimeFormatter.ofPattern("yyyyMM");

    private final InventoryService service;
    /**
     * Set only by loadMonth; it is null until then, and reload falls back to the current month.
     */
    private YearMonth month;
    /** Items by ISO date (yyyy-MM-dd) of the month last loaded. */
    private Map<String, PurchasedItemsForDay> itemsByDate = Collections.emptyMap();

    public CalendarLoaderPresenter(ActivityResultListener view, InventoryService service) {
        super(view, null, null, 6, null);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public void reload() {
        YearMonth target = this.month;
        if (target == null) {
            // No month loaded yet: take the current month in the time zone that AppServices gives.
            target = YearMonth.now(AppServices.INSTANCE.timeZone().toZoneId());
        }
        loadMonth(target);
    }

    @Override
    public void loadMonth(YearMonth month) {
        Intrinsics.checkNotNullParameter(month, "month");
        this.month = month;
        fetch(month, null);
    }

    @Override
    public void selectDate(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // LocalDate.toString gives yyyy-MM-dd, the same form as the cache keys; before any load
        // the cache is empty, so nothing opens.
        PurchasedItemsForDay items = this.itemsByDate.get(date.toString());
        ActivityResultListener view = getView();
        // A day without purchases opens nothing.
        if (items != null && view != null) {
            view.showPurchasedItems(date, items);
        }
    }

    @Override
    public void loadCalendar(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // The month is not stored here, so a later reload still uses the month last passed to
        // loadMonth.
        fetch(YearMonth.from(date), date);
    }

    /**
     * With a day, only that day's items are shown once the month has loaded; without one, the
     * month summary is shown.
     */
    private void fetch(YearMonth month, LocalDate day) {
        ActivityResultListener view = getView();
        if (view != null) {
            view.showLoading();
        }
        InventoryService.InventoryServiceDefaults.getPurchaseProductListBySpecifiedMonth$default(this.service, getUserKey(), getAuthToken(), month.format(MONTH_KEY), null, null, 24, null)
                .enqueue(new MonthCallback(month, day));
    }

    private final class MonthCallback extends ResponseCallback<PurchaseProductListResponse> {
        private final YearMonth month;
        private final LocalDate day;

        MonthCallback(YearMonth month, LocalDate day) {
            this.month = month;
            this.day = day;
        }

        @Override
        public void onSuccess(PurchaseProductListResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            PurchasedByMonthContainer data = response.getData();
            Map<String, PurchasedItemsForDay> byDate = data.getPurchasedItemsByDate();
            // A missing date map becomes an empty one, so selectDate and the key loop below see no
            // days instead of failing.
            itemsByDate = byDate != null ? byDate : Collections.<String, PurchasedItemsForDay>emptyMap();
            // The cache is replaced before this view check, so it fills even when no view is
            // attached.
            ActivityResultListener view = getView();
            if (view == null) {
                return;
            }
            // A day request shows that day's items only if the day had purchases, and it never
            // shows the month summary.
            if (this.day != null) {
                PurchasedItemsForDay items = itemsByDate.get(this.day.toString());
                if (items != null) {
                    view.showPurchasedItems(this.day, items);
                }
                return;
            }
            List<LocalDate> days = new ArrayList<>();
            // Each key parses back into a LocalDate, giving the days with purchases for the
            // summary; their order follows the map's iteration.
            for (String key : itemsByDate.keySet()) {
                days.add(LocalDate.parse(key));
            }
            view.showMonthSummary(this.month, data.getMonthlySummary(), days);
        }

        @Override
        public void onAuthError() {
            BaseView view = getView();
            if (view != null) {
                view.showAuthError();
            }
        }

        @Override
        public void onErrors(PurchaseProductListResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            BaseView view = getView();
            if (view != null) {
                // The first error's message_text follows the fixed text after an HTML line break.
                view.showErrorMessage("仕入れ情報を取得できませんでした<br>" + response.getErrors().get(0).getMessage_text());
            }
        }

        @Override
        public void onFailedResponse(PurchaseProductListResponse response) {
            BaseView view = getView();
            if (view != null) {
                view.showErrorMessage("仕入れ情報を取得できませんでした");
            }
        }

        @Override
        public void onFinish() {
            BaseView view = getView();
            if (view != null) {
                // Hides the loading that fetch showed.
                view.hideLoading();
            }
        }
    }
}
