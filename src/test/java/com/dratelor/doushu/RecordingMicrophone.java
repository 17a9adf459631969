package com.dratelor.doushu;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's microphone: a MediaRecorder that, like the device's, leaves a
 * file at its output path when stopped (Robolectric's own records nothing); the bytes are a fixed
 * stand-in for the sound. A relative path (the bottle screen's "sdcard/new.mp3") lands in the working
 * directory, the checkout: the take, and a folder made for it, go when the process ends.
 */
@Implements(MediaRecorder.class)
public class RecordingMicrophone extends ShadowMediaRecorder {
    public static final byte[] SOUND = "stand-in recording".getBytes();

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        File file = new File(getOutputPath());
        if (file.getAbsoluteFile().getParentFile().mkdirs()) {
            file.getAbsoluteFile().getParentFile().deleteOnExit();
        }
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(SOUND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
