/*
 * Holds static helpers for turning failures and certificates into strings, plus counters shared
 * across callers. callSafely runs a Callable and maps any exception to "unfounded".
 * describeCertificates flattens the toString output of certificates into one bracketed string. The
 * second group of fields are aliases of the first: successCount and errorCounts are the same
 * objects as counter and cache, so updates through either name are seen through both.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.TextUtils;

import java.security.cert.Certificate;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class CertUtils {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public static final AtomicInteger counter = new AtomicInteger(0);
    public static /*@Nullable*/String cachedName;

    public static String callSafely(Callable callable) {
        try {
            // A callable that returns a non-String causes a ClassCastException, which is caught
            // too, so the result is "unfounded".
            return (String) callable.call();
        } catch (Exception e) {
            return "unfounded";
        }
    }

    public static String describeCertificates(/*@Nullable*/Certificate[] certificates) {
        // Null gives an empty string, while an empty array gives "[]".
        if (certificates == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder("[");
        for (Certificate certificate : certificates) {
            try {
                for (String line : certificate.toString().split("\n")) {
                    if (!TextUtils.isEmpty(line)) {
                        // Keeps a line only when the last space at or before index 9 lies before
                        // index 8 or there is none. For example, "Key: abc" (space at 4) is kept,
                        // while "Subject: CN=x" (space at 8) and a line starting with ten spaces
                        // (space at 9) are dropped.
                        if (line.lastIndexOf(' ', 9) < 8) {
                            builder.append(line);
                            builder.append("\n");
                        }
                    }
                }
                // Ends each certificate with ";". If toString or split throws, the certificate may
                // leave partial lines and no separator.
                builder.append(";");
            } catch (Exception ignore) {
            }
        }
        builder.append("]");
        return builder.toString();
    }

    // NetFlowMonitor's names for the members above: the success counter, the error counts per URL,
    // the MD5 of the last reported SSL diagnostics, and the guarded call.
    public static final AtomicInteger successCount = counter;
    /**
     * Exposes the raw cache as a typed map; the element types are not checked.
     */
    public static final ConcurrentHashMap<String, AtomicInteger> errorCounts = cache;
    public static /*@Nullable*/String lastNetInfoMd5;

    /**
     * Behaves exactly like callSafely, including the "unfounded" fallback.
     */
    public static String safeCall(Callable callable) {
        return callSafely(callable);
    }
}
