// Stand-in for a renamed internal of Tencent's location SDK (its parcelable TencentLocation) that the
// decompiled ipc/ParcelCreator.kt use; only the called members.
package c.t.m.g;

import android.os.Bundle;

import androidx.appcompat.widget.a0_2;

import common.LocationPoint;

public class v7 {
    public LocationPoint d;
    public a0_2 m;
    public final Bundle n = new Bundle();
    public String o;
    public String p;
    public long s;
    public long t;

    public v7(int kind) {
    }
}
