// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (its binary (JCE) codec) whose input
// stream the decompiled FileIndexManager reads the saved file index from; only the called members.
package com.tencent.gaya.foundation.internal;

public final class BinaryCodec {
    private BinaryCodec() {
    }

    /** Bytes to decode, with the text encoding their strings use. */
    public static class BinaryStream {
        public String encoding = "utf-8";
        private byte[] data = new byte[0];

        public void wrap(byte[] bytes) {
            this.data = bytes == null ? new byte[0] : bytes;
        }
    }
}
