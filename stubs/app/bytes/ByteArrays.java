// Stand-in for a renamed internal of Tencent's location SDK (its shared empty array) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.bytes;

public final class ByteArrays {
    public static final byte[] emptyResult = new byte[0];
}
