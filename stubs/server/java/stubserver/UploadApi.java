/* Stand-in server for the app's API (no published source of any product consulted):
   <host>/uploads/...: the pictures. What the app uploaded (avatar, disability photos, works) is
   served back as sent; a member's share QR (/uploads/qr/member_N.png) is a QR code of his share
   link (zxing); any other path (the seeded banners, ad, logos, avatars, album, store covers) is a
   placeholder PNG of one solid colour, taken from the path so that pictures differ. */
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class UploadApi implements Area {

    private static final Pattern QR = Pattern.compile("/uploads/qr/member_(\\d+)\\.png");

    /** Path -> the bytes the app uploaded there. */
    private static Map<String, byte[]> files;

    /** Keeps an uploaded picture at its path. */
    static void put(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    @Override
    public void reset() {
        files = new HashMap<>();
    }

    @Override
    public void register(Router r) {
        r.raw("/uploads/", UploadApi::serve);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = files.get(path);
        Matcher qr = QR.matcher(path);
        if (body == null && qr.matches()) {
            body = png(qr(ShareApi.url(Integer.parseInt(qr.group(1)))));
        } else if (body == null) {
            BufferedImage solid = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f);
            for (int y = 0; y < solid.getHeight(); y++) {
                for (int x = 0; x < solid.getWidth(); x++) {
                    solid.setRGB(x, y, rgb);
                }
            }
            body = png(solid);
        }
        // PNG bytes begin with 0x89 'P'; the app uploads JPEG.
        Router.send(ex, 200, body[1] == 'P' ? "image/png" : "image/jpeg", body);
    }

    private static BufferedImage qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            return img;
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
