package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ImageView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.OtherPhone;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another user's home page: their works show their covers; once blocked, the menu no longer offers blocking, now or on the next visit; reporting the user records a user report. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    @Test
    public void blockOnceThenReport() {
        OtherPhone fan = new OtherPhone("海风");
        String phone = SignIn.newAccount("pw4747");
        String me = SignIn.user(phone).get("user_id").getAsString();
        fan.ok("Follow.follow", "user_id", me);
        JsonObject video = SignIn.table("videos").get(0);
        fan.ok("Video.publish", "video_url", video.get("video_url").getAsString(), "cover_url", video.get("cover_url").getAsString());
        AppHost host = Social.signedIn(phone, "pw4747");
        host.tap("tv_fans_nums");
        host.waitFor("the fans", () -> host.current() instanceof MyFansActivity && Social.shows(host, "海风"), 5000);
        host.tap("海风");
        host.waitFor("the fan's home page", () -> host.current() instanceof HomePageActivity && Social.shows(host, "iv_more"), 5000);
        host.waitFor("the fan's work with its cover", () -> host.find("iv_cover") != null
                && ((ImageView) host.find("iv_cover")).getDrawable() != null, 5000);

        host.tap("iv_more");
        host.tap("ibtn_blackList");
        SignIn.waitForToast(host, "已加入黑名单");
        host.tap("iv_more");
        host.waitFor("the menu", () -> Social.shows(host, "ibtn_report"), 5000);
        assertFalse(Social.shows(host, "加入黑名单"));
        host.back(); // the menu closes first
        host.back();

        host.waitFor("the fans", () -> host.current() instanceof MyFansActivity, 5000);
        host.tap("海风");
        host.waitFor("the home page again", () -> host.current() instanceof HomePageActivity && Social.shows(host, "iv_more"), 5000);
        host.settle(300);
        host.tap("iv_more");
        host.waitFor("the menu", () -> Social.shows(host, "ibtn_report"), 5000);
        assertFalse(Social.shows(host, "加入黑名单"));

        host.tap("ibtn_report");
        host.waitFor("the report reasons", () -> Social.shows(host, "垃圾广告"), 5000);
        host.tap("垃圾广告");
        SignIn.waitForToast(host, "举报成功，我们会尽快处理");
        JsonObject report = SignIn.table("reports").get(0);
        assertEquals("user", report.get("target_type").getAsString());
        assertEquals(fan.userId, report.get("to_uid").getAsString());
        assertEquals(me, report.get("user_id").getAsString());
    }
}
