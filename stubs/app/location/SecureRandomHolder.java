// Stand-in for a renamed internal of Tencent's location SDK (its shared SecureRandom) that the decompiled
// app/compat/CompatUtils.java use; only the called members.
package app.location;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public static final SecureRandom random = new SecureRandom();
}
