// Stand-in for a renamed internal of androidx.core (ResourcesCompat.FontCallback) that the decompiled
// app/text/font use; only the called members.
package provider;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class FontCallbackBase {
    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFontRetrievalFailed(int reason);

    /** Reports the failure on the handler's thread (the main thread for null). */
    public final void callbackFailAsync(int reason, Handler handler) {
        (handler != null ? handler : new Handler(Looper.getMainLooper())).post(() -> onFontRetrievalFailed(reason));
    }
}
