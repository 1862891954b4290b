// Stand-in for a renamed internal of Tencent's location SDK (the listener fed by the GPS extra-info
// provider) that the decompiled gaya ProviderMessageHandler creates for a GpsProvider.
package location;

public class GpsExtraInfoListener {
    public final GpsProvider provider;

    public GpsExtraInfoListener(GpsProvider provider) {
        this.provider = provider;
    }
}
