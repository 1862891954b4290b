/*
 * Passes SharedPreferences change callbacks on to java.util.Observable observers, with the changed
 * key as the argument. The singleton loads the preferences file named by prefsName through
 * PrefsUtil. unregister detaches this listener and removes LocationObserver from the observer
 * list.
 */
package app.location;

import android.content.SharedPreferences;

import java.util.Observable;

/**
 * 监听SharedPreferences变化并通知观察者
 */
public final class PrefsObserver extends Observable implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    public static volatile String prefsName = "cc_c_t_m_l_";
    public static volatile SharedPreferences prefs;
    public static volatile PrefsObserver instance;

    public static synchronized PrefsObserver getInstance() {
        if (null == instance) {
            synchronized (PrefsObserver.class) {
                final PrefsObserver instance = new PrefsObserver();
                prefs = PrefsUtil.getPreferences(prefsName);
                PrefsObserver.instance = instance;
            }
        }
        return instance;
    }

    public PrefsObserver() {
        super();
    }

    /**
     * Loads the preferences again if the shared static reference is still null.
     */
    public synchronized SharedPreferences getPrefs() {
        if (null == prefs) {
            prefs = PrefsUtil.getPreferences(prefsName);
        }
        return prefs;
    }

    public synchronized void unregister() {
        if (null != prefs) {
            prefs.unregisterOnSharedPreferenceChangeListener(this);
            deleteObserver(LocationObserver.getInstance());
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // setChanged must come first, otherwise Observable skips the notification.
        setChanged();
        notifyObservers(key);
    }
}
