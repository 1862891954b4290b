/*
 * Immutable CrashInfo value built from the crash reporter's callback fields. Most accessors return
 * the stored fields; threadName and extraMessage return empty strings. message joins the subtype
 * and address, and the category and type are derived from the subtype and the native flag.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;

public final class CrashInfoImpl implements CrashInfo {

    public final boolean nativeFlag;
    public final String subType;
    public final String address;
    public final String stack;
    public final int signalCode;
    public final long time;
    public final String userId;
    public final String deviceId;
    public final String crashUuid;
    public final String processName;

    public CrashInfoImpl(boolean nativeFlag, String subType, String address, String stack, int signalCode, long time, String userId, String deviceId, String crashUuid, String processName) {
        this.nativeFlag = nativeFlag;
        this.subType = subType;
        this.address = address;
        this.stack = stack;
        this.signalCode = signalCode;
        this.time = time;
        this.userId = userId;
        this.deviceId = deviceId;
        this.crashUuid = crashUuid;
        this.processName = processName;
    }

    @Override
    public final boolean isNativeCrash() {
        return nativeFlag;
    }

    @Override
    public final String processName() {
        return processName;
    }

    @Override
    public final String threadName() {
        return "";
    }

    @Override
    public final int nativeSignalCode() {
        return signalCode;
    }

    @Override
    public final String message() {
        // E.g. subtype SIGSEGV and address 0x0 give "SIGSEGV: 0x0"; a null field prints as "null".
        return subType + ": " + address;
    }

    @Override
    public final String crashType() {
        // ANR reports get an empty type, so "native" or "java" is returned only for ordinary
        // crashes.
        if (crashCategory().equals("anr"))
            return "";
        return nativeFlag ? "native" : "java";
    }

    @Override
    public final String crashCategory() {
        // Case-insensitive substring match, so "ANR_EXCEPTION" counts as an ANR; a null subtype
        // throws NullPointerException here and in crashType.
        if (subType.toLowerCase().contains("anr")) {
            return "anr";
        }
        return "crash";
    }

    @Override
    public final String crashSubType() {
        return subType;
    }

    @Override
    public final String crashAddress() {
        return address;
    }

    @Override
    public final String crashStack() {
        return stack;
    }

    @Override
    public final long crashTime() {
        return time;
    }

    @Override
    public final String userId() {
        return userId;
    }

    @Override
    public final String deviceId() {
        return deviceId;
    }

    @Override
    public final String crashUUID() {
        return crashUuid;
    }

    @Override
    public final String extraMessage() {
        return "";
    }
}
