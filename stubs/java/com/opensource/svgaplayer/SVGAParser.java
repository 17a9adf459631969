// Stand-in for SVGAPlayer's SVGAParser (not served): downloads an .svga file and reads what playing
// it takes - the view box, frame rate and frame count - from either format: 2.x (zlib-deflated
// protobuf MovieEntity, its MovieParams in field 2) or 1.x (a zip whose movie.spec JSON holds
// "movie":{"viewBox":{...},"fps","frames"}). Results reach the ParseCompletion on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try {
                    InputStream in = url.openStream();
                    try {
                        entity = parse(readAll(in));
                    } finally {
                        in.close();
                    }
                } catch (IOException | JSONException | DataFormatException | RuntimeException e) {
                    entity = null;
                }
                final SVGAVideoEntity result = entity;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result != null) {
                            callback.onComplete(result);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        }).start();
    }

    private static SVGAVideoEntity parse(byte[] data) throws IOException, JSONException, DataFormatException {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().endsWith("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8)).getJSONObject("movie");
                    JSONObject viewBox = movie.optJSONObject("viewBox");
                    return new SVGAVideoEntity(viewBox == null ? 0 : viewBox.optDouble("width", 0),
                            viewBox == null ? 0 : viewBox.optDouble("height", 0),
                            movie.optInt("fps", 20), movie.optInt("frames", 0));
                }
            }
            return null;
        }
        return parseMovieEntity(inflate(data));
    }

    private static byte[] inflate(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(buffer, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }

    /** MovieEntity: 2 = params (MovieParams: 1 viewBoxWidth float, 2 viewBoxHeight float, 3 fps, 4 frames). */
    private static SVGAVideoEntity parseMovieEntity(byte[] data) {
        ProtoReader movie = new ProtoReader(data, 0, data.length);
        while (movie.hasMore()) {
            int tag = (int) movie.readVarint();
            if (tag >>> 3 == 2 && (tag & 7) == 2) {
                int length = (int) movie.readVarint();
                ProtoReader params = new ProtoReader(data, movie.mPos, movie.mPos + length);
                double width = 0;
                double height = 0;
                int fps = 20;
                int frames = 0;
                while (params.hasMore()) {
                    int field = (int) params.readVarint();
                    switch (field >>> 3) {
                        case 1:
                            width = params.readFloat();
                            break;
                        case 2:
                            height = params.readFloat();
                            break;
                        case 3:
                            fps = (int) params.readVarint();
                            break;
                        case 4:
                            frames = (int) params.readVarint();
                            break;
                        default:
                            params.skip(field & 7);
                            break;
                    }
                }
                return new SVGAVideoEntity(width, height, fps, frames);
            }
            movie.skip(tag & 7);
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static final class ProtoReader {
        private final byte[] mData;
        private final int mEnd;
        private int mPos;

        ProtoReader(byte[] data, int start, int end) {
            mData = data;
            mPos = start;
            mEnd = Math.min(end, data.length);
        }

        boolean hasMore() {
            return mPos < mEnd;
        }

        long readVarint() {
            long value = 0;
            int shift = 0;
            while (mPos < mEnd) {
                byte b = mData[mPos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
                shift += 7;
            }
            throw new IllegalArgumentException("truncated varint");
        }

        float readFloat() {
            float value = ByteBuffer.wrap(mData, mPos, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
            mPos += 4;
            return value;
        }

        void skip(int wireType) {
            switch (wireType) {
                case 0:
                    readVarint();
                    break;
                case 1:
                    mPos += 8;
                    break;
                case 2:
                    int length = (int) readVarint();
                    mPos += length;
                    break;
                case 5:
                    mPos += 4;
                    break;
                default:
                    throw new IllegalArgumentException("wire type " + wireType);
            }
        }
    }
}
