package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;

/**
 * GET maps to case 1 and POST to case 2. Other methods keep 0 and reach a switch's default branch.
 */
public abstract class NetMethodSwitchMap {
    public static final int[] $SwitchMap$com$tencent$gaya$foundation$api$comps$service$net$NetRequest$NetMethod = new int[NetRequest.NetMethod.values().length];

    static {
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$service$net$NetRequest$NetMethod[NetRequest.NetMethod.GET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$service$net$NetRequest$NetMethod[NetRequest.NetMethod.POST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
