// Stand-in for a type of Tencent's "gaya" SDK framework (collection and stream helpers with their callback/filter types) that the decompiled com/tencent/gaya/foundation/internal/*.java call and extend; only the called members.
package com.tencent.gaya.framework.tools;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class Streams {
    private Streams() {
    }

    /** Receives one value. */
    public interface Callback<T> {
        void callback(T t);
    }

    /** Picks elements: find answers whether an element matches. */
    public abstract static class FindFilter {
        public abstract boolean find(Object obj);
    }

    /** Maps each element to another value. */
    public abstract static class ListFilter {
        public abstract Object each(Object obj);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }

    public static boolean contains(Collection<?> items, Object item) {
        return items != null && items.contains(item);
    }

    /** Index of item in items, -1 when absent. */
    public static int index(List<?> items, Object item) {
        return items == null ? -1 : items.indexOf(item);
    }

    /** The first element the filter finds, or null. */
    public static <T> T singleWhere(Collection<T> items, FindFilter filter) {
        if (items != null) {
            for (T item : items) {
                if (filter.find(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Hands every element to the filter until it finds one. */
    public static void foreach(Collection<?> items, FindFilter filter) {
        if (items != null) {
            for (Object item : items) {
                if (filter.find(item)) {
                    return;
                }
            }
        }
    }

    /** Each element mapped through the filter, in order. */
    @SuppressWarnings("unchecked")
    public static <R> List<R> map(Collection<?> items, ListFilter filter) {
        List<R> result = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                result.add((R) filter.each(item));
            }
        }
        return result;
    }

    /** The two byte arrays joined; a null one counts as empty. */
    public static Object mergeArray(byte[] first, byte[] second) {
        byte[] a = first == null ? new byte[0] : first;
        byte[] b = second == null ? new byte[0] : second;
        byte[] merged = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, merged, a.length, b.length);
        return merged;
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] toBytesThrow(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            safeClose(in);
        }
    }

    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
