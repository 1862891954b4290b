// Stand-in for an R8-renamed internal of androidx.navigation that the decompiled app/deviceid/AppHelper.kt
// takes as the completion callback of its message queue; it uses no member of it.
package androidx.navigation;

public class b0_2 {
}
