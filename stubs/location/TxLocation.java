// Stand-in for a renamed internal of Tencent's location SDK (its location result) that the decompiled
// gaya ProviderMessageHandler compares with NETWORK_ERROR and asks for its provider.
package location;

public class TxLocation {
    /** The shared result that stands for "network error". */
    public static final TxLocation NETWORK_ERROR = new TxLocation(null);

    private final String provider;

    public TxLocation(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
