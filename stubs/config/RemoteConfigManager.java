// Stand-in for a renamed internal of Tencent's location SDK (its remote-config/remote-log manager) that
// the decompiled gaya ProviderMessageHandler records satellite counts to; only record(line).
package config;

public final class RemoteConfigManager {
    private RemoteConfigManager() {
    }

    public static void record(String line) {
    }
}
