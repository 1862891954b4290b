/*
 * Routes messages posted on an Android Looper to one location component, picked by the
 * providerType code set at construction: a buffered log writer, a wifi scanner, a periodic timer,
 * an inner message processor, a network-location poller, the GPS, network and RTK providers, or a
 * thread-pool manager. Every message casts the shared provider object by that code, so the object
 * and the code must match. GPS fixes pass mock and sanity checks, duplicate filtering, RTK
 * forwarding, reporting, mode gating and coordinate conversion before going to LocationDispatcher.
 * Wifi scans are filtered, de-duplicated, compared with the previous scan and sent on as
 * WifiScanInfo. Several branches re-post their own message, so those loops run until the message
 * is removed from the handler.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.Intent;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.map.geolocation.TencentLocationManagerOptions;
import com.tencent.tencentmap.lbssdk.officialservice.RegTxGposListener;
import com.tencent.tencentmap.lbssdk.officialservice.TencentRtkJni;

import app.compat.CompatUtils;
import config.RemoteConfigManager;
import app.location.AppContext;
import app.location.ArLog;
import location.DeviceIdentity;
import location.DeviceTypeUtil;
import location.GnssEnvJudge;
import app.location.GnssReport;
import location.GnssState;
import location.GpsEvent;
import location.GpsExtraInfoListener;
import location.GpsExtraInfoProvider;
import location.GpsLocationInfo;
import location.GpsProvider;
import location.InnerMessageProcessor;
import location.LocationChecker;
import location.LocationDefaults;
import location.LocationDispatcher;
import location.LocationEngine;
import location.LocationStore;
import app.location.LocationUtils;
import app.location.LocationUtils2;
import location.NetworkLocationPoller;
import location.NetworkProvider;
import location.PeriodicTask;
import location.RegionBounds;
import location.RtkProvider;
import location.ThreadPoolManager;
import location.TxLocation;
import app.location.WifiProvider;
import location.WifiScanInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * provider中异步消息均由此handler统一处理。
 */
public final class ProviderMessageHandler extends Handler {

    /**
     * Component whose state each branch reads and changes. Its runtime class must match
     * providerType. In branches 0 to 4 and in the default branch the cast sits outside any try, so
     * a mismatch throws ClassCastException out of handleMessage.
     */
    public final Object provider;
    /**
     * Selects the branch in handleMessage: 0 log writer, 1 wifi, 2 periodic task, 3 inner
     * processor, 4 network poller, 5 GPS, 6 network provider, 7 RTK. Any other value falls to the
     * thread-pool manager branch.
     */
    public final int providerType;

    /**
     * Binds to the given looper, so every branch below runs on that looper's thread and the
     * messages of one handler are handled one at a time.
     */
    public ProviderMessageHandler(Object obj, Looper looper, int intVal) {
        super(looper);
        this.providerType = intVal;
        this.provider = obj;
    }

    /**
     * Uses the no-argument Handler constructor, which binds to the calling thread's Looper and
     * throws if that thread has none. This constructor always selects the network-poller branch
     * (type 4).
     */
    public ProviderMessageHandler(NetworkLocationPoller poller) {
        this.providerType = 4;
        this.provider = poller;
    }

    /**
     * A single switch on providerType picks the component. Branches that catch Throwable log the
     * error and return, so one bad message does not propagate out of the Looper and end its
     * thread.
     */
    @Override
    public final void handleMessage(Message message) {
        switch (this.providerType) {
            case 0: { //CLogWriter
                CLogWriter b = (CLogWriter) this.provider;
                super.handleMessage(message);
                // Only what 0 is handled, and it carries a log line in obj. The line is appended
                // at the tail, then lines are dropped from the head until the size is at most
                // bufferLimit. With a limit of 3 and 3 lines already queued, a fourth line evicts
                // the oldest one.
                if (message.what == 0) {
                    String str = (String) message.obj;
                    // Appending and trimming happen under b.lock, so code that locks the same
                    // object never sees the queue above its limit.
                    synchronized (b.lock) {
                        b.queue.offerLast(str);
                        while (b.queue.size() > b.bufferLimit) {
                            b.queue.removeFirst();
                        }
                    }
                }
                return;
            }
            case 1: //WifiProvider
                // All wifi messages are handled while holding the provider's lock, so broadcast
                // handling, scan-result processing, scan triggering and reset are serialized
                // against other code that locks the same object.
                synchronized (((WifiProvider) provider).lock) {
                    switch (message.what) {
                        // The receiver Intent arrives in obj and is handed to the provider's
                        // static broadcast handler.
                        case 1203:
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.debug("TxWifiProvider", "MSG_WIFI_BROADCAST_ONRECEIVE");
                            }
                            WifiProvider.handleBroadcast((WifiProvider) provider, (Intent) message.obj);
                            return;
                        // Processes the list already stored in provider.scanResults. This message
                        // carries no payload.
                        case 1202:
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.debug("TxWifiProvider", "MSG_SCAN_RESULTS_AVAILABLE");
                            }
                            handleWifiScanResults();
                            return;
                        case 1204:
                            // Starts a scan, then schedules the next 1204 on the provider's own
                            // handler scanInterval ms later, which forms a repeating scan loop.
                            // The loop stops when scanInterval is 0 or negative or when the
                            // handler is null.
                            boolean success = WifiProvider.startScan((WifiProvider) provider);
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.debug("TxWifiProvider", "wifi scan. interval:" + ((WifiProvider) provider).scanInterval + ", success:" + success);
                            }
                            // removeMessages runs before the delayed send so that only one 1204 is
                            // ever pending. Without it, each extra trigger would start a second
                            // scan loop alongside the first.
                            if (((WifiProvider) provider).handler != null && ((WifiProvider) provider).scanInterval > 0) {
                                ((WifiProvider) provider).handler.removeMessages(1204);
                                ((WifiProvider) provider).handler.sendEmptyMessageDelayed(1204, ((WifiProvider) provider).scanInterval);
                                return;
                            }
                            return;
                        // Resets the provider's scan state. No new scan is started here.
                        case 1201:
                            ((WifiProvider) provider).resetScan();
                            return;
                        default:
                            return;
                    }
                }
            case 2: //PeriodicTask
                // Only what 1 fires the timer callback. Every other code is ignored.
                if (message.what == 1) {
                    ((PeriodicTask) provider).onTimer();
                    return;
                }
                return;
            case 3: { //InnerMessageProcessor
                // All message codes go to the processor. Any Throwable it raises is logged under
                // the processor's own tag together with the message code.
                InnerMessageProcessor b = (InnerMessageProcessor) this.provider;
                try {
                    b.handleInnerMessage(message);
                    return;
                } catch (Throwable e) {
                    if (ArLog.isEnabled()) {
                        ArLog.error(b.getTag(), "handleInnerMessage[" + message.what + "] error.", e);
                        return;
                    }
                    return;
                }
            }
            case 4: //NetworkLocationPoller
                // Poll tick, posted again every 1000 ms. Each tick reads the last stored location
                // for the poller's context.
                if (message.what == 1) {
                    NetworkLocationPoller b = (NetworkLocationPoller) this.provider;
                    TxLocation s = LocationStore.getInstance(b.context).getLastLocation();
                    int errorCode = 0;
                    String errorInfo = "OK";
                    // This is an identity comparison against the NETWORK_ERROR sentinel object.
                    // Only that exact instance yields error code 1 and "ERROR_NETWORK"; every
                    // other location reports 0 and "OK".
                    if (s == TxLocation.NETWORK_ERROR) {
                        errorCode = 1;
                        errorInfo = "ERROR_NETWORK";
                    }
                    // A fix is delivered when its provider is non-null and not "network", or once
                    // more than 5000 ms have passed since startTime. For example, a network-only
                    // fix at 3 s is held back, but at 6 s it is delivered anyway.
                    if ((s.getProvider() != null && !"network".equals(s.getProvider()))
                            || System.currentTimeMillis() - b.startTime > 5000) {
                        b.listener.onLocationChanged(s, errorCode, errorInfo);
                    }

                    // The tick is posted again whether or not a fix was delivered. The loop ends
                    // only when message 1 is removed from b.handler.
                    b.handler.sendEmptyMessageDelayed(1, 1000);
                }
                return;
            case 5: // GpsProvider
                // The GPS branch delegates to dispatchProviderMessage, which calls
                // handleGpsMessage. Any Throwable during fix processing is logged, and the message
                // is then dropped.
                if (message != null) {
                    try {
                        dispatchProviderMessage(message);
                        return;
                    } catch (Throwable e) {
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.error("TxGpsProvider", "handleMessage error.", e);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 6: // NetworkProvider
                // Network-provider messages start, stop, or deliver the delayed last known
                // location through dispatchProviderMessage.
                super.handleMessage(message);
                try {
                    dispatchProviderMessage(message);
                    return;
                } catch (Throwable e) {
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.error("TxNetworkProvider", "", e);
                        return;
                    }
                    return;
                }
            case 7: // RtkProvider
                // RTK messages start or stop the native engine and feed it fixes and raw
                // measurements through dispatchProviderMessage.
                super.handleMessage(message);
                try {
                    dispatchProviderMessage(message);
                    return;
                } catch (Throwable e) {
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.error("TxRtkProvider", "rtkMsg", e);
                        return;
                    }
                    return;
                }
            default: // ThreadPoolManager
                super.handleMessage(message);
                try {
                    // 1001 starts the cycle by posting 1003 at once. 1003 runs tasks 101 and 102
                    // and posts itself again every 30000 ms while the manager's handler is set and
                    // running is true. Other codes are ignored.
                    int i = message.what;

                    ThreadPoolManager manager = (ThreadPoolManager) this.provider;
                    if (i != 1001) {
                        if (i == 1003) {
                            // getClass() has no effect apart from throwing NullPointerException
                            // when manager is null.
                            manager.getClass();
                            ThreadPoolManager.runTask(101);
                            ThreadPoolManager.runTask(102);
                            // Clearing manager.running or its handler stops the 30-second cycle
                            // after the current run.
                            if (manager.handler != null && manager.running) {
                                manager.handler.sendEmptyMessageDelayed(1003, 30000);
                            }
                        }
                        return;
                    }
                    Handler handler = manager.handler;
                    if (handler != null) {
                        handler.sendEmptyMessage(1003);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.error("TxThreadPoolManger", "", e);
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * provider中的消息处理
     */
    public void dispatchProviderMessage(Message message) {
        // Type 5 goes to the GPS handling and type 6 to the network provider. Every other type is
        // treated as an RTK provider. Within this document it is reached only from handleMessage
        // branches 5 to 7.
        switch (providerType) {
            case 5:
                handleGpsMessage(message);
                return;
            case 6:
                switch (message.what) {
                    // Start: both flags are cleared first so that a fresh session waits for a new
                    // callback. Updates are then requested only if the system lists a "network"
                    // provider.
                    case 1001:
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxNetworkProvider", "LocationManager MSG_ID_START 1");
                        }

                        NetworkProvider startProvider = (NetworkProvider) provider;

                        startProvider.lastLocationDelivered = false;
                        startProvider.nlpCallback = false;

                        try {
                            boolean isSupportNetwork = false;
                            // The provider list is scanned in full, with each name logged. A null
                            // list leaves isSupportNetwork false, and no updates are requested.
                            List<String> providers = startProvider.locationManager.getAllProviders();

                            if (providers != null) {
                                Iterator<String> it = providers.iterator();
                                while (it.hasNext()) {
                                    String provider = it.next();
                                    if (LocationUtils.debugEnabled) {
                                        LocationUtils.debug("TxNetworkProvider", "LocationManager provider:" + provider);
                                    }
                                    if ("network".equals(provider)) {
                                        isSupportNetwork = true;
                                    }
                                }
                            }

                            if (LocationUtils.debugEnabled) {
                                LocationUtils.debug("TxNetworkProvider", "LocationManager isSupportNetwork:" + isSupportNetwork);
                            }

                            if (isSupportNetwork) {
                                // Requests network updates at a minimum interval of 1000 ms and a
                                // minimum distance of 0 m. Callbacks arrive on the provider's
                                // looper, not necessarily this handler's thread.
                                startProvider.locationManager.requestLocationUpdates("network", 1000, 0, startProvider.locationListener, startProvider.looper);
                                if (LocationUtils.debugEnabled) {
                                    LocationUtils.debug("TxNetworkProvider", "permission ok");
                                }
                            }
                        } catch (Exception e) {
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.error("TxNetworkProvider", "", e);
                            }
                        }

                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxNetworkProvider", "LocationManager MSG_ID_START 2");
                        }
                        // The state becomes 1 even when no network provider exists or the request
                        // failed. It therefore records that a start was handled, not that updates
                        // are flowing.
                        startProvider.state = 1;
                        return;
                    case 1002:
                        NetworkProvider stopProvider = (NetworkProvider) provider;

                        stopProvider.lastLocationDelivered = false;
                        stopProvider.nlpCallback = false;

                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxNetworkProvider", "LocationManager MSG_ID_STOP 1 ");
                        }
                        // Clears every pending message and runnable on this handler, including a
                        // queued 1003. Without it, a delayed last-location delivery could still
                        // fire after the stop.
                        removeCallbacksAndMessages(null);
                        stopProvider.locationManager.removeUpdates(stopProvider.locationListener);
                        stopProvider.state = 0;
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxNetworkProvider", "LocationManager MSG_ID_STOP 2 ");
                            return;
                        }
                        return;
                    // Delayed fallback. If a real network callback already arrived (nlpCallback),
                    // nothing is done. Otherwise the last known network location is fetched,
                    // checked and delivered.
                    case 1003:
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxNetworkProvider", "MSG_ID_DELAY_GET_LASTLOC msg come, and isNLPcallback: " + ((NetworkProvider) provider).nlpCallback);
                        }
                        NetworkProvider lastLocProvider = (NetworkProvider) provider;

                        if (lastLocProvider.nlpCallback) {
                            return;
                        }

                        Location location = null;
                        try {
                            location = lastLocProvider.locationManager.getLastKnownLocation("network");

                            //# 只是更新原生 LocationManager 的 network 类型的 loc 为 5000m精度
                            if (location != null) {
                                // Accuracy is forced to 5000 m because the cached fix's age and
                                // quality are unknown. This changes the Location object returned
                                // by the LocationManager call.
                                location.setAccuracy(5000);
                            }

                            if (LocationUtils.debugEnabled) {
                                LocationUtils.debug("TxNetworkProvider", "getLastKownLocation, " + location);
                            }

                            // The cached fix, or null, passes through the provider's own check
                            // before delivery, so null handling is up to checkLocation.
                            location = lastLocProvider.checkLocation(location);
                        } catch (Throwable th) {
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.error("TxNetworkProvider", "", th);
                            }
                            // Any failure while fetching or checking delivers
                            // LocationDefaults.fallbackLocation instead, so this path always
                            // delivers something.
                            location = LocationDefaults.fallbackLocation;
                        }
                        lastLocProvider.deliverLocation(location);
                        // Marks that a last-known result was delivered for this session. Start and
                        // stop clear this mark again.
                        lastLocProvider.lastLocationDelivered = true;
                        return;
                    default:
                        return;
                }
            default:
                switch (message.what) {
                    // Start RTK. The GPS provider's listener is registered on every 6010, even
                    // when the engine is already running.
                    case 6010:
                        GpsProvider tencentGpsProvider = ((RtkProvider) provider).gpsProvider;
                        if (tencentGpsProvider != null) {
                            RegTxGposListener.registTxGposListener(tencentGpsProvider);
                        }

                        RtkProvider u = (RtkProvider) provider;
                        u.getClass();

                        // started is a static field shared by all RtkProvider instances. One
                        // running engine blocks a start from any instance until a 6009 stop clears
                        // it.
                        if (RtkProvider.started) {
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.debug("TxRtkProvider", "already start");
                                return;
                            }
                            return;
                        }
                        // During the first 5000 ms after startTime, the start is deferred by 6000
                        // minus the elapsed time. For example, at 2000 ms the delay is 4000 ms, so
                        // the retry lands 1 s after the window closes.
                        long currentTimeMillis = System.currentTimeMillis() - u.startTime;
                        if (currentTimeMillis < 5 * 1000) {
                            ProviderMessageHandler messager = (ProviderMessageHandler) u.handler;
                            if (messager != null) {
                                CompatUtils.sendWhatDelayed(messager, 6010, 6 * 1000 - currentTimeMillis);
                                if (LocationUtils.debugEnabled) {
                                    LocationUtils.debug("TxRtkProvider", "timeFromStart:" + currentTimeMillis + ",startDelay");
                                }
                            }
                        } else {
                            // startTime is reset to this attempt. If the native start fails, a new
                            // 6010 arriving within 5000 ms is deferred again.
                            u.startTime = System.currentTimeMillis();

                            // getClass() only fails fast when the provider has no device-id store.
                            // Its result is discarded.
                            AppContext.getInstance(LocationUtils2.getAppContext()).deviceIdStore.getClass();
                            Context context = ArLog.context;
                            // The user id is read from the "LocationSDK" preferences and is empty
                            // when there is no logging context. Underscores are removed so that
                            // the "_" separators in the composed id below stay unambiguous.
                            String replaceAll = (context == null ? ""
                                    : context.getSharedPreferences("LocationSDK", 0).getString("location_device_id", ""))
                                    .replaceAll("_", "");
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.debug("TxRtkProvider", "getUserId, " + replaceAll);
                            }

                            AppContext.getInstance(LocationUtils2.getAppContext()).deviceIdStore.getClass();
                            // The composed unique id has the form userId_deviceId_suffix. For
                            // example, a stored "ab_c" becomes "abc_" followed by the device id,
                            // an underscore and the suffix.
                            String str1 = replaceAll + "_" + DeviceIdentity.getDeviceId() + "_" + LocationDefaults.idSuffix;

                            String str2 = DeviceTypeUtil.getDeviceType();

                            // An empty device type from the utility keeps the previously stored
                            // value rather than overwriting it.
                            u.deviceType = str2.isEmpty() ? u.deviceType : str2;
                            u.uniqueId = str1;
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.debug("TxRtkProvider", "setDeviceInfo, UniID:" + u.uniqueId + ", DeviceType:" + u.deviceType);
                            }

                            int rtkMode = RtkProvider.rtkMode;
                            // Native logging is enabled only when both debug and native-log flags
                            // are on.
                            boolean enableDebug = LocationUtils.debugEnabled && LocationUtils.nativeLogEnabled;
                            TencentRtkJni.startLog(enableDebug);
                            // The native start returns 1 on success. Only then is started set to
                            // true. On any other code it stays false, so a later 6010 can try
                            // again.
                            int startRtk = TencentRtkJni.startRtk("RTK_KEY_PLACEHOLDER", "RTK_PASS_PLACEHOLDER", u.deviceType, u.uniqueId, 10, rtkMode, 0, "https://corssdk.map.qq.com", 8002, "RTCM32");
                            if (startRtk == 1) {
                                if (LocationUtils.isTraceEnabled()) {
                                    ArLog.write("RTK", "startRtk succ,RTK_KEY_PLACEHOLDER,RTK_PASS_PLACEHOLDER," + u.deviceType + "," + u.uniqueId + ",10," + rtkMode + ",0,https://corssdk.map.qq.com,8002,RTCM32");
                                }
                                RtkProvider.started = true;
                                return;
                            } else if (LocationUtils.isTraceEnabled()) {
                                ArLog.write("RTK", "startRtk fail," + startRtk);
                                return;
                            } else {
                                return;
                            }
                        }
                        return;
                    case 6002:
                        // Fix from the GPS branch in the form
                        // "Fix,gps,lat,lon,alt,speed,accuracy,bearing,nowMillis,fixTime".
                        // Locale.ENGLISH keeps "." as the decimal separator on any device locale,
                        // so the native parser sees consistent numbers.
                        Location location2 = (Location) message.obj;
                        RtkProvider u2 = (RtkProvider) provider;
                        u2.getClass();

                        String format = String.format(Locale.ENGLISH, "Fix,%s,%f,%f,%f,%f,%f,%f,%d,%d\n", "gps", location2.getLatitude(), location2.getLongitude(), Double.valueOf(location2.getAltitude()), Float.valueOf(location2.getSpeed()), Float.valueOf(location2.getAccuracy()), Float.valueOf(location2.getBearing()), Long.valueOf(System.currentTimeMillis()), Long.valueOf(location2.getTime()));

                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxRtkProvider", "setGnssLoc:" + format);
                        }

                        // Fixes that arrive before a successful start or after a stop are
                        // formatted and logged but not passed to the native engine.
                        if (RtkProvider.started) {
                            TencentRtkJni.setGlobalConfigStringValue("loc".getBytes(StandardCharsets.UTF_8), format.getBytes(StandardCharsets.UTF_8));
                            return;
                        }
                        return;
                    case 6001:
                        // Raw GNSS measurements: one "Raw" line per measurement, with the clock
                        // fields repeated on every line. Optional clock values are written as 0
                        // when the clock lacks them.
                        GnssMeasurementsEvent e = (GnssMeasurementsEvent) message.obj;
                        ((RtkProvider) provider).getClass();

                        StringBuffer stringBuffer = new StringBuffer();
                        Collection<GnssMeasurement> measurements = e.getMeasurements();

                        GnssClock clock = e.getClock();
                        int i = 0;

                        // The counter i is 1-based, so only the final measurement gets
                        // ",TXEPOCHEND" appended. This marks where one epoch's lines end in the
                        // shared string. An empty event yields an empty string.
                        for (GnssMeasurement gnssMeasurement : measurements) {
                            i++;
                            String format2 = String.format(Locale.ENGLISH, "Raw,%d,%d,%d,%f,%d,%f,%f,%f,%f,%d,%d,%f,%d,%d,%d,%f,%f,%f,%d,%f,%f,%f,%d,%f,%f,%d,%f,%d,%f", SystemClock.elapsedRealtime(), clock.getTimeNanos(),
                                    clock.hasLeapSecond() ? clock.getLeapSecond() : 0,
                                    clock.hasTimeUncertaintyNanos() ? Double.valueOf(clock.getTimeUncertaintyNanos()) : 0.0, clock.getFullBiasNanos(),
                                    clock.hasBiasNanos() ? Double.valueOf(clock.getBiasNanos()) : 0.0,
                                    clock.hasBiasUncertaintyNanos() ? Double.valueOf(clock.getBiasUncertaintyNanos()) : 0.0,
                                    clock.hasDriftNanosPerSecond() ? Double.valueOf(clock.getDriftNanosPerSecond()) : 0.0,
                                    clock.hasDriftUncertaintyNanosPerSecond() ? Double.valueOf(clock.getDriftUncertaintyNanosPerSecond()) : 0.0,
                                    clock.getHardwareClockDiscontinuityCount(), gnssMeasurement.getSvid(), gnssMeasurement.getTimeOffsetNanos(), gnssMeasurement.getState(), gnssMeasurement.getReceivedSvTimeNanos(), gnssMeasurement.getReceivedSvTimeUncertaintyNanos(), gnssMeasurement.getCn0DbHz(), gnssMeasurement.getPseudorangeRateMetersPerSecond(), gnssMeasurement.getPseudorangeRateUncertaintyMetersPerSecond(), gnssMeasurement.getAccumulatedDeltaRangeState(), gnssMeasurement.getAccumulatedDeltaRangeMeters(), gnssMeasurement.getAccumulatedDeltaRangeUncertaintyMeters(), gnssMeasurement.getCarrierFrequencyHz(), gnssMeasurement.getCarrierCycles(), gnssMeasurement.getCarrierPhase(), gnssMeasurement.getCarrierPhaseUncertainty(), gnssMeasurement.getMultipathIndicator(), gnssMeasurement.getSnrInDb(), gnssMeasurement.getConstellationType(), Double.valueOf(0.0d));
                            if (i == measurements.size()) {
                                format2 = format2.concat(",TXEPOCHEND");
                            }
                            stringBuffer.append(format2);
                            stringBuffer.append("\n");
                        }

                        String stringBuffer2 = stringBuffer.toString();
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxRtkProvider", "setMeasureMent size:" + e.getMeasurements().size() + ",lenth:" + stringBuffer2.length());
                        }
                        // As with fixes, measurements are sent only while the static started flag
                        // is true.
                        if (RtkProvider.started) {
                            TencentRtkJni.setGlobalConfigStringValue("measurement".getBytes(StandardCharsets.UTF_8), stringBuffer2.getBytes(StandardCharsets.UTF_8));
                            return;
                        }
                        return;
                    case 6009:
                        // Stop: a pending 6010 is removed first, so a deferred start cannot
                        // restart the engine after this stop.
                        ProviderMessageHandler messager2 = (ProviderMessageHandler) ((RtkProvider) provider).handler;
                        if (messager2 != null) {
                            messager2.removeMessages(6010);
                        }

                        if (!RtkProvider.started) {
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.debug("TxRtkProvider", "already close");
                                return;
                            }
                            return;
                        } else {
                            // The native stop runs only when started is true, and the flag is
                            // cleared afterwards. Repeated stops are harmless no-ops that only
                            // log.
                            TencentRtkJni.stopRtk();
                            if (LocationUtils.isTraceEnabled()) {
                                ArLog.write("RTK", "stopRTK");
                            }
                            RtkProvider.started = false;
                            return;
                        }
                    default:
                        return;
                }
        }
    }

    /**
     * gps Message 处理部分
     */
    private void handleGpsMessage(Message message) {
        // Per-code bookkeeping in messageCounts. A fix (1101) decrements its counter, treating a
        // missing entry as 0. Every other code removes queued copies of the same code and resets
        // its counter to 0, so a burst of satellite-status messages collapses into the one being
        // handled.
        Integer count = ((GpsProvider) provider).messageCounts.get(message.what);
        int w = message.what;
        if (w == 1101) {
            ((GpsProvider) provider).messageCounts.put(w, count == null ? 0 : (count - 1));
        } else {
            removeMessages(message.what);
            ((GpsProvider) provider).messageCounts.put(message.what, 0);
        }

        int what = message.what;
        if (what != 1101) {
            if (what != 1102) {
                switch (what) {
                    // Provider enabled: status is set to exactly 4, which replaces any bits set
                    // earlier, and listeners are notified.
                    case 1103:
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxGpsProvider", "onProviderEnabled: gps is enabled");
                        }
                        ((GpsProvider) provider).status.set(4);

                        ((GpsProvider) provider).notifyStatusChanged();
                        return;
                    // Provider disabled: both satellite counts and the status go to 0 before
                    // notifying, so listeners never see stale counts with a disabled status.
                    case 1104:
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxGpsProvider", "onProviderDisabled: gps is disabled");
                        }
                        ((GpsProvider) provider).visibleSatellites.set(0);
                        ((GpsProvider) provider).usedSatellites.set(0);
                        ((GpsProvider) provider).status.set(0);

                        ((GpsProvider) provider).notifyStatusChanged();
                        return;
                    default:
                        switch (what) {
                            case 1107:
                                try {
                                    ((GpsProvider) provider).extraInfoListener = new GpsExtraInfoListener(((GpsProvider) provider));

                                    // Extra-info flags are 10 by default and 8 when the "isBaGun"
                                    // extra parses as true. According to the log message, that
                                    // turns off NMEA and status.
                                    int flags = 10;
                                    if (Boolean.parseBoolean(TencentLocationManagerOptions.getExtraDataForKey("isBaGun"))) {
                                        if (LocationUtils.debugEnabled) {
                                            LocationUtils.debug("TxGpsProvider", "BaGun, disable nema and status");
                                        }
                                        flags = 8;
                                    }
                                    if (LocationUtils.isTraceEnabled()) {
                                        ArLog.write("G", "startUp gpsExtraInfo, " + flags);
                                    }

                                    GpsExtraInfoProvider gpsExtraInfoProvider = ((GpsProvider) provider).extraInfoProvider;
                                    GpsExtraInfoListener listener = ((GpsProvider) provider).extraInfoListener;
                                    Looper looper = ((GpsProvider) provider).handlerThread.getLooper();

                                    // Flags, listener and start are applied under the provider's
                                    // lock, so other code that locks it sees all three changed
                                    // together. The listener runs on the GPS handler thread's
                                    // looper.
                                    synchronized (gpsExtraInfoProvider.lock) {
                                        gpsExtraInfoProvider.flags = flags;
                                        gpsExtraInfoProvider.listener = listener;
                                        gpsExtraInfoProvider.start(looper);
                                    }

                                    LocationEngine.getInstance().start();
                                    return;
                                } catch (Throwable th) {
                                    if (LocationUtils.debugEnabled) {
                                        LocationUtils.warn("TxGpsProvider", th.toString());
                                        return;
                                    }
                                    return;
                                }
                            // Shutdown order: stop the extra-info provider, drop the listener,
                            // clear engine.gpsLocation only in GPS-only mode, then stop the
                            // engine.
                            case 1108:
                                if (LocationUtils.debugEnabled) {
                                    LocationUtils.debug("TxGpsProvider", "shutdown gpsExtraInfoProvider");
                                }
                                try {
                                    ((GpsProvider) provider).extraInfoProvider.shutdown();
                                    ((GpsProvider) provider).extraInfoListener = null;

                                    LocationEngine engine = LocationEngine.getInstance();
                                    if (engine.isGpsOnly()) {
                                        engine.gpsLocation = null;
                                    }

                                    //真正定位停止
                                    LocationEngine.getInstance().stop();
                                    return;
                                } catch (Exception e) {
                                    if (LocationUtils.debugEnabled) {
                                        LocationUtils.error("TxGpsProvider", "", e);
                                        return;
                                    }
                                    return;
                                }
                            default:
                                return;
                        }
                }
            } else {
                // Satellite status: the counts are refreshed first, and everything below reads the
                // updated visible and used numbers.
                GpsProvider.updateSatelliteStatus((GpsProvider) provider);
                if (LocationUtils.isTraceEnabled()) {
                    ArLog.write("G", "vf:" + ((GpsProvider) provider).visibleSatellites.get() + "," + ((GpsProvider) provider).usedSatellites.get());
                }
                // Remote logging of the counts is rate-limited to once per 10000 ms.
                // lastVfReportTime is stamped even when remote logging is disabled.
                if (System.currentTimeMillis() - ((GpsProvider) provider).lastVfReportTime > 10000) {
                    ((GpsProvider) provider).lastVfReportTime = System.currentTimeMillis();
                    if (LocationUtils.isRemoteLogEnabled()) {
                        RemoteConfigManager.record("gps,vf," + ((GpsProvider) provider).visibleSatellites.get() + "," + ((GpsProvider) provider).usedSatellites.get());
                    }
                }

                GpsProvider tencentGpsProvider = (GpsProvider) provider;
                int visibleCount = tencentGpsProvider.visibleSatellites.get();
                // hasVisibleSatellites latches to true on the first non-zero count. Nothing in
                // this file resets it.
                if (visibleCount > 0) {
                    tencentGpsProvider.hasVisibleSatellites = true;
                }

                //GNSS判断室内外
                if (tencentGpsProvider.gnssListener != null) {
                    ArrayList satelliteList = tencentGpsProvider.satelliteList;
                    if (satelliteList != null && satelliteList.size() > 0) {
                        try {
                            GnssEnvJudge gnssInEnv = tencentGpsProvider.envJudge;
                            ArrayList gnssList = tencentGpsProvider.satelliteList;
                            tencentGpsProvider.isOutdoor = gnssInEnv.judge(gnssList);

                            LocationEngine.getInstance().outdoor = tencentGpsProvider.isOutdoor;
                        } catch (Throwable th) {
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.error("TxGpsProvider", "judgeIO Error!", th);
                            }
                        }
                    }
                }

                // outdoorTime acts as a three-way state: -1 means unknown, 0 means indoor, and a
                // positive value is the last time outdoors was seen. An outdoor judgment notifies
                // only on a change from -1 or 0, and it always refreshes the timestamp.
                if (tencentGpsProvider.isOutdoor) {
                    long outdoorTime = tencentGpsProvider.outdoorTime;
                    if (outdoorTime == -1 || outdoorTime == 0) {
                        //室外
                        GpsProvider.setOutdoor(tencentGpsProvider, true);
                    }

                    tencentGpsProvider.outdoorTime = System.currentTimeMillis();

                    GnssState.current.lastOutdoorTime = System.currentTimeMillis();
                } else if (tencentGpsProvider.outdoorTime != -1) {
                    //gnss室内
                    if ((System.currentTimeMillis() - tencentGpsProvider.outdoorTime) > 40 * 1000L) {
                        long outdoorTime = tencentGpsProvider.outdoorTime;
                        if (outdoorTime != 0) {
                            GpsProvider.setOutdoor(tencentGpsProvider, false);

                            tencentGpsProvider.outdoorTime = 0;
                        }
                    }
                } else {
                    //gnss室内（-1默认值）
                    GpsProvider.setOutdoor(tencentGpsProvider, false);

                    tencentGpsProvider.outdoorTime = 0;
                }

                try {
                    long now = System.currentTimeMillis();
                    long lastFixTime = tencentGpsProvider.lastReceiveTime;
                    // Before the first fix, the provider start time stands in for the last fix
                    // time, so a provider that never fixes still triggers the watchdog.
                    if (lastFixTime == 0) {
                        lastFixTime = tencentGpsProvider.startTime;
                    }
                    long sinceLastFix = now - lastFixTime;
                    long sinceLastRestart = now - tencentGpsProvider.lastRestartTime;

                    // Restarts GPS when 11 to 99 satellites are visible, no fix has arrived for
                    // over 60 s, the last restart was over 180 s ago, and the app is in the
                    // foreground. For example, 15 visible, 70 s without a fix and 200 s since the
                    // last restart gives a restart.
                    if (tencentGpsProvider.visibleSatellites.get() > 10 && tencentGpsProvider.visibleSatellites.get() < 100 && sinceLastFix > 60 * 1000 && sinceLastRestart > 3 * 60 * 1000 && TencentLocationManagerOptions.isForeground) {
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.warn("TxGpsProvider", "Visible num:" + tencentGpsProvider.visibleSatellites.get() + ",usedNum:" + tencentGpsProvider.usedSatellites.get());
                        }
                        if (LocationUtils.isTraceEnabled()) {
                            ArLog.write("G", "restart gps, " + sinceLastFix + "," + sinceLastRestart);
                        }
                        tencentGpsProvider.stopGps();
                        tencentGpsProvider.startGps();
                        tencentGpsProvider.lastRestartTime = System.currentTimeMillis();
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxGpsProvider", "gps is restart");
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.error("TxGpsProvider", "", th);
                    }
                }
            }
        } else {
            Location location = (Location) message.obj;
            // obj is the fix and arg1 the fix type. Below, 1200 is handled as a plain GNSS fix and
            // 1201 as an RTK fix.
            int fixType = message.arg1;
            if (location != null) {
                // Bit 16 of fakeReason tracks whether the latest fix was mocked. It is cleared on
                // a real fix and set on a mock fix, and the bit tests prevent double adds or
                // subtracts. For example, 20 (16 plus 4) becomes 4 after a real fix.
                boolean isMock = GpsProvider.isMockLocation(((GpsProvider) provider).context, location);
                if (!isMock) {
                    int reason = LocationChecker.fakeReason;
                    if ((reason & 16) != 0) {
                        LocationChecker.fakeReason = reason - 16;
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("AntiMockProvider", "delete fakeReason 16");
                        }
                    }
                }
                if (isMock) {
                    int reason = LocationChecker.fakeReason;
                    if ((reason & 16) == 0) {
                        LocationChecker.fakeReason = reason + 16;
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("AntiMockProvider", "add fakeReason 16");
                        }
                    }
                }
                boolean isReasonable = LocationChecker.isReasonable(location);
                // Fixes that fail the sanity check or are mocked are dropped here. They are
                // logged, but lastLocation and the timestamps are left untouched.
                if (!isReasonable || isMock) {
                    if (LocationUtils.isTraceEnabled()) {
                        ArLog.write("G", "gl re:" + isReasonable + ",mock:" + isMock);
                        return;
                    }
                    return;
                }
                // Duplicate filtering applies only to 1200 fixes with a previous fix, the
                // "isBaGun" extra not set, and fewer than 3 used satellites. The fix is filtered
                // when longitude, latitude and accuracy match the previous fix and speed, bearing
                // and altitude are zero in both.
                if (fixType == 1200) {
                    GpsProvider tencentGpsProvider3 = (GpsProvider) provider;

                    //判断当前location和上一个是否相同
                    Location lastLocation = tencentGpsProvider3.lastLocation;//被标记成上一次的定位结果
                    boolean isFilter = false;
                    if (lastLocation != null && !Boolean.parseBoolean(TencentLocationManagerOptions.getExtraDataForKey("isBaGun"))) {
                        if (tencentGpsProvider3.usedSatellites.get() < 3) {
                            if (location.getLongitude() == lastLocation.getLongitude()
                                    && location.getLatitude() == lastLocation.getLatitude()
                                    && location.getAccuracy() == lastLocation.getAccuracy()
                                    && location.getSpeed() == 0.0f && lastLocation.getSpeed() == 0.0f
                                    && location.getBearing() == 0.0f && lastLocation.getBearing() == 0.0f
                                    && location.getAltitude() == 0.0d && lastLocation.getAltitude() == 0.0d) {
                                if (LocationUtils.debugEnabled) {
                                    LocationUtils.debug("TxGpsProvider", "cur loc and last loc coordinate,speed,bearing,altitude is all same and =0,so filter current location");
                                }
                                isFilter = true;
                            }
                        }
                    }

                    // lastLocation is a copy, so later changes to location by fillLocation do not
                    // alter the comparison base. lastReceiveTime is updated even for filtered
                    // fixes, which keeps the restart watchdog quiet.
                    tencentGpsProvider3.lastLocation = new Location(location);//更新
                    tencentGpsProvider3.lastReceiveTime = System.currentTimeMillis();
                    if (isFilter) {
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxGpsProvider", location.getLatitude() + "," + location.getLongitude() + ",isFilter=" + isFilter);
                        }
                        if (LocationUtils.isTraceEnabled()) {
                            ArLog.write("G", String.format(Locale.ENGLISH, "l,%.6f,%.6f,%.1f,%.1f,%.1f,%.1f,%s", Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()), Double.valueOf(location.getAltitude()), Float.valueOf(location.getAccuracy()), Float.valueOf(location.getBearing()), Float.valueOf(location.getSpeed()), "f"));
                            return;
                        }
                        return;
                    }
                }
                // A separate copy goes to the RTK handler, so the queued message is unaffected by
                // the coordinate rewriting further down.
                Location location3 = new Location(location);//new对象
                char s = ((GpsProvider) provider).forwardToRtk ? (char) 1 : (char) 0;
                char s2 = ((GpsProvider) provider).rtkProvider != null ? (char) 1 : (char) 0;
                // Only plain GNSS fixes are forwarded to RTK, and only when forwarding is on and
                // an RTK provider exists. RTK fixes are never fed back.
                if (s != 0 && s2 != 0 && fixType == 1200) {
                    RtkProvider tencentSingleRtkProvider = ((GpsProvider) provider).rtkProvider;
                    CompatUtils.sendMessage((ProviderMessageHandler) tencentSingleRtkProvider.handler, 6002, 0, 0, location3);
                }

                // RTK fixes only stamp lastRtkTime. Other fixes stamp lastGpsTime and, in GPS-only
                // mode, become engine.gpsLocation. That is the same object fillLocation modifies
                // later in this method.
                char t = fixType == 1201 ? (char) 1 : (char) 0;
                if (t != 0) {
                    ((GpsProvider) provider).getClass();

                    ((GpsProvider) provider).lastRtkTime = System.currentTimeMillis();
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.debug("TxGpsProvider", "mLastRtkTime: " + ((GpsProvider) provider).lastRtkTime);
                    }
                } else {
                    LocationEngine engine = LocationEngine.getInstance();
                    if (engine.isGpsOnly()) {
                        //gps单类型
                        engine.gpsLocation = location;
                    }

                    ((GpsProvider) provider).lastGpsTime = System.currentTimeMillis();//设置真实绝对时间
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.debug("TxGpsProvider", "mLastGpsTime: " + ((GpsProvider) provider).lastGpsTime);
                    }
                }

                long rtkElapse = System.currentTimeMillis() - ((GpsProvider) provider).lastRtkTime;
                long gpsElapse = System.currentTimeMillis() - ((GpsProvider) provider).lastGpsTime;
                if (LocationUtils.debugEnabled) {
                    LocationUtils.debug("TxGpsProvider", "lastRtkElapse: " + rtkElapse + ", lastGpsElapse: " + gpsElapse);
                }

                // dArr is zeroed, then filled by deflect with converted coordinates that are used
                // only for the reports below.
                double[] dArr = new double[2];

                Arrays.fill(dArr, 0.0d);

                LocationChecker.deflect(location, dArr);
                if (t != 0) {
                    ((GpsProvider) provider).getClass();

                    // The RTK status comes from the "rtk_stat" extra. A missing or empty value
                    // becomes "0", and a non-numeric value leaves 0 after the parse error is
                    // logged.
                    int rtkStatus = 0;
                    BaseBundle extras = location.getExtras();
                    String rtkStat = null;
                    if (extras != null) {
                        rtkStat = extras.getString("rtk_stat");
                    }
                    if (rtkStat == null || rtkStat.isEmpty()) {
                        rtkStat = "0";
                    }
                    try {
                        rtkStatus = Integer.parseInt(rtkStat);
                    } catch (Exception e) {
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.error("TxGpsProvider", "rtkStatus format err", e);
                        }
                    }
                    GnssReport.getInstance().reportLocation("rtk", rtkStatus,
                            dArr[0], dArr[1],
                            location.getAltitude(), location.getAccuracy(), location.getBearing(), location.getSpeed(),
                            location.getTime());
                } else if (fixType == 1200 && rtkElapse > 1500) {
                    GnssReport.getInstance().reportLocation("gnss", 0,
                            dArr[0], dArr[1],
                            location.getAltitude(), location.getAccuracy(), location.getBearing(), location.getSpeed(),
                            location.getTime());
                }

                // Mode gating. Mode 20 stops RTK fixes here. Modes 21, 22 and 31 gate plain fixes:
                // mode 22 drops them always, and 21 or 31 drop them while an RTK fix is under 2500
                // ms old. For example, mode 21 with rtkElapse 1800 drops the fix, and with 3000 it
                // is dispatched.
                int gnssMode = ((GpsProvider) provider).gnssMode;
                if (gnssMode == 20 && t != 0) {
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.debug("TxGpsProvider", "gps first rtk return");
                        return;
                    }
                    return;
                } else if ((gnssMode == 21 || gnssMode == 22 || gnssMode == 31) && fixType == 1200) {
                    if (gnssMode == 22) {
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxGpsProvider", "beidou only, Elapse:" + rtkElapse);
                            return;
                        }
                        return;
                    } else if (rtkElapse < 2500L) {
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxGpsProvider", "rtk valid, Elapse:" + rtkElapse);
                            return;
                        }
                        return;
                    } else if (LocationUtils.debugEnabled) {
                        LocationUtils.debug("TxGpsProvider", "rtk invalid, Elapse:" + rtkElapse);
                    }
                }

                LocationDispatcher instance = LocationDispatcher.getInstance();
                GpsEvent gpsEvent = new GpsEvent();
                // The event gets a copy taken before the coordinates are rewritten, so GpsEvent
                // listeners see the unconverted fix.
                gpsEvent.location = new Location(location);//新对象
                instance.dispatch(gpsEvent);

                // Signal level from the used-satellite count: 7 or more gives 3, 4 to 6 gives 2,
                // and 0 to 3 gives 1. A negative count keeps 3, and the "isBaGun" extra forces 3.
                int signalLevel = 3;
                if (((GpsProvider) provider).usedSatellites.get() >= 4 && ((GpsProvider) provider).usedSatellites.get() <= 6) {
                    signalLevel = 2;
                }
                if (((GpsProvider) provider).usedSatellites.get() >= 0 && ((GpsProvider) provider).usedSatellites.get() <= 3) {
                    signalLevel = 1;
                }
                if (Boolean.parseBoolean(TencentLocationManagerOptions.getExtraDataForKey("isBaGun"))) {
                    signalLevel = 3;
                }
                // Inside RegionBounds with deflection enabled, conversion is tried up to four
                // times. It stops at the first result with both components non-zero; after four
                // attempts the last result is used either way.
                if (GpsProvider.deflectEnabled && RegionBounds.contains(location.getLatitude(), location.getLongitude())) {
                    for (int ddd = 0; ddd <= 3; ddd++) {
                        ((GpsProvider) provider).deflectedLatLng[0] = 0;
                        ((GpsProvider) provider).deflectedLatLng[1] = 0;
                        LocationChecker.deflect(location, ((GpsProvider) provider).deflectedLatLng);//计算偏转
                        if (LocationUtils.debugEnabled) {
                            StringBuilder l4 = new StringBuilder("deflected, ");
                            l4.append(ddd);
                            l4.append(",");
                            l4.append(((GpsProvider) provider).deflectedLatLng[0]);
                            l4.append(",");
                            l4.append(((GpsProvider) provider).deflectedLatLng[1]);
                            LocationUtils.debug("TxGpsProvider", l4.toString());
                        }

                        if (((GpsProvider) provider).deflectedLatLng[0] != 0 && ((GpsProvider) provider).deflectedLatLng[1] != 0) {
                            break;//成功就直接跳出！
                        }
                    }

                    // The converted pair is written into location and the fix is cached in the
                    // static gpsCache02. Outside the region, the raw coordinates are kept and
                    // cached in gpsCache84 instead.
                    GpsProvider.fillLocation(location, ((GpsProvider) provider).deflectedLatLng[0], ((GpsProvider) provider).deflectedLatLng[1], signalLevel);//设置为 02坐标

                    if (LocationUtils.debugEnabled) {
                        LocationUtils.debug("TxGpsProvider", "deflected, " + ((GpsProvider) provider).deflectedLatLng[0] + "," + ((GpsProvider) provider).deflectedLatLng[1]);
                    }

                    GpsProvider.gpsCache02 = location;

                    if (LocationUtils.debugEnabled) {
                        LocationUtils.debug("TxGpsProvider", "gpsCache_02:" + GpsProvider.gpsCache02);
                    }
                } else {
                    GpsProvider.fillLocation(location, location.getLatitude(), location.getLongitude(), signalLevel);//设置基本信息：84的原始坐标

                    GpsProvider.gpsCache84 = location;  //gpsCache_84

                    if (LocationUtils.debugEnabled) {
                        LocationUtils.debug("TxGpsProvider", "gpsCache_84:" + GpsProvider.gpsCache84);
                    }
                }

                ((GpsProvider) provider).lastNotifyTime = System.currentTimeMillis();

                // Listeners receive the fix together with the notify time, the satellite counts
                // and the status as they were before the refresh below. The final argument is
                // passed as 2.
                GpsLocationInfo locationInfo = new GpsLocationInfo(location, ((GpsProvider) provider).lastNotifyTime, ((GpsProvider) provider).visibleSatellites.get(), ((GpsProvider) provider).usedSatellites.get(), ((GpsProvider) provider).status.get(), 2);
                LocationDispatcher.getInstance().dispatch(locationInfo);
                if (LocationUtils.debugEnabled) {
                    LocationUtils.debug("TxGpsProvider", "notifyListeners, location: " + location);
                }

                GpsProvider.updateSatelliteStatus((GpsProvider) provider);
                ((GpsProvider) provider).status.set(((GpsProvider) provider).status.get() | 2);

                long outdoorTime = ((GpsProvider) provider).outdoorTime;
                // A dispatched fix while the state is unknown (-1) or indoor (0) switches to
                // outdoor and stamps the time. An existing outdoor timestamp is not refreshed by
                // this path.
                if (outdoorTime != -1 && outdoorTime != 0) {
                    return;
                } else {
                    //true表示outdoor
                    GpsProvider.setOutdoor((GpsProvider) provider, true);
                    ((GpsProvider) provider).outdoorTime = System.currentTimeMillis();
                    return;
                }
            }
            // A fix message with a null location is only traced.
            if (LocationUtils.isTraceEnabled()) {
                ArLog.write("G", "gl null");
            }
            return;
        }
    }

    /**
     * Turns provider.scanResults into a WifiScanInfo for LocationDispatcher. It builds a summary
     * of up to 20 entries, copies and filters the list, skips dispatch when the list matches the
     * previous one by BSSID and signal level, drops lists judged stale, and sets the connection
     * flags. An empty result dispatches WifiScanInfo.EMPTY.
     */
    public void handleWifiScanResults() {
        ArrayList arrayList;
        ((WifiProvider) provider).scanSummary = "";
        List results = ((WifiProvider) provider).scanResults;
        if (results == null || results.size() <= 0) {
            if (LocationUtils.debugEnabled) {
                LocationUtils.warn("TxWifiProvider", "wifis, notify wifiList is null");
            }
            LocationDispatcher instance = LocationDispatcher.getInstance();
            instance.dispatch(WifiScanInfo.EMPTY);
            return;
        }
        if (((WifiProvider) provider).newScanList == null) {
            ((WifiProvider) provider).newScanList = new ArrayList();
        }
        try {
            // Only the first 20 entries go into the summary, each as "SSID,BSSID|". Null entries
            // are skipped, and a failure here is logged without stopping processing.
            int min = Math.min(20, results.size());
            for (int i = 0; i < min; i++) {
                if (results.get(i) != null) {
                    WifiProvider provider2 = (WifiProvider) provider;
                    provider2.scanSummary = provider2.scanSummary + ((ScanResult) results.get(i)).SSID + "," + ((ScanResult) results.get(i)).BSSID + "|";
                }
            }
        } catch (Throwable th) {
            if (LocationUtils.debugEnabled) {
                LocationUtils.warn("TxWifiProvider", th.toString());
            }
        }
        ((WifiProvider) provider).newScanList.clear();
        ((WifiProvider) provider).newScanList.addAll(results);

        ArrayList<ScanResult> arrayList2 = ((WifiProvider) provider).newScanList;
        HashSet hashSet = new HashSet();
        Iterator<ScanResult> it = arrayList2.iterator();
        while (it.hasNext()) {
            ScanResult next = it.next();
            if (next != null) {
                String str = next.BSSID;
                // Entries with a null BSSID, an all-zero address in any of three spellings, or
                // "02:00:00:00:00:00" are removed. For the rest, only the first entry for each
                // BSSID is kept. Null entries are skipped, not removed.
                if (str != null && !str.equals("000000000000") && !str.equals("00-00-00-00-00-00") && !str.equals("00:00:00:00:00:00") && !str.equals("02:00:00:00:00:00")) {
                    if (hashSet.contains(str)) {
                        it.remove();
                    } else {
                        hashSet.add(str);
                    }
                } else {
                    it.remove();
                }
            }
        }
        if (LocationUtils.debugEnabled) {
            LocationUtils.debug("TxWifiProvider", "processScanResultsAvailable,mNewScanList size: " + ((WifiProvider) provider).newScanList.size());
        }
        // If filtering removed everything, EMPTY is dispatched just as for an empty scan.
        if (((WifiProvider) provider).newScanList == null || ((WifiProvider) provider).newScanList.size() <= 0) {
            LocationDispatcher instance2 = LocationDispatcher.getInstance();
            instance2.dispatch(WifiScanInfo.EMPTY);
            return;
        }
        WifiProvider tencentWifiProvider = (WifiProvider) provider;
        boolean isSame = false;
        if (tencentWifiProvider == null || (arrayList = tencentWifiProvider.newScanList) == null || arrayList.size() <= 0) {
            if (LocationUtils.debugEnabled) {
                LocationUtils.debug("TxWifiProvider", "handleWifiUpdate,scanList null or empty");
            }
            tencentWifiProvider.resetScan();
            return;
        } else {
            // A pending permission-denied flag is consumed here: it is cleared and the scan reset,
            // and processing then continues with the current list.
            if (LocationUtils.permissionDenied) {
                if (LocationUtils.debugEnabled) {
                    LocationUtils.debug("TxWifiProvider", "handleWifiUpdate,Permission_Denied");
                }
                LocationUtils.permissionDenied = false;
                tencentWifiProvider.resetScan();
            }
        }

        // A scan counts as the same only when the previous key set has the same size and contains
        // every BSSID+level key of this one. For example, the same access points with one signal
        // level changed count as new and are processed.
        HashSet<String> hashSet2 = tencentWifiProvider.lastScanKeys;
        if (hashSet2 != null && hashSet2.size() == arrayList2.size()) {
            HashSet hashSet3 = new HashSet();
            for (ScanResult scanResult : arrayList2) {
                if (scanResult != null) {
                    hashSet3.add(scanResult.BSSID + scanResult.level);
                }
            }
            isSame = tencentWifiProvider.lastScanKeys.containsAll(hashSet3);
        }
        if (LocationUtils.debugEnabled) {
            LocationUtils.debug("wifis", "handleWifiUpdate isSame: " + isSame);
        }
        if (!isSame) {
            boolean isValid = true;
            // A list is invalid when the provider has no handler or the utility flags it.
            // Otherwise validity depends on the age of its newest entry.
            if (tencentWifiProvider.handler == null || LocationUtils2.isInvalidScanList(arrayList2)) {
                if (LocationUtils.debugEnabled) {
                    LocationUtils.debug("TxWifiProvider", "checkScanListValid,ScanResult invalid!");
                }
                isValid = false;
            } else {
                try {
                    if (LocationUtils.isWifiNotScannable(tencentWifiProvider.context)) {
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.debug("TxWifiProvider", "checkScanListValid,wifi not scannable!");
                        }
                    } else {
                        // ScanResult.timestamp is microseconds since boot, so dividing by 1000
                        // gives milliseconds on the elapsedRealtime clock. For example, a newest
                        // stamp of 100,000,000 µs at elapsedRealtime 170,000 ms is 70,000 ms old,
                        // so the list is invalid.
                        long newestTimestamp = 0;
                        Iterator<ScanResult> it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            newestTimestamp = Math.max(it2.next().timestamp, newestTimestamp);
                        }
                        long elapsedRealtime = SystemClock.elapsedRealtime() - (newestTimestamp / 1000);
                        // 扫描结果在60秒内才认为有效
                        isValid = elapsedRealtime <= 60000;
                        try {
                            if (LocationUtils.isTraceEnabled()) {
                                ArLog.write("WIFI", "wifi closed,list v=" + isValid + ",d_t=" + elapsedRealtime + "ms");
                            }
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.debug("wifis", "checkScanListValid,wifi closed,list v=" + isValid + ",d_t=" + elapsedRealtime + "msscanreuslt size: " + arrayList2);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                } catch (Throwable th) {
                    // A failure while checking validity counts the list as valid. When wifi is not
                    // scannable, isValid also stays true.
                    isValid = true;
                }
            }
            // Invalid lists are not dispatched, but they still refresh lastScanKeys below. The
            // same stale list arriving again is then treated as the same and skipped.
            if (isValid) {
                long now = System.currentTimeMillis();
                WifiManager wifiManager = tencentWifiProvider.wifiManager;
                // WIFI_STATE_UNKNOWN is used when the manager is missing or the call fails.
                int wifiState = WifiManager.WIFI_STATE_UNKNOWN;
                if (wifiManager != null) {
                    try {
                        wifiState = wifiManager.getWifiState();
                    } catch (Throwable ignored) {
                    }
                }
                WifiScanInfo wifiInfo = new WifiScanInfo(arrayList2, now, wifiState);
                if (LocationUtils.debugEnabled) {
                    LocationUtils.debug("wifis", "notifyListener, wifiInfo: " + wifiInfo);
                }
                long nowSeconds = SystemClock.elapsedRealtime() / 1000;
                // A connection JSON of "{}" is treated as no current connection, which leaves both
                // connection flags false.
                String connectedWifiJson = LocationUtils.getConnectedWifiJson(tencentWifiProvider.context);
                wifiInfo.connectionInfo = connectedWifiJson;
                boolean connected = false;
                long newestScanSeconds = -1;
                try {
                    if (!"{}".equals(connectedWifiJson)) {
                        // The connected "mac" is compared with each BSSID after its colons are
                        // removed. For example, "aa:bb:cc:dd:ee:ff" is compared as "aabbccddeeff".
                        String connectedMac = new JSONObject(connectedWifiJson).getString("mac");
                        Iterator<ScanResult> resultIterator = arrayList2.iterator();
                        while (resultIterator.hasNext()) {
                            ScanResult next2 = resultIterator.next();
                            if (next2 != null) {
                                if (connectedMac.equals(next2.BSSID.replace(":", ""))) {
                                    connected = true;
                                    break;
                                }
                                // newestScanSeconds is the newest scan time in seconds over the entries seen
                                // before a match. It stays -1 when the connection JSON is "{}".
                                newestScanSeconds = Math.max((next2.timestamp / 1000) / 1000, newestScanSeconds);
                            }
                        }
                    }
                } catch (Throwable th) {
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.warn("TxWifiProvider", "notify wifiInfo error");
                    }
                }
                wifiInfo.connectedInList = connected;
                // When connected but not found in the list, recentlyConnected is still set if a
                // scanned entry is under 10 s old. For example, nowSeconds 500 and newest 495
                // gives 5, so it is set. A JSON error leaves -1, which makes the gap large.
                if (!connected && !"{}".equals(connectedWifiJson) && ((int) (nowSeconds - newestScanSeconds)) < 10) {
                    connected = true;
                }
                wifiInfo.recentlyConnected = connected;
                LocationDispatcher instance3 = LocationDispatcher.getInstance();
                instance3.dispatch(wifiInfo);
                if (LocationUtils.debugEnabled) {
                    LocationUtils.debug("TxWifiProvider", "notifyListeners wifiInfo");
                }
            }
            // The keys are replaced with this scan's keys whether or not the list was dispatched.
            // If the set is null it is never filled here, so every later scan counts as different.
            HashSet<String> hashSet4 = tencentWifiProvider.lastScanKeys;
            if (hashSet4 != null) {
                hashSet4.clear();
                for (ScanResult scanResult2 : arrayList2) {
                    if (scanResult2 != null) {
                        tencentWifiProvider.lastScanKeys.add(scanResult2.BSSID + scanResult2.level);
                    }
                }
            }
            if (LocationUtils.debugEnabled) {
                LocationUtils.warn("TxWifiProvider", "wifi list not same. update");
                return;
            }
            return;
        } else if (LocationUtils.debugEnabled) {
            LocationUtils.warn("TxWifiProvider", "wifi list size, mac and rssi same. not update");
            return;
        } else {
            return;
        }
    }
}
