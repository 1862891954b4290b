/*
 * A general-purpose holder whose integer kind decides what its four untyped slots hold and which
 * methods can be used on it. Each constructor fills the slots for one job: a dependency graph
 * (kind 8), a single-consumer message queue on a coroutine channel (kind 0), a reflected OAID
 * provider (kind 5), a flatbuffer-backed glyph trie (kind 9), a serializer name with a query
 * string (kind 10), or a failed network report (kind 1). Other jobs, such as the OpenID binder
 * lookup, RSA/AES encryption and memory-mapped file appends, read slots that callers set through
 * the public fields after the two-argument constructor. Each method casts its slots to the types
 * it expects. A call on an instance built for another job fails with a cast or null error.
 */
package app.deviceid

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.util.SparseArray
import androidx.recyclerview.widget.r_2
import app.bytes.ByteArrays
import app.collection.CompactMap
import app.collection.LongKeyedArray
import app.collection.SmallArrayMap
import app.compat.CompatUtils
import app.crypto.CipherUtils
import app.emoji.GlyphMetadata
import app.emoji.TrieNode
import app.flatbuffer.GlyphTable
import app.location.ArLog
import app.location.IdCallback
import app.location.KeyCodec
import app.location.LocationUtils2
import app.location.OnePlusOpenId
import app.location.OnePlusOpenIdProxy
import app.location.OpenIdConnection
import app.location.OppoOpenId
import app.location.OppoOpenIdProxy
import app.location.TiltDetector
import app.pools.ObjectPool
import com.tencent.tmsbeacon.a.b.h_2
import com.tencent.tmsbeacon.base.net.BResponse
import com.tencent.tmsbeacon.base.net.call.Callback
import com.tencent.tmsbeacon.base.net.d_2
import com.tencent.tmsbeacon.base.util.c_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

/**
 * Implementing Callback lets an instance from the report constructor be passed straight to a
 * network call. onFailure and onResponse are the entry points that call reaches.
 */
class AppHelper : Callback {

    /**
     * Fixed at construction. Besides choosing the slot layout, it picks the branch in
     * fetchDeviceId: 3 takes the first binder path and any other value takes the second.
     */
    @JvmField
    val kind: Int

    // What the slots below hold depends on [kind].
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null

    /**
     * Every secondary constructor delegates to the (kind, false) constructor first, so kind is
     * already set when the when runs. Only 8 and 11 have their own layouts; every other value gets
     * the buffer layout in the else branch.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            8 -> {
                this.primary = ObjectPool(10)
                this.secondary = CompactMap(0)
                this.tertiary = ArrayList<Any?>()
                this.quaternary = HashSet<Any?>()
            }
            11 -> {
                this.primary = SmallArrayMap(0)
                this.secondary = SparseArray<Any?>()
                this.tertiary = LongKeyedArray(null)
                this.quaternary = SmallArrayMap(0)
            }
            else -> {
                this.primary = ByteArray(0)
                // Math.min(Math.max(1, 5), 10) evaluates to 5, so the array has five r_2 slots.
                // Slot index i takes bufferSizes[i], which uses only 31, 113, 239, 397 and 439 of
                // the ten entries.
                Array(Math.min(Math.max(1, 5), 10)) { index: Int ->
                    val slot = r_2()
                    slot.b = 65536
                    slot.c = AppHelper.bufferSizes[index]
                    slot
                }.also { this.secondary = it }
                // A fixed 8192-byte scratch array. The LinkedHashSet below keeps insertion order
                // and starts with room for 150 entries.
                this.tertiary = ByteArray(8192)
                this.quaternary = LinkedHashSet<Any?>(150)
            }
        }
    }

    /**
     * Stores the four arguments for onFailure, which passes them back to h_2.a in the order
     * report, label, detail, cause. The delegated kind is 1.
     */
    constructor(report: h_2?, label: String?, detail: String?, cause: Throwable?) : this(1, false) {
        this.quaternary = report
        this.primary = label
        this.secondary = detail
        this.tertiary = cause
    }

    /**
     * The channel capacity of Int.MAX_VALUE makes it unlimited, so trySend in offer fails only
     * once the channel is closed. The AtomicInteger counts offered messages and decides when offer
     * launches a consumer.
     */
    constructor(
        scope: CoroutineScope,
        onComplete: androidx.navigation.b0_2,
        onUndeliveredElement: UndeliveredHandler,
        consumeMessage: MessageConsumer
    ) : this(0, false) {
        this.primary = scope
        this.secondary = consumeMessage
        this.tertiary = Channel<QueuedMessage>(Int.MAX_VALUE)
        this.quaternary = AtomicInteger(0)
        // A scope without a Job in its context yields null here, and then no completion callback
        // is registered, so onComplete and onUndeliveredElement are never wired for that scope.
        val job = scope.coroutineContext[Job]
        if (job != null) {
            job.invokeOnCompletion(
                CompletionCallback(onComplete, this, onUndeliveredElement, 0)
            )
        }
    }

    /**
     * The two try blocks fail independently. If the class cannot be loaded, secondary stays null,
     * the getMethod call below then throws on the cast and is caught, and quaternary stays null,
     * so readOaid returns null.
     */
    constructor(context: Context) : this(5, false) {
        this.primary = context
        try {
            val providerClass = Class.forName("com.android.id.impl.IdProviderImpl")
            this.secondary = providerClass
            this.tertiary = providerClass.newInstance()
        } catch (ex: Exception) {
            ArLog.error("XiaomiDeviceIDHelper", "constructor", ex)
        }
        try {
            this.quaternary = ((this.secondary) as Class<*>).getMethod("getOAID", Context::class.java)
        } catch (ex: Exception) {
            ArLog.error("XiaomiDeviceIDHelper", "constructor", ex)
        }
    }

    /**
     * Reads the glyph count from the vector in field 6 through flatbuffer indirection. Field
     * offset plus table position locates a relative offset, adding that offset gives the vector
     * start, and the first int there is the length. An absent field counts as zero glyphs.
     */
    constructor(typeface: Typeface, glyphTable: GlyphTable) : this(9, false) {
        this.quaternary = typeface
        this.primary = glyphTable
        this.tertiary = TrieNode(1024)
        val listOffset = glyphTable.fieldOffset(6)
        var mGlyphLength = if (listOffset != 0) {
            val i2 = listOffset + glyphTable.tablePosition
            val i3 = glyphTable.byteBuffer.getInt(i2) + i2
            glyphTable.byteBuffer.getInt(i3)
        } else {
            0
        }
        // Two chars are reserved per glyph because a codepoint above the Basic Multilingual Plane
        // needs a surrogate pair. For example, 3 glyphs give CharArray(6), and glyph j is written
        // from index 2j. A BMP codepoint fills only the first of its two chars, and the second
        // keeps its initial zero.
        this.secondary = CharArray(2 * mGlyphLength)
        // Re-reads the same vector length as above, so the loop runs exactly once per glyph slot
        // allocated.
        mGlyphLength = glyphTable.fieldOffset(6)
        if (mGlyphLength != 0) {
            val i2 = mGlyphLength + glyphTable.tablePosition
            val i3 = glyphTable.byteBuffer.getInt(i2) + i2
            mGlyphLength = glyphTable.byteBuffer.getInt(i3)
        } else {
            mGlyphLength = 0
        }
        var j = 0
        while (j < mGlyphLength) {
            val mGlyphPtr = GlyphMetadata(this, j)
            val mCodepointPtr = mGlyphPtr.entry()
            var codepoint = 0
            // Field 4 of each entry holds the codepoint. If the field is absent, the value stays 0
            // and toChars writes a zero char.
            val codepointOffset = mCodepointPtr.fieldOffset(4)
            if (codepointOffset != 0) {
                codepoint = mCodepointPtr.byteBuffer.getInt(codepointOffset + mCodepointPtr.tablePosition)
            }
            Character.toChars(codepoint, this.secondary as CharArray, j * 2)
            val lengthEntry = mGlyphPtr.entry()
            // Field 16 is a vector whose length is the number of codepoints in the glyph's
            // sequence. The check below requires that length to be positive.
            val lengthOffset = lengthEntry.fieldOffset(16)
            val codepointCount: Int = if (lengthOffset != 0) {
                val i6 = lengthOffset + lengthEntry.tablePosition
                val i7 = lengthEntry.byteBuffer.getInt(i6) + i6
                lengthEntry.byteBuffer.getInt(i7)
            } else {
                0
            }
            CompatUtils.check("invalid metadata codepoint length", codepointCount > 0)
            val endEntry = mGlyphPtr.entry()
            val endOffset = endEntry.fieldOffset(16)
            var end = if (endOffset != 0) {
                val i6 = endOffset + endEntry.tablePosition
                val i7 = endEntry.byteBuffer.getInt(i6) + i6
                endEntry.byteBuffer.getInt(i7)
            } else {
                0
            }
            // The length becomes a last index before it goes to the trie. For example, a sequence
            // of 3 codepoints is inserted with start 0 and end 2.
            end--
            (tertiary as TrieNode).put(mGlyphPtr, 0, end)
            j++
        }
    }

    /**
     * tertiary and quaternary start as empty strings. appendParam relies on quaternary being empty
     * to choose "?" for the first parameter.
     */
    constructor(serializer: KSerializer<*>) : this(10, false) {
        this.tertiary = ""
        this.quaternary = ""
        this.primary = serializer
        this.secondary = serializer.descriptor.serialName
    }

    /**
     * Stores only kind. All four slots start null until a secondary constructor or a caller sets
     * them.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }


    /**
     * Treats secondary as a file path. If the file is missing, it creates the parent directories
     * and an empty file, and rethrows an IOException as RuntimeException. writeBytes and
     * mergeMappedFile both append to the file it returns.
     */
    fun ensureFile(): File {
        val targetFile = File(secondary as String)
        if (targetFile.exists()) {
            return targetFile
        }
        val parent = targetFile.parentFile
        parent!!.mkdirs()
        try {
            targetFile.createNewFile()
            return targetFile
        } catch (ex: IOException) {
            throw RuntimeException(ex)
        }
    }

    // MIUI: IdProviderImpl.getOAID
    fun readOaid(): String? {
        // Needs an instance from the Context constructor. The context is the sole argument passed
        // to the reflected method. The result is null when the provider or method could not be
        // obtained, or when the invocation throws.
        val context = primary as Context?
        val provider = tertiary
        if (provider != null) {
            val method = quaternary as Method?
            if (method != null) {
                try {
                    return method.invoke(provider, context) as String?
                } catch (ex: Exception) {
                    ArLog.error("XiaomiDeviceIDHelper", "invoke", ex)
                    return null
                }
            }
        }
        return null
    }

    /**
     * Decodes the key text held in quaternary and uses tertiary as the key id, then hands both to
     * setPublicKey.
     */
    fun initRsaKey() {
        setPublicKey(
            KeyCodec.decode(quaternary as String?),
            tertiary as String
        )
    }

    /**
     * Both branches bind the OpenID service, then block for 3 seconds to give the connection time
     * before tertiary is checked, which is why they refuse the main thread. The callback fires
     * only if the bind succeeds and tertiary is non-null; otherwise the method returns without
     * calling it.
     */
    @Suppress("DEPRECATION")
    fun fetchDeviceId(callback: IdCallback) {

        when (this.kind) {
            3 -> {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw IllegalStateException("Cannot run on MainThread")
                }
                val intent = Intent()
                intent.component = ComponentName(
                    "com.heytap.openid",
                    "com.heytap.openid.IdentifyService"
                )
                intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
                val connection = (this.quaternary as OpenIdConnection)
                val context = this.primary as Context
                // The flag value 1 equals Context.BIND_AUTO_CREATE, which is the flag the other
                // branch passes by name.
                if (context.bindService(
                        intent,
                        connection, 1
                    )
                ) {
                    try {
                        SystemClock.sleep(3000L)
                    } catch (ex: Exception) {
                        ArLog.error("OnePlusDeviceIDHelper", "getID", ex)
                    }
                    if ((tertiary as OnePlusOpenId?) != null) {
                        val packageName = context.packageName
                        // The certificate fingerprint is computed once and cached in secondary. If
                        // it cannot be computed, null is stored, and the next call tries again.
                        if ((secondary as String?) == null) {
                            var signatures: Array<Signature>?
                            try {
                                signatures = context.packageManager.getPackageInfo(
                                    packageName,
                                    PackageManager.GET_SIGNATURES
                                ).signatures
                            } catch (ex: Exception) {
                                ArLog.error("OnePlusDeviceIDHelper", "getID", ex)
                                signatures = null
                            }
                            var fingerprint: String? = null
                            if (signatures != null && signatures.isNotEmpty()) {
                                val certificate = signatures[0].toByteArray()
                                try {
                                    val messageDigest = MessageDigest.getInstance("SHA1")
                                    if (messageDigest != null) {
                                        val hash = messageDigest.digest(certificate)
                                        val builder = StringBuilder()
                                        for (b in hash) {
                                            // OR-ing with 0x100 forces three hex digits, so
                                            // substring(1, 3) keeps two with a leading zero. For
                                            // example, byte 0x0a becomes "10a" and then "0a", and
                                            // byte -1 becomes "1ff" and then "ff". A SHA-1 digest
                                            // therefore gives 40 lowercase hex characters.
                                            builder.append(
                                                Integer.toHexString(
                                                    b.toInt() and 0xff or 0x100
                                                ).substring(
                                                    1,
                                                    3
                                                )
                                            )
                                        }
                                        fingerprint = builder.toString()
                                    }
                                } catch (ex: Exception) {
                                    ArLog.error(
                                        "OnePlusDeviceIDHelper",
                                        "getID",
                                        ex
                                    )
                                    fingerprint = null
                                }
                            }
                            secondary = fingerprint
                        }
                        val proxy = (tertiary as OnePlusOpenIdProxy)
                        val signature = secondary as String?
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        var id: String? = null
                        try {
                            // The request parcel carries the interface token, this app's package
                            // name, the fingerprint and the string "OUID", sent as transaction
                            // code 1. readException rethrows a remote error, which the catch logs
                            // while id stays null. Both parcels are recycled in every case.
                            data.writeInterfaceToken("com.heytap.openid.IOpenID")
                            data.writeString(packageName)
                            data.writeString(signature)
                            data.writeString("OUID")
                            proxy.remote.transact(1, data, reply, 0)
                            reply.readException()
                            id = reply.readString()
                        } catch (ex: Exception) {
                            ArLog.error("OnePlusIDInterface", "getID", ex)
                        } finally {
                            data.recycle()
                            reply.recycle()
                        }
                        var supported: Boolean = false
                        try {
                            val packageInfo = context.packageManager.getPackageInfo(
                                "com.heytap.openid",
                                0
                            )
                            // Support means the OpenID package is installed with a version of at
                            // least 1. getPackageInfo throws NameNotFoundException for a missing
                            // package, which lands in the catch and gives false.
                            val version: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                packageInfo!!.longVersionCode
                            } else packageInfo!!.versionCode.toLong()
                            if (packageInfo != null && version >= 1L) {
                                supported = true
                            }
                        } catch (ex: Exception) {
                            ArLog.error("OnePlusDeviceIDHelper", "isSupport 1+", ex)
                            supported = false
                        }
                        // The id may be null even when supported is true, for example if the
                        // transaction failed.
                        callback.onResult(id, supported)
                    }
                }
            }
            else -> {
                // Same protocol as kind 3, but tertiary is cast to the other proxy type and errors
                // are logged under other tags.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw IllegalStateException("Cannot run on MainThread")
                }
                val intent = Intent()
                intent.component = ComponentName(
                    "com.heytap.openid",
                    "com.heytap.openid.IdentifyService"
                )
                intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
                val connection = (this.quaternary as OpenIdConnection)
                val context = this.primary as Context
                if (context
                    .bindService(intent, connection, Context.BIND_AUTO_CREATE)
                ) {
                    try {
                        SystemClock.sleep(3000L)
                    } catch (ex: Exception) {
                        ArLog.error("OppoDeviceIDHelper", "getID", ex)
                    }
                    if ((tertiary as OppoOpenId?) != null) {
                        val packageName = context.packageName
                        if ((secondary as String?) == null) {
                            var signatures: Array<Signature>?
                            try {
                                signatures = context.packageManager.getPackageInfo(
                                    packageName,
                                    PackageManager.GET_SIGNATURES
                                ).signatures
                            } catch (ex: Exception) {
                                ArLog.error("OppoDeviceIDHelper", "getID", ex)
                                signatures = null
                            }
                            var fingerprint: String? = null
                            if (signatures != null && signatures.isNotEmpty()) {
                                val certificate = signatures[0].toByteArray()
                                try {
                                    val messageDigest = MessageDigest.getInstance("SHA1")
                                    if (messageDigest != null) {
                                        val hash = messageDigest.digest(certificate)
                                        val builder = StringBuilder()
                                        for (b in hash) {
                                            builder.append(
                                                Integer.toHexString(
                                                    b.toInt() and 0xff or 0x100
                                                ).substring(1, 3)
                                            )
                                        }
                                        fingerprint = builder.toString()
                                    }
                                } catch (ex: Exception) {
                                    ArLog.error("OppoDeviceIDHelper", "getID", ex)
                                    fingerprint = null
                                }
                            }
                            secondary = fingerprint
                        }
                        val proxy = (tertiary as OppoOpenIdProxy)
                        val signature = secondary as String?
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        var id: String? = null
                        try {
                            data.writeInterfaceToken("com.heytap.openid.IOpenID")
                            data.writeString(packageName)
                            data.writeString(signature)
                            data.writeString("OUID")
                            proxy.remote.transact(1, data, reply, 0)
                            reply.readException()
                            id = reply.readString()
                        } catch (ex: Exception) {
                            ArLog.error("OppoIDInterface", "getID", ex)
                        } finally {
                            data.recycle()
                            reply.recycle()
                        }
                        var supported: Boolean = false
                        try {
                            val packageInfo = context.packageManager.getPackageInfo(
                                "com.heytap.openid",
                                0
                            )
                            val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                packageInfo!!.longVersionCode
                            } else packageInfo!!.versionCode.toLong()
                            if (packageInfo != null && version >= 1L) {
                                supported = true
                            }
                        } catch (ex: Exception) {
                            ArLog.error("OppoDeviceIDHelper", "isSupportOppo", ex)
                            supported = false
                        }

                        callback.onResult(id, supported)
                    }
                }
            }
        }
    }

    /**
     * Installs a key only when keyId has exactly 4 characters and keyBytes is non-empty. In that
     * case it stores the id in secondary and parses the bytes as an X.509 RSA public key under the
     * detector's lock. A parse error is logged and leaves the previous key in place. The return
     * inside the lock skips the initRsaKey fallback, which runs only when one of those two checks
     * fails.
     */
    fun setPublicKey(keyBytes: ByteArray?, keyId: String) {
        if (keyId.length == 4) {
            if (!LocationUtils2.isNullOrEmpty(keyBytes)) {
                this.secondary = keyId
                val encryptor = this.primary as TiltDetector
                synchronized(encryptor.lock as ByteArray) {
                    try {
                        encryptor.publicKey =
                            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
                    } catch (ex: Throwable) {
                        ArLog.error("EncryptRsa", "set pk error.", ex)
                    }
                    return
                }
            }
        }
        initRsaKey()
    }

    /**
     * The output is the UTF-8 key id from secondary, then whatever writeEncryptedKey writes for
     * pwdAesBytes, then the ciphered payload. Null or empty data returns ByteArrays.emptyResult.
     * If an error occurs after writing starts, it is logged and the bytes written so far are
     * returned.
     */
    fun encrypt(data: ByteArray?, pwdAesBytes: ByteArray, encodeFirst: Boolean): ByteArray {
        if (LocationUtils2.isNullOrEmpty(data)) {
            return ByteArrays.emptyResult
        }
        // With encodeFirst set, the data goes through CipherUtils.encode before being ciphered. An
        // empty result of that step skips all writing, giving an empty array.
        val b: ByteArray? = if (encodeFirst) CipherUtils.encode(data) else data
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The length limit is checked before anything is written, so an oversized key throws
        // instead of producing partial output.
        if (pwdAesBytes.size > 64) {
            throw IllegalArgumentException("pwdAesBytes only support length [16/32/64].")
        }
        try {
            if (!LocationUtils2.isNullOrEmpty(b)) {
                byteArrayOutputStream.write((secondary as String).toByteArray(charset("UTF-8")))

                (primary as TiltDetector).writeEncryptedKey(byteArrayOutputStream, pwdAesBytes)
                byteArrayOutputStream.write(
                    CipherUtils.cipher(
                        b, 0, b!!.size, pwdAesBytes,
                        pwdAesBytes, 1
                    )
                )
            }
        } catch (ex: Throwable) {
            ArLog.error("RsaAes", "encrypt error.", ex)
        }
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * The first call prefixes "?" and later calls prefix "&". For example, starting from "",
     * appending a=1 and then b=2 gives "?a=1&b=2". Values are not escaped, and a null key or value
     * appears as the text null.
     */
    fun appendParam(key: String?, value: String?) {
        val separator = if ((quaternary as String).isEmpty()) {
            "?"
        } else {
            "&"
        }
        quaternary = (quaternary as String) + separator + key + "=" + value
    }

    /**
     * Appends the first position() bytes of the file at path primary onto the end of the secondary
     * file, then empties the source file and drops the mapping so getOrMapBuffer maps a fresh one.
     * quaternary must hold a MappedByteBuffer. For example, a buffer at position 120 appends 120
     * bytes at dest.size().
     */
    fun mergeMappedFile() {
        try {
            val file2 = File(primary as String?)
            if (file2.exists()) {
                val newFile = ensureFile()
                RandomAccessFile(file2, "rw").use { raf1 ->
                    RandomAccessFile(newFile, "rw").use { raf2 ->
                        raf1.channel.use { src ->
                            raf2.channel.use { dest ->
                                val mappedBuffer = this.quaternary as MappedByteBuffer
                                val dataSize = mappedBuffer.position().toLong()
                                val start = 0
                                val srcBuffer = src.map(
                                    FileChannel.MapMode.READ_ONLY, start.toLong(), dataSize
                                )
                                val destBuffer =
                                    dest.map(
                                        FileChannel.MapMode.READ_WRITE, dest.size(), dataSize
                                    )
                                var j = start
                                while (j < dataSize) {
                                    destBuffer.put(srcBuffer[j])
                                    j++
                                }
                                // Opening a FileWriter without append mode truncates the source
                                // file to zero length, so the copied bytes are not merged twice.
                                val fileWriter = FileWriter(file2)
                                fileWriter.write("")
                                fileWriter.flush()
                                fileWriter.close()
                                quaternary = null
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Appends bytes to the end of the file from ensureFile by mapping a region that starts at the
     * channel's current size. An empty array writes nothing, and IOExceptions are only printed.
     */
    fun writeBytes(bytes: ByteArray) {
        try {
            if (bytes.size > 0) {
                RandomAccessFile(ensureFile(), "rw").use { file ->
                    file.channel.use { channel ->
                        val buffer = channel.map(
                            FileChannel.MapMode.READ_WRITE,
                            channel.size(), bytes.size.toLong()
                        )
                        val end = bytes.size.toLong()
                        var j = 0L
                        while (j < end) {
                            buffer.put(bytes[j.toInt()])
                            ++j
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Lazily maps the first 16384 bytes of the tertiary file, creating the file and its
     * directories if needed. The mapping stays valid after the RandomAccessFile is closed. If
     * mapping fails, the method returns null and tries again on the next call.
     */
    fun getOrMapBuffer(): MappedByteBuffer? {
        if (quaternary as MappedByteBuffer? == null) {
            try {
                val file = tertiary as File
                if (!file.exists()) {
                    file.parentFile!!.mkdirs()
                    file.createNewFile()
                }
                RandomAccessFile(file, "rw").use { raf ->
                    quaternary = raf.channel.map(FileChannel.MapMode.READ_WRITE, 0L, 16384.toLong())
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
                quaternary = null
            }
        }
        return quaternary as MappedByteBuffer?
    }

    /**
     * Depth-first topological ordering. secondary maps each node to the list of nodes it depends
     * on, and a node is added to outRoots only after all of them. For example, with A→B→C,
     * outRoots becomes C, B, A. stack holds the nodes on the current path, so meeting one of them
     * again means a cycle. A node with no entry is treated as a leaf.
     */
    fun visit(currentItem: Any?,
              outRoots: ArrayList<Any?>,
              stack: HashSet<Any?>
    ) {
        if (outRoots.contains(currentItem) == true) {
            return
        }
        if (stack.contains(currentItem)) {
            throw RuntimeException(
                "This graph contains cyclic dependencies"
            )
        }
        stack.add(currentItem)
        @Suppress("UNCHECKED_CAST")
        val edges = (secondary as CompactMap).get(currentItem) as ArrayList<Any?>?
        if (edges != null) {
            for (i in edges.indices) {
                visit(
                    edges[i], outRoots,
                    stack
                )
            }
        }
        stack.remove(currentItem)
        outRoots.add(currentItem)
    }

    @Suppress("UNCHECKED_CAST")
    fun offer(message: QueuedMessage) {
        // Because the channel is unlimited, the result is either success or closed. The closed
        // case rethrows the channel's cause, or a ClosedSendChannelException when it was closed
        // normally.
        val offer = (tertiary as Channel<QueuedMessage>).trySend(message)
        when {
            offer.isSuccess -> {}
            offer.isClosed -> {
                throw offer.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
            }
            else -> error("Check failed.")
        }
        // Only the offer that moves the counter from 0 launches a ConsumeTask on the stored scope.
        // Later offers only increment the counter and launch nothing until it is back at zero.
        if ((this.quaternary as AtomicInteger).getAndIncrement() == 0) {
            val coroutine = ConsumeTask(this, null)
            (this.primary as CoroutineScope).launch(
                block = coroutine as suspend CoroutineScope.() -> Unit
            )
        }
    }

    /**
     * Ignores the call argument and forwards the four values stored by the report constructor to
     * h_2.a.
     */
    override fun onFailure(call: d_2) {
        h_2.a(quaternary as h_2?, primary as String?, secondary as String?, tertiary as Throwable?)
    }

    override fun onResponse(response: Any) {
        // Logs the response text under the tag AttaReport with an empty argument list. A response
        // that is not a BResponse throws ClassCastException.
        c_2.a("AttaReport", "net ret: " + (response as BResponse).toString(), *arrayOfNulls<Any>(0))
    }


    companion object {
        /**
         * Holds ten values, but the default-layout constructor reads only the first five, one per
         * array slot.
         */
        @JvmField
        val bufferSizes = intArrayOf(31, 113, 239, 397, 439, 557, 619, 773, 853, 977)
    }
}
