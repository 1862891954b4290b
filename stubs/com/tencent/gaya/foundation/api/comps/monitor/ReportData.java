// Stand-in for a type of Tencent's "gaya" foundation API (a report event and its builder) that the decompiled com/tencent/gaya/foundation/internal/*.java implement and build; only the used members.
package com.tencent.gaya.foundation.api.comps.monitor;

import java.util.HashMap;
import java.util.Map;

public interface ReportData {
    Companion Companion = new Companion();

    String code();

    boolean isRealtime();

    Map params();

    Type type();

    /** Kinds of report. */
    enum Type {
        Event
    }

    /** Entry point for builders. */
    final class Companion {
        public Builder newBuilder() {
            return new Builder();
        }
    }

    /** Collects the values of one report. */
    final class Builder {
        private Type type;
        private String code;
        private final Map<String, String> params = new HashMap<>();

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder params(String key, String value) {
            params.put(key, value);
            return this;
        }

        public ReportData build() {
            final Type t = type;
            final String c = code;
            final Map<String, String> p = new HashMap<>(params);
            return new ReportData() {
                @Override
                public String code() {
                    return c;
                }

                @Override
                public boolean isRealtime() {
                    return false;
                }

                @Override
                public Map params() {
                    return p;
                }

                @Override
                public Type type() {
                    return t;
                }
            };
        }
    }
}
