// Stand-in for a renamed internal of androidx.emoji2 (TypefaceEmojiRasterizer) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.emoji;

import app.deviceid.AppHelper;
import app.flatbuffer.GlyphTable;

public class GlyphMetadata {
    public GlyphMetadata(AppHelper metadataRepo, int index) {
    }

    /** The FlatBuffers entry of this glyph. */
    public GlyphTable entry() {
        return new GlyphTable();
    }
}
