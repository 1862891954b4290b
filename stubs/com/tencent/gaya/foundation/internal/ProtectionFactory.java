// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (picks the KeyStore protection of a
// load parameter) that the decompiled KeyStoreLoadParam calls; both hand back the given protection.
package com.tencent.gaya.foundation.internal;

import java.security.KeyStore;

public final class ProtectionFactory {
    private ProtectionFactory() {
    }

    public static KeyStore.ProtectionParameter fromProtection(KeyStore.PasswordProtection protection) {
        return protection;
    }

    public static KeyStore.ProtectionParameter fromProtectionDefault(KeyStore.PasswordProtection protection) {
        return protection;
    }
}
