/*
 * Sends detail records as named analytics reports, either at once or in batches. queueOrUpload
 * picks the path from its flags. Buffered records wait in pendingReports until ten have gathered.
 * uploadReport then copies each record's fields into a StatsReporter and calls prepare.
 */
package app.gift3

import analytics.StatsReporter
import android.text.TextUtils
import app.chat.model.DetailInfo
import app.format.TextHelper
import app.format2.UiHelper
import app.net3.UserManager
import util.strings.StringDecoder
import com.android.billingclient.api.c_2
import java.util.LinkedList

object ReportUploader {

    /**
     * Holds high-priority records not yet sent; within this object only queueOrUpload adds to it
     * or clears it.
     */
    @JvmField
    val pendingReports = LinkedList<DetailInfo>()

    @JvmStatic
    fun uploadReport(cacheValid: Boolean, info: DetailInfo?) {
        // Null records and records without a region produce no report.
        if (info == null || TextUtils.isEmpty(info.region)) return

        StringDecoder.decode("", "")
        StringDecoder.decode("", "") + info
        val reporter = StatsReporter.ofName(StringDecoder.decode("", ""))
        reporter.cacheValid = cacheValid
        reporter.sending = true
        // Each put helper returns a key that feeds the next put, so the order of these calls
        // decides which key each value lands under.
        var key = TextHelper.putIntWithKey(info.sortOrder, reporter.values, StringDecoder.decode("", ""), "", "")
        key = TextHelper.putIntWithKey(info.version, reporter.values, key, "", "")
        reporter.putString(key, info.sessionKey ?: "")
        reporter.putString(StringDecoder.decode("", ""), info.region ?: "")
        reporter.putString(StringDecoder.decode("", ""), info.title ?: "")
        key = c_2.k(info.endTime, reporter.values, StringDecoder.decode("", ""), "", "")
        key = TextHelper.putIntWithKey(info.likeCount, reporter.values, key, "", "")
        reporter.putString(key, info.language ?: "")
        reporter.putString(StringDecoder.decode("", ""), info.source ?: "")
        key = c_2.k(info.startTime, reporter.values, StringDecoder.decode("", ""), "", "")
        key = TextHelper.putIntWithKey(info.level, reporter.values, key, "", "")
        key = TextHelper.putIntWithKey(info.score, reporter.values, key, "", "")
        // This value is the current user's online count from UserManager, not a field of info.
        key = TextHelper.putIntWithKey(UserManager.instance.getUser().onlineCount, reporter.values, key, "", "")
        key = TextHelper.putIntWithKey(info.viewCount, reporter.values, key, "", "")
        key = TextHelper.putIntWithKey(info.shareCount, reporter.values, key, "", "")
        key = TextHelper.putIntWithKey(info.commentCount, reporter.values, key, "", "")
        reporter.putString(key, UiHelper.appendTimestamp(StringBuilder(), "") ?: "")
        key = TextHelper.putIntWithKey(info.fansCount, reporter.values, StringDecoder.decode("", ""), "", "")
        reporter.putString(key, info.remark ?: "")
        reporter.putString(StringDecoder.decode("", ""), info.tagLine ?: "")
        key = TextHelper.putIntWithKey(info.flag, reporter.values, StringDecoder.decode("", ""), "", "")
        key = TextHelper.putIntWithKey(info.extraFlag, reporter.values, key, "", "")
        // String concatenation turns null parts into the text null. For example, linkUrl a,
        // coverUrl null, kind 2 and status 1 give a_null_2_1.
        reporter.putString(key, info.linkUrl + "_" + info.coverUrl + "_" + info.kind + "_" + info.status)
        reporter.prepare()
    }

    @JvmStatic
    fun queueOrUpload(immediate: Boolean, highPriority: Boolean, info: DetailInfo) {
        if (!TextUtils.isEmpty(info.region)) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "") + info
            // An immediate record is sent with cacheValid true, and a highPriority record is
            // buffered. Any other record goes out at once with cacheValid false.
            if (immediate) {
                uploadReport(true, info)
            } else if (highPriority) {
                pendingReports.add(info)
                // The tenth buffered record flushes all ten with cacheValid false. uploadReport
                // never touches the list, so iterating over it and then clearing it stays
                // consistent.
                if (pendingReports.size >= 10) {
                    for (pending in pendingReports) {
                        uploadReport(false, pending)
                    }
                    pendingReports.clear()
                }
            } else {
                uploadReport(false, info)
            }
        }
    }
}
