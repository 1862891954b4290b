// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the crash-report interceptor) that
// the decompiled ReportProxyHandler matches methods with and hands intercepted crashes to.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;

import java.lang.reflect.Method;

public class ReportProxyFilter {
    /**
     * A method's return and parameter types as "ret:(p1,p2,)$$", for example
     * "boolean:(boolean,java.lang.String,)$$".
     */
    public static String methodSignature(Method method) {
        StringBuilder sb = new StringBuilder(method.getReturnType().getName()).append(":(");
        for (Class<?> p : method.getParameterTypes()) {
            sb.append(p.getName()).append(',');
        }
        return sb.append(")$$").toString();
    }

    public void report(CrashInfo info, String source) {
    }
}
