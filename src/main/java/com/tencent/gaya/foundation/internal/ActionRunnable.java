/*
 * Runnable that forwards to one of two static JobImpl callbacks chosen by mode: mode 0 runs the
 * success callback, and any other value runs the result callback.
 */
package com.tencent.gaya.foundation.internal;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final JobImpl owner;

    public ActionRunnable(JobImpl owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case  0:
                JobImpl.runOnSuccess(owner);
                break;
            default:
                JobImpl.runOnResult(owner);
                break;
        }
    }
}
