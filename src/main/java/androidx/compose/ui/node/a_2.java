/*
 * One Comparator class whose integer d, fixed at construction, picks one of eight orderings in
 * compare. The orderings cover layout nodes by z-order, integer pairs by span, Uuids, okhttp
 * cipher suite names, plain strings and byte arrays, plus two that defer to static methods of ap.
 * Both arguments must be of the type the chosen mode casts to, or a ClassCastException is thrown.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsics_androidKt;

import com.tencent.mapsdk.internal.ap;
import com.tencent.mapsdk.internal.em;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.uuid.Uuid;

import okhttp3.CipherSuite;

public final class a_2 implements Comparator {

    public final int d;

    public a_2(int i) {
        this.d = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Any d outside 0 to 6 falls through to the byte-array ordering.
        switch (this.d) {
            case 0:
                return LayoutNode.Companion.getZComparator$ui_release().compare((LayoutNode) obj, (LayoutNode) obj2);
            case 1:
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                // Orders pairs by second minus first. For example, (2,5) has span 3 and (4,6) has
                // span 2, so the first pair sorts after the second.
                return Integer.compare((Integer) pair.getSecond() - (Integer) pair.getFirst(), (Integer) pair2.getSecond() - (Integer) pair2.getFirst());
            case 2:
                return ap.c((em) obj, (em) obj2);
            case 3:
                return ap.d((em) obj, (em) obj2);
            case 4:
                return ((Uuid) obj).compareTo((Uuid) obj2);
            case 5:
                // Uses okhttp's name ordering for cipher suites rather than plain String order.
                return CipherSuite.Companion.getORDER_BY_NAME$okhttp().compare((String) obj, (String) obj2);
            case 6:
                return ((String) obj).compareTo((String) obj2);
            default:
                // Byte arrays: shorter first, then by signed byte values
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                for (int i = 0; i < bArr.length; i++) {
                    byte b = bArr[i];
                    byte b2 = bArr2[i];
                    if (b != b2) {
                        // For example, {1,-1} against {1,2} gives -1-2 = -3, so the first array
                        // sorts first.
                        return b - b2;
                    }
                }
                return 0;
        }
    }
}
