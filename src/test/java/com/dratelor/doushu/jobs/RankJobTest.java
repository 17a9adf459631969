// Job 19: rankings - the contribution rank of the signed-in anchor (BeanRankActivity, from
// the side menu) lists per day, week and month the givers and sums the server holds for that period.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.BeanRankActivity;
import com.dratelor.doushu.ui.fragment.MilletContributionNewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static String on(AppHost host, String interval, String id) {
        return Money.pageText(host, MilletContributionNewFragment.class, "interval", interval, id);
    }

    @Test
    public void eachPeriodListsTheGiversAndSumsOfThatPeriod() {
        // the seed's gifts to 10190: 小鹿 100 a minute ago and 50 twenty days ago, 阿杰 300 three days ago,
        // 小雨 500 twenty days ago
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, "13800001019", "rank19");
        SignIn.menu(host, "ll_goldRank");
        String unit = SPUtils.getInstance("init").getString("app_balance_unit");
        host.waitFor("the day's rank", () -> host.current() instanceof BeanRankActivity
                && "小鹿".equals(on(host, "day", "text_firstUserName")), 5000);
        assertEquals(unit + "100", on(host, "day", "text_firstIncome"));
        assertEquals("", on(host, "day", "text_secondUserName"));

        host.tap("周榜");
        host.waitFor("the week's rank", () -> "阿杰".equals(on(host, "week", "text_firstUserName")), 5000);
        assertEquals(unit + "300", on(host, "week", "text_firstIncome"));
        assertEquals("小鹿", on(host, "week", "text_secondUserName"));
        assertEquals(unit + "100", on(host, "week", "text_secondIncome"));

        host.tap("月榜");
        host.waitFor("the month's rank", () -> "小雨".equals(on(host, "month", "text_firstUserName")), 5000);
        assertEquals(unit + "500", on(host, "month", "text_firstIncome"));
        assertEquals("阿杰", on(host, "month", "text_secondUserName"));
        assertEquals(unit + "150", on(host, "month", "text_threeIncome"));
        assertEquals("小鹿", on(host, "month", "text_threeUserName"));
    }
}
