/*
 * Defines a zero flag constant and, when the class loads, builds a local list of lowercase
 * access-point name keywords.
 */
package app.location;

import java.util.ArrayList;

public abstract class ApNameFilter {
    public static final int NO_FLAG = 0;

    static {
        // AP名称关键字列表
        ArrayList<String> list = new ArrayList<>();
        list.add("mobile");
        list.add("16wifi");
        list.add("cmcc");
        list.add("360wifi");
        list.add("androidap");
        list.add("htcphone");
        list.add("xiaomi");
        list.add("lenovo");
        list.add("macbook");
    }
}
