/*
 * Runs one of many unrelated jobs on a single stored target object, chosen by an integer code, so
 * one Runnable class can be posted to views, handlers, thread pools or executors for every job.
 * The constructors only store the code and target; run() casts the target to whatever type the
 * selected case expects, so pairing a code with the wrong kind of object fails with
 * ClassCastException when the job runs. Most cases do a single call and return, but case 4 reposts
 * this same instance on each animation frame while its flag stays set, and case 22 blocks on a
 * queue and loops until a shutdown request arrives. The jobs cover view and animation steps,
 * location provider setup and request sending, and library reporting and storage work.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.activity.r_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.d1_2;
import androidx.core.view.y0_2;
import androidx.core.widget.g_2;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.k_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccess;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.a0_2;
import androidx.recyclerview.widget.h_2;
import androidx.recyclerview.widget.o0_2;

import com.google.android.material.bottomsheet.BottomSheetAccess;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;
import com.tencent.bugly.proguard.ab;
import com.tencent.bugly.proguard.y_2;
import com.tencent.tmsbeacon.a.b.j_2;
import com.tencent.tmsbeacon.module.EventModule;
import com.tencent.tmsqmsp.oaid2.m0;
import com.tencent.tmsqmsp.oaid2.m_2;
import com.tencent.tmsqmsp.oaid2.n0;

import app.location.ConfigTask;
import app.location.AppContext;
import app.location.LocationUtils;
import app.location.RsaKeyLoader;
import app.location.RetryTask;
import app.location.Request;
import app.location.RequestStats;
import app.location.ScheduleTask;
import app.location.RequestSender;
import app.location.ThreadPoolUtil;
import app.location.ArLog;
import app.location.RsaKeyTask;
import app.location.ProviderTask;
import app.location.KeyUpdateCallback;
import app.location.GpsProvider;
import app.location.WifiProvider;

import sheet.SettlingTracker;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runnable that runs one of several tasks on {@link #target}, selected by {@link #type}.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Picks the case in run(); being final, a given dispatcher always runs the same job, and any
     * value outside 0 to 28 falls to the default case, which treats the target as a WeakReference
     * to an Activity.
     */
    public final int type;

    /**
     * Every case casts and uses this object, so when the single-argument constructor is used it
     * must be assigned before run() is called.
     */
    public Object target;

    /**
     * Leaves target null; the caller has to set it afterwards.
     */
    public TaskDispatcher(int type) {
        this.type = type;
    }

    public TaskDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((DragHelper) target).setDragState(0);
                break;
            case 1:
                // Only two failures are ignored, each recognised by its exact message text; any
                // other IllegalStateException or NullPointerException, including one whose message
                // is null (TextUtils.equals treats null as unequal), is rethrown.
                try {
                    r_2.access$001((r_2) target);
                } catch (IllegalStateException t) {
                    if (!TextUtils.equals(t.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw t;
                    }
                } catch (NullPointerException t) {
                    if (!TextUtils.equals(t.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw t;
                    }
                }
                break;
            case 2:
                ((d1_2) target).r = null;
                ((d1_2) target).drawableStateChanged();
                break;
            case 3: {
                ((Toolbar) target).showOverflowMenu();
                break;
            }
            case 4: {
                g_2 recyclerViewFastScroller = (g_2) target;
                // u acts as the running flag for this repeating step; once it is false a pending
                // run does nothing and the chain of reposts stops.
                if (recyclerViewFastScroller.u) {
                    // On the first frame after s is set, the scroller timing is reset: e and f
                    // take the current time, g becomes -1 so no end time is set, and h is set to
                    // 0.5.
                    if (recyclerViewFastScroller.s) {
                        recyclerViewFastScroller.s = false;
                        androidx.core.widget.a_2 scroller = recyclerViewFastScroller.d;
                        scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1L;
                        scroller.f = scroller.e;
                        scroller.h = 0.5f;
                    }
                    androidx.core.widget.a_2 scroller2 = recyclerViewFastScroller.d;
                    // The step continues while no end time has been set (g not positive) or the
                    // current time is still within i milliseconds after g; once past that
                    // deadline, u is cleared.
                    if (scroller2.g <= 0L || AnimationUtils.currentAnimationTimeMillis() <= scroller2.g + scroller2.i) {
                        if (recyclerViewFastScroller.e()) {
                            // When t is set, a single synthetic event with action 3
                            // (MotionEvent.ACTION_CANCEL) at position 0,0 is sent to f, then t is
                            // cleared so it is sent only once.
                            if (recyclerViewFastScroller.t) {
                                recyclerViewFastScroller.t = false;
                                final long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                recyclerViewFastScroller.f.onTouchEvent(obtain);
                                obtain.recycle();
                            }
                            androidx.core.widget.a_2 scroller3 = recyclerViewFastScroller.d;
                            // f is set by the reset above, so a value of 0 means the timing was
                            // never started.
                            if (scroller3.f == 0L) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            final float a = scroller3.a(currentAnimationTimeMillis);
                            // elapsed is the time since the previous step, and f is then moved
                            // forward so the next step measures only its own interval.
                            final long elapsed = currentAnimationTimeMillis - scroller3.f;
                            scroller3.f = currentAnimationTimeMillis;
                            // 4a minus 4a squared equals 4a(1 minus a), which is 0 at a = 0 and a
                            // = 1 and peaks at 1 when a = 0.5; for example a = 0.25 gives 1 minus
                            // 0.25 = 0.75.
                            float velocityFactor = 4.0f * a - a * 4.0f * a;
                            // With elapsed 16 ms, factor 0.75 and d = 2 the delta is 24; the int
                            // cast truncates toward zero, so very small products scroll by 0.
                            final int delta = (int) (elapsed * velocityFactor * scroller3.d);
                            recyclerViewFastScroller.w.scrollListBy(delta);
                            // Static read kept from the original code; it triggers class initialization.
                            final Field viewCompatField = y0_2.a;
                            // Reposting this same dispatcher is what makes the step repeat each
                            // frame; only clearing u (below) ends the loop.
                            recyclerViewFastScroller.f.postOnAnimation(this);
                        } else {
                            recyclerViewFastScroller.u = false;
                        }
                    } else {
                        recyclerViewFastScroller.u = false;
                    }
                }
                break;
            }
            case 5:
                ((androidx.fragment.app.f_2) target).m.onDismiss(null);
                break;
            case 6:
                ((k_2) target).a();
                throw null;
            case 7: {
                androidx.recyclerview.widget.l_2 defaultItemAnimator = (androidx.recyclerview.widget.l_2) target;
                // Only states 1 and 2 start the fade-out; every other state leaves the animator
                // untouched.
                final int v = defaultItemAnimator.v;
                if (v == 1 || v == 2) {
                    ValueAnimator valueAnimator = defaultItemAnimator.u;
                    // In state 1 the running animation is cancelled first, so restarting from its
                    // current value does not overlap it.
                    if (v == 1) {
                        valueAnimator.cancel();
                    }
                    defaultItemAnimator.v = 3;
                    // Animates from the current animated value down to 0 over 500 ms; the cast
                    // requires the animator to have been set up with float values.
                    valueAnimator.setFloatValues(new float[]{(Float) valueAnimator.getAnimatedValue(), (float) 0});
                    valueAnimator.setDuration(500L);
                    valueAnimator.start();
                    break;
                }
                break;
            }
            case 8: {
                a0_2 itemAnimator = (a0_2) ((RecyclerView) target).getItemAnimator();
                // A RecyclerView with no item animator has nothing to run, so the case ends.
                if (itemAnimator != null) {
                    final h_2 itemAnimator2 = (h_2) itemAnimator;
                    final ArrayList h = itemAnimator2.h;
                    // The emptiness of all four pending lists is captured before any of them is
                    // cleared, so the later checks see the state as it was when this run started.
                    final boolean noRemovals = h.isEmpty();
                    final ArrayList j = itemAnimator2.j;
                    final boolean noMoves = j.isEmpty();
                    final ArrayList k = itemAnimator2.k;
                    final boolean noChanges = k.isEmpty();
                    final ArrayList i = itemAnimator2.i;
                    final boolean noAdditions = i.isEmpty();
                    // Work happens only when at least one pending list has entries.
                    if (!noRemovals || !noMoves || !noAdditions || !noChanges) {
                        final Iterator iterator = h.iterator();
                        while (iterator.hasNext()) {
                            ((o0_2) iterator.next()).getClass();
                            throw null;
                        }
                        h.clear();
                        // Pending moves are copied into a new batch, recorded in m and cleared
                        // from j before the batch runs, so entries added while it runs go into a
                        // fresh list.
                        if (!noMoves) {
                            final ArrayList moves = new ArrayList<>();
                            moves.addAll(j);
                            itemAnimator2.m.add(moves);
                            j.clear();
                            final androidx.recyclerview.widget.c_2 mover = new androidx.recyclerview.widget.c_2(itemAnimator2, moves, 0);
                            // The batch runs at once only when the first list was empty at the
                            // start of this run.
                            if (!noRemovals) {
                                ((androidx.recyclerview.widget.g_2) moves.get(0)).getClass();
                                throw null;
                            }
                            mover.run();
                        }
                        // Changes follow the same copy, record in n and clear pattern as moves,
                        // run as c_2 mode 1.
                        if (!noChanges) {
                            final ArrayList changes = new ArrayList<>();
                            changes.addAll(k);
                            itemAnimator2.n.add(changes);
                            k.clear();
                            final androidx.recyclerview.widget.c_2 changer = new androidx.recyclerview.widget.c_2(itemAnimator2, changes, 1);
                            if (!noRemovals) {
                                ((androidx.recyclerview.widget.f_2) changes.get(0)).getClass();
                                throw null;
                            }
                            changer.run();
                        }
                        if (!noAdditions) {
                            final ArrayList additions = new ArrayList<>();
                            additions.addAll(i);
                            itemAnimator2.l.add(additions);
                            i.clear();
                            final androidx.recyclerview.widget.c_2 adder = new androidx.recyclerview.widget.c_2(itemAnimator2, additions, 2);
                            // Additions run immediately only when none of the other three lists
                            // had entries.
                            if (noRemovals && noMoves && noChanges) {
                                adder.run();
                            }
                            else {
                                Math.max(!noMoves ? itemAnimator2.e : 0L, !noChanges ? itemAnimator2.f : 0L);
                                ((o0_2) additions.get(0)).getClass();
                                final Field viewCompatField = y0_2.a;
                                throw null;
                            }
                        }
                    }
                    break;
                }
                break;
            }
            case 9:
                RecyclerViewAccess.checkForGaps((StaggeredGridLayoutManager) target);
                break;
            case 10:
                try {
                    // Two values are read from the store by key and handed, with the target
                    // module, to EventModule.a.
                    final com.tencent.tmsbeacon.event.a.a_2 eventStore = com.tencent.tmsbeacon.event.a.a_2.a();
                    EventModule.a((EventModule) target, eventStore.b("t_r_e"), eventStore.b("t_n_e"));
                }
                catch (Throwable t2) {
                    com.tencent.tmsbeacon.base.util.c_2.a(t2);
                    j_2.e().a("204", "error while storageReport", t2);
                }
                break;
            case 11:
                ((com.tencent.tmsbeacon.event.c.g_2) target).a();
                break;
            case 12:
                com.tencent.bugly.crashreport.crash.d_2.a((com.tencent.bugly.crashreport.crash.d_2) target);
                break;
            case 13: {
                // The value passed is one less than what e() returns at this moment; for example,
                // 3 gives 2. This call comes before the two calls on the task.
                com.tencent.tmsbeacon.base.net.c_2.d().a(com.tencent.tmsbeacon.d.b_2.b().e() - 1);
                final com.tencent.tmsbeacon.a.b.b_2 task = (com.tencent.tmsbeacon.a.b.b_2) target;
                task.a(0L, 1);
                com.tencent.tmsbeacon.a.b.b_2.a(task, false);
                break;
            }
            case 14:
                // Wraps an arbitrary Runnable so that a failing task never escapes to the
                // executing thread.
                try {
                    ((Runnable) target).run();
                }
                catch (Throwable t3) {
                    // The shared counter grows on every failure and is not reset here; it returns
                    // 1 to 99 for the first 99 failures, which are reported, while the 100th and
                    // later ones (value 100 and up) are only logged locally.
                    if (com.tencent.tmsbeacon.a.b.l_2.c().addAndGet(1) < 100) {
                        j_2.e().a("599", "[task] run occur error!", t3);
                    }
                    com.tencent.tmsbeacon.base.util.h_2.a(t3.getMessage());
                    com.tencent.tmsbeacon.base.util.c_2.a(t3);
                }
                break;
            case 15:
                ((com.tencent.tmsbeacon.d.h_2) target).c();
                break;
            case 16:
                m_2.a((m_2) target);
                break;
            case 17: {
                final n0 oaidTask = (n0) target;
                try {
                    // When m0.a() is true the callback gets true and the value read through m0.a;
                    // otherwise it gets false with empty strings. A null callback means no result
                    // is delivered.
                    if (m0.a()) {
                        if (n0.a(oaidTask) != null) {
                            n0.a(oaidTask).onResult(true, "", m0.a(n0.b(oaidTask)));
                        }
                    }
                    else if (n0.a(oaidTask) != null) {
                        n0.a(oaidTask).onResult(false, "", "");
                    }
                }
                catch (Throwable t4) {
                    if (n0.a(oaidTask) != null) {
                        n0.a(oaidTask).onResult(false, "", "");
                    }
                    t4.printStackTrace();
                }
                break;
            }
            case 18: {
                // The provider is registered for the Wi-Fi state-change and scan-result
                // broadcasts.
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.wifi.SCAN_RESULTS");
                try {
                    // With a handler, broadcasts are delivered on that handler's thread; without
                    // one, Android delivers them on the process's main thread.
                    if (((WifiProvider) target).handler != null) {
                        final WifiProvider wifiProvider = (WifiProvider) target;
                        wifiProvider.appContext.context.registerReceiver(wifiProvider, intentFilter, null, wifiProvider.handler);
                    }
                    else {
                        final WifiProvider wifiProvider2 = (WifiProvider) target;
                        wifiProvider2.appContext.context.registerReceiver(wifiProvider2, intentFilter);
                    }
                }
                catch (Exception ex) {
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.logException("TxWifiProvider", "listenWifiState: failed", ex);
                    }
                }
                break;
            }
            case 19:
                try {
                    // Nothing is requested when thread is null or mode is 0; mode 1 uses the "gps"
                    // provider and any other nonzero mode uses "passive".
                    if (((GpsProvider) target).thread != null && ((GpsProvider) target).mode != 0) {
                        final String s = (((GpsProvider) target).mode == 1) ? "gps" : "passive";
                        ((GpsProvider) target).locationManager.requestLocationUpdates(s, 1000L, 0.0f, ((GpsProvider) target).listener, ((GpsProvider) target).thread.getLooper());
                    }
                }
                catch (Throwable t5) {
                    ArLog.logError("ArGpsProvider", "No Permission,can not add location listener", t5);
                }
                break;
            case 20:
                ThreadPoolUtil.execute(new ProviderTask((ConfigTask) target));
                break;
            case 21:
                ((ScheduleTask) target).retryTask = new RetryTask((ScheduleTask) target);
                break;
            case 22: {
                // Sends queued requests until stopped; failed sends are re-queued while retries remain.
                ((RequestSender) target).requestQueue.clear();
                final RequestSender rs = (RequestSender) target;
                final LinkedBlockingQueue<Request> requestQueue = rs.requestQueue;
                Request request = null;
                // running is checked only between requests; because take() blocks while the queue
                // is empty, a waiting sender is ended by queuing the shutdown request.
                while (rs.running) {
                    long currentTimeMillis1 = 0L;
                    try {
                        request = requestQueue.take();
                        // This is an identity comparison, so only the shared SHUTDOWN_REQUEST
                        // instance ends the loop, and run() returns straight away.
                        if (Request.SHUTDOWN_REQUEST == request) {
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.logWifiDebug("TxRequestSender", "run: state=[shutdown]");
                            }
                            return;
                        }
                        else {
                            currentTimeMillis1 = System.currentTimeMillis();
                            String reqKey = request.key;
                            final byte[] reqBody = request.body;
                            final boolean reqCompressed = request.compressed;
                            final BaseBundle send = rs.appContext.send(reqKey, reqBody, reqCompressed);
                            reqKey = send.getString("result");
                            // From here on, currentTimeMillis1 holds how long the send took rather
                            // than the time it started.
                            currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis1;
                            // A missing result is treated as an empty string for both
                            // handleResponse and the result message.
                            if (reqKey == null) {
                                reqKey = "";
                            }
                            rs.handleResponse(request, reqKey);
                            final Handler h2 = rs.handler;
                            // A result message is built only while the sender is still running,
                            // has not been stopped, has a handler, and that handler's looper
                            // thread is alive.
                            if (!rs.stopped && rs.running && h2 != null) {
                                final Looper looper = h2.getLooper();
                                if (looper.getThread().isAlive()) {
                                    final Message obtainMessage = h2.obtainMessage();
                                    // The send time in milliseconds is carried in arg1.
                                    obtainMessage.arg1 = (int) currentTimeMillis1;
                                    RequestSender.dispatchResult(reqKey, request, obtainMessage);
                                }
                            }
                            // Only type 1 requests go on to update the statistics.
                            if (request.type != 1) {
                                continue;
                            }
                            // firstSendTime stores the duration of the first type 1 send, not a
                            // timestamp; if that send took 0 ms the field stays 0 and the next
                            // type 1 send sets it again.
                            if (rs.appContext.stats.firstSendTime == 0L) {
                                rs.appContext.stats.firstSendTime = currentTimeMillis1;
                                final RequestStats stats = rs.appContext.stats;
                                send.getString("req_key");
                                stats.getClass();
                            }
                            continue;
                        }
                    }
                    catch (InterruptedException ex2) {
                        if (!LocationUtils.debugEnabled) {
                            continue;
                        }
                        LocationUtils.logException("TxRequestSender", "run: thread is interrupted", ex2);
                        continue;
                    }
                    catch (IOException ex3) {
                        // The IOException comes from the send, after the start time was taken, so
                        // this gives the time spent before the failure.
                        currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.logException("TxRequestSender", "cost:" + currentTimeMillis1 + ",run: io error", ex3);
                        }
                        --request.retries;
                        // The failed request is put back only if it still has retries and no
                        // request of the same type is already waiting, so a newer request of that
                        // type takes its place. For example, retries 3 drops to 2 and the request
                        // is requeued at the tail, while retries 1 drops to 0 and the request is
                        // dropped.
                        final Iterator<Request> iterator2 = rs.requestQueue.iterator();
                        boolean b2 = false;
                        while (iterator2.hasNext()) {
                            if (iterator2.next().type == request.type) {
                                b2 = true;
                                break;
                            }
                        }
                        if (request.retries > 0 && !b2) {
                            if (LocationUtils.debugEnabled) {
                                LocationUtils.logWifiDebug("TxRequestSender", "retryIfNeed: times=" + request.retries);
                            }
                            rs.requestQueue.offer(request);
                        }
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.logVerbose("TxRequestSender", "Send timeout");
                        }
                        final Handler handler = rs.handler;
                        Looper looper2;
                        if (handler == null) {
                            looper2 = null;
                        }
                        else {
                            looper2 = handler.getLooper();
                        }
                        if (looper2 == null || !looper2.getThread().isAlive()) {
                            continue;
                        }
                        // Message 4998 is posted with no delay, but only when the handler's looper
                        // thread is still alive.
                        handler.sendEmptyMessageDelayed(4998, 0L);
                        continue;
                    }
                    catch (Throwable t6) {
                        if (LocationUtils.debugEnabled) {
                            LocationUtils.logException("TxRequestSender", "run: other exception.", t6);
                        }
                        continue;
                    }
                }
                break;
            }
            case 23: {
                final AppContext appContext = ((AppContext) target);
                appContext.getClass();
                // Initialisation errors are caught and only logged when debug output is on.
                try {
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.logWifiDebug("AppContext", "doInBg: app status init start");
                    }
                    appContext.initAppStatus();
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.logWifiDebug("AppContext", "doInBg: app status init done");
                    }
                }
                catch (Throwable t7) {
                    if (LocationUtils.debugEnabled) {
                        LocationUtils.logException("AppContext", "doInBg: app status init error", t7);
                    }
                }
                ((AppContext) target).latch.countDown();
                break;
            }
            case 24: {
                final RsaKeyTask rsaKeyTask = (RsaKeyTask) target;
                ArLog.logInfo("UpdateRsaPublicKey", "rsa url: " + rsaKeyTask.url);
                // The load callback is given this dispatcher and the value 1.
                RsaKeyLoader.load(rsaKeyTask.url, new KeyUpdateCallback(this, 1));
                break;
            }
            case 25: {
                final NativeCrashHandler crashHandler = (NativeCrashHandler) target;
                // ab.a is given the lock name "native_record_lock" and 10000L; if it returns
                // false, this run ends without reading any record and without calling ab.b.
                if (!ab.a(NativeCrashHandler.a(crashHandler), "native_record_lock", 10000L)) {
                    y_2.a("[Native] Failed to lock file for handling native crash record.");
                    return;
                }
                // When NativeCrashHandler.b() is false, the handler is given code 999 with "false"
                // before the record is read.
                if (!NativeCrashHandler.b()) {
                    NativeCrashHandler.a(crashHandler, 999, "false");
                }
                final CrashDetailBean bean = com.tencent.bugly.crashreport.crash.jni.b_2.a(NativeCrashHandler.a(crashHandler), NativeCrashHandler.b(crashHandler), NativeCrashHandler.c(crashHandler));
                if (bean != null) {
                    y_2.a("[Native] Get crash from native record.");
                    // The record is handed to d(crashHandler).a(bean); only if that returns false
                    // is it passed again with 3000L and false.
                    if (!NativeCrashHandler.d(crashHandler).a(bean)) {
                        NativeCrashHandler.d(crashHandler).a(bean, 3000L, false);
                    }
                    com.tencent.bugly.crashreport.crash.jni.b_2.a(false, NativeCrashHandler.b(crashHandler));
                }
                // The handler's own a() runs whether or not a record was found, and the lock is
                // released afterwards under the same name.
                crashHandler.a();
                ab.b(NativeCrashHandler.a(crashHandler), "native_record_lock");
                break;
            }
            case 26: {
                final SettlingTracker tracker = (SettlingTracker) target;
                // pending is cleared at the start of each run, whether or not settling continues.
                tracker.pending = false;
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.parent;
                final ViewDragHelper dragHelper = BottomSheetAccess.viewDragHelper(bottomSheetBehavior);
                // continueSettling(true) returns true while the drag helper is still moving the
                // view, in which case settle is called again for the child.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.settle(tracker.child);
                } else if (bottomSheetBehavior.getState() == 2) {
                    BottomSheetAccess.setStateInternal(bottomSheetBehavior, tracker.child);
                }
                break;
            }
            case 27:
                try {
                    final com.tencent.tmsbeacon.a.d.g_2 properties = (com.tencent.tmsbeacon.a.d.g_2) target;
                    // Holding the lock from a(properties) keeps concurrent writes of the same
                    // properties from interleaving in the mapped buffer.
                    synchronized (com.tencent.tmsbeacon.a.d.g_2.a(properties)) {
                        // The properties text is turned into ISO8859-1 bytes and passed through
                        // g_2.a; a null result means nothing is written.
                        final byte[] bytes = com.tencent.tmsbeacon.a.d.g_2.a(com.tencent.tmsbeacon.a.d.g_2.b(properties).toString().getBytes("ISO8859-1"));
                        if (bytes != null) {
                            // Length header at offset 0, payload written from offset 10.
                            if (bytes.length + 10 > com.tencent.tmsbeacon.a.d.g_2.c(properties)) {
                                com.tencent.tmsbeacon.a.d.g_2.a(properties, bytes.length + 10);
                                com.tencent.tmsbeacon.a.d.g_2.b(properties, com.tencent.tmsbeacon.a.d.g_2.c(properties));
                            }
                            // The absolute putInt writes the length without moving the buffer
                            // position.
                            com.tencent.tmsbeacon.a.d.g_2.d(properties).putInt(0, bytes.length);
                            ((Buffer) com.tencent.tmsbeacon.a.d.g_2.d(properties)).position(10);
                            com.tencent.tmsbeacon.a.d.g_2.d(properties).put(bytes);
                            // force() asks for the mapped contents to be written out to the file.
                            com.tencent.tmsbeacon.a.d.g_2.d(properties).force();
                        }
                    }
                } catch (Exception t8) {
                    // A write failure is reported through j_2 and run() returns without
                    // rethrowing.
                    j_2.e().a("504", "[properties] write to file error!", t8);
                    return;
                }
                break;
            case 28: {
                final com.tencent.tmsbeacon.a.c.e_2 info = com.tencent.tmsbeacon.a.c.e_2.l();
                final com.tencent.tmsbeacon.a.c.g_2 envInfo = com.tencent.tmsbeacon.a.c.g_2.e();
                final com.tencent.tmsbeacon.c.a.c_2 reporter = (com.tencent.tmsbeacon.c.a.c_2) target;
                // Four values from the device and environment singletons are put into the
                // reporter's map under fixed keys, and the filled map is then passed to
                // b(reporter).a.
                com.tencent.tmsbeacon.c.a.c_2.a(reporter).put("A19", info.q());
                // Stored as "Y" or "N" depending on the b_2.d flag.
                com.tencent.tmsbeacon.c.a.c_2.a(reporter).put("A85", com.tencent.tmsbeacon.a.c.b_2.d ? "Y" : "N");
                com.tencent.tmsbeacon.c.a.c_2.a(reporter).put("A20", envInfo.j());
                com.tencent.tmsbeacon.c.a.c_2.a(reporter).put("A69", envInfo.k());
                com.tencent.tmsbeacon.c.a.c_2.b(reporter).a(com.tencent.tmsbeacon.c.a.c_2.a(reporter));
                break;
            }
            default:
            {
                // The referenced Activity must still be reachable when this runs, and the new c_2
                // is given only its application context, not the Activity itself.
                new com.tencent.tmsbeacon.c.c_2(((Activity) ((WeakReference) target).get()).getApplicationContext()).a();
                break;
            }
        }
    }
}
