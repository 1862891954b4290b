// Stand-in for a type of Tencent's "gaya" SDK framework (JSON to model conversion) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members, plain body.
package com.tencent.gaya.framework.tools;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** Plain body: no model is parsed here, so null. */
    public static <T> T parseToModel(String json, Class<T> modelClass) {
        return null;
    }
}
