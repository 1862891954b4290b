// Stand-in for a type of Tencent's "gaya" SDK framework (MD5 digests as hex text) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class MD5Tool {
    private MD5Tool() {
    }

    /** Lower-case hex MD5 of the UTF-8 text; "" for null. */
    public static String md5(String text) {
        return text == null ? "" : md5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Lower-case hex MD5 of the bytes; "" for null. */
    public static String md5(byte[] data) {
        if (data == null) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
