/*
 * Routes data-bus events to one of three targets chosen by the type given at construction: type 0
 * drives the location manager, type 1 handles NTRIP/RTK requests for a ConfigBuilder, and any
 * other type forwards payload events to an EventForwarder's handler. For the location manager,
 * Wi-Fi scan results and cell changes update its last-seen Wi-Fi and cell state, decide whether to
 * trigger location request 3999, and feed a CellCache collector under the cache's lock. Network
 * status changes can schedule a delayed request. The Wi-Fi branch reads lastCellInfo, cellRecords
 * and cellUpdateTime, which the cell branch writes. The cell branch in turn reads lastWifiTime,
 * which the Wi-Fi branch advances.
 */
package app.location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import cell.CellTypes;
import remote.RemoteConfigManager;
import util.HandlerUtils;

public final class DataBusObserver implements Observer {
    /**
     * Picks the branch in update: 0, 1, or anything else. It must agree with the runtime class of
     * target, because each branch casts target without checking.
     */
    public final int type;
    /**
     * Cast to LocationManagerImpl for type 0, ConfigBuilder for type 1 and EventForwarder
     * otherwise. A mismatch throws ClassCastException only when an event that branch handles
     * actually arrives.
     */
    public final Object target;

    public DataBusObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void update(Observable o, Object arg) {
        // Arguments that are not BaseEvent instances are ignored entirely.
        if (arg instanceof BaseEvent) {
            BaseEvent event = (BaseEvent) arg;

            switch (type) {
                case 0: {
                    if (LocationLog.debugEnabled) {
                        LocationLog.logWifiDebug("TxLocManagerImpl#updateInner", "databus,BaseBusData type: " + event.getType());
                    }

                    // Each case casts the event to the class belonging to its type code, so an
                    // event whose class does not match its code throws here.
                    switch (event.getType()) {
                        case 10002: {
                            if (LocationLog.debugEnabled) {
                                LocationLog.logWifiDebug("TxLocManagerImpl#updateInner", "databus,BaseBusData type: 10002");
                            }
                            GpsInfoEvent gpsEvent = (GpsInfoEvent) event;
                            LocationManagerImpl.onGpsInfoEvent((LocationManagerImpl) this.target, gpsEvent);
                            break;
                        }

                        case 10005: {
                            if (LocationLog.debugEnabled) {
                                LocationLog.logWifiDebug("TxLocManagerImpl#updateInner", "databus,BaseBusData type: 10005");
                            }
                            // Only the error's category and detail reach the manager.
                            ErrorEvent errorEvent = (ErrorEvent) event;
                            ((LocationManagerImpl) this.target).handleError(errorEvent.category, errorEvent.detail);
                            break;
                        }

                        case 10004: {
                            if (LocationLog.debugEnabled) {
                                LocationLog.logWifiDebug("TxLocManagerImpl#updateInner", "databus,BaseBusData type: 10004");
                            }
                            WifiResult wifiResNew = (WifiResult) event;
                            LocationManagerImpl impl = (LocationManagerImpl) this.target;

                            if (LocationLog.debugEnabled) {
                                LocationLog.logWifiDebug("TxLocationManagerImpl", "onWifiInfoEvent");
                            }
                            if (LocationLog.debugEnabled) {
                                LocationLog.logVerbose("TxLocationManagerImpl", "onWifiInfoEvent mHandler is null? " + (impl.handler == null));
                            }
                            WifiResult wifiRes = wifiResNew;
                            try {
                                // The latest cell snapshot is attached only to real scans. The
                                // shared EMPTY instance is left unchanged because it is compared
                                // by identity below and is seen by every holder. A failure here is
                                // only logged.
                                if (wifiRes != WifiResult.EMPTY) {
                                    wifiRes.cellInfo = impl.lastCellInfo;
                                }
                            } catch (Throwable e) {
                                if (LocationLog.debugEnabled) {
                                    LocationLog.logVerbose("TxLocManagerImpl#onWifiChanged", "add cellInfo to wifiInfo error");
                                }
                            }
                            if (LocationLog.debugEnabled) {
                                LocationLog.logWifiDebug("TxLocManagerImpl#onWifiChanged", "onWifiChanged," + wifiRes);
                            }
                            if (LocationLog.debugEnabled) {
                                LocationLog.logVerbose("TxLocManagerImpl#onWifiChanged", "onWifiChanged mHandler is null? " + (impl.handler == null));
                            }
                            // The flag stays false when there is no earlier result or when either
                            // scan list is null or empty. Only the comparison path below can
                            // change it.
                            boolean isDiffWifi = false;
                            if (impl.lastWifiResult == null) {
                                isDiffWifi = false;
                            } else {
                                ArrayList<ScanResult> oldList = impl.lastWifiResult.scanResults;
                                ArrayList<ScanResult> newList = wifiRes.scanResults;
                                if (oldList == null || newList == null || oldList.size() == 0 || newList.size() == 0) {
                                    isDiffWifi = false;
                                } else {
                                    int oldSize = oldList.size();
                                    int newSize = newList.size();
                                    if (oldSize != 0 || newSize != 0) {
                                        if (oldSize == 0 || newSize == 0) {
                                            isDiffWifi = false;
                                        } else {
                                            // Swap so the outer loop walks the shorter list.
                                            // oldSize and newSize were read before the swap, so
                                            // the total used in the ratio is unaffected.
                                            if (newList.size() > oldList.size()) {
                                                ArrayList temp = newList;
                                                newList = oldList;
                                                oldList = temp;
                                            }
                                            // Counts entries of the shorter list whose BSSID
                                            // appears anywhere in the longer one. The break stops
                                            // each entry from counting more than once, but
                                            // duplicate BSSIDs in the shorter list each count.
                                            int matchCount = 0;

                                            for (ScanResult sr : newList) {
                                                for (ScanResult srs : oldList) {
                                                    if (srs.BSSID.equals(sr.BSSID)) {
                                                        ++matchCount;
                                                        break;
                                                    }
                                                }
                                            }

                                            double ratio = 0.85;
                                            // Scans count as alike only when twice the match count
                                            // reaches 85% of the combined size and there are at
                                            // least 13 matches. Example: sizes 20 and 20 with 18
                                            // shared gives 36 >= 34 and 18 >= 13, so false. Sizes
                                            // 20 and 16 with 15 shared gives 30 < 30.6, so true.
                                            // Sizes 10 and 10 with all 10 shared gives 20 >= 17,
                                            // but 10 < 13, so true.
                                            if (!(matchCount * 2 < (oldSize + newSize) * ratio) && matchCount >= 13) {
                                                isDiffWifi = false;
                                            } else {
                                                isDiffWifi = true;
                                            }

                                            // This log records the value before the inversion that
                                            // follows.
                                            if (LocationLog.debugEnabled) {
                                                LocationLog.logWifiDebug("TxWifiChange", "isDiffrent:" + "c=" + newSize + ",k=" + matchCount + ",f=" + (oldSize + newSize) + ",fun_r=" + ratio + ",s=" + isDiffWifi);
                                            }

                                        }

                                        // After this inversion the flag is true when the scans
                                        // were judged alike, which matches the sim label logged
                                        // below. It remains false when no comparison ran.
                                        isDiffWifi = !isDiffWifi;
                                    }
                                }
                            }
                            // lastWifiTime moves forward only when the flag ends true, that is,
                            // after a scan judged alike to the previous result.
                            if (isDiffWifi) {
                                impl.lastWifiTime = System.currentTimeMillis();
                            }

                            // The core-log line holds the result count, the flag as 1 or 0, and
                            // then up to three entries, each a comma, the BSSID with colons
                            // removed, an underscore and the signal level.
                            int scanSize0 = Collections.unmodifiableList(wifiRes.scanResults).size();
                            StringBuilder builder = new StringBuilder("len:" + scanSize0 + ",sim:" + (isDiffWifi ? "1" : "0"));

                            for (int i = 0; i < Math.min(3, scanSize0); ++i) {

                                ScanResult res = (ScanResult) Collections.unmodifiableList(wifiRes.scanResults).get(i);
                                if (res != null) {
                                    builder.append(',');
                                    builder.append(res.BSSID.replaceAll(":", ""));
                                    builder.append('_');
                                    builder.append(res.level);
                                }
                            }
                            if (LocationLog.isCoreLogEnabled()) {
                                LocationSdk.log("WIFI", builder.toString());
                            }

                            // The report lists, in order: wifiStatus, the flag, whether lastWifi
                            // is null, whether this is the EMPTY result, whether lastWifiTime is
                            // -1, and the scan count. These are the same inputs the request test
                            // below uses.
                            if (LocationLog.isAnyLogEnabled()) {
                                RemoteConfigManager.report(
                                        "wifi prepare," +
                                                impl.wifiStatus + "," + isDiffWifi + "," + (impl.lastWifi == null) + "," + (wifiRes == WifiResult.EMPTY) + "," + (impl.lastWifiTime == -1L) + "," + ("" + Collections.unmodifiableList(wifiRes.scanResults).size()));
                            }

                            // Request 3999 fires unless every guard passes. The guards are: a
                            // previous lastWifi exists, wifiStatus is not 2, this is a real scan
                            // with at least 3 entries, lastWifiTime is not -1, and the flag is
                            // true. So a scan judged different, or one with fewer than 3 entries,
                            // triggers a request.
                            if (impl.lastWifi == null || impl.wifiStatus == 2 || wifiRes == WifiResult.EMPTY || impl.lastWifiTime == -1L || Collections.unmodifiableList(wifiRes.scanResults).size() < 3 || !isDiffWifi) {
                                if (LocationLog.debugEnabled) {
                                    LocationLog.logWifiDebug("TxLocManagerImpl#onWifiChanged", "onWifiChanged: --> prepare json");
                                }

                                if (LocationLog.isCoreLogEnabled()) {
                                    LocationSdk.log("WIFI", "rany- wifi req");
                                }

                                if (LocationLog.debugEnabled) {
                                    LocationLog.logVerbose("TxLocManagerImpl#onWifiChanged", "mHandler is null? " + (impl.handler == null));
                                }

                                impl.triggerRequest(3999);
                                // Counts Wi-Fi-triggered requests in the shared statistics.
                                ++Statistics.INSTANCE.wifiRequests;
                            }

                            // Only real scans replace lastWifi, so an EMPTY result leaves the
                            // previous one in place.
                            if (wifiRes != WifiResult.EMPTY) {
                                impl.lastWifi = wifiRes;
                            }

                            // Everything below runs under cellCache.lock, which the cell branch
                            // also holds while replacing cellRecords and cellUpdateTime. This
                            // keeps those writes from interleaving with the reads here.
                            CellCache cellCache = impl.cellCache;
                            if (cellCache != null) {
                                List<ScanResult> wifiList = Collections.unmodifiableList(wifiRes.scanResults);
                                synchronized (cellCache.lock) {
                                    Collector collector = cellCache.collector;
                                    if (collector != null && collector.isStarted()) {
                                        try {
                                            long currentTimeMillis = System.currentTimeMillis();
                                            boolean samePrevious = WifiLists.isSame(cellCache.lastWifiList, wifiList);
                                            if (LocationSdk.isDebugEnabled()) {
                                                LocationSdk.debug("TxCoreDC", "setWifiResults, same pre:" + samePrevious);
                                            }
                                            // Proceeds when the list differs from the last
                                            // recorded one, or when it is unchanged but the last
                                            // recorded change is at most 30 000 ms old. Example:
                                            // the same list 10 s after the last change passes,
                                            // while the same list 40 s after is skipped.
                                            if (!samePrevious || currentTimeMillis - cellCache.wifiUpdateTime <= 30000L) {
                                                DataCollector dataCollector = cellCache.collector;
                                                if (dataCollector != null) {
                                                    CollectorWorker worker = dataCollector.worker;
                                                    if (worker != null && worker.isReady() && !LocationUtils2.isEmpty(wifiList)) {
                                                        // Message 102 carries the list to the worker thread.
                                                        // It is sent with no delay while worker.lock is
                                                        // held.
                                                        Message message = worker.getHandler().obtainMessage(102);
                                                        message.obj = wifiList;
                                                        synchronized (worker.lock) {
                                                            HandlerUtils.sendMessageDelayed(worker.handler, message, 0L);
                                                        }
                                                    }
                                                }
                                                if (cellCache.collector != null && cellCache.config != null && !LocationUtils2.isEmpty(wifiList)) {
                                                    // skip a placeholder result or a scan whose entries all share one BSSID
                                                    boolean validScan = true;
                                                    // The single-entry test ignores case. The
                                                    // multi-entry test compares each later entry to the
                                                    // first exactly, and one differing BSSID is enough
                                                    // to accept the scan. An empty list never gets here
                                                    // because of the isEmpty check above.
                                                    if (wifiList.size() == 1) {
                                                        validScan = !"123456789abc".equals(wifiList.get(0).BSSID.toLowerCase());
                                                    } else if (wifiList.size() > 1) {
                                                        String firstBssid = wifiList.get(0).BSSID;
                                                        validScan = false;
                                                        for (int i = 1; i < wifiList.size(); i++) {
                                                            if (!firstBssid.equals(wifiList.get(i).BSSID)) {
                                                                validScan = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // With throttling on, collection needs at least 5000
                                                    // ms since wifiUpdateTime. Only a changed list
                                                    // advances wifiUpdateTime and lastWifiList, so an
                                                    // unchanged list is measured against the time of the
                                                    // last change. Example: 3 s after it is skipped, 10
                                                    // s after it is collected.
                                                    if (validScan && (!CollectorSettings.throttleWifi || currentTimeMillis - cellCache.wifiUpdateTime >= 5000L)) {
                                                        if (!samePrevious) {
                                                            cellCache.wifiUpdateTime = currentTimeMillis;
                                                            cellCache.lastWifiList = wifiList;
                                                        }
                                                        // Cell records are included only if the cell branch
                                                        // refreshed them within the last 180 000 ms (3
                                                        // minutes). Otherwise null is passed.
                                                        ArrayList cellList = currentTimeMillis - cellCache.cellUpdateTime < 180000L
                                                                ? cellCache.cellRecords : null;
                                                        cellCache.collector.collect(cellCache.config, wifiList, cellList);
                                                    }
                                                }
                                            }
                                        } catch (Throwable e) {
                                            // collection failures are ignored
                                        }
                                    }
                                }
                            }
                            break;
                        }

                        case 10003: {
                            if (LocationLog.debugEnabled) {
                                LocationLog.logWifiDebug("TxLocManagerImpl#updateInner", "databus,BaseBusData type: 10003");
                            }

                            CellInfoEvent cellEvent = (CellInfoEvent) event;
                            LocationManagerImpl impl = (LocationManagerImpl) this.target;

                            if (LocationLog.debugEnabled) {
                                LocationLog.logWifiDebug("TxLocManagerImpl#onCellInfoEvent", "onCellInfoEvent");
                            }
                            if (LocationLog.debugEnabled) {
                                LocationLog.logWifiDebug("TxLocManagerImpl#onCellChanged", "onCellChanged," + cellEvent);
                            }

                            // The outgoing cell snapshot is archived before being replaced. It is
                            // added when the history is empty, or when the newest archived entry's
                            // neighbours do not contain all of its neighbours, so a snapshot whose
                            // neighbours were already seen is skipped.
                            CellInfoEvent lastCellEvent = impl.lastCellInfo;

                            if (impl.cellHistory != null && lastCellEvent != null) {
                                if (impl.cellHistory.isEmpty()) {
                                    impl.cellHistory.add(lastCellEvent);
                                } else {
                                    CellInfoEvent lastHistoryCell = (CellInfoEvent) impl.cellHistory.get(impl.cellHistory.size() - 1);
                                    if (lastHistoryCell != null && !lastHistoryCell.neighbours.containsAll(lastCellEvent.neighbours)) {
                                        impl.cellHistory.add(lastCellEvent);
                                    }
                                }

                                // At most one entry is added per event, so removing the oldest
                                // once keeps the history at 8 or fewer.
                                if (impl.cellHistory.size() > 8) {
                                    impl.cellHistory.remove(0);
                                }
                            }

                            // Replaced only after archiving. The Wi-Fi branch reads this field to
                            // tag its results.
                            impl.lastCellInfo = cellEvent;

                            long interval = 20000L;
                            // The staleness window is the configured interval, but never below 20
                            // 000 ms. For example, an interval of 5000 gives 20 000, and an
                            // interval of 60 000 gives 60 000.
                            long max = Math.max(impl.locationConfig.getInterval(), interval);
                            List<ScanResult> wifiList = Collections.emptyList();

                            // When Wi-Fi cannot be scanned, lastWifi is cleared. Otherwise the
                            // current scan results are fetched quietly for the size check below.
                            boolean scannable = LocationLog.isWifiScannable(impl.wifiState);
                            if (!scannable) {
                                if (LocationLog.debugEnabled) {
                                    LocationLog.logWifiDebug("TxLocManagerImpl#onCellChanged", "onCellChanged,clear last wifi info");
                                }
                                impl.lastWifi = null;
                            } else {
                                wifiList = LocationLog.getScanResultsQuietly(impl.wifiState.wifiManager, false);
                                if (LocationLog.debugEnabled) {
                                    LocationLog.logWifiDebug("TxLocManagerImpl#onCellChanged", "onCellChanged,Wi-Fi List size = " + wifiList.size());
                                }
                            }

                            // The report mirrors the inputs of the request test below, followed by
                            // the window in milliseconds.
                            if (LocationLog.isAnyLogEnabled()) {
                                RemoteConfigManager.report(
                                        "cell prepare," +
                                                scannable + "," +
                                                false + "," +
                                                wifiList.size() + "," +
                                                (impl.lastWifiTime == -1L) + "," +
                                                (impl.lastWifiTime > 0L && System.currentTimeMillis() - impl.lastWifiTime > max) + "," + max);
                            }

                            // A cell change triggers request 3999 only when Wi-Fi is unscannable,
                            // returns no results, has lastWifiTime still at -1, or has its last
                            // time older than the window. Example: with a 20 000 ms window, a last
                            // Wi-Fi time 25 s ago requests and one 10 s ago does not. A
                            // lastWifiTime of 0 never counts as stale.
                            if (!scannable || wifiList.size() == 0 || impl.lastWifiTime == -1L || impl.lastWifiTime > 0L && System.currentTimeMillis() - impl.lastWifiTime > max) {
                                if (LocationLog.isCoreLogEnabled()) {
                                    LocationSdk.log("CELL", "cell req");
                                }

                                if (LocationLog.debugEnabled) {
                                    LocationLog.logWifiDebug("TxLocManagerImpl#onCellChanged", "mHandler is null? " + (impl.handler == null));
                                }

                                if (LocationLog.debugEnabled) {
                                    LocationLog.logWifiDebug("TxLocManagerImpl#onCellChanged", "rany- onCellChanged: --> prepare json");
                                }

                                impl.triggerRequest(3999);
                                ++Statistics.INSTANCE.cellRequests;
                            } else if (LocationLog.debugEnabled) {
                                LocationLog.logVerbose("TxLocManagerImpl#onCellChanged", "cell change but not prepare json, because isScannable:" + scannable + ", wifi size:" + wifiList.size() + ", mLastWF:" + impl.lastWifiTime + ", current:" + System.currentTimeMillis());
                            }

                            // The cell is core-logged only when its lac,cid pair differs from the
                            // last one logged.
                            String cellKey = cellEvent.lac + "," + cellEvent.cid;
                            if (!impl.lastCellKey.equals(cellKey)) {
                                StringBuilder cellInfo = new StringBuilder();
                                cellInfo.append("cell:").append(cellEvent.mcc).append(",").append(cellEvent.mnc).append(",").append(cellEvent.lac).append(",").append(cellEvent.cid).append(",").append(cellEvent.psc).append(",");
                                // Integer.MAX_VALUE in either coordinate logs -1,-1. Otherwise
                                // each coordinate is divided by 14400 and printed with six
                                // decimals, so 576000 becomes 40.000000.
                                if (cellEvent.latitude != Integer.MAX_VALUE && cellEvent.longitude != Integer.MAX_VALUE) {
                                    float divisor = 14400.0f;
                                    cellInfo.append(String.format(Locale.ENGLISH, "%.6f,%.6f", cellEvent.latitude / divisor, cellEvent.longitude / divisor));
                                } else {
                                    cellInfo.append("-1,-1");
                                }

                                if (LocationLog.isCoreLogEnabled()) {
                                    LocationSdk.log("CELL", cellInfo.toString());
                                }

                                impl.lastCellKey = cellKey;
                            }

                            CellCache cellCache = impl.cellCache;
                            if (cellCache != null) {
                                // The cache receives a one-record list built from this event, with
                                // the radio type converted through CellTypes.
                                CellRecord cellRecord = new CellRecord(cellEvent.mcc, cellEvent.mnc, cellEvent.lac, cellEvent.cid, cellEvent.psc, CellTypes.toCellType(cellEvent.radioType));
                                ArrayList<CellRecord> records = new ArrayList<>();
                                records.add(cellRecord);
                                synchronized (cellCache.lock) {
                                    Collector collector = cellCache.collector;
                                    if (collector != null && collector.isStarted()) {
                                        ArrayList<CellRecord> validRecords = new ArrayList<>();
                                        // Labeled so the inner cid loop can jump straight to the
                                        // next record.
                                        nextRecord:
                                        for (CellRecord record : records) {
                                            int radioType = record.radioType;
                                            int mcc = record.mcc;
                                            int mnc = record.mnc;
                                            int lac = record.lac;
                                            long cid = record.cid;
                                            // A record needs non-negative mcc, mnc and lac, a
                                            // positive cid, and none of the listed excluded
                                            // values. Records that fail are dropped silently.
                                            if (mcc >= 0 && mnc >= 0 && lac >= 0 && cid > 0L && mcc != 535
                                                    && mnc != 535 && lac != 65535 && cid != 65535L) {
                                                // Records with radio type 2 skip the lac and cid
                                                // exclusion checks. Other records are dropped when
                                                // lac is 25840 or when cid equals one of the first 8
                                                // entries of CellFilters.ignoredCellIds, which must
                                                // therefore hold at least 8 entries.
                                                if (radioType != 2) {
                                                    if (lac == 25840) {
                                                        continue;
                                                    }
                                                    int[] ignoredCellIds = CellFilters.ignoredCellIds;
                                                    for (int i = 0; i < 8; i++) {
                                                        if (cid == ignoredCellIds[i]) {
                                                            continue nextRecord;
                                                        }
                                                    }
                                                }
                                                // The last filter is the cache's own allow check,
                                                // keyed as lac_cid, for example 4100_12345.
                                                if (cellCache.isAllowed(record.lac + "_" + record.cid, cellCache.config)) {
                                                    validRecords.add(record);
                                                }
                                            }
                                        }
                                        // cellRecords is replaced even when every record was
                                        // filtered out, leaving an empty list, and cellUpdateTime
                                        // is stamped each time. The Wi-Fi branch measures its
                                        // 3-minute window from this time.
                                        cellCache.cellRecords = validRecords;
                                        cellCache.cellUpdateTime = System.currentTimeMillis();
                                        // The change hook runs only when the unfiltered record
                                        // differs by equals from the previous one, whether or not
                                        // it passed the filters.
                                        if (!cellRecord.equals(cellCache.lastCellRecord)) {
                                            cellCache.lastCellRecord = cellRecord;
                                            cellCache.onCellRecordChanged();
                                        }
                                    }
                                }
                            }
                            break;
                        }

                        case 10006: {
                            if (LocationLog.debugEnabled) {
                                LocationLog.logWifiDebug("TxLocManagerImpl#updateInner", "databus,BaseBusData type: 10006");
                            }

                            NetworkStatusEvent networkEvent = (NetworkStatusEvent) event;
                            LocationManagerImpl impl = (LocationManagerImpl) this.target;
                            // The event supplies the connection state, while the network type is
                            // looked up separately through the system ConnectivityManager.
                            int networkStatus = networkEvent.state;
                            int networkType = -1;
                            ConnectivityManager connectivityManager = (ConnectivityManager) impl.wifiState.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            if (connectivityManager != null) {
                                try {
                                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                                    if (networkInfo != null) {
                                        networkType = networkInfo.getType();
                                    }
                                } catch (Exception e) {
                                    // Any failure reading the active network falls back to -1,
                                    // which is labeled none.
                                    networkType = -1;
                                }
                            }

                            // ConnectivityManager type 0 is mobile and 1 is Wi-Fi. Every other
                            // type, and having no active network, is labeled none.
                            String networkTypeName = "none";
                            if (networkType != -1) {
                                if (networkType == 0) {
                                    networkTypeName = "mobile";
                                } else if (networkType == 1) {
                                    networkTypeName = "wifi";
                                }
                            }

                            if (LocationLog.isAnyLogEnabled()) {
                                RemoteConfigManager.report("netstatus," + networkStatus + "," + networkTypeName);
                            }

                            String netLabel = networkTypeName;
                            int status = networkStatus;
                            // Statuses -1 and 0 are only logged. Status 1 schedules request 7999
                            // after a 1000 ms delay. Other values do nothing.
                            switch (status) {
                                case -1:
                                    if (LocationLog.debugEnabled) {
                                        LocationLog.logWifiDebug("TxLocationManagerImpl", "onNetworkEvent: networks not found");
                                    }
                                    break;
                                case 0:
                                    if (LocationLog.debugEnabled) {
                                        LocationLog.logWifiDebug("TxLocationManagerImpl", "onNetworkEvent: " + netLabel + " disconnected");
                                    }
                                    break;
                                case 1:
                                    if (LocationLog.debugEnabled) {
                                        LocationLog.logWifiDebug("TxLocationManagerImpl", "onNetworkEvent: " + netLabel + " connected");
                                    }

                                    impl.scheduleRequest(7999, 1000L);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }

                        default:
                            break;
                    }
                }
                break;
                case 1:
                    // Only event 10007 is handled for this target. Request type 1002 is logged as
                    // requestNtrip and 1003 as requestNav. Any other request type is ignored.
                    if (event.getType() == 10007) {
                    NtripEvent ntripEvent = (NtripEvent) event;
                    int ntripEventType = ntripEvent.requestType;
                    if (ntripEventType == 1002) {
                        ConfigBuilder builder = (ConfigBuilder) this.target;
                        String authInfo = ntripEvent.authorization;
                        String gpgga = ntripEvent.payload;

                        if (LocationLog.debugEnabled) {
                            // The authorization is masked as *** in logs, while the GGA payload is
                            // logged as it is.
                            LocationLog.logWifiDebug("TxRtkProvider", "requestNtripAsync " + (authInfo == null ? null : "***") + " " + gpgga);
                        }

                        // Both the authorization and the GGA payload must be non-null and
                        // non-empty. Otherwise nothing is sent and only a core log line is
                        // written.
                        if (authInfo != null && gpgga != null && !authInfo.isEmpty() && !gpgga.isEmpty()) {
                            // The authorization must decode as Base64. A null decode result aborts
                            // the request.
                            byte[] authInfoBytes = Base64Utils.decode(authInfo);
                            if (authInfoBytes == null) {
                                if (LocationLog.isCoreLogEnabled()) {
                                    LocationSdk.log("RTK", "base64 decode fail");
                                }
                                return;
                            }

                            // The map config is created on first use and kept on the builder for
                            // later requests.
                            if (builder.mapConfig == null) {
                                builder.mapConfig = LocationUtils2.getMapConfig(5);
                            }

                            // A fresh 16-byte nonce is drawn for each request. It is used in the
                            // encryption and also handed to NtripRequest along with the headers.
                            byte[] nonce16 = new byte[16];
                            RandomHolder.random.nextBytes(nonce16);
                            byte[] encBytes = ((MapConfig) builder.mapConfig).rsaCipher.encrypt(authInfoBytes, nonce16, false);
                            // A null or empty ciphertext aborts the request.
                            if (encBytes == null || encBytes.length == 0) {
                                if (LocationLog.isCoreLogEnabled()) {
                                    LocationSdk.log("RTK", "rsa enc fail");
                                }
                                return;
                            }

                            // The headers carry Basic authorization with the Base64 ciphertext,
                            // encryptType 4, coordType 8002, and the builder's device id and
                            // device type.
                            String encodedAuth = Base64Utils.encode(encBytes);
                            HashMap<String, String> headerAuth = new HashMap<>();
                            headerAuth.put("Authorization", "Basic " + encodedAuth);
                            headerAuth.put("encryptType", "4");
                            headerAuth.put("coordType", String.valueOf(8002));
                            headerAuth.put("deviceId", builder.deviceId);
                            headerAuth.put("deviceType", builder.deviceType);

                            if (LocationLog.isCoreLogEnabled()) {
                                LocationSdk.log("RTK", "requestNtrip, gga:" + gpgga);
                            }

                            NtripRequest ntripRequest = new NtripRequest(gpgga, headerAuth, nonce16);
                            // The request runs on the shared thread pool, so update returns
                            // without waiting for it.
                            ThreadPoolUtil.execute(ntripRequest);
                        } else {
                            if (LocationLog.isCoreLogEnabled()) {
                                LocationSdk.log("RTK", "param not valid, auth:" + (authInfo == null ? null : "***") + ", gga:" + gpgga);
                            }
                        }
                    } else if (ntripEventType == 1003) {
                        String authInfo = ntripEvent.authorization;
                        String ephSystem = ntripEvent.payload;
                        // The navigation request needs a non-empty authorization and
                        // ephemeris-system value. Unlike type 1002, the authorization goes into
                        // the header unchanged, with encryptType 3 and no nonce.
                        if (authInfo == null || ephSystem == null || authInfo.isEmpty() || ephSystem.isEmpty()) {
                            if (LocationLog.isCoreLogEnabled()) {
                                LocationSdk.log("RTK", "param not valid, auth:" + (authInfo == null ? null : "***") + ", ephSystem:" + ephSystem);
                            }
                            return;
                        }

                        HashMap<String, String> headerAuth = new HashMap<>();
                        headerAuth.put("Authorization", "Basic " + authInfo);
                        headerAuth.put("encryptType", "3");
                        headerAuth.put("ephSystem", ephSystem);

                        if (LocationLog.isCoreLogEnabled()) {
                            LocationSdk.log("RTK", "requestNav, ephSystem:" + ephSystem);
                        }

                        // Sent as a DisposeEffectFactory task with code 2 on the shared thread
                        // pool.
                        DisposeEffectFactory task = new DisposeEffectFactory(headerAuth, 2);
                        ThreadPoolUtil.execute(task);
                    }
                }
                // Returns instead of breaking, which has the same effect because nothing follows
                // the outer switch.
                return;
                default: {
                    // Any type other than 0 and 1 forwards only 10001 events. It posts message
                    // 4005 with zero arguments and the event payload to the forwarder's handler.
                    if (event.getType() != 10001) {
                        break;
                    }
                    PayloadEvent payloadEvent = (PayloadEvent) event;
                    HandlerUtils.sendMessage(((EventForwarder) this.target).handler, 4005, 0, 0, payloadEvent.payload);
                    break;
                }
            }
        }
    }
}
