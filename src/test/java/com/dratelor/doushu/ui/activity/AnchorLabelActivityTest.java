package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.OtherPhone;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An anchor's impression labels: none chosen is refused; at most three, a fourth drops the first chosen; saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class AnchorLabelActivityTest {

    @Test
    public void atMostThreeLabelsAreSaved() {
        OtherPhone anchor = new OtherPhone("主播小月");
        String phone = SignIn.newAccount("pw2828");
        AppHost host = Social.signedIn(phone, "pw2828");
        Intent labels = new Intent(host.current(), AnchorLabelActivity.class).putExtra("user_id", anchor.userId);
        host.current().startActivity(labels);
        host.waitFor("the labels", () -> host.current() instanceof AnchorLabelActivity && Social.shows(host, "才艺"), 5000);

        host.tap("tv_save");
        SignIn.waitForToast(host, "至少选择一个标签");
        assertTrue(host.current() instanceof AnchorLabelActivity);

        host.tap("颜值担当");
        host.tap("声音好听");
        host.tap("幽默");
        host.tap("才艺");
        host.tap("tv_save");
        host.waitFor("the labels closed", () -> !(host.current() instanceof AnchorLabelActivity), 5000);
        StringBuilder chosen = new StringBuilder();
        for (JsonElement e : Social.asMe("Room.impression", "user_id", anchor.userId).getAsJsonArray("data")) {
            JsonObject label = e.getAsJsonObject();
            if (label.get("user_select").getAsInt() == 1) {
                chosen.append(label.get("name").getAsString()).append(' ');
            }
        }
        assertEquals("声音好听 幽默 才艺 ", chosen.toString());
    }
}
