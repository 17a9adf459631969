package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gender picked from the menu and the place picked from the server's region tree are saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Test
    public void genderAndPlaceAreSavedAndShownAgain() {
        String phone = SignIn.newAccount("pw5656");
        AppHost host = Social.signedIn(phone, "pw5656");
        host.tap("tv_my_live");
        host.waitFor("the personal info", () -> host.current() instanceof PersonalInfoActivity
                && "保密".equals(Social.text(host.find("tv_sex"))), 5000);

        host.tap("rv_sex");
        host.tap("女");
        host.waitFor("the gender saved", () -> "2".equals(SignIn.user(phone).get("gender").getAsString()), 5000);

        host.tap("rv_location");
        host.waitFor("the region picker", () -> Social.shows(host, "所在地"), 5000);
        host.tap("确定");
        host.waitFor("the place saved", () -> SignIn.user(phone).has("district_id")
                && "330106".equals(SignIn.user(phone).get("district_id").getAsString()), 5000);
        JsonObject me = SignIn.user(phone);
        assertEquals("330000", me.get("province_id").getAsString());
        assertEquals("330100", me.get("city_id").getAsString());
        host.back();

        host.waitFor("the main screen", () -> host.current() instanceof MainActivity, 5000);
        host.tap("tv_my_live");
        host.waitFor("the personal info again", () -> host.current() instanceof PersonalInfoActivity
                && "女".equals(Social.text(host.find("tv_sex"))), 5000);
        host.waitFor("the place shown", () -> "浙江省-杭州市-西湖区".equals(Social.text(host.find("tv_location"))), 5000);
    }
}
