/*
 * Holds net-flow settings gathered by a fluent builder: addRule fills a map from URL pattern to
 * type name, and enableLogPrint sets a flag. build wraps the builder itself in a NetFlowImpl,
 * whose getters read the builder's fields on every call, so setter calls made after build still
 * show through.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetFlow;

import java.util.HashMap;
import java.util.Map;

public final class NetFlowImpl implements NetFlow {

    private final NetFlowBuilder builder;

    public NetFlowImpl(NetFlowBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final Map<String, String> getNetFlowRuleMap() {
        // A null builder gives defaults instead of a failure: an empty new map and log printing
        // off.
        if (builder == null) {
            return new HashMap<>();
        }
        return builder.rules;
    }

    @Override
    public final boolean isEnableLogPrint() {
        if (builder == null) {
            return false;
        }
        return builder.logPrint;
    }

    public static final class NetFlowBuilder implements NetFlow.Builder {

        private Map<String, String> rules;
        private boolean logPrint;

        private NetFlow createNetFlow() {
            return new NetFlowImpl(this);
        }

        @Override
        public final Builder addRule(String pattern, String typeName) {
            // The map is created on the first addRule, so a builder that never gets a rule returns
            // null from getNetFlowRuleMap; a repeated pattern replaces its earlier type name.
            if (rules == null) {
                rules = new HashMap<String, String>();
            }
            rules.put(pattern, typeName);
            return this;
        }

        @Override
        public final NetFlow build() {
            return new NetFlowImpl(this);
        }

        @Override
        public final Builder enableLogPrint(boolean enable) {
            this.logPrint = enable;
            return this;
        }
    }
}
