package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;

/**
 * Maps {@link NetRequest.NetMethod} ordinals to switch case labels.
 */
public abstract class NetMethodSwitchMap {

    /**
     * Indexed by enum ordinal. GET maps to case 1 and POST to case 2. Entries never set stay 0.
     * Other methods keep 0 and reach a switch's default branch.
     */
    public static final int[] $SwitchMap$com$tencent$gaya$foundation$api$comps$service$net$NetRequest$NetMethod = new int[NetRequest.NetMethod.values().length];

    static {
        // If a constant is missing from the enum at runtime, NoSuchFieldError is caught so the
        // class can still load.
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$service$net$NetRequest$NetMethod[NetRequest.NetMethod.GET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$service$net$NetRequest$NetMethod[NetRequest.NetMethod.POST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
