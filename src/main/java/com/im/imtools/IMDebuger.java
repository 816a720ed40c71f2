/*
 * Handles remote debug commands carried in IM messages and runs a ping, HTTP or DNS test for each
 * one. handle parses the message content as JSON and handleDebugMsg builds an IMDebugContext from
 * an embedded object. Expired commands are only logged; others are logged and then routed by
 * command ID to dbgPingHost, dbgHttpRequest or dbgDns. Ping and DNS tests run on new threads, and
 * HTTP results arrive through IMHttpHelper callbacks. Every outcome goes to the shared static
 * mReportListener when it is set, and the shared mPingTaskTotal counter caps how many ping tests
 * run at once.
 */
package com.im.imtools;

import android.text.TextUtils;

import app.format.TextHelper;
import app.lang.KeyCombiner;
import app.stats3.ReportUtils;

import com.im.imcore.IMCore;
import com.im.imhttp.IMHttpClient;
import com.im.imhttp.IMHttpConfig;
import com.im.imhttp.IMHttpHelper;
import com.im.imhttp.IMHttpRequest;
import com.im.imhttp.IMHttpResponse;
import com.im.imlogic.IMBaseHelper;
import com.im.imlogic.IMMsg;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class IMDebuger {
    //同时进行的ping测试任务的最大数量
    public final static int PING_TEST_TASK_MAX = 5;
    /**
     * Number of ping tasks admitted and not yet finished. It is raised before a ping thread starts
     * and lowered when that thread ends or when admission is refused.
     */
    private final static AtomicInteger mPingTaskTotal = new AtomicInteger(0);
    /**
     * Shared by every test. When it is null the tests still run, but their results are dropped.
     */
    public static IMDebugReportListener mReportListener = null;

    /**
     * Returns at once for an empty domain. On the worker thread, an empty type or a match on the
     * first type constant resolves addresses with IMCore.parseDomain, and a match on the second
     * resolves with parseDomainTxtConfig. Any other type does nothing and reports nothing. The
     * elapsed time covers only the lookup call.
     */
    private static void dbgDns(JSONObject param, final IMDebugContext context) {
        final String domain = param.optString(KeyCombiner.combine("", ""));
        if(TextUtils.isEmpty(domain))
            return;
        final String type = param.optString(KeyCombiner.combine("", ""));
        new Thread(new Runnable() {
            @Override
            public void run() {
                IMBaseHelper imBaseHelper = IMBaseHelper.getInstance();
                imBaseHelper.getNetworkType();
                long start_time = 0;
                if (TextUtils.isEmpty(type) || type.equalsIgnoreCase(KeyCombiner.combine("", ""))) {
                    start_time = System.currentTimeMillis();
                    String[] ipaddrs = IMCore.parseDomain(domain);
                    long using_time = System.currentTimeMillis() - start_time;
                    // A null or empty address array is reported as a failure with both result
                    // slots null, but the measured time is still passed.
                    if (null == ipaddrs || ipaddrs.length <= 0) {
                        if (null != mReportListener) {
                            mReportListener.onIMReportDnsResult(false, context, type, domain, null, null, using_time);
                        }
                        return;
                    }
                    if (null != mReportListener) {
                        // An address lookup fills the ipaddrs slot and leaves txtIP null; the TXT
                        // branch below does the reverse.
                        mReportListener.onIMReportDnsResult(true, context, type, domain, null, ipaddrs, using_time);
                    }
                } else if (type.equalsIgnoreCase(KeyCombiner.combine("", ""))) {
                    start_time = System.currentTimeMillis();
                    String dnsipaddr = IMCore.parseDomainTxtConfig(domain);
                    long using_time = System.currentTimeMillis() - start_time;
                    if(TextUtils.isEmpty(dnsipaddr)){
                        if (null != mReportListener) {
                            mReportListener.onIMReportDnsResult(false, context, type, domain, null, null, using_time);
                        }
                        return;
                    }
                    if (null != mReportListener) {
                        mReportListener.onIMReportDnsResult(true, context, type, domain, dnsipaddr, null, using_time);
                    }
                }
            }
        }).start();
    }

    /**
     * Needs both a URL and a method. It starts from the default config and overrides each of the
     * four flags only when its field is non-empty. A flag becomes true only on an exact,
     * case-sensitive match with the constant; any other non-empty value sets it false.
     */
    private static void dbgHttpRequest(JSONObject param, final IMDebugContext context) {
        String url = param.optString(KeyCombiner.combine("", ""));
        if (TextUtils.isEmpty(url))
            return;
        String method = param.optString(KeyCombiner.combine("", ""));
        if (TextUtils.isEmpty(method))
            return;
        IMHttpConfig config = IMHttpConfig.defaultConfig();
        String field = param.optString(KeyCombiner.combine("", ""));
        if (!TextUtils.isEmpty(field))
            config.mIsEnableDnsCache = field.contentEquals(KeyCombiner.combine("", ""));
        field = param.optString(KeyCombiner.combine("", ""));
        if (!TextUtils.isEmpty(field))
            config.mIsEnableHostnameVerify = field.contentEquals(KeyCombiner.combine("", ""));
        field = param.optString(KeyCombiner.combine("", ""));
        if (!TextUtils.isEmpty(field))
            config.mIsEnableSSLVerify = field.contentEquals(KeyCombiner.combine("", ""));
        field = param.optString(KeyCombiner.combine("", ""));
        if (!TextUtils.isEmpty(field))
            config.mIsEnableSystemProxy = field.contentEquals(KeyCombiner.combine("", ""));
        HashMap<String, String> headers = new HashMap<String, String>();
        field = param.optString(KeyCombiner.combine("", ""));
        if (!TextUtils.isEmpty(field)) {
            // String.split treats the separator as a regular expression, and trailing empty parts
            // are dropped.
            String[] entries_vec = field.split(KeyCombiner.combine("", ""));
            for (int i = 0; i < entries_vec.length; ++i) {
                if (!TextUtils.isEmpty(entries_vec[i])) {
                    String[] tmp = entries_vec[i].split(KeyCombiner.combine("", ""));
                    // An entry that splits into more than two parts is skipped entirely. Entries
                    // with an empty key are also skipped. A later entry with the same key replaces
                    // the earlier value in the map.
                    if (null != tmp && tmp.length > 0 && tmp.length <= 2) {
                        // an entry without a value yields a single part
                        String key = tmp[0], value = tmp.length > 1 ? tmp[1] : "";
                        if (!TextUtils.isEmpty(key))
                            headers.put(key, value);
                    }
                }
            }
        }
        new IMHttpClient();
        // The method is compared case-insensitively. A method that matches neither constant sends
        // no request and reports nothing.
        if (KeyCombiner.combine("", "").equalsIgnoreCase(method)) {
            // The POST is sent with a null body, so only the URL and headers are sent.
            IMHttpHelper.easyPOST(config, url, null, headers, new IMHttpClient.CMHttpEventListener() {
                @Override
                public void onCMHttpEventSuccessed(final IMHttpRequest request, final IMHttpResponse response) {
                    if (null != mReportListener) {
                        // A CRC32 of the response body is filled in only when the monitor data
                        // still holds 0 and a listener is set. A null or empty body leaves it at
                        // 0.
                        if (0 == request.mMonitorData.dataCRC32) {
                            byte[] contentData = response.getBytesContent();
                            if (null != contentData && contentData.length > 0) {
                                request.mMonitorData.dataCRC32 = IMCore.getBufferCRC32(contentData, 0, contentData.length);
                            }
                        }
                        mReportListener.onIMReportHttpRequest(true, context, request.mMonitorData);
                    }
                }

                @Override
                public void onCMHttpEventFailed(final IMHttpRequest request, final IMHttpResponse response) {
                    if (null != mReportListener)
                        mReportListener.onIMReportHttpRequest(false, context, request.mMonitorData);
                }
            });
        } else if (KeyCombiner.combine("", "").equalsIgnoreCase(method)) {
            IMHttpHelper.easyGET(config, url, headers, new IMHttpClient.CMHttpEventListener() {
                @Override
                public void onCMHttpEventSuccessed(final IMHttpRequest request, final IMHttpResponse response) {
                    if (null != mReportListener) {
                        if (0 == request.mMonitorData.dataCRC32) {
                            byte[] contentData = response.getBytesContent();
                            if (null != contentData && contentData.length > 0) {
                                request.mMonitorData.dataCRC32 = IMCore.getBufferCRC32(contentData, 0, contentData.length);
                            }
                        }
                        mReportListener.onIMReportHttpRequest(true, context, request.mMonitorData);
                    }
                }

                @Override
                public void onCMHttpEventFailed(final IMHttpRequest request, final IMHttpResponse response) {
                    if (null != mReportListener)
                        mReportListener.onIMReportHttpRequest(false, context, request.mMonitorData);
                }
            });
        }
    }

    /**
     * A missing or non-numeric count or timeout reads as 0 and is raised to the minimum. Count is
     * clamped to 5..1000 and timeout to 100..10000; for example, 2000 becomes 1000 and 50 becomes
     * 100.
     */
    private static void dbgPingHost(JSONObject param, final IMDebugContext context) {
        final String host = param.optString(KeyCombiner.combine("", ""));
        if (TextUtils.isEmpty(host))
            return;
        int times = 0;
        times = param.optInt(KeyCombiner.combine("", ""));
        if (times < 5) {
            times = 5;
        } else if (times > 1000) {
            times = 1000;
        }
        int timeout = 0;
        timeout = param.optInt(KeyCombiner.combine("", ""));
        if (timeout < 100) {
            timeout = 100;
        } else if (timeout > 10000) {
            timeout = 10000;
        }
        // Increment first, then check. With 5 tests running, a sixth call sees 6, which is over
        // the limit, so it restores the count to 5 and returns with no report.
        if (incPingTask() > PING_TEST_TASK_MAX) {
            decPingTask();
            return;
        }
        final int pingTimes = times;
        final int pingTimeout = timeout;
        new Thread(new Runnable() {
            @Override
            public void run() {
                IMPingTest.CMPingContext pingContext = IMPingTest.ping(host, pingTimes, pingTimeout);
                // Only a non-null, valid ping result is shown and reported, and it is always
                // reported as a success. An invalid result produces no report at all.
                if (null != pingContext && !pingContext.invalid()) {
                    pingContext.show();
                    if (null != mReportListener)
                        mReportListener.onIMReportPingResult(true, context, pingContext);
                }
                // Releases the slot after reporting, whether or not the result was valid.
                decPingTask();
            }
        }).start();
    }

    private static void decPingTask() {
        synchronized (mPingTaskTotal) {
            mPingTaskTotal.decrementAndGet();
        }
    }

    /**
     * Drops the message when the type, the JSON object or the command ID is missing. The context
     * is built even when its sub-object is absent; the constructor then leaves all defaults, and a
     * deadline of 0 never expires.
     */
    private static void handleDebugMsg(String fromID, String msgType, JSONObject debugMsg) {
        if (TextUtils.isEmpty(msgType))
            return;
        if (null == debugMsg)
            return;
        String cmdID = debugMsg.optString(KeyCombiner.combine("", ""));
        if (TextUtils.isEmpty(cmdID))
            return;
        JSONObject cmdData = debugMsg.optJSONObject(KeyCombiner.combine("", ""));
        IMDebugContext context = new IMDebugContext(debugMsg.optJSONObject(KeyCombiner.combine("", "")));
        // An expired command is logged under a different title and never run.
        if (context.isLifeExpired()) {
            showLog(cmdID, fromID, msgType, context, KeyCombiner.combine("", ""));
            return;
        }
        showLog(cmdID, fromID, msgType, context, KeyCombiner.combine("", ""));
        // Two command IDs both lead to dbgHttpRequest, where the method field chooses GET or POST.
        // A command ID that matches none of the branches is logged but not run.
        if (KeyCombiner.combine("", "").equalsIgnoreCase(cmdID)) {
            dbgPingHost(cmdData, context);
        } else if (KeyCombiner.combine("", "").equalsIgnoreCase(cmdID)) {
            dbgHttpRequest(cmdData, context);
        } else if (KeyCombiner.combine("", "").equalsIgnoreCase(cmdID)) {
            dbgHttpRequest(cmdData, context);
        } else if (KeyCombiner.combine("", "").equalsIgnoreCase(cmdID)) {
            dbgDns(cmdData, context);
        }
    }

    /**
     * Returns the count after the increment, which dbgPingHost compares against
     * PING_TEST_TASK_MAX.
     */
    private static int incPingTask() {
        synchronized (mPingTaskTotal) {
            return mPingTaskTotal.incrementAndGet();
        }
    }

    /**
     * Public entry point; it runs on the caller's thread. Null or invalid messages and empty
     * content are ignored. If parsing fails, the error is printed and debugMsg stays null, so
     * handleDebugMsg returns without acting.
     */
    public static void handle(IMMsg tmpMsg) {
        if (null == tmpMsg || tmpMsg.invalid())
            return;
        String msgType = tmpMsg.getMsgType();
        String msgJson = tmpMsg.getMsgContent();
        if (TextUtils.isEmpty(msgJson))
            return;
        JSONObject debugMsg = null;
        try {debugMsg = new JSONObject(msgJson);}
        catch (JSONException e) {e.printStackTrace();}
        catch (Exception e) {e.printStackTrace();}
        catch (Throwable e) {e.printStackTrace();}
        handleDebugMsg(tmpMsg.fromID, msgType, debugMsg);
    }

    /**
     * Builds one log line from the title, command ID, message type, sender, report flags and any
     * non-empty report fields, trims it and writes it through IMCore.writeLogContent. The context
     * must not be null; handleDebugMsg always passes one.
     */
    private static void showLog(String cmdID, String fromID, String msgType, IMDebuger.IMDebugContext context, String title) {
        StringBuilder txt = TextHelper.newBuilder(title);
        txt.append(KeyCombiner.combine("", "") + cmdID + KeyCombiner.combine("", ""));
        txt.append(KeyCombiner.combine("", "") + msgType + KeyCombiner.combine("", ""));
        txt.append(KeyCombiner.combine("", "") + fromID + KeyCombiner.combine("", ""));
        if (context.mIsReportInfoc)
            txt.append(KeyCombiner.combine("", ""));
        if (context.mIsReportShence)
            txt.append(KeyCombiner.combine("", ""));
        if (!TextUtils.isEmpty(context.mReportUID))
            txt.append(ReportUtils.newBuilder(KeyCombiner.combine("", "")).append(context.mReportUID).append(KeyCombiner.combine("", "")).toString());
        if (!TextUtils.isEmpty(context.mReportGID))
            txt.append(ReportUtils.newBuilder(KeyCombiner.combine("", "")).append(context.mReportGID).append(KeyCombiner.combine("", "")).toString());
        if (!TextUtils.isEmpty(context.mReportUrl))
            txt.append(ReportUtils.newBuilder(KeyCombiner.combine("", "")).append(context.mReportUrl).append(KeyCombiner.combine("", "")).toString());
        IMCore.writeLogContent(true, txt.toString().trim());
    }

    /**
     * Receives the results of the three test kinds. DNS and ping callbacks come from the test
     * threads, not from the thread that called handle.
     */
    public interface IMDebugReportListener {
        void onIMReportDnsResult(boolean success, IMDebugContext context, String type, String host, String txtIP, String[] ipaddrs, long using_time);

        void onIMReportHttpRequest(boolean success, IMDebugContext context, IMHttpRequest.CMHttpMonitorData monitorData);

        void onIMReportPingResult(boolean success, IMDebuger.IMDebugContext context, IMPingTest.CMPingContext pingContext);
    }

    /**
     * Holds the per-command report settings and deadline read from the JSON context object. A null
     * object leaves every field at its default.
     */
    public static class IMDebugContext {
        public String mCmdID;
        public IMDebugVersionData mMinAppVer;
        public IMDebugVersionData mMaxAppVer;
        public boolean mIsReportInfoc;
        public boolean mIsReportShence;
        public String mReportUrl;
        public String mReportUID;
        public String mReportGID;
        /**
         * Held in seconds; isLifeExpired multiplies it by 1000 to compare it with milliseconds.
         */
        public long mDeadLine;

        public IMDebugContext(JSONObject param) {
            if (null != param) {
                mCmdID = param.optString(KeyCombiner.combine("", ""));
                mMinAppVer = new IMDebugVersionData(param.optString(KeyCombiner.combine("", "")));
                mMaxAppVer = new IMDebugVersionData(param.optString(KeyCombiner.combine("", "")));
                mIsReportInfoc = (1 == param.optInt(KeyCombiner.combine("", "")));
                mIsReportShence = (1 == param.optInt(KeyCombiner.combine("", "")));
                mReportUrl = param.optString(KeyCombiner.combine("", ""));
                mReportUID = param.optString(KeyCombiner.combine("", ""));
                mReportGID = param.optString(KeyCombiner.combine("", ""));
                mDeadLine = param.optLong(KeyCombiner.combine("", ""));
            }
        }

        /**
         * A zero or negative deadline never expires. For example, a deadline of 100 expires once
         * currentTimeMillis reaches 100000.
         */
        public boolean isLifeExpired() {
            if (mDeadLine > 0 && System.currentTimeMillis() >= mDeadLine * 1000)
                return true;
            return false;
        }

        /**
         * Returns false for an empty app ID or a non-positive version, and true otherwise.
         */
        public boolean isVersionInRange(String appID, long appVersion) {
            if (TextUtils.isEmpty(appID) || appVersion <= 0)
                return false;
            if (null != mMinAppVer)
                mMinAppVer.invalid();
            if (null != mMaxAppVer)
                mMaxAppVer.invalid();
            // TODO mMinAppVer mMaxAppVer filter
            return true;
        }
    }

    /**
     * Holds a four-part version. It is marked initialised only when the string splits into exactly
     * four parts and all four parse as ints. If a later part fails to parse, the parts already
     * parsed keep their values, but invalid() still returns true.
     */
    public static class IMDebugVersionData {
        private boolean mIsInited;
        public int mHig;
        public int mMid;
        public int mLow;
        public int mBuild;

        public IMDebugVersionData(String verionStr) {
            if (TextUtils.isEmpty(verionStr))
                return;
            String[] tmp = verionStr.split(KeyCombiner.combine("", ""));
            if (4 == tmp.length) {
                try {
                    mHig = Integer.parseInt(tmp[0]);
                    mMid = Integer.parseInt(tmp[1]);
                    mLow = Integer.parseInt(tmp[2]);
                    mBuild = Integer.parseInt(tmp[3]);
                    mIsInited = true;
                } catch (Exception e) {e.printStackTrace();}
                catch (Throwable e) {e.printStackTrace();}
            }
        }

        public boolean invalid() {
            return !mIsInited;
        }
    }
}
