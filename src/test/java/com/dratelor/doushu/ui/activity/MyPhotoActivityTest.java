package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** An anchor's album: a picture picked there is uploaded into the album on the server, and can be made the avatar. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoActivityTest {

    @Test
    public void pickedPictureJoinsTheAlbumAndBecomesTheAvatar() throws Exception {
        File dir = AppHost.app().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "sea.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String phone = SignIn.newAccount("pw4646");
        SignIn.user(phone).addProperty("is_anchor", "1");
        AppHost host = Social.signedIn(phone, "pw4646");
        SignIn.menu(host, "ll_minePhoto");
        host.waitFor("the album", () -> host.current() instanceof MyPhotoActivity, 5000);

        host.tap("上传");
        host.waitFor("the picker", () -> Social.shows(host, "sea.png"), 5000);
        host.tap("sea.png");
        host.tap("完成");
        host.waitFor("the picture in the album", () -> Social.asMe("UserAlbum.getList").get("code").getAsInt() == 0, 5000);
        JsonArray album = Social.asMe("UserAlbum.getList").getAsJsonArray("data");
        assertEquals(1, album.size());
        String url = album.get(0).getAsJsonObject().get("image").getAsString();
        host.waitFor("the picture and the add tile on screen", () -> {
            RecyclerView list = (RecyclerView) host.find("recyclerView");
            return host.current() instanceof MyPhotoActivity && list != null && list.getChildCount() == 2;
        }, 5000);

        host.tap(((RecyclerView) host.find("recyclerView")).getChildAt(0));
        host.settle(200);
        host.tap("text_set_head");
        SignIn.waitForToast(host, "已设为头像");
        assertEquals(url, SignIn.user(phone).get("avatar").getAsString());
    }
}
