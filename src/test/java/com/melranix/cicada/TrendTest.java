/*
 * Checks the trend screen reached from the settings list. After login, the test waits for the
 * saved parameter list, opens the screen and expects a three-value series for the default
 * parameter. It then picks another parameter from the popup list and expects the series to be
 * replaced. series reads the chart's data beans directly, so the checks compare values rather than
 * drawn points.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineDataBean;
import com.melranix.cicada.activity.BrainParameterTrendAnalysisActivity;
import com.melranix.cicada.activity.MenuActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.storage.prefs.SpUtils;

/** The menu's trend tile, a parameter's series over the account's reports, another parameter picked. */
@RunWith(RobolectricTestRunner.class)
public class TrendTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    static List<Float> series(BrainParameterTrendAnalysisActivity trends) {
        return trends.binding.btvSingleTrend.dataBeans.stream().map(BrainTrendLineDataBean::getValue).collect(Collectors.toList());
    }

    @Test
    public void theTrendTileShowsTheSeriesThatTheReportsGive() {
        MenuActivity menu = MenuTest.login("13800000022");
        Phone.waitFor(() -> SpUtils.getObject("BRAIN_FIELDS", null) != null); // the parameters the menu loads
        MenuTest.tapItem(menu.binding.rvSetting, 1);
        BrainParameterTrendAnalysisActivity trends = Phone.start(MenuTest.next(menu));
        // The null check guards the size call while dataBeans is still unset.
        Phone.waitFor(() -> trends.binding.btvSingleTrend.dataBeans != null && trends.binding.btvSingleTrend.dataBeans.size() == 3);
        assertEquals("情绪低沉指数", trends.binding.tvSingleParameter.getText().toString());
        assertEquals(List.of(61f, 44f, 30f), series(trends)); // oldest report first

        Phone.tap(trends.binding.llSingleParameter);
        // The option list is looked up from the window's decor view, where the popup's list is
        // found.
        RecyclerView options = trends.getWindow().getDecorView().findViewById(R.id.rv_userinfo);
        MenuTest.tapItem(options, 2);
        // Waited for rather than asserted, since the new series only replaces the old one after
        // the pick is handled.
        Phone.waitFor(() -> series(trends).equals(List.of(42f, 61f, 72f)));
        assertEquals("脑专注", trends.binding.tvSingleParameter.getText().toString());
    }
}
