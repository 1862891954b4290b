/*
 * Maps Protocol.Resource constants to fixed numbers by ordinal: Asset is 1, Raw is 2, Json is 3,
 * and any other constant stays 0. A switch on these numbers therefore keeps working if the enum's
 * order changes.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;

public abstract class ProtocolResourceMap {
    public static final int[] $SwitchMap$com$tencent$gaya$foundation$api$comps$service$protocol$Protocol$Resource = new int[Protocol.Resource.values().length];

    static {
        try {
            // A constant missing at run time raises NoSuchFieldError, which is ignored so the
            // remaining entries are still filled.
            $SwitchMap$com$tencent$gaya$foundation$api$comps$service$protocol$Protocol$Resource[Protocol.Resource.Asset.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$service$protocol$Protocol$Resource[Protocol.Resource.Raw.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$service$protocol$Protocol$Resource[Protocol.Resource.Json.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
