package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertFalse;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的收藏: each tab lists what the user collected of its kind, and nothing collected and taken back. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void eachTabListsItsKind() {
        String phone = SignIn.newAccount("pw3838");
        AppHost host = Social.signedIn(phone, "pw3838");
        Social.asMe("Collection.add", "type", "music", "target_id", "302");
        Social.asMe("Collection.add", "type", "music", "target_id", "301");
        Social.asMe("Collection.add", "type", "music", "target_id", "301");
        Social.asMe("Collection.add", "type", "topic", "target_id", "2");
        Social.asMe("Collection.add", "type", "location", "target_id", "502");

        SignIn.menu(host, "ll_mineCollect");
        host.waitFor("my collections", () -> host.current() instanceof MyCollectActivity, 5000);
        host.tap("音乐");
        host.waitFor("the collected music", () -> Social.shows(host, "清晨"), 5000);
        assertFalse(Social.shows(host, "晚风"));
        host.tap("话题");
        host.waitFor("the collected topic", () -> Social.shows(host, "美食探店"), 5000);
        host.tap("地点");
        host.waitFor("the collected place", () -> Social.shows(host, "春熙路"), 5000);
        assertFalse(Social.shows(host, "西湖"));
    }
}
