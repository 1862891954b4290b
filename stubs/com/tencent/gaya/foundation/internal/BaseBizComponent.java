// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the base of its business
// components) that the decompiled BaseLifecycleComponent extends; it adds nothing to the framework's
// StatefullComponent.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.StatefullComponent;

public abstract class BaseBizComponent extends StatefullComponent {
}
