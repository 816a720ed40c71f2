package task2;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;

import analytics.StatsReporter;

import com.hl.common.http.HttpMsg;

import config.IntervalConfig;

import app.core.AppStatus;

import util.strings.StringDecoder;

import net.jalvovia.HttpClient;

import app.net3.UserManager;


import retry.RetryPolicy;

import app.AppRuntime;

import net.http2.Http2ConnectionPool;
import net.http2.TimeoutScheduler;

import stats.StatsTables;

import app.text.TextDecoder;

import timeout.TimeoutBase;
import app.timeout.TimeoutConfig;

import app.vcall.ninebeam.VcallUtils;

import verify.ValidationRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SendTask extends BaseTask<ValidationRequest> {

    public SendTask(ValidationRequest request) {
        super(request);
    }

    @Override
    public void run() {
        ValidationRequest request = target;
        RetryPolicy policy = retryPolicy;
        TimeoutBase sta = statistics;
        if (!active || request == null) {
            return;
        }
        boolean retry;
        if (sta != null) {
            TimeoutConfig st = (TimeoutConfig) sta;
            st.maxRetry++;
            st.endTime = System.nanoTime();
        }
        HttpMsg httpMessage = new HttpMsg(request.phone + TextDecoder.decode("", "") + request.code
                + TextDecoder.decode("", ""));
        httpMessage.async = false;
        // set valid true first
        request.valid = true;
        httpMessage.listener = new ValidationRequest.ValidationCallback(request);
        long currentTime4 = System.nanoTime();
        HttpClient.getInstance().send(httpMessage, true);
        long currentTime5 = System.nanoTime();
        AppStatus.reportEvent(TextDecoder.decode("", "") + request.code + TextDecoder.decode("", "") + TimeUnit.NANOSECONDS.toMillis(currentTime5 - currentTime4));
        retry = request.valid;

        if (sta != null) {
            TimeoutConfig h = (TimeoutConfig) sta;
            h.startTime += System.nanoTime() - h.endTime;
            if (!retry) h.retryIndex++;
        }

        if (retry) {
            if (policy != null) {
                policy.attempts++;
            }
            // timeout
            if (sta != null) {
                TimeoutConfig hh = (TimeoutConfig) sta;
                retry = (hh.maxRetry >= 3) && (hh.startTime / hh.maxRetry > hh.timeoutNanos);
                if (retry) {
                    removeFromQueue();
                    String code = request.code;
                    if (AppStatus.intervalProvider != null) {
                        int statusActive = AppStatus.isStatusActive() ? 1 : 0;
                        int statusReady = AppStatus.isStatusReady() ? 1 : 0;
                        int statusVisible = AppStatus.isStatusVisible() ? 1 : 0;
                        int statusEnabled = AppStatus.isStatusEnabled() ? 1 : 0;
                        int statusAllowed = AppStatus.isStatusAllowed() ? 1 : 0;
                        int statusLevel = AppStatus.getStatusLevel();
                        AppStatus.IntervalProvider provider = AppStatus.intervalProvider;
                        long interval;
                        if (provider == null) {
                            interval = 7200L;
                        } else {
                            interval = ((IntervalConfig) provider).getInterval();
                        }
                        String tableName = StatsTables.timeoutTable;
                        ContentValues values = VcallUtils.newValues("", "");
                        String userKey = StringDecoder.decode("", "");
                        String userId = UserManager.instance.getUserId();
                        if (userId == null) {
                            userId = "";
                        }
                        if (!TextUtils.isEmpty(userId)) {
                            userId = userId.replace(TextDecoder.decode("", ""),
                                    TextDecoder.decode("", ""));
                        }
                        values.put(userKey, userId);
                        String codeKey = StringDecoder.decode("", "");
                        String codeValue;
                        if (TextUtils.isEmpty(code)) {
                            codeValue = "";
                        } else {
                            codeValue = code;
                        }
                        if (codeValue == null) {
                            codeValue = "";
                        }
                        values.put(codeKey, !TextUtils.isEmpty(codeValue)
                                ? codeValue.replace(TextDecoder.decode("", ""),
                                TextDecoder.decode("", "")) : codeValue);
                        // each call stores one status value and returns the key for the next one
                        String valueKey = VcallUtils.putIntAndGet(statusActive, values, StringDecoder.decode("", ""), "", "");
                        valueKey = VcallUtils.putIntAndGet(statusReady, values, valueKey, "", "");
                        valueKey = VcallUtils.putIntAndGet(statusVisible, values, valueKey, "", "");
                        valueKey = VcallUtils.putIntAndGet(statusEnabled, values, valueKey, "", "");
                        valueKey = VcallUtils.putIntAndGet(statusAllowed, values, valueKey, "", "");
                        valueKey = VcallUtils.putIntAndGet(statusLevel, values, valueKey, "", "");
                        values.put(valueKey, Long.valueOf(interval));

                        StatsReporter reporter = StatsReporter.create(StringDecoder.decode("", ""));
                        String reportUserKey = StringDecoder.decode("", "");
                        String reportUserId = UserManager.instance.getUserId();
                        reporter.put(reportUserKey, reportUserId == null ? "" : reportUserId);
                        String reportCodeKey = StringDecoder.decode("", "");
                        if (TextUtils.isEmpty(code)) {
                            code = "";
                        }
                        reporter.put(reportCodeKey, code == null ? "" : code);
                        String paramKey = StringDecoder.decode("", "");
                        paramKey = VcallUtils.putIntAndGet(statusActive, reporter.params, paramKey, "", "");
                        paramKey = VcallUtils.putIntAndGet(statusReady, reporter.params, paramKey, "", "");
                        paramKey = VcallUtils.putIntAndGet(statusVisible, reporter.params, paramKey, "", "");
                        paramKey = VcallUtils.putIntAndGet(statusEnabled, reporter.params, paramKey, "", "");
                        paramKey = VcallUtils.putIntAndGet(statusAllowed, reporter.params, paramKey, "", "");
                        paramKey = VcallUtils.putIntAndGet(statusLevel, reporter.params, paramKey, "", "");
                        reporter.params.put(paramKey, Long.valueOf(interval));
                        reporter.report();
                    }
                    AppStatus.reportEvent(TextDecoder.decode("", ""));
                    return;
                }
            }
            if (policy != null && active) {
                long delay = policy.getDelay();
                if (delay > 0)
                    TimeoutScheduler.getInstance().scheduleTimeout(delay, this);
            }
        } else {
            AppStatus.reportEvent(TextDecoder.decode("", ""));
            removeFromQueue();
            Intent intent = new Intent(TextDecoder.decode("", ""));
            intent.putExtra(TextDecoder.decode("", ""), request.code);
            AppRuntime.getContext().sendBroadcast(intent);
        }
    }

    public final void removeFromQueue() {
        ValidationRequest request = target;
        // manage queue
        Map<String, BaseTask> m = Http2ConnectionPool.getInstance().connections;
        String key = null;
        for (Map.Entry<String, BaseTask> v : m.entrySet()) {
            if (v.getValue() == this) {
                key = v.getKey();
            }
        }
        if (key != null) {
            m.remove(key);
        }
        HttpClient client = HttpClient.getInstance();
        Objects.requireNonNull(client);
        TextDecoder.decode("", "");
        client.getClient(AppStatus.resolveLabel(request.code)).connectionPool().evictAll();
    }
}
