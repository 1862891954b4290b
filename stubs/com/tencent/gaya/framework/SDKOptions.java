// Stand-in for a type of Tencent's "gaya" SDK framework (the SDK-wide options) that the decompiled com/tencent/gaya/foundation/internal/*.java use; only the used members.
package com.tencent.gaya.framework;

public class SDKOptions {
    /** Options shared by every business. */
    public static class GlobalOptions {
        /** Global option keys. */
        public enum Attribute {
            PRIVACY_POLICY,
            API_KEY,
            CUSTOM_ROOT_DIR
        }
    }
}
