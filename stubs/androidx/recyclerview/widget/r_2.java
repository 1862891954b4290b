// Stand-in for an R8-renamed internal of androidx.recyclerview (RecycledViewPool.ScrapData) that the
// decompiled app/deviceid/AppHelper.kt builds; only the called members.
package androidx.recyclerview.widget;

public final class r_2 {
    public int b;
    public int c;
}
