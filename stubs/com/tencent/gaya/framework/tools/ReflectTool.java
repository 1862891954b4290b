// Stand-in for a type of Tencent's "gaya" SDK framework (reflection helpers) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework.tools;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ReflectTool {
    private ReflectTool() {
    }

    /** The class of that name, or null. */
    public static Class findClass(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The class of that name when it is a subtype of base, else null. */
    public static Class findClass(String name, Class<?> base, ClassLoader loader) {
        Class cls = findClass(name, loader);
        return cls != null && base.isAssignableFrom(cls) ? cls : null;
    }

    /** A new instance through the constructor that takes the arguments, or null. */
    public static Object newInstance(Class<?> cls, Object... args) {
        if (cls == null) {
            return null;
        }
        for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
            if (constructor.getParameterTypes().length == args.length) {
                try {
                    constructor.setAccessible(true);
                    return constructor.newInstance(args);
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    /** A proxy of the interface whose methods do nothing and return null. */
    @SuppressWarnings("unchecked")
    public static <T> T newProxyInstance(Class<T> ifc) {
        if (ifc == null || !ifc.isInterface()) {
            return null;
        }
        return (T) Proxy.newProxyInstance(ifc.getClassLoader(), new Class<?>[]{ifc}, (proxy, method, args) -> null);
    }

    /** The superclasses of cls, nearest first, without Object. */
    public static Class[] findSuperClasses(Class<?> cls) {
        List<Class> supers = new ArrayList<>();
        for (Class<?> c = cls == null ? null : cls.getSuperclass(); c != null && c != Object.class; c = c.getSuperclass()) {
            supers.add(c);
        }
        return supers.toArray(new Class[0]);
    }

    /** Every interface above ifc that extends base. */
    @SuppressWarnings("unchecked")
    public static <T> Class<? extends T>[] findSuperInterfaces(Class<?> ifc, Class<T> base) {
        Set<Class<? extends T>> found = new LinkedHashSet<>();
        List<Class<?>> todo = new ArrayList<>();
        if (ifc != null) {
            todo.add(ifc);
        }
        while (!todo.isEmpty()) {
            for (Class<?> s : todo.remove(0).getInterfaces()) {
                if (base.isAssignableFrom(s) && found.add((Class<? extends T>) s)) {
                    todo.add(s);
                }
            }
        }
        return found.toArray(new Class[0]);
    }
}
