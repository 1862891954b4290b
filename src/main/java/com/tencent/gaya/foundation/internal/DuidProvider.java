/*
 * Fetches a device identifier through VendorManager's asynchronous vendor-info callback, either
 * waiting at most 2 seconds or returning at once. Both paths go through startRequest, whose
 * callback reaches onVendorInfo; that records the support flag and forwards the data, or an empty
 * string when the vendor reports no support. The blocking path wraps the caller's callback in
 * CallbackAdapter, which stores the value and releases a latch before forwarding it.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.framework.tools.Streams;
import com.tencent.tmsqmsp.oaid2.VendorManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class DuidProvider {


    /**
     * Overwritten by every vendor response in onVendorInfo; it reads true until the first response
     * arrives.
     */
    boolean supported = true;

    /**
     * 阻塞获取 duid, 最多等待 2 秒
     *
     * @param cb 结果回调, 不保证一定回调, 需要做超时处理
     * @return 获取到的 duid, 未获取到时为空串
     */
    public final String getDuidBlocking(Context context, Streams.Callback<String> cb) {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<String> result = new AtomicReference<>("");
        try {
            startRequest(context, new CallbackAdapter(result, latch, cb));
        } catch (Exception e) {
            // Releases the latch when the request cannot be started, so the wait below ends at
            // once with the initial empty string.
            latch.countDown();
        }
        try {
            // The wait ends after 2 seconds whether or not the callback fired, and an interrupt
            // also ends it; either way the method returns whatever was stored by then.
            latch.await(2L, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        return result.get();
    }

    public final void requestDuid(Context context, final Streams.Callback<String> cb) {

        try {
            startRequest(context, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRequest(Context context, final Streams.Callback<String> cb) throws Exception {
        VendorManager manager = new VendorManager();
        synchronized (this) {
            // Registration happens under this provider's monitor, so concurrent requests on one
            // instance register one at a time.
            manager.getVendorInfo(context, (support, key, data) -> onVendorInfo(cb, support, key, data));
        }
    }


    private boolean isSupported() {
        return supported;
    }

    private void onVendorInfo(Streams.Callback<String> cb, boolean support, String key, String data) {
        supported = support;
        // The key argument is ignored; with no support the callback receives an empty string
        // rather than the vendor data.
        String value = support ? data : "";
        if (cb != null) {
            cb.callback(value);
        }
    }

    private static class CallbackAdapter implements Streams.Callback<String> {

        private final AtomicReference<String> result;
        private final CountDownLatch latch;
        private final Streams.Callback<String> cb;

        private CallbackAdapter(AtomicReference<String> result, CountDownLatch latch, Streams.Callback<String> cb) {
            this.result = result;
            this.latch = latch;
            this.cb = cb;
        }

        @Override
        public void callback(String s) {
            setResultAndNotify(result, latch, cb, s);
        }
    }

    static void setResultAndNotify(AtomicReference<String> result, CountDownLatch latch, Streams.Callback<String> mDuidCallback, String duid) {
        // The value is stored before the latch is released, so the thread waiting in
        // getDuidBlocking sees it once await returns.
        result.set(duid);
        latch.countDown();
        if (mDuidCallback != null) {
            mDuidCallback.callback(duid);
        }
    }
}
