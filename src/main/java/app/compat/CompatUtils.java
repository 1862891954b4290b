/*
 * Static helpers shared across the app: font-based text-view padding and text-metrics setup,
 * focus-search geometry for picking the next view in a direction, Handler creation and
 * null-tolerant message posting, lazily cached cache and data directories, gzip and AES-CBC byte
 * transforms, and whole-file reads and writes. The static helpers share only the volatile
 * directory fields and the suppressLayoutSupported flag, which the static initializer sets to
 * true. Most byte and file helpers catch failures, log them through ArLog and return
 * RemoteConfigManager.EMPTY_BYTES instead of throwing. The focus helpers accept View.FOCUS_LEFT
 * (17), FOCUS_UP (33), FOCUS_RIGHT (66) and FOCUS_DOWN (130), and throw IllegalArgumentException
 * for any other direction.
 */
package app.compat;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.n0;
import androidx.core.widget.m_2;
import androidx.core.widget.n_2;
import androidx.core.widget.o_2;
import androidx.core.widget.p_2;

import app.config.RemoteConfigManager;

import app.deviceid.AppHelper;

import app.location.ArLog;
import app.location.BufferPools;
import app.location.IoUtils;
import app.location.LocationUtils2;
import app.location.SecureRandomHolder;

import app.overlay.ShapeAppearance;

import app.savedstate.registry.CutCorner;
import app.savedstate.registry.RoundedCorner;
import app.savedstate.registry.ShapeDrawable;
import app.savedstate.registry.ShapeDrawableState;

import app.text.TextMetricsParams;

import app.util.AppUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CompatUtils {
    public static double[][] weightTable;
    public static double[][] valueTable;
    public static int retryCount;
    public static float threshold;
    /**
     * Resolved on the first getCacheSubDir call and reused by every later call; volatile so a
     * value written on one thread is seen by others.
     */
    public static volatile File cacheDir;
    /**
     * Set on the first getDataDir call to the app's external files root or the internal files dir;
     * getDataDir always appends "data" to it.
     */
    public static volatile File filesDataDir;
    public static volatile boolean initialized;
    /**
     * Starts true; cleared the first time suppressLayout throws NoSuchMethodError below API 29, so
     * later calls skip the attempt entirely.
     */
    public static boolean suppressLayoutSupported;

    public abstract InputFilter[] filterInputs(InputFilter[] filters);

    public abstract void onError(Throwable error);

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setFontInfo(AppHelper appHelper);

    public abstract void setSingleLineMode(boolean singleLine);

    public abstract void setStyle(int style);

    public abstract void setTypeface(Typeface typeface, boolean bold);

    /**
     * Sets the bottom padding so the space from the last baseline to the view's bottom equals
     * `bottom`. It uses the font's bottom metric when font padding is included and its descent
     * otherwise. Example: descent 8 and bottom 20 give a bottom padding of 12. When `bottom` is no
     * larger than that metric, the padding is left unchanged. Any existing bottom padding is
     * replaced, not added to.
     */
    public static void applyBottomFontPadding(TextView view, int bottom) {
        AppUtils.checkNonNegative(bottom);
        Paint.FontMetricsInt fontMetrics = view.getPaint().getFontMetricsInt();
        int bo = view.getIncludeFontPadding() ? fontMetrics.bottom : fontMetrics.descent;
        if (bottom > Math.abs(bo)) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom - bo);
        }
    }

    /**
     * On API 28 and above the work goes to o_2.d and this method returns. Below 28 it uses the top
     * metric or the ascent, both negative, so `top + to` is the padding needed. Example: ascent
     * -30 and top 40 give a top padding of 10. When |ascent| is at least `top`, nothing changes.
     */
    public static void applyTopFontPadding(TextView view, int top) {
        AppUtils.checkNonNegative(top);
        if (Build.VERSION.SDK_INT >= 28) {
            o_2.d(view, top);
            return;
        }
        Paint.FontMetricsInt fontMetrics = view.getPaint().getFontMetricsInt();
        int to = view.getIncludeFontPadding() ? fontMetrics.top : fontMetrics.ascent;
        if (top > Math.abs(to)) {
            view.setPadding(view.getPaddingLeft(), top + to, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Acts only when the drawable's appearance is non-null and enabled. The parent walk stops at
     * the first parent that is not a View, such as the view root. updateElevation runs only when
     * the summed value differs from the stored parentElevation, so repeated calls on an unchanged
     * hierarchy do no further work.
     */
    public static void updateNestedOffset(View view, ShapeDrawable drawable) {
        ShapeAppearance shapeDrawableState = drawable.drawableState.appearance;
        if (shapeDrawableState != null && shapeDrawableState.enabled) {
            // Sum of the elevations of all ancestor views
            float elevation = 0.0f;
            ViewParent parent = view.getParent();
            while (parent instanceof View) {
                elevation += n0.i((View) parent);
                parent = parent.getParent();
            }
            ShapeDrawableState shapeDrawableState2 = drawable.drawableState;
            // Exact float comparison: any difference in the sum, however small, triggers a
            // refresh.
            if (shapeDrawableState2.parentElevation != elevation) {
                shapeDrawableState2.parentElevation = elevation;
                drawable.updateElevation();
            }
        }
    }

    /**
     * From API 29 the method is called directly. Below 29 it is still attempted while the flag is
     * set. A NoSuchMethodError turns the flag off for good, and the layout state is then left as
     * it was. Other throwables propagate.
     */
    public static void suppressLayoutCompat(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppress);
            return;
        }
        if (suppressLayoutSupported) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutSupported = false;
            }
        }
    }

    /**
     * The first call chooses the external cache dir when storage reports "mounted" and the lookup
     * returns non-null. Otherwise it falls back to the application's internal cache dir, and an
     * exception during the external lookup also falls back. A null path becomes "", so the cache
     * root itself is returned.
     */
    public static File getCacheSubDir(Context context, String path) {
        File externalDir;
        if (cacheDir == null) {
            try {
                externalDir = null;
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    externalDir = context.getExternalCacheDir();
                }
            } catch (Exception e) {
                externalDir = null;
            }
            cacheDir = externalDir != null ? externalDir : context.getApplicationContext().getCacheDir();
        }
        String name;
        if (path == null) {
            name = "";
        } else {
            name = path;
        }

        File dir = new File(cacheDir, name);
        // The mkdirs result is ignored, so the returned directory can still be missing if creation
        // fails.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, TextView textView) {
        // Wraps only on API 27 and below, and only a non-null callback that is not already a p_2,
        // so repeated calls never double-wrap. Every other case returns the argument unchanged,
        // including null.
        if (Build.VERSION.SDK_INT <= 27 && !(callback instanceof p_2) && callback != null) {
            return new p_2(callback, textView);
        } else {
            return callback;
        }
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. The first child that fails stops the walk and returns false, and later
     * siblings are left in place. A null or missing file also returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();

                for (File value : files) {
                    if (!deleteRecursively(value)) {
                        return false;
                    }
                }
            }

            return file.delete();
        } else {
            return false;
        }
    }

    public static void removeMessage(int what, Handler handler) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /**
     * A message is obtained only from a non-null handler. Otherwise null is passed on, and
     * sendMessageDelayed rejects it with false.
     */
    public static boolean sendWhatDelayed(Handler h, int what, long delayMillis) {
        return sendMessageDelayed(h, h == null ? null : h.obtainMessage(what), delayMillis);
    }

    /**
     * Posts only when the message is non-null and the handler has a Looper whose thread is still
     * alive. In every other case it returns false without posting, so callers can tell the message
     * was not queued.
     */
    public static boolean sendMessageDelayed(Handler handler, Message msg, long delayMillis) {
        if (msg != null) {
            Looper looper = handler == null ? null : handler.getLooper();
            if (looper != null && looper.getThread().isAlive()) {
                return handler.sendMessageDelayed(msg, delayMillis);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * obtainMessage(what) already sets what; arg1, arg2 and obj are then filled and the message is
     * posted with no delay. A null handler does nothing, and the boolean result is dropped.
     */
    public static void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            Message m = handler.obtainMessage(what);
            m.what = what;
            m.arg1 = arg1;
            m.arg2 = arg2;
            m.obj = obj;
            sendMessageDelayed(handler, m, 0);
        }

    }

    /**
     * The argument order (what, handler) is the reverse of sendWhatDelayed; it posts with zero
     * delay.
     */
    public static void sendWhat(int what, Handler handler) {
        sendWhatDelayed(handler, what, 0);
    }

    public static void removeAllMessages(Handler handler) {
        if (handler != null) {
            // A null token matches everything, so every pending callback and message on this
            // handler is removed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses the parent of the external "data" files dir, which is the app's external files root,
     * then appends "data" again. Example: external ".../files/data" gives the parent ".../files"
     * and returns ".../files/data". When storage is not mounted or the lookup fails, the result is
     * "data" under the internal files dir.
     */
    public static File getDataDir(Context context) {
        File dir;
        if (filesDataDir == null) {
            try {
                dir = null;
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    File externalFilesDir = context.getExternalFilesDir("data");
                    dir = externalFilesDir != null ? externalFilesDir.getParentFile() : externalFilesDir;
                }
            } catch (Exception e) {
                dir = null;
            }

            filesDataDir = dir != null ? dir : context.getApplicationContext().getFilesDir();
        }

        dir = new File(filesDataDir, "data");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Null input throws NullPointerException, and any I/O failure returns EMPTY_BYTES after
     * logging. The output buffer starts at the input length to limit regrowth.
     */
    public static byte[] compressGzip(byte[] big_data) {
        if (big_data != null) {
            try {
                ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(big_data.length);
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(arrayOutputStream);
                gzipOutputStream.write(big_data);
                // The gzip stream must be closed before toByteArray, because close writes the
                // final deflate block and the gzip trailer; reading earlier would give a truncated
                // stream.
                gzipOutputStream.close();
                byte[] compressed = arrayOutputStream.toByteArray();
                arrayOutputStream.close();
                return compressed;
            } catch (Throwable e) {
                ArLog.error("CompressUtil", "compressGzip failed.", e);
                return RemoteConfigManager.EMPTY_BYTES;
            }
        } else {
            throw new NullPointerException("object is null.");
        }
    }

    /**
     * Null input throws NullPointerException. The stream is read in chunks through a 512-byte
     * pooled buffer until read returns -1. Corrupt or non-gzip data is caught and logged, and
     * EMPTY_BYTES is returned. An empty array also fails in the GZIPInputStream constructor and
     * takes that path.
     */
    public static byte[] uncompressGzip(byte[] data) {
        if (data != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            byte[] buf = BufferPools.shared.obtain(512);
            GZIPInputStream gzip = null;

            try {
                gzip = new GZIPInputStream(in);

                while (true) {
                    int read = gzip.read(buf);
                    if (read < 0) {
                        break;
                    }

                    out.write(buf, 0, read);
                }
            } catch (Throwable e) {
                ArLog.error("CompressUtil", "uncompressGzip failed.", e);
                return RemoteConfigManager.EMPTY_BYTES;
            } finally {
                // The gzip stream is closed on both the success and failure paths.
                IoUtils.closeQuietly(gzip);
            }

            BufferPools.shared.release(buf);
            byte[] result = out.toByteArray();
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            return result;
        } else {
            throw new NullPointerException("object is null.");
        }
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE and 2 is DECRYPT_MODE. Any other mode throws before the data
     * is checked. Null or empty data, a negative offset or a non-positive length returns
     * EMPTY_BYTES without touching the cipher. The key must be 16, 24 or 32 bytes and the IV 16
     * bytes. A wrong size, a bad padding on decrypt, or an offset/length beyond the array is
     * caught and yields EMPTY_BYTES.
     */
    public static byte[] cryptAes(byte[] data, int offset, int length, byte[] key, byte[] iv, int mode) {
        if (mode == 1 || mode == 2) {
            byte[] empty = RemoteConfigManager.EMPTY_BYTES;
            if (data == null || data.length == 0 || offset < 0 || length <= 0) {
                return empty;
            }
            try {
                SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                cipher.init(mode, keySpec, ivSpec);
                // With PKCS5 padding, encryption rounds up to the next multiple of 16 and always
                // adds at least one byte. Example: 20 bytes become 32, and exactly 16 bytes also
                // become 32.
                return cipher.doFinal(data, offset, length);
            } catch (Throwable e) {
                ArLog.error("Encrypt2Util", "en-de crypt error.", e);
                return empty;
            }
        } else {
            throw new IllegalArgumentException("wrong mode.");
        }
    }

    /**
     * Output layout: 16 key bytes, then the ciphertext. Example: a 20-byte payload becomes 16 + 32
     * = 48 bytes. A reader takes the first 16 bytes as both key and IV and decrypts the rest with
     * cryptAes mode 2. Null data throws at data.length, before the try.
     */
    public static byte[] encryptPayload(byte[] data) {
        int length = data.length;
        try {
            // A random key, also used as the IV, is prepended to the ciphertext.
            byte[] key = new byte[16];
            SecureRandomHolder.random.nextBytes(key);
            byte[] encrypted = cryptAes(data, 0, length, key, key, 1);
            // When LocationUtils2.isEmpty reports the ciphertext empty, that result is returned as
            // is, with no key prefix.
            if (LocationUtils2.isEmpty(encrypted)) {
                return encrypted;
            }
            byte[] result = new byte[16 + encrypted.length];
            System.arraycopy(key, 0, result, 0, 16);
            System.arraycopy(encrypted, 0, result, 16, encrypted.length);
            return result;
        } catch (Throwable e) {
            ArLog.error("Encrypt2Util", "encrypt error.", e);
            return RemoteConfigManager.EMPTY_BYTES;
        }
    }

    /**
     * A missing or zero-length file returns EMPTY_BYTES without being opened. The length is used
     * only for that check, and the read continues until end of stream. The finally block returns
     * the pooled buffer and closes both streams on every path.
     */
    public static byte[] readFileBytes(File file) {
        if (!file.exists()) {
            return RemoteConfigManager.EMPTY_BYTES;
        }

        long length = file.length();
        if (length == 0L) {
            return RemoteConfigManager.EMPTY_BYTES;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = BufferPools.shared.obtain(2048);
        BufferedInputStream bis = null;

        try {
            bis = new BufferedInputStream(new FileInputStream(file));

            int rc;
            while ((rc = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, rc);
            }
            return bos.toByteArray();
        } catch (Throwable e) {
            ArLog.error("FileUtil", "toByteArray error.", e);
            return RemoteConfigManager.EMPTY_BYTES;
        } finally {
            BufferPools.shared.release(buffer);
            IoUtils.closeQuietly(bis);
            IoUtils.closeQuietly(bos);
        }
    }

    /**
     * append true adds to the end of the file, and false truncates it first. Errors are logged and
     * swallowed, so callers cannot tell a failed write from a successful one. The stream is closed
     * on every path.
     */
    public static void writeBytesToFile(File file, byte[] b, boolean append) {
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file, append);
            fos.write(b);
        } catch (Throwable e) {
            ArLog.error("FileUtil", "byteArrayToFile error.", e);
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    // Whether rect overlaps source on the axis perpendicular to the direction.
    public static boolean isOverlappingInDirection(int direction, Rect source, Rect rect) {
        // For left/right the vertical spans are compared, and for up/down the horizontal spans.
        // Touching edges count as overlap because both comparisons are inclusive.
        if (direction == 17 || direction == 66) {
            return rect.bottom >= source.top && rect.top <= source.bottom;
        }
        if (direction == 33 || direction == 130) {
            return rect.right >= source.left && rect.left <= source.right;
        }
        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    // Whether dest lies in the given direction from source.
    public static boolean isCandidateInDirection(int dir, Rect source, Rect dest) {
        switch (dir) {
            case 17:
                // Example for left: a source spanning 100..200 and a dest spanning 0..150 pass,
                // since 200 > 150 and 100 > 0. Partial overlap is allowed as long as dest reaches
                // further left.
                return (source.right > dest.right || source.left >= dest.right) && source.left > dest.left;
            case 33:
                return (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top;
            case 66:
                return (source.left < dest.left || source.right <= dest.left) && source.right < dest.right;
            case 130:
                return (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Decides whether source should be preferred over dest as the next focus from focusedRect.
     * Source must overlap the beam perpendicular to the direction, and dest must not; otherwise
     * the answer is false.
     */
    public static boolean isBetterFocusCandidate(int direction, Rect focusedRect, Rect source, Rect dest) {
        boolean checkSourceOverlap = isOverlappingInDirection(direction, focusedRect, source);
        if (isOverlappingInDirection(direction, focusedRect, dest) || !checkSourceOverlap) {
            return false;
        }
        // Source wins when dest does not lie entirely in the direction.
        switch (direction) {
            case 17:
                if (focusedRect.left < dest.right) {
                    return true;
                }
                break;
            case 33:
                if (focusedRect.top < dest.bottom) {
                    return true;
                }
                break;
            case 66:
                if (focusedRect.right > dest.left) {
                    return true;
                }
                break;
            case 130:
                if (focusedRect.bottom > dest.top) {
                    return true;
                }
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // For left and right, a beam-overlapping source wins outright once dest lies fully in the
        // direction. Only up and down go on to compare distances.
        if (direction == 17 || direction == 66) {
            return true;
        }
        int distanceSrc = getDistanceInDirection(direction, focusedRect, source);
        // Distance to the far edge of dest.
        int farEdgeDistance;
        switch (direction) {
            case 17:
                farEdgeDistance = focusedRect.left - dest.left;
                break;
            case 33:
                farEdgeDistance = focusedRect.top - dest.top;
                break;
            case 66:
                farEdgeDistance = dest.right - focusedRect.right;
                break;
            case 130:
                farEdgeDistance = dest.bottom - focusedRect.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Source wins when its gap is smaller than the distance to dest's far edge, floored at 1.
        // Example for up: focused top 100 and source bottom 90 give a gap of 10; dest top 40 gives
        // 60, and 10 < 60, so the result is true.
        return distanceSrc < Math.max(1, farEdgeDistance);
    }

    // Gap between source and rect along the direction, never negative.
    public static int getDistanceInDirection(int direction, Rect source, Rect rect) {
        int far;
        int near;
        switch (direction) {
            case 17:
                far = source.left;
                near = rect.right;
                break;
            case 33:
                far = source.top;
                near = rect.bottom;
                break;
            case 66:
                far = rect.left;
                near = source.right;
                break;
            case 130:
                far = rect.top;
                near = source.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        return Math.max(0, far - near);
    }

    // Distance between the centres on the axis perpendicular to the direction.
    public static int getCenterDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
            case 66:
                return Math.abs(source.top + source.height() / 2 - (dest.top + dest.height() / 2));
            case 33:
            case 130:
                return Math.abs(source.left + source.width() / 2 - (dest.left + dest.width() / 2));
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * API 28 and above use Handler.createAsync. Below that, the three-argument constructor with
     * async set to true is found by reflection. If it cannot be found, accessed or instantiated, a
     * warning is logged and a plain Handler on the same looper is returned. Exceptions thrown by
     * the constructor itself are rethrown: RuntimeException and Error unchanged, anything else
     * wrapped in a RuntimeException.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        } else {
            try {
                return (Handler)Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
            } catch (IllegalAccessException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                return new Handler(looper);
            } catch (InstantiationException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                return new Handler(looper);
            } catch (NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                return new Handler(looper);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException)cause;
                } else if (cause instanceof Error) {
                    throw (Error)cause;
                } else {
                    throw new RuntimeException(cause);
                }
            }
        }
    }

    /**
     * Family 1 gives CutCorner; every other value, including 0 and unknown values, gives
     * RoundedCorner.
     */
    public static CornerShape createCornerShape(int cornerFamily) {
        switch (cornerFamily) {
            case 1:
                return new CutCorner();
            default:
                return new RoundedCorner();
        }
    }

    /**
     * API 28 and above build the params from o_2.c. Below that, the paint is copied so later
     * changes to the view's paint do not reach the params. Break strategy and hyphenation come
     * from m_2. The direction heuristic starts as FIRSTSTRONG_LTR, and password fields are forced
     * to LTR.
     */
    public static TextMetricsParams getTextMetricsParams(androidx.appcompat.widget.n0 textView) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            return new TextMetricsParams(o_2.c(textView));
        }
        TextPaint paint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = m_2.a(textView);
        int hyphenationFrequency = m_2.d(textView);
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else if (sdk >= 28 && (textView.getInputType() & 0xf) == 3) {
            // Phone numbers follow the direction of the locale's digits.
            byte directionality = Character.getDirectionality(o_2.b(n_2.a(textView.getTextLocale()))[0].codePointAt(0));
            // Character.DIRECTIONALITY_RIGHT_TO_LEFT (1) and RIGHT_TO_LEFT_ARABIC (2) select RTL;
            // any other class of the first code point selects LTR.
            heuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                    : TextDirectionHeuristics.RTL;
        } else {
            // Codes follow View.TEXT_DIRECTION_*: 2 any-RTL, 3 LTR, 4 RTL, 5 locale, 6
            // first-strong-LTR (keeps the start value) and 7 first-strong-RTL. Any other value
            // uses first-strong with the fallback taken from layout direction, where 1 means RTL.
            boolean rtl = textView.getLayoutDirection() == 1;
            switch (textView.getTextDirection()) {
                case 2:
                    heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    heuristic = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    heuristic = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    heuristic = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    break;
                case 7:
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    if (rtl) {
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    }
                    break;
            }
        }
        return new TextMetricsParams(paint, heuristic, breakStrategy, hyphenationFrequency);
    }

    public static boolean hasInputType(EditText editText) {
        // 0 is InputType.TYPE_NULL, so this is true for any editable input class.
        return editText.getInputType() != 0;
    }

    static {
        // suppressLayoutSupported must start true so the first call below API 29 tries the method.
        suppressLayoutSupported = true;
        threshold = 0.9f;
        retryCount = 5;
    }

    // Members the callers use that the decompiled copy lacks (app/deviceid/AppHelper.kt, app/location/ArSdkCore.java).
    public static boolean skipWhenUnavailable;

    /**
     * Throws IllegalArgumentException carrying the message when the condition is false. The
     * message argument is evaluated even when the check passes.
     */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
