// Stand-in for a renamed internal of androidx.core (InputConnectionCompat.OnCommitContentListener) that the
// decompiled androidx/lifecycle/viewmodel/compose/c_2.java use; only the called members.
package inputmethod;

import android.os.Bundle;

public interface CommitContentListener {
    boolean onCommitContent(InputContentInfoHolder contentInfo, int flags, Bundle opts);
}
