// Stand-in for a class of the ASUS push SDK (a parcelable message) that the decompiled ipc/ParcelCreator.kt
// use; only the called members.
package cn.asus.push;

import android.os.Bundle;

public class DataBuffer {
    public String d;
    public Bundle e;
}
