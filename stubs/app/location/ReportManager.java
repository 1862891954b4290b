// Stand-in for a renamed internal of Tencent's location SDK (its report file writer) that the decompiled
// app/location use; only the called members.
package app.location;

import androidx.appcompat.widget.n2_2;

public final class ReportManager {
    private static final ReportManager instance = new ReportManager();
    private final n2_2 state = new n2_2(0);

    public static ReportManager getInstance() {
        return instance;
    }

    /** Appends a line to the named report; nothing is written here. */
    public void write(String name, String line) {
    }

    public n2_2 getState() {
        return state;
    }
}
