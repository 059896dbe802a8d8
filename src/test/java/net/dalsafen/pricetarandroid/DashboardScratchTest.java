package net.dalsafen.pricetarandroid;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.UserWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.analysis.AnalysisFragment;
import app.analysis.SalesSummaryFragment;

public class DashboardScratchTest extends AppTestBase {
    private void user() {
        UserWrapper.INSTANCE.deleteAll();
        User user = new User();
        user.setId(1);
        user.setToken("demo-token-1");
        user.setStatus("success");
        UserWrapper.INSTANCE.save(user, "demo@example.com");
    }

    private Fragment host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        a.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle();
        return f;
    }

    @Test
    public void summary() {
        user();
        Fragment f = host(new SalesSummaryFragment());
        System.out.println("REQ " + server.requests());
        int[] ids={R.id.value_item_sold_today,R.id.value_sales_today,R.id.value_profit_earned_today,R.id.sales_this_month,R.id.compare_to_last_month,R.id.compare_to_last_year,R.id.titleGraphDate,R.id.selectedDateLabel,R.id.totalNumberLabel,R.id.totalCostLabel,R.id.totalPriceLabel};
        for (int id : ids) System.out.println("V " + f.getResources().getResourceEntryName(id) + "=" + ((TextView) f.requireView().findViewById(id)).getText());
        com.github.mikephil.charting.charts.PieChart pie = f.requireView().findViewById(R.id.turnoverRateChart);
        System.out.println("PIE " + pie.getCenterText());
    }

    @Test
    public void analysis() {
        user();
        Fragment f = host(new AnalysisFragment());
        System.out.println("REQ " + server.requests());
        System.out.println("RANK " + ((TextView) f.requireView().findViewById(R.id.rankingTotalText)).getText());
        System.out.println("TITLE " + ((TextView) f.requireView().findViewById(R.id.userTitleText)).getText());
        int[] ids={R.id.userFeatureText,R.id.genreNameText1,R.id.genreRankingText1,R.id.genreNameText2,R.id.genreRankingText2,R.id.genreNameText3,R.id.genreRankingText3};
        for (int id : ids) System.out.println("V " + f.getResources().getResourceEntryName(id) + "=" + ((TextView) f.requireView().findViewById(id)).getText());
    }
}
