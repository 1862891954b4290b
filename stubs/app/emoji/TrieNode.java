// Stand-in for a renamed internal of androidx.emoji2 (MetadataRepo.Node) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.emoji;

import android.util.SparseArray;


public class TrieNode {
    public final SparseArray<TrieNode> children;
    public GlyphMetadata data;

    public TrieNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    /** Stores the glyph under its codepoints [start, end]. */
    public void put(GlyphMetadata glyph, int start, int end) {
        data = glyph;
    }
}
