// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (one report/log event with its JSON
// payload, the device fields and the encoder built on them) that the decompiled LogUploader and
// TaskRunnable queue and send; only the called members.
package com.tencent.gaya.foundation.internal;

import org.json.JSONObject;

public class LogEvent {
    public final JSONObject payload;

    public LogEvent(JSONObject payload) {
        this.payload = payload;
    }

    /** The device and SDK fields sent with every batch. */
    public static class LogEventFields {
        public String os;
        public String deviceId;
        public String model;
        public String brand;
        public String sdkVersion;
        public String network;
        public String carrier;
        public String locale;
        public String region;
        public String extra;
    }

    /** Encodes events together with the common fields. */
    public static class LogEventEncoder {
        public final LogEventFields fields;

        public LogEventEncoder(LogEventFields fields) {
            this.fields = fields;
        }
    }
}
