// Stand-in for a renamed internal of Tencent's location SDK (its data decoding exception) that the
// decompiled app/util/AppUtils.kt use; only the called members.
package app.data;

public class DataException extends RuntimeException {
    public DataException(Throwable cause) {
        super(cause);
    }
}
