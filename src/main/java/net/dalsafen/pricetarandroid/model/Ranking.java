/*
 * Holds one revenue ranking entry as display strings and derives a trend arrow drawable and a
 * month label from it. create copies the totals from a RankingData into a new instance. The other
 * methods read those strings, together with the application Context captured at construction.
 */
package net.dalsafen.pricetarandroid.model;

import app.norvatia.MonthYearFormatter;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.RankingData;
import net.dalsafen.pricetarandroid.util.ApplicationContext;

public final class Ranking {
    private final Context context;
    private String rank;
    private String revenue;
    private String trend;

    /**
     * Until create fills them, rank and trend are empty and revenue shows "-". The context comes
     * from ApplicationContext.companion.getAppContext().
     */
    public Ranking() {
        Context context = ApplicationContext.companion.getAppContext();
        this.context = context;
        this.rank = "";
        this.trend = "";
        this.revenue = "-";
    }

    /**
     * Leaves this instance untouched and returns a fresh one, which takes its own Context from
     * ApplicationContext again.
     */
    public final Ranking create(RankingData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Ranking ranking = new Ranking();
        ranking.rank = data.getTotalRank();
        ranking.trend = data.getTotalTrend();
        ranking.revenue = data.getTotalPrice();
        return ranking;
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getRank() {
        return this.rank;
    }

    public final String getRevenue() {
        return this.revenue;
    }

    public final String getTrend() {
        return this.trend;
    }

    /**
     * Only the exact string "up" gives the left arrow and "down" the right arrow; anything else,
     * the empty default included, gives the even icon.
     */
    public final int getTrendImageResource() {

        String trend = this.trend;
        return Intrinsics.areEqual(trend, "up") ? R.drawable.ranking_left_arrow : Intrinsics.areEqual(trend, "down") ? R.drawable.ranking_right_arrow : R.drawable.ranking_even;
    }

    /**
     * Joins the formatter's current month-year text and the revenue string resource with no
     * separator between them; the resource is read through the stored Context.
     */
    public final String monthLabel() {
        String monthYear = MonthYearFormatter.INSTANCE.currentMonthYear();
        String string = this.context.getResources().getString(R.string.revenue);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.revenue)");
        return monthYear + string;
    }

    public final void setRank(String rank) {
        Intrinsics.checkNotNullParameter(rank, "<set-?>");
        this.rank = rank;
    }

    public final void setRevenue(String revenue) {
        Intrinsics.checkNotNullParameter(revenue, "<set-?>");
        this.revenue = revenue;
    }

    public final void setTrend(String trend) {
        Intrinsics.checkNotNullParameter(trend, "<set-?>");
        this.trend = trend;
    }
}
