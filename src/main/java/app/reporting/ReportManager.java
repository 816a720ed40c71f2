/*
 * Behaves according to the constructor that built it. The type field records which object delegate
 * holds, and each method casts delegate to the class it needs, so calling a method on the wrong
 * variant throws ClassCastException. The variants are: a PageLoader for fetching the page's two
 * lists; a ReadyChecker; an application context for quiet-hour and switch settings; an
 * AtomicReference slot used by tryAcquire; a list of reporters; and a ReportCallbackHolder.
 * getInstance() and getInstance(Context) cache two separate instances.
 */
package app.reporting;

import app.settings3.PrefsStore;
import app.config.ThreadGuard;
import app.crashreport.ConfigLoader;
import app.crashreport.CrashReporter;
import app.lang.KeyCombiner;
import app.location.ListRequest;
import app.location.LocationListRequest;
import app.logger.ReportLogger;
import app.strings.StringLookup;
import app.page.loader.FirstPageRawCallback;
import app.page.loader.PageLoader;
import app.page.loader.SecondPageRawCallback;
import app.pages.PageListener;
import app.preview.gl.AppHelper;
import app.ready.ReadyChecker;
import app.support.ContextHolder;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.hl.common.http.HttpManager;

import location.LocationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public class ReportManager {
    /**
     * Built by double-checked locking with type 0, so its delegate is a ReportCallbackHolder.
     */
    public static volatile ReportManager instance;
    /**
     * Filled without locking on the first getInstance(Context) call. Later calls return it
     * whatever context they pass.
     */
    public static ReportManager contextInstance;
    /**
     * Set by the constructor: 1 means ReadyChecker, 3 means PageLoader, 4 a list, 5 an
     * AtomicReference and 6 a ContextHolder. Other values give a ReportCallbackHolder through the
     * int constructor, or the application context through the context constructor.
     */
    public final int type;
    public Object delegate;
    /** The application context, for the instance made for a context (the quiet-hours check reads it). */
    public Context context;
    /** The state the home page last set. */
    public int pageState;

    public ReportManager(Handler handler, PageListener listener) {
        this.type = 3;
        delegate = new PageLoader(handler, listener);
    }

    public ReportManager(ReadyChecker initializer) {
        type = 1;
        this.delegate = initializer;
    }

    /**
     * Get the singleton instance of ReportManager.
     *
     * @return The ReportManager instance.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager(0);
                }
            }
        }
        return instance;
    }

    public void setPageState(int state) {
        pageState = state;
    }

    /**
     * Get the singleton instance of ReportManager, for Context.
     *
     * @param context The context.
     *
     * @return The ReportManager instance.
     */
    public static ReportManager getInstance(Context context) {
        if (contextInstance == null) {
            contextInstance = new ReportManager(context, 2);
        }
        return contextInstance;
    }

    /**
     * Type 4 builds the reporter list and fills it, type 5 builds an empty slot, and any other
     * value, such as the 0 used by getInstance(), builds a ReportCallbackHolder.
     */
    public ReportManager(int type) {
        this.type = type;
        if (type != 4) {
            if (type != 5) {
                AppHelper helper = new AppHelper();
                delegate = new ReportCallbackHolder(helper);
                return;
            }
            delegate = new AtomicReference<>(null);
            return;
        }
        delegate = new ArrayList<>();
        addDefaultItems();
    }

    /**
     * With type 6, the context field stays null and only the ContextHolder wraps the given
     * context. Any other type stores the application context in both fields, so isAllowedAt and
     * the switch methods need one of those types.
     */
    public ReportManager(Context context, int type) {
        this.type = type;
        if (type != 6) {
            delegate = context.getApplicationContext();
            this.context = context.getApplicationContext();
            return;
        }
        delegate = new ContextHolder(context);
    }

    /**
     * 尝试登记 adapter，已有登记时失败
     * @param activity 运行上下文
     * @param adapter 待登记的 adapter
     * @return 是否登记成功
     */
    public boolean tryAcquire(Activity activity, ReasonAdapter adapter) {
        // This check comes first, so the adapter is not asked while the slot is taken.
        if (((AtomicReference) delegate).get() != null) {
            // get() 返回结果非空表示获取失败，已经存在上次的请求了
            ReportLogger.getInstance();
            return false;
        }
        if (adapter.canAcquire(activity)) {
            // The compare-and-set covers a race: if another thread filled the slot after the get
            // above, this returns false and the adapter is not stored.
            boolean updated = ((AtomicReference) delegate).compareAndSet(null, adapter);
            if (!updated) {
                ReportLogger.getInstance();
            }
            return updated;
        }
        return false;
    }

    /**
     * 检查是否允许在指定时间上报
     *
     * @param hour   小时
     * @param minute 分钟
     */
    public boolean isAllowedAt(int hour, int minute) {
        // When the quiet-hours setting is off, every time is allowed.
        boolean won = PrefsStore.getInstance((Context) delegate).getSecondSetting();
        if (!won) {
            return true; // 未启用免打扰时间则始终允许
        }

        int startHour = PrefsStore.getInstance((Context) delegate).getStartHour();
        int endHour = PrefsStore.getInstance((Context) delegate).getEndHour();
        int startMinute = PrefsStore.getInstance((Context) delegate).getStartMinute();
        int endMinute = PrefsStore.getInstance((Context) delegate).getEndMinute();

        // Converts each time to minutes since midnight, for example 22:30 to 1350.
        int startTotal = startHour * 60 + startMinute;
        int endTotal = endHour * 60 + endMinute;
        int currentTotal = hour * 60 + minute;

        // 如果开始时间晚于结束时间，表示跨越午夜
        if (startTotal > endTotal) {
            // The window wraps midnight. For example, with start 22:00 (1320) and end 07:00 (420),
            // 12:00 (720) is allowed and 23:30 (1410) is not. Both 420 and 1320 themselves count
            // as allowed.
            return currentTotal >= endTotal && currentTotal <= startTotal;
        }
        // 如果开始时间等于结束时间，表示全天都不允许
        else if (startTotal == endTotal) {
            // When start equals end, every minute of the day is blocked.
            return false;
        } else {
            // 普通时间段
            return currentTotal < startTotal || currentTotal > endTotal;
        }
    }

    /**
     * 判断指定类型的开关是否为开启状态
     *
     * @param type 开关类型
     * @return 开关是否开启
     */
    public boolean isSwitchEnabled(String type) {
        // 先按 hashCode 定位开关序号，再比对完整字符串
        int index;
        // Different strings can share a hash code, so each case confirms the match with equals. An
        // unmatched string gets index -1.
        switch (type.hashCode()) {
            case -1935712692:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -649107960:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 49:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 769087583:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1226481025:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 1967741037:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indexes 0 to 5 read KEY_SWITCH_0 to KEY_SWITCH_5 and return false when nothing is
        // stored. An unknown type returns true.
        switch (index) {
            case 0:
                return PrefsStore.getInstance((Context) delegate).getBoolean(PrefsStore.KEY_SWITCH_0, false);
            case 1:
                return PrefsStore.getInstance((Context) delegate).getBoolean(PrefsStore.KEY_SWITCH_1, false);
            case 2:
                return PrefsStore.getInstance((Context) delegate).getBoolean(PrefsStore.KEY_SWITCH_2, false);
            case 3:
                return PrefsStore.getInstance((Context) delegate).getBoolean(PrefsStore.KEY_SWITCH_3, false);
            case 4:
                return PrefsStore.getInstance((Context) delegate).getBoolean(PrefsStore.KEY_SWITCH_4, false);
            case 5:
                return PrefsStore.getInstance((Context) delegate).getBoolean(PrefsStore.KEY_SWITCH_5, false);
            default:
                return true; // 未定义的开关默认为开启
        }
    }

    public void addItemA() {
        ((List) delegate).add(new CrashReporter(4, 2));
    }

    public void addItemB() {
        ((List) delegate).add(new CrashReporter(3, 2));
    }

    /**
     * 根据 ThreadGuard 状态动态添加 ReportType
     */
    public void addDefaultItems() {
        // The branches are checked in order: initialized first, then released, then enabled
        // without debug mode. When none holds, the list stays empty.
        if (ThreadGuard.initialized) {
            addItems();
        } else if (ThreadGuard.released) {
            addItemB();
        } else if (!ThreadGuard.debugMode && ThreadGuard.enabled) {
            addItemA();
        }
    }

    /**
     * Adds two entries, the most that addDefaultItems adds. The other branches add one entry each.
     */
    public void addItems() {
        ((List) delegate).add(new CrashReporter(1, 2));
        ((List) delegate).add(new ConfigLoader(1, 2));
    }

    public boolean isReady() {
        // Requires the type-1 variant, whose delegate is a ReadyChecker.
        return ((ReadyChecker) delegate).check();
    }

    /**
     * 上报位置信息
     */
    public void reportLocation() {
        // Requires the type-3 variant, whose delegate is a PageLoader.
        PageLoader mPresenter = (PageLoader) delegate;
        if (mPresenter != null) {
            Location location = LocationService.INSTANCE.getLastLocation();
            System.currentTimeMillis();
            // Sends the location last held by LocationService. The response goes to the loader
            // through the first-page callback.
            LocationListRequest request = new LocationListRequest(location, new FirstPageRawCallback(mPresenter));
            HttpManager.getInstance().enqueue(request);
        }
    }

    public void reportStatus() {
        PageLoader mPresenter = (PageLoader) delegate;
        if (mPresenter != null) {
            System.currentTimeMillis();
            // The list request carries no location. Its response goes to the loader through the
            // second-page callback.
            ListRequest request = new ListRequest(new SecondPageRawCallback(mPresenter));
            HttpManager.getInstance().enqueue(request);
        }
    }

    /** A new load of the page (the refresh): neither of its two pages is in yet. */
    public void resetPage() {
        PageLoader loader = (PageLoader) delegate;
        if (loader != null) {
            // Clears every flag in the loader's loaded array, whatever its length.
            java.util.Arrays.fill(loader.loaded, false);
        }
    }

    /** Loads the page's two parts: the location list (first page) and the list (second page). */
    public void requestData() {
        // Enqueues the first-page request and then the second-page request. Each one reports back
        // through its own callback.
        reportLocation();
        reportStatus();
    }

    /**
     * 判断是否支持指定类型的上报
     *
     * @param type 上报类型
     * @return 是否支持
     */
    public boolean isSupported(int type) {
        // Returns false for every type.
        return false;
    }

    /**
     * 设置指定上报类型的开关状态
     *
     * @param type 上报类型
     * @param enabled 开关状态
     */
    public void setSwitch(String type, boolean enabled) {
        // 先按 hashCode 定位开关序号，再比对完整字符串
        int index;
        // Uses the same string-to-index mapping as isSwitchEnabled. The two methods must stay in
        // step, or a switch written here would be read from a different key.
        switch (type.hashCode()) {
            case -1935712692:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -649107960:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 49:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 769087583:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1226481025:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 1967741037:
                if (type.equals(StringLookup.lookup("", ""))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                PrefsStore.getInstance((Context) delegate).putBoolean(PrefsStore.KEY_SWITCH_0, enabled);
                break;
            case 1:
                PrefsStore.getInstance((Context) delegate).putBoolean(PrefsStore.KEY_SWITCH_1, enabled);
                break;
            case 2:
                PrefsStore.getInstance((Context) delegate).putBoolean(PrefsStore.KEY_SWITCH_2, enabled);
                break;
            case 3:
                PrefsStore.getInstance((Context) delegate).putBoolean(PrefsStore.KEY_SWITCH_3, enabled);
                break;
            case 4:
                PrefsStore.getInstance((Context) delegate).putBoolean(PrefsStore.KEY_SWITCH_4, enabled);
                break;
            case 5:
                PrefsStore.getInstance((Context) delegate).putBoolean(PrefsStore.KEY_SWITCH_5, enabled);
                break;
            // An unknown type writes nothing.
            default:
                // 未定义的开关不做处理
                break;
        }
    }

    @Override
    public String toString() {
        // Only type 1 has a custom format, which calls check() on the ReadyChecker each time it is
        // printed. Every other type uses Object.toString.
        switch (type) {
            case 1:
                return String.format(Locale.US, KeyCombiner.combine("", ""),
                        ReportManager.class.getName(), Integer.toHexString(hashCode()),
                        Boolean.toString(((ReadyChecker) delegate).check()));
            default:
                return super.toString();
        }
    }
}
