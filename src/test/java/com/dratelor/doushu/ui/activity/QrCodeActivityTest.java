package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.OtherPhone;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** 扫一扫 from the album: a picture without a code says so and the scan goes on; a user's code opens that user's home page. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @Test
    public void albumPictureWithAUsersCodeOpensTheirPage() throws Exception {
        OtherPhone friend = new OtherPhone("海风");
        String phone = SignIn.newAccount("pw7878");
        AppHost host = Social.signedIn(phone, "pw7878");
        host.tap("消息");
        host.waitFor("the message tab", () -> Social.shows(host, "iv_friendInfo"), 5000);
        host.tap("iv_friendInfo");
        host.tap("text_findFriend");
        host.waitFor("find friends", () -> host.current() instanceof FindFriendActivity && Social.shows(host, "qrcode_tv"), 5000);
        host.tap("qrcode_tv");
        host.waitFor("the scanner", () -> host.current() instanceof QrCodeActivity, 5000);

        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pick(host, picture("blank.png", blank));
        SignIn.waitForToast(host, "扫描的结果为空");
        assertTrue(host.current() instanceof QrCodeActivity);

        BitMatrix code = new QRCodeWriter().encode("ds://::/personal/?user_id=" + friend.userId, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                qr.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        pick(host, picture("friend.png", qr));
        host.waitFor("the friend's home page", () -> host.current() instanceof HomePageActivity && Social.shows(host, "海风"), 5000);
    }

    /** The album hands the scanner the picked file, as the gallery answers the scanner's pick. */
    private static void pick(AppHost host, File file) {
        Activity scanner = host.current();
        host.tap("相册");
        shadowOf(scanner).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        host.settle(300);
    }

    private static File picture(String name, Bitmap bitmap) throws Exception {
        File file = new File(AppHost.app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
