/*
 * Implements four callback interfaces around a single object b. The int a decides how b is read,
 * and each method only works for instances built with a matching b. The methods forward a result
 * to a function held in Compose State, map status codes to an initialization callback, wrap an
 * okhttp EventListener as a factory, return a fixed property value, and turn an IME content commit
 * into a clip payload. The payload is built with the platform builder on Android S and later, or
 * with a compat builder on older versions.
 */
package androidx.lifecycle.viewmodel.compose;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.x_2;
import androidx.compose.runtime.State;
import androidx.core.view.e_2;
import androidx.core.view.g_2;
import androidx.core.view.y0_2;

import com.tencent.gaya.foundation.internal.a3_2;

import compat.PlatformContentInfoBuilder;

import inputmethod.CommitContentListener;
import inputmethod.InputContentInfoHolder;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import okhttp3.Call;
import okhttp3.EventListener;

import result.ResultCallback;

public final class c_2 implements ReadOnlyProperty, ResultCallback, EventListener.Factory, CommitContentListener {

    public final int a;
    public final Object b;

    public c_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    /**
     * Reads the State value at call time, so the current function receives the result even if the
     * State has changed since construction.
     */
    public void a(Object result) {
        ((Function1) ((State) this.b).getValue()).invoke(result);
    }

    public void b(int code, String msg) {
        // Only mode 3 handles the code itself. Every other mode passes it on to the c_2 held in b,
        // which may forward it again until an instance in mode 3 is reached.
        switch (this.a) {
            case 3:
                a3_2 gAdProvider = (a3_2) this.b;
                // Codes 0, 1 and 2 keep their own status value, and any other code is also
                // reported as status 2 with a different message.
                if (code == 0) {
                    gAdProvider.onInitialized(0, "ok");
                    return;
                }
                if (code == 1) {
                    gAdProvider.onInitialized(1, "sync remote fail. msg:" + msg);
                    return;
                } else if (code == 2) {
                    gAdProvider.onInitialized(2, "fail. msg:" + msg);
                    return;
                } else {
                    gAdProvider.onInitialized(2, "unknown fail. msg:" + msg);
                    return;
                }
            default:
                ((c_2) this.b).b(code, msg);
        }
    }

    @Override
    public EventListener create(Call call) {
        // Wraps the single stored listener, so each call gets a listener built from that one
        // instance.
        return okhttp3.internal.Util.asFactory((EventListener) this.b).create(call);
    }

    @Override
    public Object getValue(Object obj, KProperty property) {
        // Returns the stored object no matter which owner or property is given.
        return this.b;
    }

    public boolean onCommitContent(InputContentInfoHolder contentInfo, int i, Bundle bundle) {
        g_2 payload;
        // Flag bit 1 asks for read permission on the content URI first
        if ((i & 1) != 0) {
            try {
                ((InputContentInfo) contentInfo.impl.info).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If permission cannot be obtained, the method returns false at once and nothing
                // is inserted.
                return false;
            }
            InputContentInfo inputContentInfo2 = (InputContentInfo) contentInfo.impl.info;
            // Copies the caller's bundle rather than adding to it, so the caller's extras are left
            // unchanged.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo2);
        }
        InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.impl.info;
        // The clip has one item, the content URI, and uses the content's own description.
        ClipData clipData = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        androidx.core.view.d_2 builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new PlatformContentInfoBuilder(clipData, 2);
        } else {
            e_2 compatBuilder = new e_2();
            builder = compatBuilder;
            compatBuilder.e = clipData;
            compatBuilder.f = 2;
        }
        // The link URI and the extras go into the payload on both builder paths.
        builder.a(inputContentInfo.getLinkUri());
        builder.setExtras(bundle);
        payload = builder.build();
        // Returns true only when y0_2.f gives back null for this view and payload.
        return y0_2.f((x_2) this.b, payload) == null;
    }
}
