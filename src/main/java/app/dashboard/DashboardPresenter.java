/*
 * Drives the sales statistics screen. navigateBack takes one timestamp from the clock, shows it as
 * the selected date, fills empty placeholders on the first call only, then starts three
 * independent loads. loadInventory and loadMonthlyOrderPrices issue several requests through
 * TaskGroupRunner; their callbacks write into shared holders (Ref objects or a LinkedHashMap) and
 * call the supplied next function from onFinish, and a completion action then reads the holders
 * and updates the view. loadSalesDaily makes a single request and updates the view directly from
 * its callbacks. The view is fetched with getView() at each step and skipped when null.
 */
package app.dashboard;

import presenter.ApiCallback;
import presenter.BasePresenter;

import app.service.AnalysisService;
import app.service.InventoryService;
import app.service.OrdersService;

import app.norvatia.AppServices;
import app.norvatia.CompletionCallback;
import app.norvatia.DateTimeProvider;
import app.norvatia.LogSink;
import app.norvatia.TaskGroupRunner;

import app.util2.DateKt;
import app.util2.StringKt;

import app.checkout.BaseView;

import salesstats.view.SalesStatsRouter;
import salesstats.view.SalesStatsView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import net.dalsafen.pricetarandroid.model.data.TotalInventoryResponse;
import net.dalsafen.pricetarandroid.model.data.analysis.AnalysisDataContainer;
import net.dalsafen.pricetarandroid.model.data.analysis.AnalysisDataResponse;
import net.dalsafen.pricetarandroid.model.data.order.SalesDailyData;
import net.dalsafen.pricetarandroid.model.data.order.SalesDailyDataResponse;
import net.dalsafen.pricetarandroid.model.data.order.SalesDailyStat;
import net.dalsafen.pricetarandroid.model.realm.UserProvider;

/**
 * Also acts as the SalesStatsRouter; among its public methods, only navigateBack starts loading.
 */
public final class DashboardPresenter extends BasePresenter<SalesStatsView> implements SalesStatsRouter {
    /**
     * Source of the current date; navigateBack reads it once per call so every request of that
     * refresh uses the same instant.
     */
    private final DateTimeProvider clock;
    private final AnalysisService analysisService;
    /**
     * False until the first navigateBack; later refreshes do not reset the sections to
     * placeholders before loading.
     */
    private boolean loaded;
    private final OrdersService orderService;
    private final InventoryService inventoryService;


    /**
     * Services and clock are checked for null and throw at once; userProvider and logSink go to
     * BasePresenter unchecked, and the shorter constructor passes null for both.
     */
    public DashboardPresenter(SalesStatsView view, InventoryService inventoryService, AnalysisService analysisService, OrdersService orderService, DateTimeProvider clock, UserProvider userProvider, LogSink logSink) {
        super(view, userProvider, logSink);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inventoryService, "inventoryService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analysisService, "analysisService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderService, "orderService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clock, "clock");
        this.inventoryService = inventoryService;
        this.analysisService = analysisService;
        this.orderService = orderService;
        this.clock = clock;
    }

    /**
     * Bits of mask choose defaults: 16 replaces the clock with AppServices.INSTANCE, 32 and 64
     * replace userProvider and logSink with null. For mask 48 (16 + 32) the clock becomes
     * AppServices.INSTANCE, userProvider becomes null, and the given logSink is kept.
     */
    public DashboardPresenter(SalesStatsView salesStatsView, InventoryService inventoryService, AnalysisService analysisService, OrdersService ordersService, DateTimeProvider dateTimeProvider, UserProvider userProvider, LogSink logSink, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(salesStatsView, inventoryService, analysisService, ordersService, (mask & 16) != 0 ? AppServices.INSTANCE : dateTimeProvider, (mask & 32) != 0 ? null : userProvider, (mask & 64) != 0 ? null : logSink);
    }

    /** With the app clock, the default user provider and no logger. */
    public DashboardPresenter(SalesStatsView view, InventoryService inventoryService, AnalysisService analysisService, OrdersService orderService) {
        this(view, inventoryService, analysisService, orderService, AppServices.INSTANCE, null, null);
    }

    // Requests the order totals of three months in parallel and shows them once all requests finished.
    private final void loadMonthlyOrderPrices(Date date) {
        // Keys in insertion order are this month, the previous month and a year ago. Each
        // starts as null and is filled only by a successful response. DashboardLoadAction indexes
        // positions 0 to 2 in this order, which LinkedHashMap preserves.
        final LinkedHashMap resultMap = kotlin.collections.MapsKt.linkedMapOf(kotlin.TuplesKt.to(DateKt.formatMonth(date, null, 1, null), null), kotlin.TuplesKt.to(DateKt.formatMonth(DateKt.previousMonth(date, null, 1, null), null, 1, null), null), kotlin.TuplesKt.to(DateKt.formatMonth(DateKt.minusYears$default(date, null, 1, null), null, 1, null), null));
        // One flag for all three months; it starts false, any failed response sets it, and nothing
        // resets it during this load.
        final kotlin.jvm.internal.Ref.BooleanRef failedRequest = new kotlin.jvm.internal.Ref.BooleanRef();
        TaskGroupRunner taskGroupRunner = TaskGroupRunner.INSTANCE;
        Set setKeySet = resultMap.keySet();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(setKeySet, "resultMap.keys");
        // Builds one task per key in the map's order; the initial capacity is the key count, three
        // here.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(setKeySet, 10));
        Iterator it = setKeySet.iterator();
        while (it.hasNext()) {
            // Captured per task, so each callback requests and stores only its own month.
            final String targetMonth = (String) it.next();
            arrayList.add((CompletionCallback) next -> requestOrderPrice(this, targetMonth, failedRequest, resultMap, next));
        }
        // The completion action gets the same map and flag the tasks write, plus the original date
        // for the view.
        taskGroupRunner.run(arrayList, new DashboardLoadAction(failedRequest, this, resultMap, date));
    }

    /**
     * Sends the OrderPrice analysis request for one month. A success replaces that month's null
     * entry, a failed response sets the shared flag, and onErrors and auth errors leave the entry
     * null without setting the flag. onFinish calls next, the runner's completion signal for this
     * task.
     */
    private static final void requestOrderPrice(DashboardPresenter this$0, String targetMonth, final kotlin.jvm.internal.Ref.BooleanRef failedRequest, final LinkedHashMap resultMap, final kotlin.jvm.functions.Function0 next) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetMonth, "$targetMonth");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(failedRequest, "$failedRequest");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultMap, "$resultMap");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(next, "next");
        // The month is sent in the same formatMonth text used for the map keys, so the stored key
        // matches the request.
        AnalysisService.DefaultImpls.getAnalysisData(this$0.analysisService, this$0.getUserKey(), this$0.getShopId(), targetMonth, AnalysisService.AnalysisTaskType.OrderPrice, null, null, 48, null).enqueue(new ApiCallback<AnalysisDataResponse>() {
            @Override
            public void onNetworkError() {
                ApiCallback.DefaultImpls.onNetworkError(this);
            }

            @Override
            public void onServerError() {
                ApiCallback.DefaultImpls.onServerError(this);
            }

            @Override
            public void onAuthError() {
                // Only hides the loading indicator; the month's entry stays null and the failure
                // flag is not set.
                BaseView view = this$0.getView();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onErrors(AnalysisDataResponse response) {
                // Nothing is stored, so this month reaches the view as a null trend and no message
                // is shown unless another month failed.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            }

            @Override
            public void onFailedResponse(AnalysisDataResponse response) {
                failedRequest.element = true;
            }

            @Override
            public void onSuccess(AnalysisDataResponse response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(targetMonth, "targetMonth");
                AnalysisDataContainer data = response.getData();
                // A success without data throws a NullPointerException here instead of storing
                // null.
                kotlin.jvm.internal.Intrinsics.checkNotNull(data);
                // The key already exists, so put only replaces its value and the month keeps its
                // position in the map's order.
                resultMap.put(targetMonth, data.getContent());
            }

            @Override
            public void onFinish() {
                next.invoke();
            }

            @Override
            public void onFailure(retrofit2.Call<AnalysisDataResponse> call, Throwable throwable) {
                ApiCallback.DefaultImpls.onFailure(this, call, throwable);
            }

            @Override
            public void onResponse(retrofit2.Call<AnalysisDataResponse> call, retrofit2.Response<AnalysisDataResponse> response) {
                ApiCallback.DefaultImpls.onResponse(this, call, response);
            }
        });
    }

    /**
     * Loads one day's sales by passing the same formatted day as both range ends. Unlike the other
     * loads it does not use TaskGroupRunner: each callback updates the day-order section itself.
     */
    private final void loadSalesDaily(Date date) {
        OrdersService.DefaultImpls.getSalesDaily(this.orderService, getUserKey(), getShopId(), DateKt.formatDay(date, null, 1, null), DateKt.formatDay(date, null, 1, null), null, null, 48, null).enqueue(new ApiCallback<SalesDailyDataResponse>() {
            @Override
            public void onFinish() {
                ApiCallback.DefaultImpls.onFinish(this);
            }

            @Override
            public void onNetworkError() {
                ApiCallback.DefaultImpls.onNetworkError(this);
            }

            @Override
            public void onServerError() {
                ApiCallback.DefaultImpls.onServerError(this);
            }

            @Override
            public void onAuthError() {
                // Auth errors only hide loading and leave the day-order section as it was.
                SalesStatsView view = DashboardPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onErrors(SalesDailyDataResponse response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                // An error that reports no data shows zeros for amount, count and profit; any
                // other error shows the empty day-order state (null).
                if (!response.hasNoData()) {
                    SalesStatsView view = DashboardPresenter.this.getView();
                    if (view != null) {
                        view.showDayOrder(null);
                        return;
                    }
                    return;
                }
                SalesStatsView view2 = DashboardPresenter.this.getView();
                if (view2 != null) {
                    view2.showDayOrder(new SalesStatsView.DayOrderDataSet(0, 0, 0));
                }
            }

            @Override
            public void onFailedResponse(SalesDailyDataResponse response) {
                SalesStatsView view = DashboardPresenter.this.getView();
                if (view != null) {
                    view.showDayOrder(null);
                }
            }

            // Confirmed and pending values of the first day are shown together.
            @Override
            public void onSuccess(SalesDailyDataResponse response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                SalesDailyData data = response.getData();
                // Null data or a null list shows nothing, leaving the section as it was.
                if (data != null) {
                    List<SalesDailyStat> dailyData = data.getDailyData();
                    if (dailyData != null) {
                        SalesStatsView view = DashboardPresenter.this.getView();
                        if (view != null) {
                            // Only the first entry is read, so an empty list throws
                            // IndexOutOfBoundsException. Amount, count and profit use
                            // Integer.parseInt and throw NumberFormatException on text that is not
                            // an integer, while pending values go through toIntOrZero. Example:
                            // amount "1200" with pending "300" and count "4" with pending "2" give
                            // 1500 and 6; profit is shown without a pending part.
                            view.showDayOrder(new SalesStatsView.DayOrderDataSet(Integer.parseInt(dailyData.get(0).getAmount())
                                    + StringKt.toIntOrZero(dailyData.get(0).getOrderPendingPrice()),
                                    Integer.parseInt(dailyData.get(0).getOrderCount())
                                    + StringKt.toIntOrZero(dailyData.get(0).getOrderPendingCount()),
                                    Integer.parseInt(dailyData.get(0).getProfit())));
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SalesDailyDataResponse> call, Throwable throwable) {
                ApiCallback.DefaultImpls.onFailure(this, call, throwable);
            }

            @Override
            public void onResponse(retrofit2.Call<SalesDailyDataResponse> call, retrofit2.Response<SalesDailyDataResponse> response) {
                ApiCallback.DefaultImpls.onResponse(this, call, response);
            }
        });
    }

    // Requests the total inventory and the turnover rate in parallel and shows both when done.
    private final void loadInventory(Date date) {
        // Holders written by the two request callbacks and read by ShowInventoryAction; each stays
        // null unless its request succeeds.
        kotlin.jvm.internal.Ref.ObjectRef totalInventory = new kotlin.jvm.internal.Ref.ObjectRef<>();
        kotlin.jvm.internal.Ref.ObjectRef inventoryTurnoverRate = new kotlin.jvm.internal.Ref.ObjectRef<>();
        final class ShowInventoryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            ShowInventoryAction() {
                super(0);
            }

            /**
             * Reads both holders only when the action runs, so a part whose request did not
             * succeed is passed to the view as null.
             */
            public final void showLoadedInventory() {
                SalesStatsView view = DashboardPresenter.this.getView();
                if (view != null) {
                    view.showInventory((net.dalsafen.pricetarandroid.model.data.TotalInventory) totalInventory.element, (Double) inventoryTurnoverRate.element);
                }
            }

            @Override
            public Object invoke() {
                showLoadedInventory();
                return kotlin.Unit.INSTANCE;
            }
        }
        // Each lambda receives the runner's next function and hands it to its request, whose
        // onFinish calls it.
        TaskGroupRunner.INSTANCE.run(kotlin.collections.CollectionsKt.listOf(new CompletionCallback[]{
                next -> requestTotalInventory(this, totalInventory, next),
                next -> requestInventoryTurnover(this, date, inventoryTurnoverRate, next)}), new ShowInventoryAction());
    }

    private static final void requestTotalInventory(DashboardPresenter this$0, kotlin.jvm.internal.Ref.ObjectRef totalInventory, final kotlin.jvm.functions.Function0 next) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(totalInventory, "$totalInventory");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(next, "next");
        // No date is sent, so this asks for the current total; the turnover request below is
        // limited to the date's month.
        InventoryService.DefaultImpls.getTotalInventory(this$0.inventoryService, this$0.getUserKey(), this$0.getShopId(), null, null, 12, null).enqueue(new ApiCallback<TotalInventoryResponse>() {
            @Override
            public void onNetworkError() {
                ApiCallback.DefaultImpls.onNetworkError(this);
            }

            @Override
            public void onServerError() {
                ApiCallback.DefaultImpls.onServerError(this);
            }

            @Override
            public void onAuthError() {
                BaseView view = this$0.getView();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onErrors(TotalInventoryResponse response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            }

            @Override
            public void onFailedResponse(TotalInventoryResponse response) {
                // Shows a generic message and leaves the holder null, so the inventory view
                // receives a null total.
                SalesStatsView view = (SalesStatsView) this$0.getView();
                if (view != null) {
                    BaseView.DefaultImpls.showMessage(view, 2131820668, false, null, 6, null);
                }
            }

            @Override
            public void onSuccess(TotalInventoryResponse response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                // getData() is used without a null check here, unlike the analysis callbacks,
                // which call checkNotNull.
                totalInventory.element = response.getData().getTotalInventory();
            }

            @Override
            public void onFinish() {
                next.invoke();
            }

            @Override
            public void onFailure(retrofit2.Call<TotalInventoryResponse> call, Throwable throwable) {
                ApiCallback.DefaultImpls.onFailure(this, call, throwable);
            }

            @Override
            public void onResponse(retrofit2.Call<TotalInventoryResponse> call, retrofit2.Response<TotalInventoryResponse> response) {
                ApiCallback.DefaultImpls.onResponse(this, call, response);
            }
        });
    }

    /**
     * Requests the InventoryTurnover analysis for the month of date and stores the rate in the
     * given holder; onFinish calls next as in requestTotalInventory.
     */
    private static final void requestInventoryTurnover(DashboardPresenter this$0, Date date, kotlin.jvm.internal.Ref.ObjectRef intentoryTurnOverRate, final kotlin.jvm.functions.Function0 next) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intentoryTurnOverRate, "$intentoryTurnOverRate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(next, "next");
        // The month text comes from the same date that navigateBack shows as selected.
        AnalysisService.DefaultImpls.getAnalysisData(this$0.analysisService, this$0.getUserKey(), this$0.getShopId(), DateKt.formatMonth(date, null, 1, null), AnalysisService.AnalysisTaskType.InventoryTurnover, null, null, 48, null).enqueue(new ApiCallback<AnalysisDataResponse>() {
            @Override
            public void onNetworkError() {
                ApiCallback.DefaultImpls.onNetworkError(this);
            }

            @Override
            public void onServerError() {
                ApiCallback.DefaultImpls.onServerError(this);
            }

            @Override
            public void onAuthError() {
                BaseView view = this$0.getView();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onErrors(AnalysisDataResponse response) {
                // Errors leave the rate null without a message, unlike failed responses below.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            }

            @Override
            public void onFailedResponse(AnalysisDataResponse response) {
                SalesStatsView view = (SalesStatsView) this$0.getView();
                if (view != null) {
                    BaseView.DefaultImpls.showMessage(view, 2131820668, false, null, 6, null);
                }
            }

            @Override
            public void onSuccess(AnalysisDataResponse response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                kotlin.jvm.internal.Ref.ObjectRef<Double> rate = intentoryTurnOverRate;
                AnalysisDataContainer data = response.getData();
                kotlin.jvm.internal.Intrinsics.checkNotNull(data);
                // Stores the Double from the response content; null data throws at the check
                // above.
                rate.element = data.getContent().getInventoryTurnover();
            }

            @Override
            public void onFinish() {
                next.invoke();
            }

            @Override
            public void onFailure(retrofit2.Call<AnalysisDataResponse> call, Throwable throwable) {
                ApiCallback.DefaultImpls.onFailure(this, call, throwable);
            }

            @Override
            public void onResponse(retrofit2.Call<AnalysisDataResponse> call, retrofit2.Response<AnalysisDataResponse> response) {
                ApiCallback.DefaultImpls.onResponse(this, call, response);
            }
        });
    }

    @Override
    public void navigateBack() {
        // Takes one timestamp, shows it as the selected date, and uses it for all three loads, so
        // the screen and the requests refer to the same day.
        DateTimeProvider dateTimeProvider = this.clock;
        Date dateNow = dateTimeProvider.now();
        SalesStatsView view = getView();
        if (view != null) {
            view.showSelectedDate(dateNow);
        }
        // Empty placeholders are shown only on the first load.
        if (!this.loaded) {
            // Set before the placeholders are shown, so later calls skip them.
            this.loaded = true;
            SalesStatsView view2 = getView();
            if (view2 != null) {
                view2.showDayOrder(null);
            }
            SalesStatsView view3 = getView();
            if (view3 != null) {
                view3.showInventory(null, null);
            }
            SalesStatsView view4 = getView();
            if (view4 != null) {
                view4.showSalesTrends(null, null, null, dateNow);
            }
        }
        // The three loads are started one after another but run independently; their responses may
        // arrive in any order.
        loadInventory(dateNow);
        loadSalesDaily(dateNow);
        loadMonthlyOrderPrices(dateNow);
    }
}
