// Stand-in for a renamed internal of Tencent's location SDK (the indoor/outdoor judge over the
// satellite list) that the decompiled gaya ProviderMessageHandler asks; only judge(list).
package location;

import java.util.List;

public class GnssEnvJudge {
    /** True for outdoor; without a model nothing counts as outdoor. */
    public boolean judge(List satellites) {
        return false;
    }
}
