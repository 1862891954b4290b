// Stand-in for a renamed internal of Tencent's location SDK (a binder interface) that the decompiled
// app/location/BinderWrapper.java use; only the called members.
package app.location;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
