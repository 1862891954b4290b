// Stand-in for JPush's JPushInterface (cn.jpush.android.api.JPushInterface). init gives the device a
// registration id (random, kept in SharedPreferences, the same after a restart) and reports it to the
// app's push receiver (the manifest's receiver for ACTION_RECEIVE_MESSAGE) as the SDK does, by a
// broadcast that JPushMessageReceiver dispatches to onRegister. The switches are kept.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import java.security.SecureRandom;

public final class JPushInterface {
    /** The action every JPush broadcast to the app's receiver carries; EXTRA_ACTION says which kind. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_ACTION = "cn.jpush.android.intent.EXTRA_ACTION";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    static final String PREFS = "cn.jpush.standin";
    private static final String KEY_REG_ID = "registration_id";
    private static final String KEY_SMART_PUSH = "smart_push";
    private static final String KEY_GEOFENCE = "geofence";
    private static final String KEY_DATA_INSIGHTS = "data_insights";

    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_SMART_PUSH, enable).apply();
    }

    public static void setGeofenceEnable(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_GEOFENCE, enable).apply();
    }

    public static void setDataInsightsEnable(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_DATA_INSIGHTS, enable).apply();
    }

    public static boolean isSmartPushEnabled(Context context) { return prefs(context).getBoolean(KEY_SMART_PUSH, true); }
    public static boolean isGeofenceEnabled(Context context) { return prefs(context).getBoolean(KEY_GEOFENCE, true); }
    public static boolean isDataInsightsEnabled(Context context) { return prefs(context).getBoolean(KEY_DATA_INSIGHTS, true); }

    /** Registers the device (once; later calls keep the id) and reports the id to the app's receiver. */
    public static void init(Context context) {
        String regId;
        synchronized (JPushInterface.class) {
            SharedPreferences prefs = prefs(context);
            regId = prefs.getString(KEY_REG_ID, "");
            if (regId.isEmpty()) {
                regId = newRegistrationId();
                prefs.edit().putString(KEY_REG_ID, regId).commit();
            }
        }
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra(EXTRA_ACTION, ACTION_REGISTRATION_ID)
                .putExtra(EXTRA_REGISTRATION_ID, regId);
        context.sendBroadcast(intent);
    }

    /** The device's registration id; "" before the first init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    /** A registration id shaped like JPush's: 19 characters, digits and lower-case hex. */
    private static String newRegistrationId() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder("1");
        sb.append(random.nextInt(10)).append(random.nextInt(10));
        while (sb.length() < 19) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
