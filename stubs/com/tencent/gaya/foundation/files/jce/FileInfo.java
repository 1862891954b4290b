// Stand-in for a type of Tencent's "gaya" foundation SDK (the JCE record of one indexed file) that the decompiled com/tencent/gaya/foundation/internal/*.java fill and read; only the used members.
package com.tencent.gaya.foundation.files.jce;

public class FileInfo {
    public String path = "";
    public long length;
    public long createTime;
    public long modifyTime;
}
