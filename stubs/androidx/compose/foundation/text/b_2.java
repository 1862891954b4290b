// Stand-in for an R8-outlined helper of the app's build (androidx.compose.foundation.text.b) that the
// decompiled gaya ProviderMessageHandler calls: a StringBuilder of text, number, text.
package androidx.compose.foundation.text;

public final class b_2 {
    private b_2() {
    }

    public static StringBuilder o(String first, long value, String last) {
        return new StringBuilder().append(first).append(value).append(last);
    }
}
