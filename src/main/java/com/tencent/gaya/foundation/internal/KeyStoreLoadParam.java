/*
 * A KeyStore load parameter that carries a password protection and a mode flag.
 * getProtectionParameter builds its result through ProtectionFactory on each call.
 */
package com.tencent.gaya.foundation.internal;

import java.security.KeyStore;

public final class KeyStoreLoadParam implements KeyStore.LoadStoreParameter {

    public final KeyStore.PasswordProtection protection;
    public final int mode;

    public KeyStoreLoadParam(KeyStore.PasswordProtection protection, int mode) {
        this.mode = mode;
        this.protection = protection;
    }

    @Override
    public final KeyStore.ProtectionParameter getProtectionParameter() {
        // Mode 0 uses fromProtection, and every other value, including negatives, uses
        // fromProtectionDefault.
        switch (mode) {
            case 0:
                return ProtectionFactory.fromProtection(protection);
            default:
                return ProtectionFactory.fromProtectionDefault(protection);
        }
    }
}
