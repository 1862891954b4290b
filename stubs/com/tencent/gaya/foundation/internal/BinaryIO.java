// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (a second binary (JCE) reader) whose
// stream the decompiled FileStorage copies the file index through; the same stream as BinaryCodec's.
package com.tencent.gaya.foundation.internal;

public final class BinaryIO {
    private BinaryIO() {
    }

    public static class BinaryStream extends BinaryCodec.BinaryStream {
    }
}
