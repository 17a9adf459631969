// Part of the replacement of the app's server: the bodies of the files it serves by URL (images, lyrics, media).
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Files named in the seed and not uploaded: images are drawn (a square coloured from the name),
 * "lrc_<music id>.lrc" is that music's lyrics, zip packs hold one entry, other media are filler
 * bytes the app's player stand-ins and download code can take.
 */
final class Media {
    private Media() {
    }

    static byte[] make(AppServer server, String name) throws IOException {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".gif") || n.endsWith(".webp")) {
            return png(name.hashCode());
        }
        if (n.startsWith("lrc_") && n.endsWith(".lrc")) {
            synchronized (server.store) {
                JsonObject m = server.store.find("music", "music_id", n.substring(4, n.length() - 4));
                return m == null ? null : Json.s(m, "_lyrics").getBytes(StandardCharsets.UTF_8);
            }
        }
        if (n.endsWith(".zip")) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                z.putNextEntry(new ZipEntry(name.substring(0, name.length() - 4) + "/image.png"));
                z.write(png(name.hashCode()));
                z.closeEntry();
            }
            return bo.toByteArray();
        }
        if (n.endsWith(".mp3") || n.endsWith(".mp4") || n.endsWith(".aac") || n.endsWith(".m4a")
                || n.endsWith(".svga") || n.endsWith(".apk")) {
            byte[] unit = ("doushu media " + name + "\n").getBytes(StandardCharsets.UTF_8);
            byte[] body = new byte[32 * 1024];
            for (int i = 0; i < body.length; i++) {
                body[i] = unit[i % unit.length];
            }
            return body;
        }
        return null;
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int seed) throws IOException {
        int w = 64;
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0; y < w; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(w);
        h.writeInt(w);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bo.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
