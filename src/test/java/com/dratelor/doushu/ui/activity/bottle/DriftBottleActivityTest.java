package com.dratelor.doushu.ui.activity.bottle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.R;
import com.dratelor.doushu.RecordingMicrophone;
import com.dratelor.doushu.jobs.OtherPhone;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The bottle screen's rules: the day's limits, empty bottles, voice bottles, throwing a bottle back. */
@RunWith(RobolectricTestRunner.class)
public class DriftBottleActivityTest {

    /** An empty text bottle stays on the device; with the day's picks used up, picking asks nothing and the server refuses more. */
    @Test
    public void emptyBottleAndUsedUpPicksAreRefused() {
        String phone = SignIn.newAccount("pw3434");
        AppHost host = Social.signedIn(phone, "pw3434");
        Social.openBottles(host);

        host.tap("discardBottle_img");
        host.tap("text_bottle");
        host.tap("publish");
        host.tap("publish");
        SignIn.waitForToast(host, "漂流瓶内容不能为空");
        assertEquals(5, Social.asMe("Bottle.userPickLimit").getAsJsonObject("data").get("send").getAsInt());
        host.tap("close");

        for (int i = 0; i < 10; i++) {
            assertEquals(0, Social.asMe("Bottle.pickBottle").get("code").getAsInt());
        }
        host.back();
        Social.openBottles(host);
        assertEquals("0", Social.text(host.find("pick_tv")));
        host.tap("pickUpBottle_img");
        SignIn.waitForToast(host, "今日捞瓶次数已用完");
        assertFalse("no pick dialog", Social.shows(host, "扔回大海"));
        JsonObject refused = Social.asMe("Bottle.pickBottle");
        assertEquals(1, refused.get("code").getAsInt());
        assertEquals("今天捞瓶子的次数已用完", refused.get("msg").getAsString());
    }

    /** A take under five seconds is refused; a longer one is uploaded and reaches the next catch with its sound. */
    @Test
    public void voiceBottle() throws Exception {
        String phone = SignIn.newAccount("pw5656");
        AppHost host = Social.signedIn(phone, "pw5656");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7000, 0)); // the take plays seven seconds
        Social.openBottles(host);

        host.tap("discardBottle_img");
        host.tap("voice_bottle");
        host.tap("publish");
        host.tap("recordImage_start");
        host.settle(2500);
        host.tap("recordImage_stop");
        SignIn.waitForToast(host, "最低录音时长5S");
        host.tap("recordImage_start");
        host.waitFor("six seconds recorded", () -> host.find("time") != null && "6s".equals(Social.text(host.find("time"))), 9000);
        host.tap("recordImage_stop");
        host.tap("confirm_voice");
        SignIn.waitForToast(host, "瓶子已扔进大海");

        JsonObject caught = new OtherPhone("捞瓶人").ok("Bottle.pickBottle").getAsJsonObject();
        assertEquals(2, caught.get("bottle_type").getAsInt());
        JsonObject info = caught.getAsJsonObject("bottle_info");
        assertEquals("7", info.get("duration").getAsString());
        try (InputStream in = new URL(info.get("file_url").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File("sdcard", "new.mp3").toPath()), in.readAllBytes()); // the screen's take
        }
    }

    /** A video recorded from the bottle screen comes back to it, is uploaded and reaches the next catch. */
    @Test
    public void videoBottle() {
        String phone = SignIn.newAccount("pw6868");
        AppHost host = Social.signedIn(phone, "pw6868");
        Social.openBottles(host);

        recordVideoBottle(host);
        host.tap("confirm_video");
        SignIn.waitForToast(host, "瓶子已扔进大海");

        JsonObject caught = new OtherPhone("看视频的人").ok("Bottle.pickBottle").getAsJsonObject();
        assertEquals(3, caught.get("bottle_type").getAsInt());
        String url = caught.getAsJsonObject("bottle_info").get("file_url").getAsString();
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith(".mp4"));

        // a video the server refuses (the day's throws used up on another phone meanwhile) takes its animation away
        recordVideoBottle(host);
        for (int i = 0; i < 4; i++) {
            Social.asMe("Bottle.addBottle", "type", "text", "content", "别处扔的瓶子");
        }
        host.tap("confirm_video");
        SignIn.waitForToast(host, "今天扔瓶子的次数已用完");
        assertEquals(View.GONE, host.current().findViewById(R.id.bottleAnimation).getVisibility());
    }

    /** A bottle thrown back is not caught again by the same user, but by the next one. */
    @Test
    public void thrownBackBottleFloatsOnToOthers() {
        OtherPhone sea = new OtherPhone("海浪");
        String words = "扔回去的瓶子 " + System.nanoTime() % 10000;
        sea.ok("Bottle.addBottle", "type", "text", "content", words, "is_anonymous", "0");
        String phone = SignIn.newAccount("pw7878");
        AppHost host = Social.signedIn(phone, "pw7878");
        Social.openBottles(host);

        host.tap("pickUpBottle_img");
        host.waitFor("the picked bottle", () -> Social.shows(host, words), 5000);
        assertEquals("海浪", Social.text(host.find("name")));
        host.tap("throwBack");
        host.waitFor("the bottle back in the sea", () -> !Social.shows(host, words), 5000);

        JsonObject again = Social.asMe("Bottle.pickBottle").getAsJsonObject("data").getAsJsonObject("bottle_info");
        assertFalse(words.equals(again.get("content").getAsString()));
        JsonObject other = new OtherPhone("路人").ok("Bottle.pickBottle").getAsJsonObject().getAsJsonObject("bottle_info");
        assertEquals(words, other.get("content").getAsString());
    }

    /** A voice bottle's sound loads while its dialog is up, the screen not held for it, and plays once loaded. */
    @Test
    public void pickedVoiceLoadsWithoutHoldingTheScreen() {
        String voice = "http://127.0.0.1:1/files/slow-voice.mp3";
        new OtherPhone("海螺").ok("Bottle.addBottle", "type", "voice", "file_url", voice, "duration", "7", "is_anonymous", "0");
        String phone = SignIn.newAccount("pw9191");
        AppHost host = Social.signedIn(phone, "pw9191");
        Social.openBottles(host);
        // the voice takes two seconds to load over the network
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7000,
                source.equals(DataSource.toDataSource(voice)) ? 2000 : 0));

        long lead = SystemClock.uptimeMillis() - System.currentTimeMillis();
        host.tap("pickUpBottle_img");
        host.waitFor("the picked voice", () -> Social.shows(host, "7s"), 5000);
        assertTrue("the screen stood still while the voice loaded",
                SystemClock.uptimeMillis() - System.currentTimeMillis() - lead < 1000);
        long picked = SystemClock.uptimeMillis();
        host.waitFor("the voice loaded", () -> SystemClock.uptimeMillis() > picked + 2500, 5000);
        host.tap("playVoiceLayout");
        host.tap("playVoiceLayout");
        SignIn.waitForToast(host, "正在播放语音");
    }

    /** A take running when its dialog or the screen is closed stops there: the microphone writes it out, no timer ticks on. */
    @Test
    public void closingDuringAVoiceTakeStopsIt() {
        String phone = SignIn.newAccount("pw2323");
        AppHost host = Social.signedIn(phone, "pw2323");
        Social.openBottles(host);
        File take = new File("sdcard", "new.mp3");
        long timers = timers();

        startVoiceTake(host);
        host.back();
        host.settle(300);
        assertTrue("the take written out", take.exists());
        assertEquals(timers, timers());

        startVoiceTake(host);
        host.current().finish();
        host.settle(300);
        assertTrue("the take written out", take.exists());
        assertEquals(timers, timers());
    }

    /** A take the phone can't write (its storage refused) is given up before it starts: back on the voice dialog. */
    @Test
    @Config(shadows = LockedMicrophone.class)
    public void voiceTakeThatCannotBeWrittenIsGivenUp() {
        String phone = SignIn.newAccount("pw4545");
        AppHost host = Social.signedIn(phone, "pw4545");
        Social.openBottles(host);

        startVoiceTake(host);
        SignIn.waitForToast(host, "录音失败");
        assertTrue(Social.shows(host, "recordImage_start"));
        assertFalse(Social.shows(host, "recordImage_stop"));
    }

    /** Records a video from the bottle screen and waits for it back there, ready to confirm. */
    private static void recordVideoBottle(AppHost host) {
        host.tap("discardBottle_img");
        host.tap("video_bottle");
        host.tap("publish");
        host.waitFor("the record screen", () -> host.current() instanceof TCVideoRecordNewActivity, 5000);
        host.tap("录制");
        host.settle(1200);
        host.tap("完成");
        host.waitFor("the video back on the bottle screen", () -> host.current() instanceof DriftBottleActivity
                && Social.shows(host, "confirm_video"), 5000);
    }

    /** Starts a voice bottle's take from the bottle screen and lets it run a second and a half. */
    private static void startVoiceTake(AppHost host) {
        host.tap("discardBottle_img");
        host.tap("voice_bottle");
        host.tap("publish");
        host.tap("recordImage_start");
        host.settle(1500);
    }

    /** Live java.util.Timer threads. */
    private static long timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }

    /** The microphone over a storage that refuses the take's file: prepare fails as the phone's does, and start then throws. */
    @Implements(MediaRecorder.class)
    public static class LockedMicrophone extends RecordingMicrophone {
        @Implementation
        @Override
        protected void prepare() {
            LockedMicrophone.<RuntimeException>raise(new IOException(getOutputPath() + ": open failed: EACCES (Permission denied)"));
        }

        @Implementation
        @Override
        protected void start() {
            throw new IllegalStateException("start called in an invalid state: 4");
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> void raise(Throwable e) throws E {
            throw (E) e;
        }
    }
}
