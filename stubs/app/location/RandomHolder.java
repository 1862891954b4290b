// Stand-in for a renamed internal of Tencent's location SDK (a shared Random) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package app.location;

import java.security.SecureRandom;

public final class RandomHolder {
    public static final SecureRandom random = new SecureRandom();
}
