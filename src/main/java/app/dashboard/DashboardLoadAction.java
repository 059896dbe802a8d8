/*
 * Completion step for the three-month sales trend load. Once the presenter's requests finish, it
 * shows one error message if any request failed. Otherwise it hands the three monthly results, in
 * map order, to the view together with the selected date.
 */
package app.dashboard;

import app.checkout.BaseView;

import salesstats.view.SalesStatsView;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import net.dalsafen.pricetarandroid.model.data.analysis.AnalysisData;

final class DashboardLoadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Set to true by any month's failed response; the same object is shared with all three request
     * callbacks.
     */
    final kotlin.jvm.internal.Ref.BooleanRef failedRequest;
    final DashboardPresenter presenter;
    /**
     * Same map instance the callbacks fill; it is read here only when the action runs.
     */
    final LinkedHashMap<String, AnalysisData> resultMap;
    final Date date;

    DashboardLoadAction(kotlin.jvm.internal.Ref.BooleanRef failedRequest, DashboardPresenter dashboardPresenter, LinkedHashMap<String, AnalysisData> linkedHashMap, Date date) {
        super(0);
        this.failedRequest = failedRequest;
        this.presenter = dashboardPresenter;
        this.resultMap = linkedHashMap;
        this.date = date;
    }

    public final void showResult() {
        // One failed month suppresses all three trends, and the trend area keeps whatever it
        // showed before.
        if (this.failedRequest.element) {
            SalesStatsView view = (SalesStatsView) this.presenter.getView();
            if (view != null) {
                BaseView.DefaultImpls.showMessage(view, 2131820668, false, null, 6, null);
                return;
            }
            return;
        }
        Set<String> setKeySet = this.resultMap.keySet();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(setKeySet, "resultMap.keys");
        // The list keeps insertion order: this month, the previous month, then a year ago.
        // get(0) to get(2) need three distinct keys. A month without a successful response is
        // passed to SalesTrends as null.
        List keyList = kotlin.collections.CollectionsKt.toList(setKeySet);
        SalesStatsView view2 = (SalesStatsView) this.presenter.getView();
        if (view2 != null) {
            SalesStatsView.SalesTrends salesTrends = new SalesStatsView.SalesTrends(this.resultMap.get(keyList.get(0)));
            SalesStatsView.SalesTrends salesTrends2 = new SalesStatsView.SalesTrends(this.resultMap.get(keyList.get(1)));
            SalesStatsView.SalesTrends salesTrends3 = new SalesStatsView.SalesTrends(this.resultMap.get(keyList.get(2)));
            view2.showSalesTrends(salesTrends, salesTrends2, salesTrends3, this.date);
        }
    }

    /**
     * Function0 entry point: delegates to showResult and returns Kotlin's Unit as the required
     * result.
     */
    @Override
    public Object invoke() {
        showResult();
        return kotlin.Unit.INSTANCE;
    }
}
