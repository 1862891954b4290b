/*
 * An invocation handler for a dynamic proxy that watches for one crash-report method signature. On
 * a match, it builds a CrashInfoImpl from the arguments and passes it to ReportProxyFilter.report,
 * then lets the call proceed. With a target, the call is forwarded to it; without one, a fixed
 * empty value is chosen by return type.
 */
package com.tencent.gaya.foundation.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReportProxyHandler implements InvocationHandler {
    public final ReportProxyFilter builder;
    public final Object target;

    public ReportProxyHandler(ReportProxyFilter builder, Object target) {
        this.builder = builder;
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // 拦截处理时的异常不影响后续调用
        try {
            // 检查方法特征字符串
            String methodCharacteristicString = ReportProxyFilter.methodSignature(method);
            // Only a boolean method taking a boolean, four strings, a long and four strings
            // produces this signature string.
            if (methodCharacteristicString.equals("boolean:(boolean,java.lang.String,java.lang.String,java.lang.String,java.lang.String,long,java.lang.String,java.lang.String,java.lang.String,java.lang.String,)$$")) {
                CrashMonitorBase.log();
                // 拦截异常上报
                CrashInfoImpl info = new CrashInfoImpl(
                        (Boolean) args[0],
                        (String) args[1],
                        (String) args[3],
                        (String) args[4],
                        -1,
                        (Long) args[5],
                        (String) args[6],
                        (String) args[7],
                        (String) args[8],
                        (String) args[9]
                );
                // The report uses every argument except args[2], with -1 as the fifth constructor
                // value.
                builder.report(info, "buglyqqpro");
            }
            CrashMonitorBase.log();
        } catch (Exception ep) {
            CrashMonitorBase.log();
            ep.printStackTrace();
        }
        if (target != null) {
            // Exceptions thrown by the target arrive wrapped in InvocationTargetException and
            // propagate to the proxy's caller.
            return method.invoke(target, args);
        }
        // 空实现
        String sType = method.getGenericReturnType().toString();
        // Return types are matched by their Type string: String gives "", byte[] (shown as "class
        // [B") gives an empty array, boolean gives false, and void and all other types give null.
        if (sType.equals("class java.lang.String")) {
            CrashMonitorBase.log();
            return "";
        }

        if (sType.equals("class [B")) {
            CrashMonitorBase.log();
            return new byte[0];
        }

        if (sType.equals("boolean")) {
            CrashMonitorBase.log();
            return false;
        }

        if (sType.equals("void")) {
            CrashMonitorBase.log();
            return null;
        }
        CrashMonitorBase.log();
        return null;
    }
}
