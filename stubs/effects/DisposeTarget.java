// Stand-in for a renamed internal of accompanist-permissions that the decompiled
// androidx/navigation/y_2.kt passes to DisposeActions; it uses no member of it.
package effects;

public class DisposeTarget {
}
