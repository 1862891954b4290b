/*
 * Returns whatever IBinder was last assigned to the public binder field, which is null until
 * something sets it.
 */
package app.location;

import android.os.IBinder;

public final class BinderWrapper implements BinderInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
