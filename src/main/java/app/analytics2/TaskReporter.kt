/*
 * Builds task and banner analytics events. The companion's helpers fix pageType and other codes,
 * map status or banner types, and all end in reportInternal, some via reportWithDefaults and
 * reportDetailed. reportInternal derives an entrance string and value, enqueues an ApiRequest when
 * actionType is 2, then fills a fresh StatsReporter and calls prepare(). The LoadCallback
 * overrides only log.
 */
package app.analytics2

import analytics.StatsReporter
import android.net.Uri
import app.net3.UserManager
import com.hl.common.http.HttpManager
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData
import logging.LogUtil as Logger2
import util.strings.StringDecoder

class TaskReporter : LoadCallback {
    constructor() {
    }

    constructor(triggerSource: String, durationMs: Int) {
        Logger2.log("", "")
        Uri.parse(triggerSource)
    }

    override fun start() {
        Logger2.log("", "")
        Logger2.log("", "")
        System.currentTimeMillis()
    }


    override fun onSuccess() {
        Logger2.log("", "")
        Logger2.log("", "")
    }


    override fun onError(err: Throwable) {
        Logger2.log("", "")
        Logger2.log("", "")
        Logger2.log("", "")
    }

    companion object {
        @JvmField
        val instance : TaskReporter = TaskReporter()

        @JvmStatic
        fun reportEvent(triggerSource: String?, eventName: String?, id: String?, imageUrl: String?, eventStatus: Int, params: String?, pageType: Int, pageName: String?) {
            // Maps eventStatus to the code sent as eventStatus: 5 becomes 3, 1 and 2 pass through,
            // anything else, e.g. 4, becomes 1024.
            val eventTypeCode = when(eventStatus) {
                1 -> 1
                2 -> 2
                5 -> 3
                else -> 1024
            }

            // Sends pageType 8, pageType as pageName, pageName as description and eventType -1, so
            // entranceValue is -1.
            instance.reportInternal(triggerSource, eventName, 8, 1024, 1024, id, imageUrl, 1024, eventTypeCode, params, pageType, pageName, -1)
        }


        /**
         * The nine-argument calls below take the defaults eventStatus 1024, params "" and pageName
         * 1024; Java callers must pass all twelve.
         */
        @JvmStatic
        fun reportWithDefaults(target: TaskReporter, triggerSource: String?, eventName: String?, pageType: Int, pageTypeCode: Int, actionType: Int, id: String?, imageUrl: String?, taskType: Int, eventStatus: Int = 1024, params: String? = "", pageName: Int = 1024) {
            target.reportDetailed(triggerSource, eventName, pageType, pageTypeCode, actionType, id, imageUrl, taskType, eventStatus, params, pageName)
        }

        @JvmStatic
        fun reportClick(triggerSource: String?, eventName: String?, channel: Int, channelType: Int, id: String?, imageUrl: String?) {
            // Click: pageType 2, channel as pageTypeCode and channelType as actionType, so
            // channelType 2 also enqueues the ApiRequest in reportInternal.
            reportWithDefaults(instance, triggerSource, eventName, 2, channel, channelType, id, imageUrl, 1024)
        }

        @JvmStatic
        fun reportLight(triggerSource: String?, eventName: String?, channelType: Int, id: String?, imageUrl: String?, pageType: Int) {
            // Light: pageType 1, pageTypeCode 1, and pageType goes into the taskType field.
            reportWithDefaults(instance, triggerSource, eventName, 1, 1, channelType, id, imageUrl, pageType)
        }

        @JvmStatic
        fun reportAction(triggerSource: String?, eventName: String?, actionSubType: Int, pageType: Int) {
            // The only helper passing its own eventType: pageType lands there, so pageType 104
            // yields entranceValue 12 while unmapped values give -1.
            instance.reportInternal(triggerSource,eventName,10,1024, actionSubType, "", "", 1024, 1024, "", 1024, "", pageType)
        }

        @JvmStatic
        fun reportIfPositive(couldReport: Int, tag: String?, eventName: String?, id: String?, actionType: Int, taskType: Int) {
            // Zero or negative couldReport sends nothing.
            if (couldReport > 0) {
                instance.reportDetailed(tag, eventName, 9, 1024, 1024, "", id, 1024, actionType, "", taskType)
            }
        }

        @JvmStatic
        fun reportTask(triggerSource: String?, eventName: String?, taskType: Int, pageType: Int, id: String?, imageUrl: String?, pageName: Int) {
            // Task: pageType 6, taskType as pageTypeCode, pageType as actionType, pageName as
            // taskType.
            reportWithDefaults(instance, triggerSource, eventName, 6, taskType, pageType, id, imageUrl, pageName)
        }

        @JvmStatic
        fun reportBanner(bannerItemData: TaskSystemBannerItemData, actionType: Int) {
            // Maps bannertype to pageTypeCode, e.g. 10 becomes 104 and 2, absent from the list,
            // becomes 1024.
            val reportTypeCode = when(bannerItemData.bannertype) {
                1 -> 10
                5 -> 4
                3 -> 5
                6 -> 2
                7 -> 3
                10 -> 104
                11 -> 8
                4 -> 6
                9 -> 7
                else -> 1024
            }
            // Banner url and title become triggerSource and eventName, under pageType 5 with
            // getPage() as taskType.
            reportWithDefaults(instance, bannerItemData.url, bannerItemData.title, 5, reportTypeCode, actionType, bannerItemData.id, bannerItemData.img, bannerItemData.getPage())
        }
    }

    /**
     * Adds an empty description and eventType -1, so entranceValue is always -1 on this path.
     */
    fun reportDetailed(triggerSource: String?, tag: String?, pageType: Int, pageTypeCode: Int, actionType: Int, id: String?, imageUrl: String?, taskType: Int, eventStaus: Int, params: String?, pageName: Int) {
        reportInternal(triggerSource,tag,pageType,pageTypeCode,actionType, id, imageUrl, taskType, eventStaus, params,pageName,"", -1)
    }

    fun reportInternal(triggerSource: String?, tag: String?, pageType: Int, pageTypeCode: Int, actionType: Int, id: String?, imageUrl: String?, taskType: Int, eventStatus: Int, params: String?, pageName: Int, description: String?, eventType: Int) {
        // entrance ends as the part of triggerSource after the decoded marker, or empty when
        // triggerSource is null, lacks the marker or substring throws.
        var entrance : String? = ""
        if (triggerSource != null) {
            try {
                val idx = triggerSource.indexOf(StringDecoder.decode("", ""), 0, false)
                if (idx >= 0) {
                    // Skips the marker itself: a 6-character marker at index 10 of a 30-character
                    // source gives substring(16, 30), the last 14 characters.
                    entrance = triggerSource.substring(idx + StringDecoder.decode("", "").length, triggerSource.length)
                } else {
                    entrance = ""
                }
            } catch (exception : StringIndexOutOfBoundsException) {
                exception.printStackTrace()
                entrance = ""
            }

        } else {
            entrance = ""
        }

        // Unlisted eventType values, including the -1 from reportDetailed, map to -1.
        val entranceValue = when(eventType) {
            109 -> 1
            111 -> 2
            105 -> 3
            106 -> 4
            104 -> 12
            100 -> 5
            101 -> 6
            108 -> 8
            118 -> 11
            103 -> 13
            113 -> 15
            112 -> 14
            114 -> 16
            119 -> 18
            else -> -1
        }

        // Only actionType 2 also sends an ApiRequest with the entrance data, besides the stats
        // event.
        if(actionType == 2){
            val inst = ApiRequest(entrance, entranceValue)
            HttpManager.getInstance().enqueue(inst);
        }

        // A new reporter per call; strings go through add with null turned into "", ints through
        // data.put.
        val reporter = StatsReporter.ofName(StringDecoder.decode("", ""))
        reporter.add(StringDecoder.decode("", ""), triggerSource ?: "")
        reporter.add(StringDecoder.decode("", ""), tag ?: "")
        reporter.data.put(StringDecoder.decode("", ""), pageType)
        reporter.data.put(StringDecoder.decode("", ""), pageTypeCode)
        reporter.data.put(StringDecoder.decode("", ""), actionType)
        reporter.add(StringDecoder.decode("", ""), id ?: "")
        reporter.add(StringDecoder.decode("", ""), imageUrl ?: "")
        // A taskType of -1 is sent as 1024.
        reporter.data.put(StringDecoder.decode("", ""), if (taskType == -1) 1024 else taskType)
        reporter.data.put(StringDecoder.decode("", ""), eventStatus)
        reporter.add(StringDecoder.decode("", ""), params ?: "")
        reporter.data.put(StringDecoder.decode("", ""), pageName)
        reporter.add(StringDecoder.decode("", ""), UserManager.instance.getUserId() ?: "")
        reporter.add(StringDecoder.decode("", ""), description ?: "")
        reporter.add(StringDecoder.decode("", ""), entrance)
        reporter.data.put(StringDecoder.decode("", ""), entranceValue)
        reporter.prepare()
    }
}
