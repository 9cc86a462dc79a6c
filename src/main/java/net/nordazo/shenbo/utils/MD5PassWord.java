/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, or "" if the
 * algorithm or encoding is unavailable.
 */
package net.nordazo.shenbo.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5PassWord {
    public static String getMD5(String info) {
        byte[] digesta = null;

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            md5.update(info.getBytes("UTF-8"));

            digesta = md5.digest();
        } catch (NoSuchAlgorithmException e) {

            return "";
        } catch (UnsupportedEncodingException e) {

            return "";
        }
        int i;

        StringBuffer buf = new StringBuffer();
        for (int offset = 0; offset < digesta.length; offset++) {
            i = digesta[offset];
            // Bytes are signed, so negative values gain 256, and values below 16 get a leading
            // zero: byte -1 gives "ff" and byte 5 gives "05".
            if (i < 0)
                i += 256;
            if (i < 16) {
                buf.append("0");
                buf.append(Integer.toHexString(i));
            } else {
                buf.append(Integer.toHexString(i));
            }
        }
        return buf.toString();
    }
}
