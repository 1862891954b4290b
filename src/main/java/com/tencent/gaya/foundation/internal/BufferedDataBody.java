/*
 * Caches a response body in memory so its bytes can be read more than once. rawData fills the
 * cache from the stream on first use, and streamData then hands out fresh in-memory streams over
 * the cached bytes.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.Streams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BufferedDataBody extends ResponseDataBody {
    public byte[] cachedBytes;

    @Override // com.tencent.gaya.foundation.api.comps.service.net.NetResponse.DataBody
    public final byte[] rawData() {
        // The cache stays null when reading fails, so a later call retries; while it is null,
        // streamData falls through to the underlying response stream.
        if (this.cachedBytes == null) {
            InputStream streamData = streamData();
            try {
                this.cachedBytes = Streams.toBytesThrow(streamData);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this.cachedBytes;
    }

    @Override // com.tencent.gaya.foundation.api.comps.service.net.NetResponse.DataBody
    public final InputStream streamData() {
        byte[] bytes = this.cachedBytes;
        // An empty cached array does not count as cached, so the parent stream is returned
        // instead.
        if (bytes != null && bytes.length > 0) {
            return new ByteArrayInputStream(this.cachedBytes);
        }
        return super.streamData();
    }

    public BufferedDataBody(KVMap.KeyValues keyValues) {
        super(keyValues);
        this.cachedBytes = null;
    }
}
