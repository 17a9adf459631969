// Job 22: real-name authentication - a new user opens 实名认证 from the slide menu, takes both
// sides of the ID card with the camera (stand-in) and the hand-held photo through the picker and the crop
// screen, fills in name and number and submits: the server holds the form with the uploaded pictures and
// the menu shows the state "审核中". Agent authentication: a user in youth mode who forgot the password
// appeals from the password screen (RepresentationAuthActivity): the appeal reaches the server.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.AuthActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.RepresentationAuthActivity;
import com.dratelor.doushu.ui.activity.protectionminors.AffirmPwdActivity;
import com.dratelor.doushu.ui.activity.protectionminors.ChangePwdActivity;
import com.dratelor.doushu.ui.activity.protectionminors.CloseProtectionMinorsActivity;
import com.dratelor.doushu.ui.activity.protectionminors.OpenProtectionMinorsActivity;
import com.dratelor.doushu.ui.activity.protectionminors.ProtectionMinorsActivity;
import com.dratelor.doushu.ui.activity.protectionminors.SetPwdActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AuthJobTest {

    static final String ID_CARD = "11010519491231002X";

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeScreens() {
        MiscJobs.closeAll(host);
    }

    /** On AuthActivity: a picture goes up, the upload dialog closes. */
    static void uploaded(AppHost host) {
        host.waitFor("the picture uploaded", () -> host.current() instanceof AuthActivity && !MiscJobs.dialogOver(host), 10000);
    }

    /** A new user sends the real-name form: this card type (null: the ID card) and number, and the picture on all three sides. */
    private String submitRealName(String picture, String password, String cardType, String number) throws Exception {
        MiscJobs.picture(picture);
        SignIn.start(host);
        String phone = SignIn.register(host, password);
        SignIn.showMine(host);

        host.tap("menu_btn");
        host.tap("ll_mineRealName");
        host.waitFor("the real-name screen", () -> host.current() instanceof AuthActivity, 5000);
        if (cardType != null) {
            host.tap("text_cardType");
            host.tap(cardType);
        }
        host.type("et_real_name", "林晓");
        host.type("et_id_card", number);
        host.tap("iv_cardFront");
        host.tap(picture);
        uploaded(host);
        host.tap("iv_cardBehind");
        host.tap(picture);
        uploaded(host);
        host.tap("iv_handCard");
        host.tap(picture);
        host.tap("✓");
        uploaded(host);
        host.tap("fb_auth_immediate");

        SignIn.waitForToast(host, "提交成功，请等待审核");
        return phone;
    }

    @Test
    public void realNameFormReachesTheServerAndItsStateShows() throws Exception {
        String phone = submitRealName("idcard.png", "auth2024", null, ID_CARD);
        host.waitFor("back on the main screen", () -> host.current() instanceof MainActivity, 5000);
        JsonObject form = SignIn.user(phone).getAsJsonObject("_verification");
        assertEquals("林晓", form.get("name").getAsString());
        assertEquals(ID_CARD, form.get("card_num").getAsString());
        assertEquals("SFZ", form.get("idcard_type").getAsString());
        for (String side : new String[]{"front_idcard", "back_idcard", "hand_idcard"}) {
            assertTrue(side + ": " + form, form.get(side).getAsString().startsWith(System.getProperty("doushu.server") + "files/id_card_"));
        }

        host.waitFor("the user's state read again", () -> "2".equals(SPUtils.getInstance().getString("verified")), 5000);
        host.tap("menu_btn");
        assertEquals("审核中", ((TextView) host.find("text_realNameState")).getText().toString());
    }

    @Test
    public void aPassportNumberIsSubmittedWithItsCardType() throws Exception {
        String phone = submitRealName("passport.png", "pass2024", "护照", "E12345678");
        JsonObject form = SignIn.user(phone).getAsJsonObject("_verification");
        assertEquals("E12345678", form.get("card_num").getAsString());
        assertEquals("HZ", form.get("idcard_type").getAsString());
    }

    @Test
    public void appealForAForgottenYouthPasswordReachesTheServer() throws Exception {
        TimeZone zone = SignIn.clockAt(10, 0); // youth mode locks the app at night
        try {
            MiscJobs.picture("hand.png");
            String phone = SignIn.newAccount("appeal24");
            SignIn.start(host);
            SignIn.withPassword(host, phone, "appeal24");
            SignIn.menu(host, "ll_mineProtectionMinors");
            host.waitFor("the protection tools", () -> host.current() instanceof ProtectionMinorsActivity, 5000);
            host.tap("protection_minors_layout");
            host.waitFor("youth mode", () -> host.current() instanceof OpenProtectionMinorsActivity, 5000);
            host.tap("open_adolescent_mode");
            host.waitFor("the password screen", () -> host.current() instanceof SetPwdActivity, 5000);
            host.type("pwdInputview", "2468");
            host.tap("nextStep_img");
            host.waitFor("the password again", () -> host.current() instanceof AffirmPwdActivity, 5000);
            host.type("pwdInputview", "2468");
            host.tap("nextStep_img");
            host.waitFor("youth mode on", () -> host.current() instanceof CloseProtectionMinorsActivity, 5000);
            host.tap("modify_pwd");
            host.waitFor("the current password", () -> host.current() instanceof ChangePwdActivity, 5000);

            host.tap("reset_tv");
            host.waitFor("the appeal form", () -> host.current() instanceof RepresentationAuthActivity, 5000);
            host.type("et_real_name", "周敏");
            host.type("et_id_card", ID_CARD);
            host.tap("iv_handCard");
            host.tap("hand.png");
            host.tap("✓");
            host.waitFor("the photo uploaded", () -> host.current() instanceof RepresentationAuthActivity && !MiscJobs.dialogOver(host), 10000);
            host.tap("fb_auth_immediate");

            SignIn.waitForToast(host, "申诉已提交");
            host.waitFor("back on the password screen", () -> host.current() instanceof ChangePwdActivity, 5000);
            JsonObject appeal = SignIn.user(phone).getAsJsonObject("_appeal");
            assertEquals("周敏", appeal.get("true_name").getAsString());
            assertEquals(ID_CARD, appeal.get("card_num").getAsString());
            assertTrue(appeal.toString(), appeal.get("hand_idcard").getAsString().startsWith(System.getProperty("doushu.server") + "files/id_card_"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
