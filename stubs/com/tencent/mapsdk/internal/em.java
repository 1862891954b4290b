// Stand-in for a renamed internal of Tencent's map SDK (an overlay element ordered by the comparators) that
// the decompiled androidx/compose/ui/node/a_2.java use; only the called members.
package com.tencent.mapsdk.internal;

public class em {
}
