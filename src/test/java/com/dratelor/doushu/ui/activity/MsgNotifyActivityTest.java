package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.OtherPhone;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A system notice sent to everyone: reading it on one account leaves it unread for the others. */
@RunWith(RobolectricTestRunner.class)
public class MsgNotifyActivityTest {

    @Test
    public void broadcastIsReadPerUser() {
        OtherPhone other = new OtherPhone("隔壁");
        int othersBefore = systemUnread(other.ok("Message.index"));
        String phone = SignIn.newAccount("pw2424");
        AppHost host = Social.signedIn(phone, "pw2424");

        host.tap("消息");
        host.waitFor("the notices", () -> Social.shows(host, "系统通知"), 5000);
        assertTrue(Integer.parseInt(Social.text(Social.inRow(host, "系统通知", "tv_unread"))) > 0);
        host.tap("系统通知");
        host.waitFor("the system notices", () -> host.current() instanceof MsgNotifyActivity && Social.shows(host, "欢迎使用"), 5000);

        assertEquals(0, systemUnread(Social.asMe("Message.index").get("data")));
        assertEquals(othersBefore, systemUnread(other.ok("Message.index")));
    }

    private static int systemUnread(JsonElement index) {
        for (JsonElement e : index.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if ("系统通知".equals(c.get("title").getAsString())) {
                return c.get("unread").getAsInt();
            }
        }
        throw new AssertionError("no system notices in " + index);
    }
}
