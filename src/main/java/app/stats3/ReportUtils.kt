/*
 * Collects app-wide helpers in one singleton: remote-config readers with fixed fallbacks,
 * analytics events, AES plus gzip decoding, log uploading, and small string and view utilities.
 * Each report method makes a StatsReporter for one event name, fills its string and numeric
 * fields, and calls prepare() last. uploadLogFile flushes the file logger, rotates logs and hands
 * the backup directory to uploadFileToReporter. That method sends the file with device and user
 * metadata, then reports the outcome as its own event. The only mutable state is the cached
 * status-bar height and the last accepted click time, both held on the object and shared by every
 * caller.
 */
package app.stats3

import app.AppRuntime
import app.assets.ResourceHelper
import app.codec.TextHelper
import app.config.LauncherInfo
import app.settings3.PrefsStore
import app.config9.FileUploader
import app.device.DeviceIds
import app.diagnostics.LogCollector
import app.dialog.presenter.CallEventHandler
import app.text.KeyDecoder
import app.text.TextDecoder as LabelDecoder
import app.listener2.Callback
import app.listui.LoadMoreScrollListener
import app.torribex.RankListRequest
import app.logging.FileLogger
import app.logging.NetworkMonitor
import app.strings.StringLookup
import app.player.cache.PlaybackCallback
import app.net3.UserManager
import app.config10.RemoteConfig
import app.report2.AppKeys
import app.report4.AppUtils
import app.text.TextDecoder
import util.strings.StringDecoder
import app.ui6.ValueListener
import app.util2.ParamsBuilder
import app.util2.PrefsManager
import app.util2.AppPrefs as ServerSettings
import app.util8.DisplayUtils
import app.bootstrap.UrlUtils
import analytics.NetworkUtils
import analytics.StatsReporter
import com.hl.common.http.HttpManager
import com.hl.live.utils.CommonsSDK
import com.hl.user.account.social.model.db.DBSnsAcPo
import com.hl.user.account.social.view.BO.SnsAccountBO
import com.lorbenix.lmdialogcomponent.LMDialogConfig
import com.lorbenix.lmdialogcomponent.watcher.ActivityRecordFinder
import com.lorbenix.lmdialogcomponent.watcher.ActivityStack

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.io.ByteArrayInputStream
import java.io.File
import java.io.UnsupportedEncodingException
import java.util.zip.GZIPInputStream

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONException
import org.json.JSONObject

// The reporters' fields take values as reporter.values[key] = value.
private operator fun ContentValues.set(key: String, value: Int) = put(key, value)

/**
 * The Long overload lets uploadFileToReporter store elapsed milliseconds and file.length() without
 * narrowing them to Int.
 */
private operator fun ContentValues.set(key: String, value: Long) = put(key, value)

/**
 * A Kotlin object, so there is one instance and its var fields are shared by all callers; of its
 * members only getStatusBarHeight is synchronized.
 */
object ReportUtils : PlaybackCallback, Callback {
    // Fallback height in pixels, returned until the system dimension lookup succeeds.
    var statusBarHeight = 50
    // Becomes true only after a positive resource id was found; from then on getStatusBarHeight
    // skips the lookup.
    var statusBarHeightResolved = false

    const val DEFAULT_CODE = 0
    // Millisecond time of the last click isRapidClick accepted; starting at 0 means the first
    // click is always accepted.
    var lastClickTime = 0L

    // Returns -1000 when the dialog config is disabled, when ActivityStack has no record for the
    // activity, or when that record is destroyed; otherwise it returns the record's recordId.
    @JvmStatic
    fun getDialogWatcherState(activity: Activity): Int {
        if (!LMDialogConfig.instance.enabled) {
            return -1000
        }
        ActivityRecordFinder.Holder.instance.checkInitialized()
        val activityRecord = ActivityStack.findRecord(activity)
        return if (activityRecord != null && !activityRecord.isDestroyed) activityRecord.recordId else -1000
    }

    // True when the connection is not mobile, or when it is mobile and NetworkMonitor.metered is
    // set; for example, on Wi-Fi isMobile() is false, so the result is true without reading
    // metered.
    @JvmStatic
    val isReady: Boolean
        get() = !NetworkMonitor.isMobile() || NetworkMonitor.metered

    // Null, empty, or equal to the decoded string gives 1; anything else goes to Integer.parseInt,
    // so "7" gives 7 while "abc" throws NumberFormatException to the caller.
    @JvmStatic
    fun parseIntOrDefault(str: String?): Int {
        if (!TextUtils.isEmpty(str) && str != StringLookup.decode("", "")) {
            return Integer.parseInt(str)
        }
        return 1
    }

    fun isNullOrEmpty(str: String?): Boolean = str == null || str.isEmpty()

    fun getAppContext(): Context = AppRuntime.application.applicationContext

    // Base64-decodes the input and builds a key from secretKeyVal, with keyStr as the algorithm
    // name. It initialises the cipher named by transform with an IV made from secretIvVal's bytes,
    // then decrypts in one doFinal. Any failure, including bad Base64, a null key, a wrong key or
    // IV length, or bad padding, is printed and turned into null.
    @JvmStatic
    fun aesDecrypt(
        input: String,
        keyStr: String,
        transform: String,
        secretKeyVal: String,
        secretIvVal: String
    ): ByteArray? {
        return try {
            val decodedBytes = Base64.decode(input, Base64.DEFAULT)
            val secretKey = makeSecretKey(secretKeyVal, keyStr)
            val cipher = Cipher.getInstance(transform)
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKey,
                IvParameterSpec(secretIvVal.toByteArray(charset(TextDecoder.decode("", ""))))
            )
            cipher.doFinal(decodedBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Null or empty input returns "" before any cipher work. A failure during encryption also
    // returns "", so callers cannot tell a failure apart from empty input.
    fun aesEncrypt(
        input: String?,
        keyStr: String,
        transform: String,
        secretKeyVal: String,
        secretIvVal: String
    ): String {
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        return try {
            val secretKey = makeSecretKey(secretKeyVal, keyStr)
            val cipher = Cipher.getInstance(transform)
            cipher.init(
                Cipher.ENCRYPT_MODE,
                secretKey,
                IvParameterSpec(secretIvVal.toByteArray(charset(TextDecoder.decode("", ""))))
            )
            // NO_WRAP keeps the Base64 output on a single line with no newline characters.
            Base64.encodeToString(
                cipher.doFinal(input!!.toByteArray(charset(TextDecoder.decode("", "")))),
                Base64.NO_WRAP
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    // The key bytes are secretKeyVal encoded in the decoded charset. Only
    // UnsupportedEncodingException is caught here. An empty byte array makes SecretKeySpec throw
    // IllegalArgumentException, which reaches the caller; aesDecrypt and aesEncrypt both catch it.
    fun makeSecretKey(secretKeyVal: String, algorithm: String): SecretKey? {
        return try {
            SecretKeySpec(secretKeyVal.toByteArray(charset(TextDecoder.decode("", ""))), algorithm)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    // Like the other RemoteConfig readers below, this reads one value by a decoded section and
    // key, with the last literal (here 1) as the default.
    @JvmStatic
    fun getSwitchFlag(): Int {
        return RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            1
        )
    }

    // Double setting that defaults to 0.2.
    @JvmStatic
    fun getSampleRatioLow(): Double {
        return RemoteConfig.getDouble(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            0.2
        )
    }

    // This getter lacks @JvmStatic, so Java code must call it through ReportUtils.INSTANCE; the
    // default is 0.
    fun getCountLimit(): Int {
        return RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            0
        )
    }

    // Defaults to 2. getVideoLevel and getQualityLevel both return this value, so changing the key
    // or default changes all three.
    @JvmStatic
    fun getConfigValueTwo(): Int {
        return RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            2
        )
    }

    // Defaults to 1; getKeyFrameInterval returns this value.
    @JvmStatic
    fun getConfigValueOne(): Int {
        return RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            1
        )
    }

    // True only when the value is exactly 1. A missing value falls back to 1 and counts as
    // enabled, while 0 or 2 disables it. isFeatureEnabled delegates here.
    @JvmStatic
    fun isFirstFlagEnabled(): Boolean {
        return 1 == RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            1
        )
    }

    // Same exact-1 rule as isFirstFlagEnabled but a different key; isBetaFeatureEnabled delegates
    // here.
    @JvmStatic
    fun isSecondFlagEnabled(): Boolean {
        return 1 == RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            1
        )
    }

    // Compares the text with the decimal form of value, so "7" matches 7 but "07" and " 7" do not;
    // null gives false. ignoreCase has no effect on digits.
    @JvmStatic
    fun isEqualToInt(str: String?, value: Int): Boolean {
        return str?.equals(value.toString(), ignoreCase = true) ?: false
    }

    // Defaults to 15; getVideoFps and getFrameRate both return this value.
    @JvmStatic
    fun getIntervalMinutes(): Int {
        return RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            15
        )
    }

    // Double setting that defaults to 0.5.
    @JvmStatic
    fun getSampleRatio(): Double {
        return RemoteConfig.getDouble(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            0.5
        )
    }

    // The message itself is not used.
    fun debugLog(message: String?) {
        StringDecoder.decode("", "")
    }

    // Writes three ints and one string, with null turned into "", then calls prepare(). Fields set
    // after prepare() would be outside this event.
    @JvmStatic
    fun reportCounters(
        valueA: Int,
        valueB: Int,
        valueC: Int,
        str: String?
    ) {
        val statsReporter = StatsReporter.fromName(KeyDecoder.decode("", ""))
        statsReporter.values[KeyDecoder.decode("", "")] = valueA
        statsReporter.values[KeyDecoder.decode("", "")] = valueB
        statsReporter.values[KeyDecoder.decode("", "")] = valueC
        statsReporter.putString(KeyDecoder.decode("", ""), str ?: "")
        statsReporter.prepare()
    }

    // Multiplies the configured count by 1024, so the default 32 gives 32768. A configured value
    // above 2097151 goes past Int range and wraps negative. getAudioBitrate returns this value.
    @JvmStatic
    fun getCacheSizeBytes(): Int {
        return RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            32
        ) * 1024
    }

    // Copies eight fields one by one, and null in gives null out. Each pairing is the exact
    // reverse of toDBSnsAcPo, so a round trip keeps all eight values; a change to one mapping must
    // be made in both methods.
    @JvmStatic
    fun toSnsAccountBO(dBSnsAcPo: DBSnsAcPo?): SnsAccountBO? {
        if (dBSnsAcPo == null) {
            return null
        }
        val snsAccountBO = SnsAccountBO()
        snsAccountBO.accountId = dBSnsAcPo.snsName
        snsAccountBO.nickname = dBSnsAcPo.uid
        snsAccountBO.avatarUrl = dBSnsAcPo.snsUid
        snsAccountBO.accessToken = dBSnsAcPo.userName
        snsAccountBO.refreshToken = dBSnsAcPo.snsLink
        snsAccountBO.expireTime = dBSnsAcPo.snsAccessToken
        snsAccountBO.scope = dBSnsAcPo.bindStatus
        snsAccountBO.openId = dBSnsAcPo.isPublic
        return snsAccountBO
    }

    // Same 1024 multiply as getCacheSizeBytes; the default 1800 gives 1843200. getVideoBitrate
    // returns this value.
    @JvmStatic
    fun getMaxFileSizeBytes(): Int {
        return RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            1800
        ) * 1024
    }

    // Throws NullPointerException with a message that includes str2 when value is null, and does
    // nothing otherwise. Inside this object a two-argument call resolves here rather than to
    // Kotlin's standard requireNotNull.
    fun requireNotNull(value: Any?, str2: String?) {
        if (value == null) {
            throw NullPointerException(androidx.appcompat.widget.c_2.l("Argument '", str2, "' cannot be null"))
        }
    }

    // The context is not used. Adding 0.5 before truncating rounds positive pixel counts half up:
    // 10.4 becomes 10, 10.6 becomes 11. Negative results truncate toward zero.
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        return (DisplayUtils.dpToPx(dp) + 0.5f).toInt()
    }

    // Null strings are sent as "". The field set matches reportLoginEvent plus one extra int for
    // deviceType.
    @JvmStatic
    fun reportAccountAction(
        regType: String?,
        code: Int,
        method: String?,
        desc: String?,
        name: String?,
        location: String?,
        deviceType: Int
    ) {
        val statsReporter = StatsReporter.fromName(StringDecoder.decode("", ""))
        statsReporter.putString(StringDecoder.decode("", ""), regType ?: "")
        statsReporter.values[StringDecoder.decode("", "")] = code
        statsReporter.putString(StringDecoder.decode("", ""), method ?: "")
        statsReporter.putString(StringDecoder.decode("", ""), desc ?: "")
        statsReporter.putString(StringDecoder.decode("", ""), location ?: "")
        statsReporter.putString(StringDecoder.decode("", ""), name ?: "")
        statsReporter.values[StringDecoder.decode("", "")] = deviceType
        statsReporter.prepare()
    }

    // Reverse of toSnsAccountBO, field for field, with null passed through.
    @JvmStatic
    fun toDBSnsAcPo(snsAccountBO: SnsAccountBO?): DBSnsAcPo? {
        if (snsAccountBO == null) {
            return null
        }
        val dBSnsAcPo = DBSnsAcPo()
        dBSnsAcPo.snsName = snsAccountBO.accountId
        dBSnsAcPo.uid = snsAccountBO.nickname
        dBSnsAcPo.snsUid = snsAccountBO.avatarUrl
        dBSnsAcPo.userName = snsAccountBO.accessToken
        dBSnsAcPo.snsLink = snsAccountBO.refreshToken
        dBSnsAcPo.snsAccessToken = snsAccountBO.expireTime
        dBSnsAcPo.bindStatus = snsAccountBO.scope
        dBSnsAcPo.isPublic = snsAccountBO.openId
        return dBSnsAcPo
    }

    // Builds a metadata map, uploads the file with it to the log host, and counts the upload as
    // successful only when the JSON reply has the status field equal to 200. Whatever happens, it
    // then reports one event holding every map entry plus the result flag, duration, reply, file
    // length and error text. It returns the result flag.
    fun uploadFileToReporter(
        file: File,
        str: String,
        extraInfo: Map<String, String>
    ): Boolean {
        // Start of the elapsed-time measurement reported after the upload.
        val startTime = System.currentTimeMillis()
        // LinkedHashMap keeps insertion order, so entries reach the uploader and the report in the
        // order they are put.
        val map = LinkedHashMap<String, String>()
        val userManager = UserManager.instance
        val timestamp = System.currentTimeMillis().toString()
        var uploadSuccess = false
        var uploadResponse: String? = ""
        var errorMsg = ""

        val str3 = StringDecoder.decode("", "")
        val userId: String = userManager.getUserId()
        map[str3] = userId
        map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        map[StringDecoder.decode("", "")] = timestamp
        map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        val str5 = StringDecoder.decode("", "")
        val str6 = Build.MODEL
        map[str5] = str6
        val str7 = StringDecoder.decode("", "")
        val country = getAppContext().getResources().getConfiguration().locale.country
        map[str7] = country

        val str9 = StringDecoder.decode("", "")
        val application = AppRuntime.application
        // Four decoded network-type names map to 5, 2, 3 and 4; any other type, including an
        // unknown one, gives 1.
        val networkCode: Int = when (DeviceIds.getNetworkType()) {
            StringDecoder.decode("", "") -> 5
            StringDecoder.decode("", "") -> 2
            StringDecoder.decode("", "") -> 3
            StringDecoder.decode("", "") -> 4
            else -> {
                if ((NetworkMonitor.isMobile() || NetworkMonitor.isWifi()) && !NetworkMonitor.isMobile()) {
                    NetworkMonitor.isWifi()
                }
                1
            }
        }

        // Stored as decimal text because the map holds only strings.
        map[str9] = networkCode.toString()
        val str10 = StringDecoder.decode("", "")
        val osSdkInt = Build.VERSION.RELEASE
        map[str10] = osSdkInt
        val str11 = StringDecoder.decode("", "")
        val userName = userManager.getUser().nickname
        map[str11] = userName
        val str12 = StringDecoder.decode("", "")
        map[str12] = userManager.getUser().onlineCount.toString()

        val str13 = StringDecoder.decode("", "")
        var deviceInfo = ""
        // If building the JSON fails, deviceInfo stays "" and the upload still goes ahead.
        try {
            deviceInfo = buildDeviceInfoJson()
        } catch (ignored: Exception) {
        }
        map[str13] = deviceInfo

        // Added after the fixed fields, so an extraInfo key that matches a fixed key replaces its
        // value while LinkedHashMap keeps the original position.
        map.putAll(extraInfo)

        // A throwing upload leaves uploadSuccess false and records the exception text in errorMsg.
        try {
            uploadResponse = FileUploader.instance.uploadFile(
                str,
                UrlUtils.getLogHost() + StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                file,
                map
            )
            try {
                // A reply that is not JSON, or lacks the status field, throws JSONException; it is
                // caught here, so success stays false and errorMsg holds the cause.
                if (JSONObject(uploadResponse).getInt(StringDecoder.decode("", "")) == 200) {
                    uploadSuccess = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorMsg = e.toString()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
            errorMsg = e2.toString()
        }

        // The reporting is wrapped on its own, so a failure here is printed and never changes the
        // returned result.
        try {
            val statsReporter = StatsReporter.ofName(StringDecoder.decode("", ""))
            for (entry in map.entries) {
                // One decoded key is stored through putString with null replaced by ""; every
                // other entry goes through putValue unchanged.
                if (TextUtils.equals(entry.key, StringDecoder.decode("", ""))) {
                    val key3 = StringDecoder.decode("", "")
                    statsReporter.putString(key3, entry.value ?: "")
                } else {
                    statsReporter.putValue(entry.key, entry.value)
                }
            }
            // The result is stored as 1 for success and 0 otherwise.
            statsReporter.values[StringDecoder.decode("", "")] =
                if (uploadSuccess) 1 else 0
            // Elapsed milliseconds since startTime, stored through the Long overload.
            statsReporter.values[StringDecoder.decode("", "")] =
                System.currentTimeMillis() - startTime
            statsReporter.putString(StringDecoder.decode("", ""), uploadResponse)
            statsReporter.values[StringDecoder.decode("", "")] = 1
            // File.length() returns 0 when the path does not exist.
            statsReporter.values[StringDecoder.decode("", "")] = file.length()
            statsReporter.putString(StringDecoder.decode("", ""), errorMsg)
            statsReporter.prepare()
        } catch (e4: Exception) {
            e4.printStackTrace()
        }
        return uploadSuccess
    }

    // userId fills one field, while the signed-in user's id and onlineCount are read from
    // UserManager at call time. Null strings become "" through hostUrl. sessionId is written under
    // two keys. Five numeric fields are fixed at 0, and isHttps selects 6, otherwise 5.
    @JvmStatic
    fun reportLiveEvent(
        action: Int,
        sessionId: String?,
        userId: String?,
        mediaType: Int,
        crown: Int,
        flag: Int,
        source: String?,
        origin: String?,
        label: String?,
        detail: String?,
        note: String?,
        remark: String?,
        isHttps: Boolean
    ) {
        val reporter = StatsReporter.fromName(StringDecoder.decode("", ""))
        val type = StringDecoder.decode("", "")
        val hostUrl = ""
        reporter.putString(type, userId ?: hostUrl)

        val key3 = StringDecoder.decode("", "")
        reporter.values[key3] = action

        val key4 = StringDecoder.decode("", "")
        val liveuserId = UserManager.instance.getUserId()
        reporter.putString(key4, liveuserId ?: hostUrl)

        val key5 = StringDecoder.decode("", "")
        reporter.values[key5] = mediaType

        val key6 = StringDecoder.decode("", "")
        val crownLevel = UserManager.instance.getUser().onlineCount
        reporter.values[key6] = crownLevel

        val key7 = StringDecoder.decode("", "")
        reporter.values[key7] = crown

        val key8 = StringDecoder.decode("", "")
        reporter.values[key8] = flag

        reporter.putString(StringDecoder.decode("", ""), source ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), origin ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), label ?: hostUrl)

        val key9 = StringDecoder.decode("", "")
        reporter.values[key9] = 0

        val key10 = StringDecoder.decode("", "")
        reporter.values[key10] = 0

        val key11 = StringDecoder.decode("", "")
        reporter.values[key11] = 0

        reporter.putString(StringDecoder.decode("", ""), sessionId ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), sessionId ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), detail ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), note ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), remark ?: hostUrl)

        val key12 = StringDecoder.decode("", "")
        reporter.values[key12] = if (isHttps) 6 else 0x5

        reporter.values[StringDecoder.decode("", "")] = 0
        reporter.values[StringDecoder.decode("", "")] = 0
        reporter.prepare()
    }

    // Argument order differs from reportLiveEvent: liveid_lo and count come after source, and
    // label and origin come last, so Java callers must match this order. Two string fields are
    // always "", one number is fixed at 1 and three at 0.
    @JvmStatic
    fun reportLiveEventExtended(
        action: Int,
        sessionId: String?,
        userId: String?,
        mediaType: Int,
        crown: Int,
        flag: Int,
        source: String?,
        liveid_lo: Int,
        count: Int,
        detail: String?,
        note: String?,
        remark: String?,
        label: String?,
        origin: String?,
        isHttps: Boolean
    ) {
        val reporter = StatsReporter.fromName(StringDecoder.decode("", ""))
        val type = StringDecoder.decode("", "")
        val hostUrl = ""
        reporter.putString(type, userId ?: hostUrl)

        val key9 = StringDecoder.decode("", "")
        reporter.values[key9] = action

        val key10 = StringDecoder.decode("", "")
        val liveuserid = UserManager.instance.getUserId()
        reporter.putString(key10, liveuserid ?: hostUrl)

        val key11 = StringDecoder.decode("", "")
        reporter.values[key11] = mediaType

        val key12 = StringDecoder.decode("", "")
        val crownLevel = UserManager.instance.getUser().onlineCount
        reporter.values[key12] = crownLevel

        val key13 = StringDecoder.decode("", "")
        reporter.values[key13] = crown

        val key14 = StringDecoder.decode("", "")
        reporter.values[key14] = flag

        reporter.putString(StringDecoder.decode("", ""), source ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), sessionId ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), hostUrl)
        reporter.putString(StringDecoder.decode("", ""), hostUrl)

        val key15 = StringDecoder.decode("", "")
        reporter.values[key15] = liveid_lo

        val key16 = StringDecoder.decode("", "")
        reporter.values[key16] = count

        val key17 = StringDecoder.decode("", "")
        reporter.values[key17] = if (isHttps) 6 else 0x5

        reporter.values[StringDecoder.decode("", "")] = 1
        reporter.putString(StringDecoder.decode("", ""), detail ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), note ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), remark ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), label ?: hostUrl)
        reporter.putString(StringDecoder.decode("", ""), origin ?: hostUrl)

        reporter.values[StringDecoder.decode("", "")] = 0
        reporter.values[StringDecoder.decode("", "")] = 0
        reporter.values[StringDecoder.decode("", "")] = 0
        reporter.prepare()
    }

    // Empty or null input or key returns gzipBase64 unchanged, so null stays null. Otherwise the
    // AES key and IV are each a decoded prefix plus ivKey. The result is decrypted with
    // aesDecrypt, gunzipped, and returned as text, or null on any failure.
    @JvmStatic
    fun decryptAndInflate(gzipBase64: String?, ivKey: String?): String? {
        TextDecoder.decode("", "")
        TextDecoder.decode("", "")

        if (TextUtils.isEmpty(gzipBase64) || TextUtils.isEmpty(ivKey)) {
            return gzipBase64
        }

        val secretKeyVal = TextDecoder.decode("", "") + ivKey
        val secretIvVal = TextDecoder.decode("", "") + ivKey
        var result: String? = null

        try {
            val decryptedBytes = aesDecrypt(
                gzipBase64!!,
                TextDecoder.decode("", ""),
                TextDecoder.decode("", ""),
                secretKeyVal,
                secretIvVal
            )
            // If aesDecrypt returned null, !! throws NullPointerException; the generic catch logs
            // it and the method returns null.
            val inputStream = ByteArrayInputStream(decryptedBytes!!)
            val gzipInputStream = GZIPInputStream(inputStream)
            val buffer = ByteArray(1024)
            val sb = StringBuilder()

            // Reads up to 1024 decompressed bytes at a time until read returns -1 at the end of
            // the stream.
            while (true) {
                val len = gzipInputStream.read(buffer)
                if (len == -1) {
                    break
                }
                val str = String(buffer, 0, len, charset(TextDecoder.decode("",
                    "")))
                sb.append(str)
            }
            result = sb.toString()
        } catch (e: UnsupportedEncodingException) {
            TextDecoder.decode("", "")
            e.toString()
            AppUtils.logThrowable("", e)
        } catch (e2: Exception) {
            AppUtils.logThrowable("", e2)
        }

        TextDecoder.decode("",
            "")
        return result
    }

    // Returns false if the stored value, the whitelist config or the server address is empty.
    // Otherwise it splits the config text on a decoded separator and reports whether the stored
    // value equals one of the pieces exactly, with case counted.
    @JvmStatic
    fun isInWhiteList(): Boolean {
        val storedDeviceInfo = PrefsManager.getInstance(AppRuntime.application).storedValue
        val sectionName = ServerSettings.KEY_SECTION
        val whiteListStr = RemoteConfig.getString(TextDecoder.decode("", ""), TextDecoder.decode("", ""), "")

        if (TextUtils.isEmpty(storedDeviceInfo)) {
            return false
        }
        if (TextUtils.isEmpty(whiteListStr)) {
            return false
        }
        if (TextUtils.isEmpty(ServerSettings.getServerAddress())) {
            return false
        }

        val lineSeparator = KeyDecoder.decode("", "")
        // The separator is compiled as a regular expression, so any regex metacharacters in it act
        // as patterns. Consecutive separators produce empty pieces, which the loop below drops.
        val split = whiteListStr.split(lineSeparator.toRegex())
        val groups = ArrayList<String>()
        for (str3 in split) {
            if (str3.isNotEmpty()) {
                groups.add(str3)
            }
        }
        return groups.contains(storedDeviceInfo)
    }

    // Synchronized on ReportUtils, so concurrent first calls do not race on the two cached fields.
    // If the identifier lookup fails, the fallback 50 is returned and the lookup is retried on the
    // next call.
    @Synchronized
    fun getStatusBarHeight(): Int {
        if (!statusBarHeightResolved) {
            val resources = ResourceHelper.getInstance().getResources()
            var resourceId = 0
            try {
                resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            } catch (ignored: Exception) {
            }
            if (resourceId > 0) {
                statusBarHeight = ResourceHelper.getInstance().getDimensionPixelSize2(resourceId)
                statusBarHeightResolved = true
                String.format("Get status bar height %d", statusBarHeight)
            }
        }
        return statusBarHeight
    }

    // Same fields as reportAccountAction without the device type. There is no @JvmStatic, so Java
    // code calls it through INSTANCE.
    fun reportLoginEvent(
        code: Int,
        method: String?,
        regType: String?,
        desc: String?,
        location: String?,
        name: String?
    ) {
        val reporter = StatsReporter.fromName(StringDecoder.decode("", ""))
        reporter.putString(StringDecoder.decode("", ""), regType ?: "")
        reporter.values[StringDecoder.decode("", "")] = code
        reporter.putString(StringDecoder.decode("", ""), method ?: "")
        reporter.putString(StringDecoder.decode("", ""), desc ?: "")
        reporter.putString(StringDecoder.decode("", ""), location ?: "")
        reporter.putString(StringDecoder.decode("", ""), name ?: "")
        reporter.prepare()
    }

    // Returns true for a click less than 800 ms after the last accepted one, without moving
    // lastClickTime. For example, after a click accepted at 1000, a click at 1500 is rejected and
    // one at 1900 is accepted. One timestamp covers every view that calls this.
    @JvmStatic
    fun isRapidClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 800L) {
            return true
        }
        lastClickTime = now
        return false
    }

    // A null context, a missing package, or a label that is a CharSequence but not a String (the
    // cast throws) all lead to "".
    @JvmStatic
    fun getAppLabel(context: Context?): String {
        if (context != null) {
            try {
                val pm = context.packageManager
                return pm.getApplicationLabel(pm.getApplicationInfo(context.packageName, 0)) as String
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    // getApplicationInfo throws NameNotFoundException for a package it cannot see, which is turned
    // into false.
    @JvmStatic
    fun isPackageInstalled(pkg: String): Boolean {
        val pm = AppRuntime.application.packageManager
        return try {
            pm.getApplicationInfo(pkg, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    // Trims characters up to ' ' and then ideographic and no-break spaces from both ends. It then
    // collapses runs of ASCII spaces to one space, so "  a   b " becomes "a b". Tabs inside the
    // text are kept, because only ' ' is split on. Null or empty input is returned as is.
    @JvmStatic
    fun normalizeSpaces(input: String?): String? {
        if (TextUtils.isEmpty(input)) {
            return input
        }
        val sanitized = trimWideSpaces(input!!.trim { it <= ' ' })!!
        val parts = sanitized.split(" ").dropLastWhile { it.isEmpty() }
        return if (parts.size == 1) {
            sanitized
        } else {
            val sb = StringBuilder()
            for (part in parts) {
                if (!TextUtils.isEmpty(part)) {
                    sb.append(part).append(" ")
                }
            }
            sb.toString().trim { it <= ' ' }
        }
    }

    // Strips ideographic and no-break spaces from both ends.
    @JvmStatic
    fun trimWideSpaces(s: String?): String? {
        if (s != null && s.length != 0) {
            val chars = s.toCharArray()
            var start = 0
            var end = chars.size - 1
            while (end >= start && (chars[start] == '\u3000' || chars[start] == '\u00a0')) {
                start++
            }
            while (end >= start && (chars[end] == '\u3000' || chars[end] == '\u00a0')) {
                end--
            }
            return String(chars, start, end - start + 1)
        }
        return s
    }

    // Null or empty gives "". A title longer than 12 characters keeps its first 12 and gets a
    // decoded suffix, so a 15-character title becomes 12 characters plus that suffix. Counting is
    // in UTF-16 units.
    @JvmStatic
    fun truncateTitle(title: String?): String? {
        return if (!TextUtils.isEmpty(title)) {
            if (title!!.length > 0xc) {
                val truncated = title.substring(0, 0xc)
                truncated + LabelDecoder.decode("", "")
            } else {
                title
            }
        } else {
            ""
        }
    }

    @JvmStatic
    fun newBuilder(message: String?): StringBuilder {
        return TextHelper.newBuilder(message)
    }

    // Results and toggles delivered to this object through its callback interfaces are ignored.
    override fun onResult(code: Int, data: Any?) {
    }

    override fun onStateToggled(enabled: Boolean) {
    }

    // Null or empty gives File.separator alone. "a/b" becomes "a/b/", while "a/b/" is returned
    // unchanged.
    @JvmStatic
    fun ensureTrailingSeparator(path: String?): String {
        if (TextUtils.isEmpty(path)) {
            return File.separator
        }
        return if (path!![path.length - 1] != File.separatorChar) {
            TextHelper.newBuilder(path).append(File.separatorChar).toString()
        } else {
            path
        }
    }

    // Null or empty gives "". Otherwise, if str does not end with one decoded string, a second
    // decoded string is appended. In every non-empty case, a decoded prefix followed by value in
    // decimal is then appended.
    @JvmStatic
    fun appendSuffix(str: String?, value: Int): String {
        if (TextUtils.isEmpty(str)) {
            return ""
        }
        val sb = StringBuilder(str!!)
        if (!TextUtils.isEmpty(str)) {
            val defaultSuffix = StringDecoder.decode("", "")
            if (!str.endsWith(defaultSuffix)) {
                sb.append(StringDecoder.decode("", ""))
            }
            val newSuffix = StringDecoder.decode("", "") + value
            sb.append(newSuffix)
        }
        return sb.toString()
    }

    // Does not change any view's visibility. It walks all descendants depth first and calls
    // onChange only on ValueListener children, and only for 0, 4 or 8, the View VISIBLE, INVISIBLE
    // and GONE constants. Other values are ignored, and viewGroup itself is never notified.
    @JvmStatic
    fun setChildrenVisibility(viewGroup: ViewGroup?, visibility: Int) {
        if (viewGroup != null) {
            for (i in 0 until viewGroup.childCount) {
                val childAt = viewGroup.getChildAt(i)
                if (childAt is ViewGroup) {
                    setChildrenVisibility(childAt, visibility)
                }
                if (childAt is ValueListener) {
                    if (visibility == 0 || visibility == 4 || visibility == 8) {
                        (childAt as ValueListener).onChange(visibility)
                    }
                }
            }
        }
    }

    // Besides the arguments, it records the signed-in user id, or "" if none, the user's
    // onlineCount, and CallEventHandler.eventState as read at call time.
    fun reportVideoEvent(
        action: Int,
        streamId: Int,
        sourceType: Int,
        urls: String?,
        endpoints: String?,
        edges: Int,
        endpointPort: Int,
        eventTime: Int,
        sourceUrls: String?,
        playDuration: Int,
        packetLoss: Int,
        networkPort: Int
    ) {
        val reporter = StatsReporter.fromName(StringDecoder.decode("", ""))
        val nonce = StringDecoder.decode("", "")
        val hostUrl: String = UserManager.instance.getUserId() ?: ""
        reporter.putString(nonce, hostUrl)
        reporter.putString(StringDecoder.decode("", ""), urls ?: "")
        reporter.putString(StringDecoder.decode("", ""), endpoints ?: "")
        reporter.values[StringDecoder.decode("", "")] = action
        reporter.values[StringDecoder.decode("", "")] = edges
        val key3 = StringDecoder.decode("", "")
        val userLevel = UserManager.instance.getUser().onlineCount
        reporter.values[key3] = userLevel
        reporter.values[StringDecoder.decode("", "")] = endpointPort
        reporter.values[StringDecoder.decode("", "")] = eventTime
        reporter.putString(StringDecoder.decode("", ""), sourceUrls ?: "")
        reporter.values[StringDecoder.decode("", "")] = playDuration
        reporter.values[StringDecoder.decode("", "")] = packetLoss
        reporter.values[StringDecoder.decode("", "")] = networkPort
        reporter.values[StringDecoder.decode("", "")] = streamId
        reporter.values[StringDecoder.decode("", "")] = sourceType
        reporter.values[StringDecoder.decode("", "")] = CallEventHandler.eventState
        reporter.prepare()
    }

    // recovered is stored as 2 when true and 1 when false. Null strings are sent as "", and the
    // user id and onlineCount come from UserManager.
    fun reportShareEvent(
        callType: Int,
        scene: Int,
        callId: String?,
        nameDetailWeb: String?,
        subType: Int,
        quality: Int,
        rtmpQuality: Int,
        rtmpId: String?,
        rtmpJitter: Int,
        rtmpFec: Int,
        rtmpUdp: Int,
        userIp: String?,
        assignedIp: String?,
        clientLoss: Int,
        ipLoss: Int,
        recovered: Boolean
    ) {
        val reporter = StatsReporter.fromName(StringDecoder.decode("", ""))
        val cid = StringDecoder.decode("", "")
        val empty = ""
        reporter.putString(cid, nameDetailWeb ?: empty)
        reporter.values[StringDecoder.decode("", "")] = callType
        val uidKey = StringDecoder.decode("", "")
        val uid = UserManager.instance.getUserId() ?: empty
        reporter.putString(uidKey, uid)
        reporter.values[StringDecoder.decode("", "")] = subType
        reporter.values[StringDecoder.decode("", "")] = UserManager.instance.getUser().onlineCount
        reporter.values[StringDecoder.decode("", "")] = quality
        reporter.values[StringDecoder.decode("", "")] = rtmpQuality
        reporter.putString(StringDecoder.decode("", ""), rtmpId ?: empty)
        reporter.values[StringDecoder.decode("", "")] = rtmpJitter
        reporter.values[StringDecoder.decode("", "")] = rtmpFec
        reporter.values[StringDecoder.decode("", "")] = rtmpUdp
        reporter.putString(StringDecoder.decode("", ""), callId ?: empty)
        reporter.putString(StringDecoder.decode("", ""), userIp ?: empty)
        reporter.putString(StringDecoder.decode("", ""), assignedIp ?: empty)
        reporter.values[StringDecoder.decode("", "")] = clientLoss
        reporter.values[StringDecoder.decode("", "")] = ipLoss
        reporter.values[StringDecoder.decode("", "")] = scene
        reporter.values[StringDecoder.decode("", "")] = if (recovered) 2 else 1
        reporter.prepare()
    }

    // Each call adds another listener and none is removed, so attaching twice to the same
    // RecyclerView registers two listeners.
    fun attachScrollCallback(recyclerView: RecyclerView, callback: () -> Unit) {
        recyclerView.addOnScrollListener(LoadMoreScrollListener(callback))
    }

    // id, page and size go into the request params first, with page and size turned into text
    // through TextHelper.concat. The common params are added afterwards, so one with the same key
    // replaces them. sendRequest delegates here.
    @JvmStatic
    fun requestRankList(id: String?, page: Int, size: Int, callback: Callback?) {
        val request = RankListRequest(callback)
        request.params[StringDecoder.decode("", "")] = id
        request.params[StringDecoder.decode("", "")] = TextHelper.concat(page, "")
        request.params[StringDecoder.decode("", "")] = TextHelper.concat(size, "")
        val commonParams: HashMap<String, String> = CommonsSDK.getCommonParams()
        request.params.putAll(commonParams)
        request.setRequestBody(request.requestBody)
        HttpManager.getInstance().send(request)
    }

    // Flushes the logger's file handler under the logger's lock so buffered lines are written
    // before rotateLogs runs. An empty backup path returns false. Otherwise the backup directory
    // is uploaded with a name of a decoded prefix, the current millis and a decoded extension, and
    // no extra fields.
    fun uploadLogFile(): Boolean {
        StringDecoder.decode("", "")
        val logger = FileLogger.getInstance()
        synchronized(logger) {
            val handler = logger.fileHandler
            if (handler != null) {
                handler.flush()
            }
        }

        LogCollector.rotateLogs(true, false)
        val path = LogCollector.getBackupDir()
        val file = if (!TextUtils.isEmpty(path)) File(path) else null

        return if (file != null) {
            val filePrefix = StringDecoder.decode("", "")
            val timestamp = System.currentTimeMillis()
            val ext = StringDecoder.decode("", "")
            val fileName = filePrefix + timestamp + ext
            uploadFileToReporter(file, fileName, emptyMap())
        } else {
            false
        }
    }

    // Collects the launcher label, Android ID, AppKeys.label, SDK level as text, network type,
    // build fingerprint, a stored time (0 if absent) and the SDK's extra info. It can throw
    // JSONException, which uploadFileToReporter catches.
    @Throws(JSONException::class)
    fun buildDeviceInfoJson(): String {
        val json = JSONObject()
        json.put(StringDecoder.decode("", ""), LauncherInfo.getLauncherLabel(getAppContext()))
        json.put(StringDecoder.decode("", ""), DeviceIds.getAndroidId(getAppContext()))
        json.put(StringDecoder.decode("", ""), AppKeys.label)
        json.put(StringDecoder.decode("", ""), Build.VERSION.SDK_INT.toString())
        json.put(StringDecoder.decode("", ""), NetworkUtils.getNetworkType())
        json.put(StringDecoder.decode("", ""), Build.FINGERPRINT)
        json.put(
            StringDecoder.decode("", ""),
            PrefsStore.getInstance(getAppContext()).getLong(PrefsStore.TIME_KEY, 0L)
        )
        json.put(StringDecoder.decode("", ""), CommonsSDK.getExtraInfo())
        return json.toString()
    }

    // The forms other callers use for the members above.
    @JvmStatic
    fun decrypt(input: String, keyStr: String, transform: String, secretKeyVal: String, secretIvVal: String): ByteArray? =
        aesDecrypt(input, keyStr, transform, secretKeyVal, secretIvVal)

    @JvmStatic
    fun getVideoLevel(): Int = getConfigValueTwo()

    @JvmStatic
    fun getQualityLevel(): Int = getConfigValueTwo()

    @JvmStatic
    fun getVideoFps(): Int = getIntervalMinutes()

    @JvmStatic
    fun getFrameRate(): Int = getIntervalMinutes()

    @JvmStatic
    fun getKeyFrameInterval(): Int = getConfigValueOne()

    // Returns getMaxFileSizeBytes, so the value is already multiplied by 1024; getAudioBitrate
    // likewise returns getCacheSizeBytes.
    @JvmStatic
    fun getVideoBitrate(): Int = getMaxFileSizeBytes()

    @JvmStatic
    fun getAudioBitrate(): Int = getCacheSizeBytes()

    // Integer setting that defaults to 44100.
    @JvmStatic
    fun getAudioSampleRate(): Int {
        return RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            44100
        )
    }

    // Integer setting that defaults to 1.
    @JvmStatic
    fun getAudioChannels(): Int {
        return RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            1
        )
    }

    // True only when its own key holds exactly 1, with 1 as the default.
    @JvmStatic
    fun isEnabled(): Boolean {
        return 1 == RemoteConfig.getInt(
            TextDecoder.decode("", ""),
            TextDecoder.decode("", ""),
            1
        )
    }

    @JvmStatic
    fun isFeatureEnabled(): Boolean = isFirstFlagEnabled()

    @JvmStatic
    fun isBetaFeatureEnabled(): Boolean = isSecondFlagEnabled()

    // Returns isReady, so it follows the same network and metered rule.
    @JvmStatic
    fun isFlagEnabled(): Boolean = isReady

    @JvmStatic
    fun trimWhitespace(s: String?): String? = trimWideSpaces(s)

    @JvmStatic
    fun sendRequest(id: String?, page: Int, size: Int, callback: Callback?) = requestRankList(id, page, size, callback)

    // reportLiveEventBasic and reportPkEvent both pass their arguments unchanged to
    // reportLiveEvent, so the two produce identical events.
    @JvmStatic
    fun reportLiveEventBasic(
        action: Int, sessionId: String?, userId: String?, mediaType: Int, crown: Int, flag: Int, source: String?,
        origin: String?, label: String?, detail: String?, note: String?, remark: String?, isHttps: Boolean
    ) = reportLiveEvent(action, sessionId, userId, mediaType, crown, flag, source, origin, label, detail, note, remark, isHttps)

    @JvmStatic
    fun reportPkEvent(
        action: Int, sessionId: String?, userId: String?, mediaType: Int, crown: Int, flag: Int, source: String?,
        origin: String?, label: String?, detail: String?, note: String?, remark: String?, isHttps: Boolean
    ) = reportLiveEvent(action, sessionId, userId, mediaType, crown, flag, source, origin, label, detail, note, remark, isHttps)

    // Puts value under key, the event's last field, and sends the event.
    @JvmStatic
    fun report(value: Int, values: ContentValues, key: String, event: ParamsBuilder) {
        StatsReporter.report(value, values, key, event)
    }

    // Reports the given event id.
    @JvmStatic
    fun report(eventId: Int) {
        val reporter = StatsReporter.fromName(StringDecoder.decode("", ""))
        reporter.values.put(StringDecoder.decode("", ""), eventId)
        reporter.prepare()
    }

    // A null name becomes "", and the event is sent with no fields set.
    @JvmStatic
    fun reportEvent(eventName: String?) {
        StatsReporter.fromName(eventName ?: "").prepare()
    }

    // Null strings are sent as ""; the ints are stored as given.
    @JvmStatic
    fun reportBoxClick(
        roomId: String?, role: Int, boxId: String?, rewardCount: Int, level: Int, source: Int, ownerId: String?,
        actionType: Int, boxStatus: Int, senderName: String?, reportSource: Int, result: Int
    ) {
        val reporter = StatsReporter.fromName(StringDecoder.decode("", ""))
        reporter.putString(StringDecoder.decode("", ""), roomId ?: "")
        reporter.values.put(StringDecoder.decode("", ""), role)
        reporter.putString(StringDecoder.decode("", ""), boxId ?: "")
        reporter.values.put(StringDecoder.decode("", ""), rewardCount)
        reporter.values.put(StringDecoder.decode("", ""), level)
        reporter.values.put(StringDecoder.decode("", ""), source)
        reporter.putString(StringDecoder.decode("", ""), ownerId ?: "")
        reporter.values.put(StringDecoder.decode("", ""), actionType)
        reporter.values.put(StringDecoder.decode("", ""), boxStatus)
        reporter.putString(StringDecoder.decode("", ""), senderName ?: "")
        reporter.values.put(StringDecoder.decode("", ""), reportSource)
        reporter.values.put(StringDecoder.decode("", ""), result)
        reporter.prepare()
    }

    // The code of the list that the input names (case aside), or "" when none does.
    @JvmStatic
    fun match(codes: List<String>?, input: String?): String {
        // A null list or empty input gives "" before any comparison.
        if (codes == null || TextUtils.isEmpty(input)) {
            return ""
        }
        for (code in codes) {
            // Compares each code with the input trimmed of characters up to ' ', ignoring case,
            // and returns the list's own spelling at the first match. With codes ["US", "GB"], the
            // input " gb " returns "GB".
            if (code.equals(input!!.trim { it <= ' ' }, ignoreCase = true)) {
                return code
            }
        }
        return ""
    }
}
