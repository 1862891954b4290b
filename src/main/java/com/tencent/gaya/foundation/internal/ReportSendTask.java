/*
 * Callable that posts a prepared report body to the report store's endpoint and returns whatever
 * doRequest returns.
 */
package com.tencent.gaya.foundation.internal;

import android.net.Uri;

import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;

import java.util.concurrent.Callable;

public final class ReportSendTask implements Callable {

    public final ReportManager manager;
    public final SDKNetwork network;
    public final byte[] body;

    public ReportSendTask(ReportManager reportManager, SDKNetwork n, byte[] bArr) {
        this.manager = reportManager;
        this.network = n;
        this.body = bArr;
    }

    @Override
    public final Object call() {
        NetRequest.Builder builder = this.network.newBuilder();
        ReportStore store = ReportManager.getStore(this.manager);
        // The URL is built from the scheme https, store.host as authority and store.path as path,
        // and the body is sent as POST data.
        return builder.url(new Uri.Builder().scheme("https").authority(store.host).path(store.path).toString()).postData(body).build().doRequest(NetRequest.NetMethod.POST);
    }
}
