/*
 * Measures traffic per request: onRequest sizes the outgoing URL, post body and headers, stamps
 * the start time and matches the URL against the rule map to pick a business type;
 * onResponseConnection sizes the response, gathers SSL, DNS and error details, and then sends one
 * event through SDKReport. Instance fields carry values from onRequest to the following
 * onResponseConnection, which reads url, so onRequest has to run first on the same instance. For
 * debuggable requests a static FlowStats, locked on itself, adds up per-request byte totals across
 * all instances, and with log printing on every response dumps those totals grouped by host and
 * path.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.monitor.ReportData;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.foundation.api.comps.service.net.NetFlow;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.NetUtil;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseWithConnectionProcessor;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.MD5Tool;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.StringUtils;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

public final class NetFlowMonitor extends ResponseWithConnectionProcessor implements RequestProcessor {

    /**
     * Shared by every monitor instance; each read or write in this class happens inside
     * synchronized (stats).
     */
    private static final FlowStats stats;

    static {
        final FlowStats flowStats = new FlowStats();
        flowStats.statsByUrl = new HashMap<>();
        flowStats.previousStatsByUrl = new HashMap<>();
        flowStats.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        flowStats.lastUpTotal = 0.0;
        flowStats.lastDownTotal = 0.0;
        stats = flowStats;
    }

    /**
     * Keys are exact host+path strings or regular expressions; values are the business type names
     * put in the report.
     */
    private final Map<String, String> rules;
    /**
     * Holds the last result of matchRule.
     */
    private boolean matched = false;
    private boolean logEnabled = false;

    private String url;
    private double upBytes;
    private double downBytes;
    private long upTime;
    private long downTime;
    /**
     * Stays -100 until a response overwrites it with the response's error code.
     */
    private int errorCode = -100;
    private int statusCode = 0;
    private String errorInfo = "";
    private String netInfo = "";
    private String bizType;
    private SDKContext context;
    private static final String reportCode = "cm_nf";

    /**
     * Handed to the certificate probes run when diagnostics are collected.
     */
    private final CertUtils sslDiagnostics = new CertUtils();

    /**
     * Takes only the rule map, so log printing stays off and context stays null; reportToSdk then
     * returns early and development logs go to android Log.
     */
    private NetFlowMonitor(NetFlow builder) {
        this.rules = builder.getNetFlowRuleMap();
    }

    private static NetFlowMonitor fromFlow(NetFlow flow) {
        return new NetFlowMonitor(flow);
    }

    /**
     * Public entry point; the context supplies logging, the SDKReport component and the
     * application Context used for the DNS lookup.
     */
    public static NetFlowMonitor create(NetFlow flow, SDKContext context) {
        return new NetFlowMonitor(flow, context);
    }

    private NetFlowMonitor(NetFlow flow, SDKContext context) {
        this.rules = flow.getNetFlowRuleMap();
        this.logEnabled = flow.isEnableLogPrint();
        this.context = context;
    }

    /**
     * Builds the per-request stats key "[METHOD]url"; a POST also gets "#" plus the MD5 of its
     * body, so two POSTs to one URL with different bodies are counted under separate keys.
     */
    private static String shortRequest(NetRequest request) {
        final String postData = request.getMethod() == NetRequest.NetMethod.POST ? "#"+ MD5Tool.md5(request.getPostData()) : "";
        return "[" + request.getMethod() + "]" + request.getUrl() + postData;
    }

    /**
     * Returns silently when there is no context or no SDKReport component; rt is downTime minus
     * upTime in milliseconds, and up and dw are kilobyte values as strings.
     */
    private void reportToSdk() {
        SDKContext context = this.context;
        if (context == null) {
            return;
        }
        SDKReport report = context.getComponent(SDKReport.class);
        if (report == null) {
            return;
        }
        ReportData reportData =
                ReportData.Companion.newBuilder()
                        .type(ReportData.Type.Event)
                        .code(reportCode)
                        .params("up", upBytes+"")
                        .params("dw", downBytes+"")
                        .params("rt", (downTime - upTime) + "")
                        .params("up_time", upTime+"")
                        .params("dw_time", downTime+"")
                        .params("biz_type", bizType)
                        .params("url", url)
                        .params("http", statusCode+"")
                        .params("err", errorCode+"")
                        .params("err_info", errorInfo)
                        .params("net_info", netInfo)
                        .build();
        report.report(reportData);
    }

    private boolean matchRule(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        final Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        final String scheme = uri.getScheme();
        if (scheme == null || !scheme.startsWith("http")) {
            return false;
        }

        final String newUrl = uri.getHost() + uri.getPath();
        final String name;
        if (rules.containsKey(newUrl)) {
            name = rules.get(newUrl);
        } else {
            String matchedKey = null;
            // The first matching pattern in the map's iteration order wins, so that order decides
            // between overlapping patterns.
            for (String u : rules.keySet()) {
                if (Pattern.matches(u, newUrl)) {
                    matchedKey = u;
                    break;
                }
            }
            if (matchedKey == null) {
                // no rule applies: the match state is reset
                matched = false;
                return matched;
            }
            name = rules.get(matchedKey);
        }
        // On a miss bizType is left untouched here, which is why onRequest clears it itself.
        bizType = name;
        matched = true;
        return matched;
    }

    @Override
    public final void onRequest(NetRequest request) {
        //上传数据计算
        url = request.getUrl();
        // Up size is the URL bytes in the platform charset, plus the post body length, plus each
        // header's key and value bytes; separators are not counted.
        upBytes = request.getUrl().getBytes().length;
        if (request.getPostData() != null) {
            upBytes += request.getPostData().length;
        }

        for (final Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            upBytes += entry.getKey().getBytes().length + entry.getValue().getBytes().length;
        }

        // Bytes become kilobytes rounded to three decimals, e.g. 1234 bytes gives 1.234.
        upBytes /= 1000d;//转成k
        //四舍五入保留3位小数
        upBytes = Math.round(upBytes * 1000d) / 1000d;
        upTime = System.currentTimeMillis();

        // Cleared so values from the previous request on this instance are not left in place
        // before the response fills them again.
        errorInfo = "";
        netInfo = "";

        if (request.isDebuggable()) {
            //statistics for 'Development' mode
            final String requestInfo = shortRequest(request);
            final SDKContext context = this.context;
            if (context != null) {
                context.getComponent(SDKLog.class).d(CommonLogTags.NET, "[up] url = " + requestInfo + " size = " + TextUtils.humanSize(upBytes*1000L), CommonLogTags.NET_FLOW);
            } else {
                Log.i(CommonLogTags.NET.name(), "[up] url = " + requestInfo + " size = " + TextUtils.humanSize(upBytes*1000L));
            }
            final FlowStats flowStats = stats;
            // Multiplied back by 1000 so the shared stats hold bytes, not kilobytes.
            final double finalBytes = upBytes*1000L;
            // Upload bytes go into sum and upload calls into count under the shortRequest key.
            synchronized (flowStats) {
                TimedStats timedStats = flowStats.statsByUrl.get(requestInfo);
                if (timedStats == null) {
                    timedStats = new TimedStats();
                    flowStats.statsByUrl.put(requestInfo, timedStats);
                }
                timedStats.sum += finalBytes;
                timedStats.count++;
            }
        }

        // matchRule returns false when no rule applies, and bizType is then cleared.
        if (!matchRule(request.getUrl())) {
            bizType = "";
        }
    }

    @Override
    public final void onResponseConnection(URLConnection connection, NetResponse response) {
        // A body length of zero or less, or an unavailable response with no error data, records
        // -1, which after the kilobyte step below becomes -0.001.
        if (response.available()) {
            if (response.getDataBody().length()<=0)
                downBytes = -1;
            else
                downBytes = (double) response.getDataBody().length();
        } else {
            downBytes = response.getDataBody().errorData()==null?-1:response.getDataBody().errorData().length;
        }

        //网络诊断信息
        final Context appContext = context.getContext();
        String diagnosticsInfo = "";
        // URLs containing this marker skip both the diagnostics and the error detail below,
        // leaving netInfo and errorInfo empty.
        if (!url.contains("rttserverex")) {
            final Exception exception = response.getDataBody().exception();
            // besides every error, the first few successful requests also collect diagnostics
            final boolean successSnapshot = exception == null && CertUtils.successCount.get() < 5;
            final boolean hasError = exception != null;
            if (response.available()) {
                final AtomicInteger successCount = CertUtils.successCount;
                successCount.incrementAndGet();
                if (successCount.get() >= 100) {
                    CertUtils.successCount.set(0);
                }
            } else {
                CertUtils.successCount.set(0);
            }
            if (successSnapshot || hasError) {
                final StringBuilder sslInfo = new StringBuilder();
                // Non-HTTPS connections add nothing here; each probe goes through
                // CertUtils.safeCall, and an exception anywhere in the block keeps whatever
                // sslInfo was built up to that point.
                try {
                    if (connection instanceof HttpsURLConnection) {
                        final HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                        sslInfo.append("Sys_SSLSocF:").append(CertUtils.safeCall(new SslDefaultsCallable(2))).append(";");
                        sslInfo.append("Def_SSLSocF:").append(CertUtils.safeCall(new SslDefaultsCallable(3))).append(";");
                        sslInfo.append("SSLSocF:").append(CertUtils.safeCall(new SslInfoCallable(httpsConnection, 0))).append(";");
                        sslInfo.append("Def_HV:").append(CertUtils.safeCall(new SslDefaultsCallable(4))).append(";");
                        sslInfo.append("HV:").append(CertUtils.safeCall(new SslInfoCallable(httpsConnection, 1))).append(";");
                        sslInfo.append("LocCerts:").append(CertUtils.safeCall(new CertificatesTask(sslDiagnostics, httpsConnection, 0))).append(";");
                        sslInfo.append("SerCerts:").append(CertUtils.safeCall(new CertificatesTask(sslDiagnostics, httpsConnection, 1))).append(";");
                        sslInfo.append("LocP:").append(CertUtils.safeCall(new SslInfoCallable(httpsConnection, 2))).append(";");
                        sslInfo.append("PeerP:").append(CertUtils.safeCall(new SslInfoCallable(httpsConnection, 3))).append(";");
                    }
                } catch (Exception ignored) {
                }
                // The collected text is SSL details, the body's own net info and the DNS result,
                // fingerprinted with MD5 to compare against the last collection.
                final String info = "" + sslInfo + response.getDataBody().netInfo() + NetUtil.getDns(appContext);
                final String md5 = MD5Tool.md5(info);
                final String lastMd5 = CertUtils.lastNetInfoMd5;
                // The last digest is static and shared by all instances; success snapshots always
                // send the full text and refresh the digest, so only an error that repeats
                // unchanged diagnostics is shortened.
                if (lastMd5 != null && !successSnapshot && lastMd5.equals(md5)) {
                    // unchanged since the last collection: only the digest is sent
                    diagnosticsInfo = CertUtils.lastNetInfoMd5;
                } else {
                    CertUtils.lastNetInfoMd5 = md5;
                    diagnosticsInfo = info + "md5:" + md5;
                }
            }
        }
        // Empty when no diagnostics were collected for this response.
        netInfo = diagnosticsInfo;

        String troubleInfo = "";
        if (!url.contains("rttserverex")) {
            // Error counts are kept per URL in a static map, created on the first response for
            // that URL.
            final ConcurrentHashMap<String, AtomicInteger> errorCounts = CertUtils.errorCounts;
            AtomicInteger errorCount = errorCounts.get(url);
            if (errorCount == null) {
                errorCount = new AtomicInteger(0);
                errorCounts.put(url, errorCount);
            }
            final Throwable exception = response.getDataBody().exception();
            // full stack traces only for the first few errors of a url
            final boolean printStack = exception != null && errorCount.get() < 5;
            if (exception != null) {
                errorCount.incrementAndGet();
                if (errorCount.get() >= 100) {
                    errorCount.set(0);
                }
            }
            if (exception != null) {
                // Without a stack trace the detail is the exception text cut to 256 characters; a
                // printed stack trace replaces it with no length limit.
                troubleInfo = StringUtils.limit(exception.toString(), 256);
                if (printStack) {
                    ByteArrayOutputStream outputStream = null;
                    PrintStream printStream = null;
                    try {
                        outputStream = new ByteArrayOutputStream();
                        // Written and read back as UTF-8; if that fails, the 256-character text
                        // from above is kept.
                        printStream = new PrintStream(outputStream, true, "UTF-8");
                        exception.printStackTrace(printStream);
                        troubleInfo = outputStream.toString("UTF-8");
                    } catch (Exception ignored) {
                    } finally {
                        Streams.safeClose(printStream);
                        Streams.safeClose(outputStream);
                    }
                }
            }
        }
        errorInfo = troubleInfo;
        statusCode = response.getStatusCode();
        errorCode = response.getErrorCode();

        //下载数据计算
        downBytes /= 1000d;//转成k
        //四舍五入保留3位小数
        downBytes = Math.round(downBytes * 1000d) / 1000d;
        // Taken after all diagnostics are gathered, so rt in the report includes the time spent
        // collecting them.
        downTime = System.currentTimeMillis();

        if (response.getRequest().isDebuggable()) {
            //statistics for 'Development' mode
            final String requestInfo = shortRequest(response.getRequest());
            final SDKContext context = this.context;
            if (context != null) {
                context.getComponent(SDKLog.class).d(CommonLogTags.NET, "[dw] url = " + requestInfo + " code = " + errorCode + " size = " + TextUtils.humanSize(downBytes*1000L)+" errorInfo = " + errorInfo + " netInfo = " + netInfo, CommonLogTags.NET_FLOW);
            } else {
                Log.i(CommonLogTags.NET.name(), "[dw] url = " + requestInfo + " code = " + errorCode + " netInfo = " + netInfo + " errorInfo = " + errorInfo +" size = " + TextUtils.humanSize(downBytes*1000L) + " errorInfo = " + errorInfo + " netInfo = " + netInfo);
            }
            final FlowStats flowStats = stats;
            // Download bytes go into sumSquares and download calls into limit under the same key
            // used by onRequest.
            final double finalBytes = downBytes*1000L;
            synchronized (flowStats) {
                TimedStats timedStats = flowStats.statsByUrl.get(requestInfo);
                if (timedStats == null) {
                    timedStats = new TimedStats();
                    flowStats.statsByUrl.put(requestInfo, timedStats);
                }
                timedStats.sumSquares += finalBytes;
                timedStats.limit ++;
            }
            //在development 模式下打印详细流量信息
            if (logEnabled) {
                final FlowStats currentStats = stats;
                final SDKContext context1 = this.context;
                synchronized (currentStats) {
                    final SDKLog log;
                    if (context1 != null) {
                        log = context1.getComponent(SDKLog.class);
                    } else {
                        log = null;
                    }
                    final StringBuilder dMessageBuilder = new StringBuilder();
                    dMessageBuilder.append("\n");
                    final Map<String, TimedStats> aggrByPath = new HashMap<String, TimedStats>();
                    final Map<String, KVMap.KeyValues> repeatsByUrl = new HashMap<String, KVMap.KeyValues>();
                    for (final Map.Entry<String, TimedStats> entry : currentStats.statsByUrl.entrySet()) {
                        final String url = entry.getKey();
                        final Uri uri = Uri.parse(url);
                        // Entries are regrouped by authority plus encoded path taken from the key,
                        // so different queries or POST bodies for one path are merged.
                        final String key = uri.getAuthority() + uri.getEncodedPath();
                        TimedStats aggrStats = aggrByPath.get(key);
                        if (aggrStats == null) {
                            // A group's start time is that of the first entry met for its key, in
                            // the map's iteration order.
                            aggrStats = new TimedStats(entry.getValue().startTime);
                            aggrByPath.put(key, aggrStats);
                        }
                        aggrStats.sum += entry.getValue().sum;
                        aggrStats.sumSquares += entry.getValue().sumSquares;
                        // A key uploaded or downloaded more than once is listed as a repeat with
                        // its upload and download counts.
                        if (entry.getValue().count > 1 || entry.getValue().limit > 1) {
                            //判定为存在重复url
                            KVMap.KeyValues repeats = repeatsByUrl.get(url);
                            if (repeats == null) {
                                repeats = new KVMap.KeyValues();
                                repeatsByUrl.put(url, repeats);
                            }
                            repeats.addValue("upTimes", int.class, entry.getValue().count);
                            repeats.addValue("dwTimes", int.class, entry.getValue().limit);
                        }
                    }
                    //stats by path
                    final List<Map.Entry<String, TimedStats>> sortList = new ArrayList<Map.Entry<String, TimedStats>>(aggrByPath.entrySet());
                    Collections.sort(sortList, new ComponentSortComparator(1));
                    double statsUp = 0d;
                    double statsDw = 0d;
                    for (int i = 0, sortListSize = sortList.size(); i < sortListSize; i++) {
                        final Map.Entry<String, TimedStats> entry = sortList.get(i);
                        double prevTotal = 0;
                        double prevTotal2 = 0;
                        dMessageBuilder.append("(").append(i).append("->").append(currentStats.dateFormat.format(new Date(entry.getValue().startTime))).append(") uri:").append(entry.getKey())
                                .append(" up:").append(TextUtils.humanSize(entry.getValue().sum));
                        // previousStatsByUrl holds each path group from the last dump; the
                        // difference is shown with its sign, e.g. up 5000 now against 3000 before
                        // appends "+2000.0", and no change appends nothing. The current group then
                        // replaces the stored one.
                        final TimedStats remove = currentStats.previousStatsByUrl.remove(entry.getKey());
                        if (remove != null) {
                            prevTotal = entry.getValue().sum - remove.sum;
                            prevTotal2 = entry.getValue().sumSquares - remove.sumSquares;
                        }
                        if (prevTotal > 0) {
                            dMessageBuilder.append("+").append(prevTotal);
                        } else if (prevTotal < 0) {
                            dMessageBuilder.append(prevTotal);
                        }
                        dMessageBuilder.append(" dw:").append(TextUtils.humanSize(entry.getValue().sumSquares));
                        if (prevTotal2 > 0) {
                            dMessageBuilder.append("+").append(prevTotal2);
                        } else if (prevTotal2 < 0) {
                            dMessageBuilder.append(prevTotal2);
                        }
                        dMessageBuilder.append("\n");
                        statsUp += entry.getValue().sum;
                        statsDw += entry.getValue().sumSquares;
                        currentStats.previousStatsByUrl.put(entry.getKey(), entry.getValue());
                    }
                    int idx = 0;
                    for (final Map.Entry<String, KVMap.KeyValues> entry : repeatsByUrl.entrySet()) {
                        final String requestInfo1 = entry.getKey();
                        final int upTimes = entry.getValue().getValue("upTimes", int.class);
                        final int dwTimes = entry.getValue().getValue("dwTimes", int.class);
                        // Each repeat line reads "(index)repeat[uploads->downloads] url:key".
                        dMessageBuilder.append("(").append(idx).append(")").append("repeat[").append(upTimes).append("->").append(dwTimes)
                                .append("] url:").append(requestInfo1).append("\n");
                        idx++;
                    }

                    String currentUp = statsUp + "";
                    String currentDw = statsDw + "";
                    // A zero last total means no earlier dump, so no change is shown; otherwise
                    // e.g. 1500 now after 1000 gives "1500.0+500.0".
                    if (currentStats.lastUpTotal != 0) {
                        if (statsUp > currentStats.lastUpTotal) {
                            currentUp = currentUp + "+" + (statsUp - currentStats.lastUpTotal);
                        } else if (statsUp < currentStats.lastUpTotal) {
                            currentUp = currentUp + "-" + (currentStats.lastUpTotal - statsUp);
                        }
                    }
                    if (currentStats.lastDownTotal != 0) {
                        if (statsDw > currentStats.lastDownTotal) {
                            currentDw = currentDw + "+" + (statsDw - currentStats.lastDownTotal);
                        } else if (statsDw < currentStats.lastDownTotal) {
                            currentDw = currentDw + "-" + (currentStats.lastDownTotal - statsDw);
                        }
                    }
                    if (log != null) {
                        log.i(CommonLogTags.NET, "[dump]: 总量 " + currentUp + "/" + currentDw + dMessageBuilder, CommonLogTags.NET_FLOW);
                    } else {
                        Log.i(CommonLogTags.NET.name(), "[dump]: 总量 " + currentUp + "/" + currentDw + dMessageBuilder);
                    }
                    // Stored so the next dump can show its change against this one.
                    currentStats.lastUpTotal = statsUp;
                    currentStats.lastDownTotal = statsDw;
                }
            }
        }

        // Every response is reported, matched or not; bizType is empty when no rule applied.
        reportToSdk();
    }
}
