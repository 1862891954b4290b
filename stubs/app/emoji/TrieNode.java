// Stand-in for a renamed internal of androidx.emoji2 (MetadataRepo.Node) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.emoji;

public class TrieNode {
    public TrieNode(int capacity) {
    }

    /** Stores the glyph under its codepoints [start, end]; nothing is kept here. */
    public void put(GlyphMetadata glyph, int start, int end) {
    }
}
