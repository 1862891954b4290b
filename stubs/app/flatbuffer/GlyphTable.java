// Stand-in for a renamed internal of androidx.emoji2 (a FlatBuffers table of the emoji metadata) that the
// decompiled app/deviceid/AppHelper.kt use; only the called members.
package app.flatbuffer;

import java.nio.ByteBuffer;

public class GlyphTable {
    public ByteBuffer byteBuffer = ByteBuffer.allocate(0);
    public int tablePosition;

    /** The offset of the field in the vtable, 0 when absent. */
    public int fieldOffset(int vtableOffset) {
        return 0;
    }
}
