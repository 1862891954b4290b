// Stand-in for a renamed internal of Tencent's location SDK (its AES and encoding helpers) that the
// decompiled app/deviceid/AppHelper.kt use; only the called members.
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtils {
    /** Encodes the payload before encryption; unchanged here. */
    public static byte[] encode(byte[] data) {
        return data;
    }

    /** AES/CBC over data[offset, offset + length); mode 1 encrypts, 2 decrypts; empty on failure. */
    public static byte[] cipher(byte[] data, int offset, int length, byte[] key, byte[] iv, int mode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv, 0, 16));
            return cipher.doFinal(data, offset, length);
        } catch (Throwable e) {
            return new byte[0];
        }
    }
}
