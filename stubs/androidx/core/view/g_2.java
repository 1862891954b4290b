// Stand-in for an R8-renamed internal of androidx.core (ContentInfoCompat) that the decompiled
// androidx/lifecycle/viewmodel/compose/c_2.java builds; only the called members.
package androidx.core.view;

public final class g_2 {
}
