// Stand-in for a renamed copy of androidx.core's android.support.v4.os.IResultReceiver (the binder
// interface of ResultReceiver) that the decompiled ipc/ResultReceiverBinder.java use; only the called
// members.
package ipc;

import android.os.IInterface;

public interface ResultReceiverInterface extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
}
