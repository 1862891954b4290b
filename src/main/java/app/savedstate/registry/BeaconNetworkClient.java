/*
 * Groups unrelated helpers and callbacks: a blocking binary POST, a logger for profile-install
 * result codes, a package signature lookup and a callback that logs network responses. None of
 * them reads or writes instance fields, so they can be called in any order. postSyncRequest hands
 * its result straight back to the caller and reports every attempt, failed or not, to
 * RsaKeyLoader.logRequestStats.
 */
package app.savedstate.registry;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import androidx.appcompat.widget.n2_2;

import app.location.BufferPools;
import app.location.LocationLog;
import app.location.RsaKeyLoader;

import com.tencent.tmsbeacon.base.net.BResponse;
import com.tencent.tmsbeacon.base.net.call.Callback;

import profile.ProfileInstallCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

public class BeaconNetworkClient implements Callback, ProfileInstallCallback {
    public static BeaconNetworkClient instance;

    /**
     * Blocks on network I/O and returns null on any non-200 status or thrown error, including a
     * null content array; only a 200 response yields a result.
     */
    public static n2_2 postSyncRequest(String urlStr, byte[] content) {
        int retCode = 0;
        boolean success = false;
        long timeStart = System.currentTimeMillis();
        n2_2 result = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            // Sends a Content-Length of content.length and streams the body without buffering it;
            // a null content throws here and is caught with retCode still 0.
            conn.setFixedLengthStreamingMode(content.length);
            conn.setRequestProperty("Connection", "close");
            OutputStream output = conn.getOutputStream();
            output.write(content);
            output.flush();
            output.close();
            // From here retCode keeps the server status even if reading the body later throws;
            // success then stays false because the assignment after disconnect is skipped.
            retCode = conn.getResponseCode();
            if (LocationLog.debugEnabled) {
                LocationLog.logWifiDebug("TxNewHttpClient", "urlStr: " + url + ", retCode : " + retCode);
            }
            if (retCode == 200) {
                // GBK is used when the response declares no charset
                String charset = "GBK";
                String contentType = conn.getHeaderField("content-type");
                String sentMillisStr = conn.getHeaderField("x-android-sent-millis");
                if (contentType != null) {
                    // Takes the text after the first "charset=" found in any ';'-separated part,
                    // e.g. "application/octet-stream; charset=UTF-8" gives "UTF-8"; quotes around
                    // the value are not stripped.
                    String[] charsetArgs = contentType.split(";");
                    for (String ca : charsetArgs) {
                        String trimCa = ca.trim();
                        int index = trimCa.indexOf("charset=");
                        if (-1 != index) {
                            charset = trimCa.substring(index + 8, trimCa.length());
                            break;
                        }
                    }

                }
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream(256);
                // The 512-byte read buffer is borrowed from a shared pool and handed back once the
                // stream reaches end of input.
                byte[] data = BufferPools.pool.getBytes(512);
                while (true) {
                    int read = is.read(data);
                    if (read == -1) {
                        break;
                    }
                    bos.write(data, 0, read);
                }
                is.close();
                BufferPools.pool.release(data);
                byte[] body = bos.toByteArray();
                // Fields e, f and g take the charset, the body bytes and the x-android-sent-millis
                // header, which is null when the header is absent.
                result = new n2_2(12);
                result.e = charset;
                result.f = body;
                result.g = sentMillisStr;
            }
            conn.disconnect();
            success = retCode == 200;
        } catch (Throwable th) {
            if (LocationLog.debugEnabled) {
                LocationLog.logException("TxNewHttpClient", "postSyncOwn error", th);
            }
        }
        // Runs after the try so failures are reported too; timeCost spans connect, upload and
        // download, and both lengths fall back to 0 when content or the result is missing.
        long timeCost = System.currentTimeMillis() - timeStart;
        long reqLen = 0;
        if (content != null) {
            reqLen = content.length;
        }
        long respLen = 0;
        if (result != null) {
            byte[] body = (byte[]) result.f;
            if (body != null) {
                respLen = body.length;
            }
        }
        RsaKeyLoader.logRequestStats(urlStr, false, timeStart, retCode, success, timeCost, reqLen, respLen);
        return result;
    }

    public boolean isUnsupported(CharSequence charSequence) {
        return false;
    }

    /**
     * Turns a profile-install result code into its name: 1 to 8, 10 and 11 are known, and any
     * other code, such as 9, logs an empty message. Codes 6, 7 and 8 log at error level and need
     * serializable to be a Throwable or null, since it is cast before logging.
     */
    @Override
    public void onResult(int i, Serializable serializable) {
        String str = "";
        if (i == 1) {
            str = "RESULT_INSTALL_SUCCESS";
        } else if (i == 2) {
            str = "RESULT_ALREADY_INSTALLED";
        } else if (i == 3) {
            str = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (i == 4) {
            str = "RESULT_NOT_WRITABLE";
        } else if (i == 5) {
            str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (i == 6) {
            str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (i == 7) {
            str = "RESULT_IO_EXCEPTION";
        } else if (i == 8) {
            str = "RESULT_PARSE_EXCEPTION";
        } else if (i == 10) {
            str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (i == 11) {
            str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public Signature[] getSignatures(PackageManager pm,  String pkgName) throws PackageManager.NameNotFoundException {
        // GET_SIGNATURES is needed for signatures to be filled in.
        PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
        return pi.signatures;
    }

    /**
     * Failures are ignored: nothing is logged or retried.
     */
    @Override // com.tencent.tmsbeacon.base.net.call.Callback
    public void onFailure(com.tencent.tmsbeacon.base.net.d_2 failure) {
    }

    /**
     * Null responses are skipped; any other object must be a BResponse or the cast throws, and its
     * toString text is passed on with the tag "AttaReport".
     */
    @Override // com.tencent.tmsbeacon.base.net.call.Callback
    public void onResponse(Object obj) {
        BResponse bResponse = (BResponse) obj;
        if (bResponse != null) {
            com.tencent.tmsbeacon.base.util.c_2.a("AttaReport", "oversea net ret: " + bResponse.toString(), new Object[0]);
        }
    }
}
