// Job 15: find and invite friends - from the Message tab's friends screen: the address book lists
// the contacts who are users of the server (followed from there); the own friend code (口令) is the one the
// server finds this user by, and a new user who opens the app with it shows in the invite list (我的名片 ->
// 我的邀请); a friend's code on the clipboard opens that friend's card, followed from there.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.Device;
import com.dratelor.doushu.ui.activity.FindFriendActivity;
import com.dratelor.doushu.ui.activity.FriendActivity;
import com.dratelor.doushu.ui.activity.InviteFriendActivity;
import com.dratelor.doushu.ui.activity.InviteFriendListActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.MobilePhoneContactActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest {

    @Test
    public void contactsAndCodesFindTheServersUsers() {
        OtherPhone friend = new OtherPhone("海风");
        OtherPhone coder = new OtherPhone("云朵");
        String phone = SignIn.newAccount("pw6767");
        String me = SignIn.user(phone).get("user_id").getAsString();
        Device.contact("海风哥", friend.phone.substring(0, 3) + " " + friend.phone.substring(3));
        Device.contact("没注册的人", "139 0000 0000");
        AppHost host = Social.signedIn(phone, "pw6767");

        host.tap("消息");
        host.waitFor("the message tab", () -> Social.shows(host, "iv_friendInfo"), 5000);
        host.tap("iv_friendInfo");
        host.waitFor("the friends screen", () -> host.current() instanceof FriendActivity, 5000);
        host.tap("text_findFriend");
        host.waitFor("find friends", () -> host.current() instanceof FindFriendActivity && Social.shows(host, "contact_tv"), 5000);
        host.tap("contact_tv");
        host.waitFor("the address book friends", () -> host.current() instanceof MobilePhoneContactActivity
                && Social.shows(host, "海风哥"), 5000);
        assertEquals("昵称：海风", Social.text(Social.inRow(host, "海风哥", "app_nickname")));
        assertFalse(Social.shows(host, "没注册的人"));
        host.tap("关注");
        host.waitFor("followed", () -> Social.shows(host, "已关注"), 5000);
        assertTrue(friend.ok("Follow.fansList").getAsJsonArray().toString().contains("\"user_id\":\"" + me + "\""));
        host.back();

        host.waitFor("find friends", () -> host.current() instanceof FindFriendActivity, 5000);
        host.longPress("command_tv");
        host.waitFor("the box for a friend's code, saying what to enter", () -> Social.shows(host, "请输入好友ID"), 5000);
        host.back();
        host.tap("command_tv");
        host.waitFor("the own code", () -> Social.shows(host, "复制口令"), 5000);
        host.tap("复制口令");
        SignIn.waitForToast(host, "口令已复制");
        String copied = clipboard().getPrimaryClip().getItemAt(0).getText().toString();
        JsonObject found = friend.ok("Friends.friendcodeto", "codestr", copied).getAsJsonObject();
        assertEquals(me, found.get("user_id").getAsString());

        String code = coder.ok("Friends.getfriendcode").getAsJsonObject().get("text").getAsString();
        clipboard().setPrimaryClip(ClipData.newPlainText("slogan", code));
        host.back();
        host.waitFor("the friend's card", () -> Social.shows(host, "云朵"), 5000);
        host.tap("关注");
        host.waitFor("the friend followed", () -> coder.ok("Follow.fansList").getAsJsonArray().toString()
                .contains("\"user_id\":\"" + me + "\""), 5000);

        host.back(); // the card closes first
        host.back();
        host.waitFor("the main screen", () -> host.current() instanceof MainActivity, 5000);
        host.tap("我的");
        SignIn.menu(host, "ll_mineCard");
        host.waitFor("the own card", () -> host.current() instanceof InviteFriendActivity && Social.shows(host, "我的邀请"), 5000);
        host.tap("保存");
        SignIn.waitForToast(host, "保存成功！");
        host.tap("我的邀请");
        host.waitFor("the invited friend", () -> host.current() instanceof InviteFriendListActivity && Social.shows(host, "海风"), 5000);
        assertEquals("1", Social.text(Social.inRow(host, "已邀请人数：", "invite_people_nums")));
        Social.inRow(host, "邀请收益（米粒）：", "invite_acounts_income");
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
