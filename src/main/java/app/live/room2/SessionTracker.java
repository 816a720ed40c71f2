package app.live.room2;

import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.StatsReporter;
import app.format.TextHelper;
import app.numfmt.ViewHelper;
import log.Logger2;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.timer.DelayedStateHolder;

public class SessionTracker {
    public String sessionId;
    public boolean enabled;
    public boolean pending;

    public int code;
    public String name;
    public long startTime;
    public int stage;
    public int count;
    public String requestId;
    public String traceId;
    public String sourceTag;
    public String channelTag;
    public long stopTime;
    public long durationMs;
    public int outcome;
    public String extraJson;
    public long valueA;
    public long valueB;
    public long valueC;
    public long valueD;
    public String category;
    public String action;
    public String label;

    public boolean online = false;
    public String screenName;
    public int platform = 1;

    public static final Map<Integer, String> eventNames;
    public static boolean hasMarkerFile = false;

    public static final String REPORT_KEY_MAIN = StringDecoder.lookup("", "");
    public static final String REPORT_KEY_ALT = StringDecoder.lookup("", "");
    public static final String REPORT_KEY_EXTRA = StringDecoder.lookup("", "");

    
    public static class LaunchRecord {
        public long endTime;
        public String name;
        public int code;
        public long stepCount;
        public long extra;
        public long startTime;
        public long queueStart;
        public long phaseEnd;
        public long queueEnd;
        public long phaseStart;

        public void fillFrom(Intent _intent) {
            code = 0;
            name = null;
            startTime = 0;
            endTime = 0;

            if (_intent != null) {
                code = _intent.getIntExtra(StringDecoder.lookup("", ""), 0);
                name = _intent.getStringExtra(StringDecoder.lookup("", ""));
                startTime = _intent.getLongExtra(StringDecoder.lookup("", ""), System.currentTimeMillis());
                endTime = _intent.getLongExtra(StringDecoder.lookup("", ""), 0);
            }

            if (startTime <= 0) {
                startTime = System.currentTimeMillis();
            }
        }
    }

    
    static {
        if (Logger2.instance == null) {
            Logger2.instance = new Logger2.LogSink() {
            };
        }

        hasMarkerFile = false;
        if (new File(StringDecoder.lookup("", "")).exists()) {
            hasMarkerFile = true;
        } else if (new File(StringDecoder.lookup("", "")).exists()) {
            hasMarkerFile = true;
        }

        eventNames = new HashMap<Integer, String>() {
            {
                // Each helper call fills this map and hands back the key for the next call
                Integer key = ViewHelper.putAndReturn("", "", this, 0, 100);
                key = ViewHelper.putAndReturn("", "", this, key, 101);
                key = ViewHelper.putAndReturn("", "", this, key, 102);
                key = ViewHelper.putAndReturn("", "", this, key, 103);
                key = ViewHelper.putAndReturn("", "", this, key, 104);
                key = ViewHelper.putAndReturn("", "", this, key, 105);
                key = ViewHelper.putAndReturn("", "", this, key, 106);
                key = ViewHelper.putAndReturn("", "", this, key, 107);
                key = ViewHelper.putAndReturn("", "", this, key, 109);
                key = ViewHelper.putAndReturn("", "", this, key, 110);
                key = ViewHelper.putAndReturn("", "", this, key, 113);
                key = ViewHelper.putAndReturn("", "", this, key, 201);
                key = ViewHelper.putAndReturn("", "", this, key, 202);
                key = ViewHelper.putAndReturn("", "", this, key, 203);
                key = ViewHelper.putAndReturn("", "", this, key, 204);
                key = ViewHelper.putAndReturn("", "", this, key, 205);
                key = ViewHelper.putAndReturn("", "", this, key, 304);
                key = ViewHelper.putAndReturn("", "", this, key, 206);
                key = ViewHelper.putAndReturn("", "", this, key, 208);
                key = ViewHelper.putAndReturn("", "", this, key, 1000);
                key = ViewHelper.putAndReturn("", "", this, key, 1002);
                key = ViewHelper.putAndReturn("", "", this, key, 207);
                key = ViewHelper.putAndReturn("", "", this, key, 115);
                key = ViewHelper.putAndReturn("", "", this, key, 402);
                key = ViewHelper.putAndReturn("", "", this, key, 403);
                key = ViewHelper.putAndReturn("", "", this, key, 301);
                key = ViewHelper.putAndReturn("", "", this, key, 302);
                key = ViewHelper.putAndReturn("", "", this, key, 303);
                key = ViewHelper.putAndReturn("", "", this, key, 401);

                Integer next = ViewHelper.putAndReturn("", "", this, key, 501);
                next = ViewHelper.putAndReturn("", "", this, next, 601);
                next = ViewHelper.putAndReturn("", "", this, next, 701);
                next = ViewHelper.putAndReturn("", "", this, next, 801);
                next = ViewHelper.putAndReturn("", "", this, next, 802);
                next = ViewHelper.putAndReturn("", "", this, next, 803);
                next = ViewHelper.putAndReturn("", "", this, next, 804);
                next = ViewHelper.putAndReturn("", "", this, next, 108);
                next = ViewHelper.putAndReturn("", "", this, next, 901);
                next = ViewHelper.putAndReturn("", "", this, next, 2001);
                next = ViewHelper.putAndReturn("", "", this, next, 2002);
                next = ViewHelper.putAndReturn("", "", this, next, 2003);
                next = ViewHelper.putAndReturn("", "", this, next, 2004);
                next = ViewHelper.putAndReturn("", "", this, next, 2005);
                next = ViewHelper.putAndReturn("", "", this, next, 2006);
                next = ViewHelper.putAndReturn("", "", this, next, 2007);
                next = ViewHelper.putAndReturn("", "", this, next, 2008);
                next = ViewHelper.putAndReturn("", "", this, next, 2009);
                next = ViewHelper.putAndReturn("", "", this, next, 2010);
                put(next, StringDecoder.lookup("", ""));
                put(key, StringDecoder.lookup("", ""));
                put(key, StringDecoder.lookup("", ""));
            }
        };
    }

    public SessionTracker(Intent _launchIntent, boolean enable, boolean _hasPrev) {
        enabled = enable;
        pending = _hasPrev;

        reset();

        if (_launchIntent != null) {
            code = _launchIntent.getIntExtra(StringDecoder.lookup("", ""), 0);
            name = _launchIntent.getStringExtra(StringDecoder.lookup("", ""));
            startTime = _launchIntent.getLongExtra(StringDecoder.lookup("", ""), System.currentTimeMillis());
        } else {
            code = 0;
            name = null;
            startTime = System.currentTimeMillis();
        }

        if (code >= 0 && code < 100000) {
            if (name == null) {
                name = eventNames.get(code);
            }
        }
    }

    public void begin(String _tag, String _cat, String _act, String _lab) {
        if (pending) {
            pending = false;
            report();
            clearState();
        }

        requestId = UUID.randomUUID().toString();
        traceId = null;
        sourceTag = null;
        channelTag = null;

        category = _cat;
        action = _act;
        label = _lab;
        screenName = _tag;
    }

    public boolean setStage(int _stage) {
        if(_stage <= 0){
            return false;
        }

        if(_stage >= 101){
            return false;
        }

        synchronized (this) {
            stage = _stage;
            count++;
            startTime = System.currentTimeMillis();
            stopTime = 0;
            durationMs = 0;
            outcome = 0;
            extraJson = null;
            valueA = valueB = valueC = valueD;
            return true;
        }
    }

    public final void reset() {
        synchronized (this) {
            requestId = null;
            traceId = null;
            sourceTag = null;
            channelTag = null;
            category = null;
            action = null;
            label = null;
            screenName = null;
            
            clearState();
            
            code = 0;
            name = null;

            sessionId = UUID.randomUUID().toString();
            count = 0;
        }
    }

    public void clearState() {
        synchronized (eventNames) {
            stage = 0;
            
            startTime = 0;
            stopTime = 0;
            durationMs = 0;
            outcome = 0;
            extraJson = null;
            valueA = valueB = valueC = valueD;
        }
    }

    
    public void finish(boolean ok, long a, long b, long c, long d, String json1, String json2) {
        finishWith(ok, a, b, c, d, json1, json2, true);
    }

    public void finishWith(boolean ok, long a, long b, long c, long d, String json1, String json2, boolean reset) {
        if (stage <= 0) {
            return;
        }

        if(stage >= 101){
            return;
        }

        if(startTime <= 0){
            return;
        }

        stopTime = System.currentTimeMillis();
        durationMs = stopTime - startTime;
        
        if (ok) {
            outcome = 1;
        } else {
            outcome = 0;
        }
        
        valueA = a;
        valueB = b;
        valueC = c;
        valueD = d;
        
        JSONObject extra = new JSONObject();
        if(json1 != null && !json1.isEmpty()){
            try {
                extra.put(StringDecoder.lookup("", ""), json1);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        if(json2 != null && !json2.isEmpty()){
            try {
                extra.put(StringDecoder.lookup("", ""), json2);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        Iterator<String> it = extra.keys();
        if(it != null && it.hasNext()){
            extraJson = extra.toString();
        }

        if (reset) {
            report();

            clearState();
        }
    }

    public void flush() {
        Logger2.logEvent(StringDecoder.lookup("", ""));
    }

    
    public void restore(boolean ok, LaunchRecord rec, long a, long b, long c, long d, String json1, String json2) {
        if (rec == null) {
            code = 0;
            name = null;
            startTime = System.currentTimeMillis();
            startTime = stopTime = 0;
            durationMs = 0;
        } else {
            code = rec.code;
            name = rec.name;
            startTime = rec.startTime;
            stopTime = rec.endTime;
            durationMs = stopTime - startTime;

            if (code >= 0 && code < 100000) {
                if (name == null) {
                    name = rec.name = eventNames.get(code);
                }
            }
        }

        stage = 1;
        count = 1;

        if (rec != null) {
            long launchMs = rec.endTime - rec.startTime;
            long phaseMs = rec.phaseEnd - rec.phaseStart;
            long queueMs = rec.queueEnd - rec.queueStart;
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.lookup("", ""));
            twitter4j.c_2.r(builder, rec.code, "", "");
            Logger2.logEvent(builder.append(rec.name)
                    .append(StringDecoder.lookup("", "")).append(launchMs)
                    .append(StringDecoder.lookup("", "")).append(rec.extra)
                    .append(StringDecoder.lookup("", "")).append(phaseMs)
                    .append(StringDecoder.lookup("", "")).append(rec.stepCount)
                    .append(StringDecoder.lookup("", "")).append(queueMs)
                    .append(StringDecoder.lookup("", ""))
                    .toString());
        }

        if (pending) {

            finishWith(ok, a, b, c, d, json1, json2, false);
        } else {

            finishWith(ok, a, b, c, d, json1, json2, true);
        }
    }

    public void resume(String _tag, String _cat, String _act, String _lab, long _show, int _prev, String _next) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        
        clearState();

        requestId = null;
        traceId = null;
        sourceTag = null;
        channelTag = null;

        category = _cat;
        action = _act;
        label = _lab;
        screenName = _tag;

        begin(_tag, _cat, _act, _lab);
        setStage(2);
        finish(false, _show, _prev, 0, 0, _next, null);
    }

    public final int report() {
        if (TextUtils.isEmpty(sessionId)) {
            return -1;
        }

        // Only stages 1, 10 and 11 or a known screen get reported
        if (stage == 10
                || stage == 11
                || stage == 1
                || !TextUtils.isEmpty(screenName)) {
        } else {
            return -2;
        }
        
        if (!enabled) {
            return 0;
        }
        
        online = UserManager.instance.getConfig().isSuccess();

        boolean loggedIn = UserManager.instance.isLoggedIn();

        String userId = null;
        if(loggedIn){
            userId = UserManager.instance.getUserId();
        }

        StringBuilder sb0 = new StringBuilder();
        sb0.append(StringDecoder.lookup("", "") + userId + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + platform + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + sessionId + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + stage + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + count + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + code + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + name + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + category + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + action + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + label + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + screenName + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + requestId + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + traceId + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + sourceTag + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + channelTag + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + startTime + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + stopTime + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + durationMs + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + outcome + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + extraJson + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + valueA + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + valueB + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + valueC + StringDecoder.lookup("", ""));
        sb0.append(StringDecoder.lookup("", "") + valueD + StringDecoder.lookup("", ""));
        if (1 != outcome) {
            Logger2.logPlain(sb0.toString());
        } else {
            Logger2.logMarked(sb0.toString());
        }

        String encodeJson = null;
        if(!TextUtils.isEmpty(extraJson)){
            try {
                encodeJson = URLEncoder.encode(extraJson, StringDecoder.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            } catch (Throwable e){
                e.printStackTrace();
            }

            if(encodeJson == null){
                encodeJson = extraJson;
            }
        }

        StatsReporter factory = new StatsReporter(REPORT_KEY_MAIN);
        factory.setLocationEnabled(false);
        factory.setSummaryEnabled(false);
        factory.immediate = false;
        String value = TextHelper.concat(userId, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = TextHelper.appendLongAndString(new StringBuilder(), stage, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = TextHelper.appendLongAndString(new StringBuilder(), count, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = TextHelper.appendLongAndString(new StringBuilder(), code, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = androidx.appcompat.widget.c_2.p(new StringBuilder(), name, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = androidx.appcompat.widget.c_2.p(new StringBuilder(), category, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = androidx.appcompat.widget.c_2.p(new StringBuilder(), action, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = androidx.appcompat.widget.c_2.p(new StringBuilder(), label, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = androidx.appcompat.widget.c_2.p(new StringBuilder(), screenName, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = androidx.appcompat.widget.c_2.p(new StringBuilder(), sessionId, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = androidx.appcompat.widget.c_2.p(new StringBuilder(), requestId, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = androidx.appcompat.widget.c_2.p(new StringBuilder(), traceId, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = androidx.appcompat.widget.c_2.p(new StringBuilder(), sourceTag, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = androidx.appcompat.widget.c_2.p(new StringBuilder(), channelTag, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = TextHelper.appendLongAndString(new StringBuilder(), startTime, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = TextHelper.appendLongAndString(new StringBuilder(), stopTime, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = TextHelper.appendLongAndString(new StringBuilder(), durationMs, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = TextHelper.appendLongAndString(new StringBuilder(), outcome, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = androidx.appcompat.widget.c_2.p(new StringBuilder(), extraJson, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = TextHelper.appendLongAndString(new StringBuilder(), valueA, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = TextHelper.appendLongAndString(new StringBuilder(), valueB, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = TextHelper.appendLongAndString(new StringBuilder(), valueC, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        value = TextHelper.appendLongAndString(new StringBuilder(), valueD, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        factory.put(StringDecoder.lookup("", ""), StringDecoder.lookup(hasMarkerFile ? "" : "", ""));
        value = TextHelper.appendLongAndString(new StringBuilder(), platform, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        factory.prepare();

        factory = new StatsReporter(REPORT_KEY_ALT);
        factory.setLocationEnabled(false);
        factory.setSummaryEnabled(true);
        factory.immediate = true;
        value = TextHelper.concat(userId, "");
        factory.put(StringDecoder.lookup("", ""), value == null ? "" : value);
        factory.put(StringDecoder.lookup("", ""), sessionId == null ? "" : sessionId);
        // The key for the following value comes back from each numeric helper call
        String key = TextHelper.putIntWithKey(stage, factory.params, StringDecoder.lookup("", ""), "", "");
        key = TextHelper.putIntWithKey(count, factory.params, key, "", "");
        key = TextHelper.putIntWithKey(code, factory.params, key, "", "");
        factory.put(key, name == null ? "" : name);
        factory.put(StringDecoder.lookup("", ""), category == null ? "" : category);
        factory.put(StringDecoder.lookup("", ""), action == null ? "" : action);
        factory.put(StringDecoder.lookup("", ""), label == null ? "" : label);
        factory.put(StringDecoder.lookup("", ""), screenName == null ? "" : screenName);
        key = TextHelper.putIntWithKey(online ? 1 : 0, factory.params, StringDecoder.lookup("", ""), "", "");

        DelayedStateHolder ts = DelayedStateHolder.Holder.INSTANCE;
        int timerState = 0;
        if (ts.getValue() == 1) {
            timerState = 1;
        } else if (ts.getState() == 1) {
            timerState = 2;
        }
        key = TextHelper.putIntWithKey(timerState, factory.params, key, "", "");

        factory.put(key, requestId == null ? "" : requestId);
        factory.put(StringDecoder.lookup("", ""), traceId == null ? "" : traceId);
        factory.put(StringDecoder.lookup("", ""), sourceTag == null ? "" : sourceTag);
        factory.put(StringDecoder.lookup("", ""), channelTag == null ? "" : channelTag);
        key = com.android.billingclient.api.c_2.k(startTime, factory.params, StringDecoder.lookup("", ""), "", "");
        key = com.android.billingclient.api.c_2.k(stopTime, factory.params, key, "", "");
        key = com.android.billingclient.api.c_2.k(durationMs, factory.params, key, "", "");
        key = TextHelper.putIntWithKey(outcome, factory.params, key, "", "");
        value = TextHelper.concat(encodeJson, "");
        factory.put(key, value != null ? value : "");
        key = com.android.billingclient.api.c_2.k(valueA, factory.params, StringDecoder.lookup("", ""), "", "");
        key = com.android.billingclient.api.c_2.k(valueB, factory.params, key, "", "");
        key = com.android.billingclient.api.c_2.k(valueC, factory.params, key, "", "");
        factory.put(com.android.billingclient.api.c_2.k(valueD, factory.params, key, "", ""),
                StringDecoder.lookup(hasMarkerFile ? "" : "", ""));
        TextHelper.putIntAndRun(platform, factory.params, StringDecoder.lookup("", ""), factory);

        return 0;
    }
    
    public void updateCode(int eventCode, String paraA) {
        this.code = eventCode;
        this.name = paraA;

        if (this.code >= 0 && this.code < 100000) {
            if (this.name == null) {
                this.name = eventNames.get(this.code);
            }
        }
        
        Logger2.logMarked(StringDecoder.lookup("", "") + code + StringDecoder.lookup("", "") + paraA + StringDecoder.lookup("", ""));
    }

    public SessionTracker(int _code, String _name, long _startTime, boolean _enabled, boolean _hasPrev) {
        enabled = _enabled;
        pending = _hasPrev;
        
        reset();

        code = _code;
        name = _name;
        startTime = _startTime;
        
        if (code >= 0 && code < 100000) {
            if (name == null) {
                name = eventNames.get(code);
            }
        }
    }
}
