/*
 * Converts between JSON text and plain Java maps and lists using org.json. jsonObjectToMap and
 * jsonArrayToList call each other recursively, so nested objects become HashMaps and nested arrays
 * become ArrayLists, while other values pass through as org.json returns them. Parse errors are
 * logged rather than thrown.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.framework.tools.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonConverter {
    private static String stringMapToJson(Map<String, String> map) {
        return new JSONObject(map).toString();
    }

    private static String objectMapToJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    /**
     * Unlike jsonToStringMap, this returns null when the text is not a JSON object, because the
     * JSONObject constructor throws before any map exists.
     */
    private static Map<String, Object> jsonToMap(String str) {
        try {
            return jsonObjectToMap(new JSONObject(str));
        } catch (Exception e) {
            Log.e("JSON to Map Error", e.getMessage());
            return null;
        }
    }

    /**
     * Reads only top-level keys, each through getString. If parsing or a read fails, the keys read
     * before the failure stay, and the map is returned, never null.
     */
    public static Map<String, String> jsonToStringMap(String str) {
        HashMap hashMap = new HashMap();
        try {
            JSONObject jSONObject = new JSONObject(str);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                hashMap.put(next, jSONObject.getString(next));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Nested values are converted recursively: {"a":{"b":[1,{"c":2}]}} becomes a map whose "a"
     * holds a map whose "b" holds a list of 1 and a map of c to 2. A failure ends the loop and
     * returns the entries gathered so far.
     */
    private static Map<String, Object> jsonObjectToMap(JSONObject jSONObject) {
        Object jsonObjectToMap;
        HashMap hashMap = new HashMap();
        try {
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                Object obj = jSONObject.get(next);
                if (obj instanceof JSONObject) {
                    jsonObjectToMap = jsonObjectToMap((JSONObject) obj);
                } else if (obj instanceof JSONArray) {
                    jsonObjectToMap = jsonArrayToList((JSONArray) obj);
                } else {
                    // A JSON null arrives here as the JSONObject.NULL sentinel and is stored
                    // unchanged.
                    jsonObjectToMap = obj;
                }
                hashMap.put(next, jsonObjectToMap);
            }
        } catch (Exception e) {
            Log.e("JSON to Map Error", e.getMessage());
        }
        return hashMap;
    }

    private static List<Object> jsonArrayToList(JSONArray jSONArray) {
        Object jsonArrayToList;
        ArrayList arrayList = new ArrayList();
        try {
            // Elements keep their array order, and as with objects, an error ends the loop and
            // returns the partial list.
            for (int i = 0; i < jSONArray.length(); i++) {
                Object obj = jSONArray.get(i);
                if (obj instanceof JSONObject) {
                    jsonArrayToList = jsonObjectToMap((JSONObject) obj);
                } else if (obj instanceof JSONArray) {
                    jsonArrayToList = jsonArrayToList((JSONArray) obj);
                } else {
                    jsonArrayToList = obj;
                }
                arrayList.add(jsonArrayToList);
            }
        } catch (Exception e) {
            Log.e("JSON to List Error", e.getMessage());
        }
        return arrayList;
    }

    private static void runSelfTest() {
        HashMap hashMap = new HashMap();
        hashMap.put("name", "John");
        hashMap.put("age", 30);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("city", "New York");
        hashMap2.put("country", "USA");
        hashMap.put("address", hashMap2);
        String jSONObject = new JSONObject(hashMap).toString();
        Log.e("JSON", jSONObject);
        Log.e("MAP", jsonToMap(jSONObject).toString());
        if (JsonUtils.parseToModel("     {\n            \"content\": {\n            \"beacon_log_enable\": false\n        }}", BaseJsonModel.class) != null) {
            throw new ClassCastException();
        }
        Log.e("devcheck", "test-json res:" + ((Object) null));
    }
}
