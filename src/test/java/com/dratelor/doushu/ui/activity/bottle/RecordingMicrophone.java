package com.dratelor.doushu.ui.activity.bottle;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's microphone in the bottle tests: a MediaRecorder that, like the device's, leaves a
 * file at its output path when stopped (Robolectric's own records nothing); the bytes are a fixed
 * stand-in for the sound.
 */
@Implements(MediaRecorder.class)
public class RecordingMicrophone extends ShadowMediaRecorder {
    static final byte[] SOUND = "stand-in recording".getBytes();

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        File file = new File(getOutputPath());
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(SOUND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
