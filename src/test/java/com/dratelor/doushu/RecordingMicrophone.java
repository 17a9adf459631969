package com.dratelor.doushu;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The phone's microphone: a MediaRecorder that, like the device's, leaves a
 * file at its output path when stopped (Robolectric's own records nothing): a take of silence, a WAV
 * file as long as the recording lasted (8 kHz, 8-bit mono). A relative path (the bottle screen's
 * "sdcard/new.mp3") lands in the working directory, the checkout: the take, and a folder made for it,
 * go when the process ends.
 */
@Implements(MediaRecorder.class)
public class RecordingMicrophone extends ShadowMediaRecorder {
    private static final int RATE = 8000;

    private long mStarted;

    @Implementation
    @Override
    protected void start() {
        super.start();
        mStarted = System.currentTimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (mStarted == 0) {
            return; // no take since the last stop
        }
        File file = new File(getOutputPath());
        if (file.getAbsoluteFile().getParentFile().mkdirs()) {
            file.getAbsoluteFile().getParentFile().deleteOnExit();
        }
        file.deleteOnExit();
        int size = (int) ((System.currentTimeMillis() - mStarted) * RATE / 1000);
        mStarted = 0;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        Arrays.fill(wav.array(), 44, 44 + size, (byte) 0x80);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
