/*
 * Decodes the buffered response bytes into text using the response's CHARSET attribute. The result
 * is cached in decodedString after the first successful decode.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.UnsupportedEncodingException;

public final class StringDataBody extends BufferedDataBody {
    public String decodedString;

    @Override // com.tencent.gaya.foundation.internal.ResponseDataBody, com.tencent.gaya.foundation.api.comps.service.net.NetResponse.DataBody
    public final String dataString() {
        // An empty decoded string counts as not cached, so an empty body is decoded again on each
        // call.
        if (TextUtils.isEmpty(this.decodedString)) {
            String charset = (String) this.values.getValue(NetResponse.Attribute.CHARSET, String.class);
            byte[] rawData = rawData();
            if (rawData != null) {
                try {
                    this.decodedString = new String(rawData, charset);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return this.decodedString;
    }

    public StringDataBody(KVMap.KeyValues keyValues) {
        super(keyValues);
    }
}
