// Stand-in for an R8-merged internal of Tencent's location SDK (tilt detection over sensor windows, merged
// with its RSA encryptor) that the decompiled app/location/ArSdkCore.java and app/deviceid/AppHelper.kt
// use; only the called members.
package app.location;

import java.io.ByteArrayOutputStream;
import java.security.PublicKey;

public final class TiltDetector {
    public double[] previousMean;
    public double[] currentMean;
    /** guards publicKey */
    public final Object lock = new byte[0];
    public PublicKey publicKey;

    public TiltDetector(int window, boolean flag) {
    }

    /** The tilt of the window [from, to) of the history; 0 when nothing moved. */
    public double computeTilt(double[][] history, int from, int to) {
        return 0.0;
    }

    /** Writes the AES key, encrypted with the public key; nothing is written here. */
    public void writeEncryptedKey(ByteArrayOutputStream out, byte[] aesKey) {
    }
}
