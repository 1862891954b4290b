/*
 * Queues log events and encodes them as a UTF-8 JSON body of the form {"logs":[payload, ...]},
 * with appId and path forming an https URL. The device and SDK fields given to the constructor are
 * held in one LogEventFields, and every encoder from createEncoder wraps it. A batch holds at most
 * MAX_BATCH_SIZE events.
 */
package com.tencent.gaya.foundation.internal;

import android.net.Uri;
import android.util.Log;

import com.tencent.gaya.framework.tools.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUploader {

    public static final int MAX_BATCH_SIZE = 64;
    public final LinkedList<LogEvent> eventQueue = new LinkedList<>();

    public final String appId;
    public final String path;
    public final LogEvent.LogEventFields builder;

    public boolean debug;

    private LogEvent.LogEventEncoder createEncoder() {
        return new LogEvent.LogEventEncoder(builder);
    }

    /**
     * Null events are ignored; with debug on, each accepted payload is logged under the tag "bx".
     */
    public final void enqueue(LogEvent event) {
        if (event == null) {
            return;
        }
        if (debug) {
            Log.d("bx", "addEventQueue :" + event.payload);
        }
        eventQueue.add(event);
    }

    public final void enqueueAll(List<LogEvent> logEvents) {
        for (LogEvent logEvent : logEvents) {
            enqueue(logEvent);
        }
    }

    public final byte[] toBytes(List<LogEvent> list) {
        JSONObject obj = new JSONObject();
        JSONArray logArray = new JSONArray();
        // A JSONException leaves the object with whatever was put so far, possibly without "logs",
        // and that object is still encoded.
        try {
            for (LogEvent logEvent : list) {
                logArray.put(logEvent.payload);
            }
            obj.put("logs", logArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String toString = obj.toString();
        if (debug) {
            Log.d("bx", "eventQueueToArrayBytes :" + toString);
        }

        try {
            // If UTF-8 is unavailable, the error is printed and an empty array is returned.
            byte[] bytes = toString.getBytes("UTF-8");
            return bytes;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }

    private void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Valid only when both appId and path are non-empty, because buildUrl needs both.
     */
    public final boolean isValid() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(path);
    }

    public LogUploader(String appId, String path, String os, String deviceId, String model,
                       String brand, String sdkVersion, String network, String carrier,
                       String locale, String region, String extra) {
        this.appId = appId;
        this.path = path;
        LogEvent.LogEventFields builder = new LogEvent.LogEventFields();
        builder.os = os;
        builder.deviceId = deviceId;
        builder.model = model;
        builder.brand = brand;
        builder.sdkVersion = sdkVersion;
        builder.network = network;
        builder.carrier = carrier;
        builder.locale = locale;
        builder.region = region;
        builder.extra = extra;
        this.builder = builder;
    }

    private String buildUrl() {
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(appId)
                .path(path);

        return builder.toString();
    }

    private boolean isFull() {
        // True once the queue holds 64 or more events.
        return eventQueue.size() >= MAX_BATCH_SIZE;
    }

    private boolean hasEvents() {
        return !eventQueue.isEmpty();
    }

    private List<LogEvent> drainBatch() {
        final ArrayList<LogEvent> result = new ArrayList<>();
        // Takes events from the tail (newest first) up to 64 and then clears the queue. With 70
        // queued, the 64 newest come back newest-first and the 6 oldest are discarded.
        while (result.size() < MAX_BATCH_SIZE && !eventQueue.isEmpty()) {
            result.add(eventQueue.pollLast());
        }
        eventQueue.clear();
        return result;
    }
}
