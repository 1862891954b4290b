/*
 * Local Binder that receives a result over IPC and hands it to a ResultReceiver. Only the first
 * call transaction is handled, and it carries an int result code followed by an optional Bundle.
 * The interface query is answered with the descriptor, and every other code goes to Binder's
 * default handling.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverBinder extends Binder implements ResultReceiverInterface {

    public static final int DEFAULT_FLAGS = 0;
    public final ResultReceiver receiver;

    public ResultReceiverBinder(ResultReceiver receiver) {
        super();
        this.receiver = receiver;
        // Attaching this object under the descriptor means a same-process queryLocalInterface
        // returns it directly, without going through a Parcel.
        attachInterface(this, ResultReceiverInterface.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String str = ResultReceiverInterface.DESCRIPTOR;
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            // Incoming calls must start with the matching interface token, or enforceInterface
            // throws.
            data.enforceInterface(str);
        }
        // Interface transaction: answer with the descriptor
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(str);
            return true;
        }
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        int resultCode = data.readInt();
        // A nonzero int marks that a Bundle follows in the Parcel, and zero means the result data
        // is null.
        Bundle resultData = (Bundle) (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        this.receiver.send(resultCode, resultData);
        return true;
    }
}
