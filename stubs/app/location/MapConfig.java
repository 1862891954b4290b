// Stand-in for a renamed internal of Tencent's location SDK (its map config with an RSA cipher) that the
// decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

public class MapConfig {
    public final Cipher rsaCipher = new Cipher();

    /** The config's cipher. */
    public static class Cipher {
        /** Encrypts data with the nonce; empty here. */
        public byte[] encrypt(byte[] data, byte[] nonce, boolean compress) {
            return new byte[0];
        }
    }
}
