// Stand-in for a renamed internal of Tencent's location SDK (a parcelable place record) that the decompiled
// ipc/ParcelCreator.kt use; only the called members.
package c.t.m.g;

public class p7 {
    public String d;
    public String e;
    public String f;
    public double g;
    public double h;
    public double l;
    public String m;
    public String n;
}
