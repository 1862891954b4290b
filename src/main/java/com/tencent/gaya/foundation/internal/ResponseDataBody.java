/*
 * Exposes a network response whose fields all live in a KVMap.KeyValues, with each getter reading
 * one NetResponse.Attribute from it. rawData and dataString return null and an empty string here;
 * BufferedDataBody and StringDataBody override them to cache bytes and decode text.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.exception.NetErrorException;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.Streams;

import java.io.IOException;
import java.io.InputStream;

public class ResponseDataBody implements NetResponse.DataBody {

    public final KVMap.KeyValues values;

    public ResponseDataBody(KVMap.KeyValues keyValues) {
        this.values = keyValues;
    }

    @Override // com.tencent.gaya.foundation.api.comps.service.net.NetResponse.DataBody
    public String dataString() {
        return "";
    }

    @Override // com.tencent.gaya.foundation.api.comps.service.net.NetResponse.DataBody
    public final String encoding() {
        return (String) this.values.getValue(NetResponse.Attribute.CONTENT_ENCODING, String.class);
    }

    @Override // com.tencent.gaya.foundation.api.comps.service.net.NetResponse.DataBody
    public final byte[] errorData() {
        InputStream errorStream;
        Exception exc = (Exception) this.values.getValue(NetResponse.Attribute.EXCEPTION, Exception.class);
        // Only a NetErrorException carries an error body, so any other exception, or none, yields
        // null.
        if ((exc instanceof NetErrorException) && (errorStream = ((NetErrorException) exc).getErrorStream()) != null) {
            try {
                return Streams.toBytesThrow(errorStream);
            } catch (IOException e) {
                // After a read failure the error stream is closed and null is returned instead of
                // partial bytes.
                e.printStackTrace();
                Streams.safeClose(errorStream);
                return null;
            }
        }
        return null;
    }

    @Override // com.tencent.gaya.foundation.api.comps.service.net.NetResponse.DataBody
    public final Exception exception() {
        return (Exception) this.values.getValue(NetResponse.Attribute.EXCEPTION, Exception.class);
    }

    @Override // com.tencent.gaya.foundation.api.comps.service.net.NetResponse.DataBody
    public final long length() {
        return ((Long) this.values.getValue(NetResponse.Attribute.CONTENT_LENGTH, Long.TYPE)).longValue();
    }

    @Override // com.tencent.gaya.foundation.api.comps.service.net.NetResponse.DataBody
    public final String netInfo() {
        return (String) this.values.getValue(NetResponse.Attribute.NETWORK_INFO, String.class);
    }

    @Override // com.tencent.gaya.foundation.api.comps.service.net.NetResponse.DataBody
    public byte[] rawData() {
        return null;
    }

    @Override // com.tencent.gaya.foundation.api.comps.service.net.NetResponse.DataBody
    public InputStream streamData() {
        // Every call hands out the same stream object, so all readers share one position.
        InputStream inputStream = (InputStream) this.values.getValue(NetResponse.Attribute.DATA_STREAM, InputStream.class);
        // When mark is supported, the stream is reset to its last mark so a later caller rereads
        // from there. Without mark support, a stream that was already read comes back at its
        // current position.
        if (inputStream != null && inputStream.markSupported()) {
            try {
                inputStream.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }
}
