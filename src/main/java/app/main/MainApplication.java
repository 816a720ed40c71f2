/*
 * Android application object that sets up process-wide state when a process starts and reacts to
 * later system callbacks. onCreate works out the name of the running process, sets ThreadGuard
 * flags from it and starts Crashlytics; it goes further only when ThreadGuard.initialized is set,
 * which the branch for the MediaUtils.getPackageName2() name does. That further part fills host
 * fields, MMKV, SDK singletons and AppRuntime holders, then runs a BatchDispatcher in one step or
 * two, the second waiting on a broadcast. The constructor publishes the object through static
 * fields, and recordActivityState keeps a per-instance history of activity states.
 */
package app.main;

import app.metrics.LogManager;
import app.metrics.MetricsSink;
import app.config.ThreadGuard;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import app.net3.ApiManager;
import app.net3.UserManager;

import app.metrics.LoginManager2;
import app.metrics.Reporter;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.sdk.loginsdkjar.LoginSdk;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.enums.VideoExternalRenderType;
import com.zego.zegoavkit2.videorender.ZegoExternalVideoRender;
import com.zego.zegoliveroom.ZegoLiveRoom;

import app.bootstrap.PrefsManager;
import app.bootstrap.UrlUtils;
import app.bootstrap.MessageHandler;

import app.util2.ReportCallbacks;
import app.util2.ChatUtils;
import app.util2.StatsReporter;
import app.util2.LocaleHelper;
import app.util2.ActivityStack;
import app.util2.ActivityLifecycleTracker2;
import app.util2.DialogLauncher;
import app.util2.AppStartup;

import app.AppRuntime;
import app.assets.AssetFiles;
import app.assets.ResourceHelper;
import app.codec.TextHelper;
import app.lang.KeyCombiner;
import app.util6.StringCodec;
import app.report4.AppUtils;
import app.logging.FileLogger;
import app.net6.ErrorReporter;
import app.observer.ObserverList;
import app.device2.ActivityLifecycleListener;
import location.LocationService;
import app.bridge.AppNavigator;
import app.bridge3.AppBridge;
import app.net.json.SessionHolder;
import app.listener2.MediaUtils;
import app.dispatch2.BatchDispatcher;
import app.dns.HostPartitioner;
import app.live.zego.LiveRoomManager;
import app.beam.util.BeamTextureHelper;
import app.garvinix.GarviNix;
import app.prefs.MmkvStore;
import app.prefs.PlaceholderCallback;
import app.util8.PriorityHandlerThread;
import app.util8.ThreadHandlers;
import app.util8.DisplayUtils;
import app.util8.DigestUtil;
import app.util8.NtpTimeSync;
import app.event.EventBus;
import app.core2.CountryResolver;
import app.region.ObserverRegistry;
import app.messaging.Messenger;
import app.strings.KeyStrings;
import app.messages.MessageStrings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class MainApplication extends Application implements LoginSdk.AppHost {
	public long launchTime;
	public int mode;
	public String uniqueId;
	/**
	 * Wall-clock time taken in attachBaseContext; onCreate sends it to Crashlytics and subtracts
	 * it from the end time to get the full startup duration.
	 */
	public long attachTime;
	public long elapsedTime;
	public String versionTag = "";
	public ActivityStack activityStack;
	public long createdAt;
	public boolean initialized;
	public long pauseTime;
    /**
     * History kept by recordActivityState, oldest first; entries are appended or updated in place,
     * and this class never removes them.
     */
    public LinkedList<ActivityRecord> activityRecords = new LinkedList<>();



	/**
	 * Set by the constructor, so it already exists when attachBaseContext and Identity.getDeviceId
	 * read it; lifecycleRecorder points at the same object.
	 */
	public static MainApplication instance;
	public static MainApplication lifecycleRecorder;
	public static Context appContext;
	public static Context context;
	public String deviceToken = "";
	public static long foregroundStartTime;
	public static long backgroundStartTime;
	
    public static final String logTag = KeyCombiner.combine("", "");
    public static final String prefKey = KeyCombiner.combine("", "");
    public static final String cacheKey = KeyCombiner.combine("", "");
    /**
     * 1800000 ms, which is 30 minutes, when ChatUtils.initialized is false, otherwise 0; onCreate
     * clears that flag and then computes the value again.
     */
    public static long sessionTimeout;
	/**
	 * The static block starts these as null and false; onTrimMemory walks trimmables only when
	 * trimEnabled is true, so the list must be set before the flag is turned on.
	 */
	public static ArrayList<MemoryTrimmable> trimmables;
    public static boolean trimEnabled;

	/**
	 * Publishes this object to the static instance fields before Android calls attachBaseContext,
	 * so code run during attach can reach it.
	 */
	public  MainApplication() {
	 this.versionTag = "";
        this.activityStack = ActivityStack.getInstance();
        this.createdAt = System.currentTimeMillis();
        this.initialized = false;
        this.pauseTime = 0L;
        instance = this;
        lifecycleRecorder = this;

	}


    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Delegates to the ActivityStack singleton captured in the constructor.
     */
    public int getActivityCount() {
        return this.activityStack.getActivityCount();
    }

    
	/**
	 * Takes the attach time, then refreshes the locale before super.attachBaseContext; any
	 * exception from the locale helpers is printed and swallowed, so attaching always goes on.
	 * MultiDex.install runs after super, once the base context is attached.
	 */
	@Override
	public void attachBaseContext(Context base) {
		attachTime = System.currentTimeMillis();
	    String str = LocaleHelper.languageCode;
		try {
            LocaleHelper.updateLocale();
            LocaleHelper.init();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	/**
	 * One entry per observed activity instance, matched by its hashCode; state holds the code last
	 * passed to recordActivityState, and duration is filled in only by a state 2 update.
	 */
	public static class ActivityRecord {
        public String activityName;
        public long startTime;
        public long duration;
        public int state;
        public int activityHash;
        public int launchMode;

         public ActivityRecord() {
            this.activityName = "";
            this.startTime = System.currentTimeMillis();
            this.duration = 0L;
            KeyCombiner.combine("", "");
        }
    }

    /**
     * Keeps activityRecords in step with activity transitions: state 1 always appends, while
     * states 2 and 3 update the newest record with the same hash, appending a fresh one if there
     * is none. Example: A starts at t0 with state 1; state 2 at t0+500 sets its state to 2 and
     * duration to 500; state 3 then turns it into 3. A state 3 on a record not at 2 gives 4. A
     * null activity and any other state value change nothing.
     */
    public final void recordActivityState(Activity activity, int state,int launchMode) {
        if (activity == null)
            return;
        ActivityRecord record = new ActivityRecord();
        record.activityName = activity.getClass().getSimpleName();
        record.state = state;
        record.activityHash = activity.hashCode();
        record.launchMode = launchMode;

        if (state == 1) { // new record for this activity
            record.startTime = System.currentTimeMillis();
            activityRecords.add(record);
        } else if (state == 2) { // update the latest record of this activity and its duration
            boolean updated = false;
            int size = activityRecords.size();
            // Scans from the tail, so when a hash code is reused the newest record is the one
            // updated.
            for (int i = size - 1; i >= 0; i--) {
                ActivityRecord existing = activityRecords.get(i);
                if (existing.activityHash == record.activityHash) {
                    existing.state = record.state;
                    existing.duration = System.currentTimeMillis() - existing.startTime;
                    updated = true;
                    break;
                }
            }
            // With no earlier record this appends the state 2 entry with duration 0 and the
            // current start time.
            if (!updated) {
                activityRecords.add(record);
            }
        } else if (state == 3) { // state 2 becomes 3, any other state becomes 4
            boolean updated = false;
            int size = activityRecords.size();
            for (int i = size - 1; i >= 0; i--) {
                ActivityRecord existing = activityRecords.get(i);
                if (existing.activityHash == record.activityHash) {
                    if (existing.state == 2) {
                        existing.state = 3;
                    } else {
                        existing.state = 4;
                    }
                    updated = true;
                    break;
                }
            }
            // An unmatched state 3 is appended with state 3 itself, not mapped to 4.
            if (!updated) {
                activityRecords.add(record);
            }
        }
    }

	/**
	 * Same as recordActivityState, with the same arguments.
	 */
	public final void record(Activity activity, int state, int launchMode) {
		recordActivityState(activity, state, launchMode);
	}

	/**
	 * Top of the shared ActivityStack; what it returns with no activities is decided there.
	 */
	public Activity getCurrentActivity() {
		return this.activityStack.getTopActivity();
	}



	// Context.getDeviceId() (API 34) is an int: the app's own id is read through Identity
	public static class Identity {
	/**
	 * On the first call, hashes Build.FINGERPRINT plus System.nanoTime into hex and caches it in
	 * instance.uniqueId, so the id stays fixed for the life of the process. A new process gets a
	 * new id because nanoTime differs. An exception while reading the fingerprint is printed and
	 * the id is built from nanoTime alone.
	 */
	public static String getDeviceId() {
        if (TextUtils.isEmpty(instance.uniqueId)) {
            StringBuilder sb = new StringBuilder();
            try {
                sb.append(Build.FINGERPRINT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sb.append(System.nanoTime());
            instance.uniqueId = DigestUtil.digestHex(sb.toString());
        }
        return instance.uniqueId;
    }
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// On the two device models DisplayUtils checks, clears the cached sizes and scales (-1 and
		// null) so they are worked out again, and forwards the new configuration to EventBus.
		if (DisplayUtils.isSpecialModelA() || DisplayUtils.isSpecialModelB()) {
            DisplayUtils.cachedHeight = -1;
            DisplayUtils.cachedWidth = -1;
            DisplayUtils.widthScale = null;
            DisplayUtils.heightScale = null;
            EventBus.getInstance().onConfigurationChanged(newConfig);
        }

        // Every configuration change refreshes both metric fields from ResourceHelper, on every
        // device.
        DisplayUtils.displayMetrics = DisplayUtils.metrics = ResourceHelper.getInstance().getDisplayMetrics2();

		super.onConfigurationChanged(newConfig);
		FileLogger.logMessage(logTag, KeyCombiner.combine("","") + newConfig + KeyCombiner.combine("","") + Build.MODEL);
		LocaleHelper.updateLocale();
		
		// Raises CommonsSDK.configChanged only when the locale update above found a language
		// change.
		if(LocaleHelper.languageChanged){
			CommonsSDK.configChanged = true;
		}
		
	}

	@Override
	public void onCreate() {
		long now = System.currentTimeMillis();
		
		// The Play Core library returns true when required splits are missing and it has taken
		// over the launch; returning before super.onCreate skips all setup in that case.
		if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
			return;
		}
		
		super.onCreate();

		// Static holders are filled before any SDK setup because later steps and other classes
		// read the application and context from them.
		AppRuntime.application = this;
		AppUtils.appContext = getApplicationContext();
		appContext = context = AppUtils.appContext;
		AppRuntime.app = this;
		AppRuntime.appContext = AppRuntime.context = appContext;

		String processName = "";
		
		// Application.getProcessName exists from API 28; older devices, or an empty result, use
		// the lookups below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
				!TextUtils.isEmpty(Application.getProcessName())) {
			processName = Application.getProcessName();
			FileLogger.logMessage(logTag,KeyCombiner.combine("","") + processName );
		} else {
			// 查找所有正在运行的进程, 如果进程的pid和当前的pid匹配, 则说明这个进程符合需求
			ActivityManager am = (ActivityManager) getSystemService(KeyCombiner.combine("",""));
			if (am != null) {
				List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
				if (runningApps != null) {
					for (ActivityManager.RunningAppProcessInfo info : runningApps) {
						if (info != null && info.pid == android.os.Process.myPid()) {
							FileLogger.logMessage(logTag,KeyCombiner.combine("","") +  info.processName);
							// The name is trimmed, and the loop stops at the first entry for this
							// pid that has a non-empty name.
							processName = info.processName.trim();
							if (!TextUtils.isEmpty(processName)) {
								break;
							}
						}
					}
				}
			}
			if (TextUtils.isEmpty(processName)) {
				// Next fallback is the process name declared in the application's ApplicationInfo.
				processName = instance.getApplicationInfo().processName;
				if (!TextUtils.isEmpty(processName)) {
					FileLogger.logMessage(logTag,KeyCombiner.combine("","") + processName);
				} else {
					// Last fallback: reads the first line of the file at this path, if it exists
					// and is not a directory, and uses it trimmed.
					String processPath = KeyCombiner.combine("","");
					File pf = new File(processPath);
					if (pf.exists() && !pf.isDirectory()) {
						BufferedReader bufferedReader = null;
						try {
							bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(pf)));
							String line = bufferedReader.readLine();
							if (!TextUtils.isEmpty(line)) {
								FileLogger.logMessage(logTag,KeyCombiner.combine("","") +  line.trim());
								processName = line.trim();
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// The reader is closed in finally even when opening or reading fails;
							// a failure to close is only printed.
							try {
								if (bufferedReader != null) {
									bufferedReader.close();
								}
							} catch (Exception ew) {
								ew.printStackTrace();
							}
						}
					}
				}
			}
		}
		
		FileLogger.logMessage(ThreadGuard.keyPrimary, StringCodec.encode("","") + processName + StringCodec.encode("","") + android.os.Process.myPid());
		
		// Records the thread running onCreate as the owner thread.
		ThreadGuard.ownerThread = Thread.currentThread();
		
		// The branches are tried in order and the first matching substring wins, so a name holding
		// several keys only sets the flag of the earliest one. The quaternary and senary names
		// leave every flag as it was, an exact match with the package name sets initialized, and
		// any other name clears it.
		if (processName.contains(ThreadGuard.keySecondary)) {
			ThreadGuard.enabled = true;
		} else if (processName.contains(ThreadGuard.keyQuinary)) {
			ThreadGuard.released = true;
		} else if (processName.contains(ThreadGuard.keyTertiary)) {
			ThreadGuard.debugMode = true;
		} else if (processName.contains(ThreadGuard.keyQuaternary) || processName.contains(ThreadGuard.keySenary)) {
			// these processes keep the current flags
		} else if (TextUtils.equals(processName, MediaUtils.getPackageName2())) {
			ThreadGuard.initialized = true;
		} else {
			ThreadGuard.initialized = false;
		}
		
		// Crashlytics collection is turned on exactly when ChatUtils.initialized is false at this
		// point, and GarviNix.enabled mirrors that; if Firebase setup throws, the holder is set to
		// false.
		boolean flag = !ChatUtils.initialized;
		AtomicBoolean dbBoolHolder=GarviNix.enabled;
		// 初始化 Firebase Crashlytics
		try {
			FirebaseApp.initializeApp(this);
			FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
			firebaseCrashlytics.setCrashlyticsCollectionEnabled(flag);
			dbBoolHolder.set(flag);
		} catch (Exception e) {
			e.printStackTrace();
			dbBoolHolder.set(false);
		}

		long t = this.attachTime; 
		// Every process records the attach and start times as Crashlytics keys, before the
		// initialized check below.
		FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
		firebaseCrashlytics.setCustomKey(KeyStrings.combine("", ""), t);
		firebaseCrashlytics.setCustomKey(KeyStrings.combine("", ""), now);
		
		// Processes without ThreadGuard.initialized stop here; everything after this line runs
		// only where that flag is set.
		if (!ThreadGuard.initialized) {
			String TAG1 = BatchDispatcher.TAG;
			KeyCombiner.combine("","");
			KeyCombiner.combine("","");
			return;
		}
		
		AssetFiles.app = this;
		
		AppBridge.api.initSdks();
		
		AppNavigator config2 = (AppNavigator) SessionHolder.getInstance().config;
		// Fails at once if the session config is missing; the cast also requires it to be an
		// AppNavigator.
		Objects.requireNonNull(config2);
		
		// The host fields must be set before hostList is built, because the list copies their
		// values at that moment.
		UrlUtils.mainHost = KeyCombiner.combine("", "");
		UrlUtils.cdnHost = KeyCombiner.combine("", "");
		UrlUtils.wsHost = KeyCombiner.combine("", "");
		UrlUtils.logHost = KeyCombiner.combine("", "");
        UrlUtils.uploadHost = KeyCombiner.combine("", "");
        UrlUtils.fileHost = KeyCombiner.combine("", "");
		UrlUtils.pushHost = KeyCombiner.combine("", "");
		UrlUtils.staticHost = KeyCombiner.combine("", "");
		UrlUtils.imageHost = KeyCombiner.combine("", "");
		UrlUtils.pollHost = KeyCombiner.combine("", "");
		UrlUtils.monitorHost = KeyCombiner.combine("", "");
		UrlUtils.reportHost = KeyCombiner.combine("", "");
		UrlUtils.apiHost = KeyCombiner.combine("", "");
		UrlUtils.sdkHost = KeyCombiner.combine("", "");
		UrlUtils.authHost = KeyCombiner.combine("", "");
		UrlUtils.proxyHost = KeyCombiner.combine("", "");
		UrlUtils.backupHost = KeyCombiner.combine("", "");

	    KeyCombiner.combine("", "");

        String mainHostTemp = UrlUtils.mainHost;
        // Double-checked under the UrlUtils class lock, so the 11-entry list is built once; an
        // existing list is kept as it is, even if the hosts above differ.
        if (UrlUtils.hostList == null) {
            synchronized (UrlUtils.class) {
                if (UrlUtils.hostList == null) {
                    UrlUtils.hostList = new String[]{UrlUtils.mainHost, UrlUtils.uploadHost,
                            UrlUtils.cdnHost, UrlUtils.fileHost,
							UrlUtils.wsHost,UrlUtils.staticHost,UrlUtils.pushHost,
							UrlUtils.reportHost,UrlUtils.backupHost,UrlUtils.imageHost,UrlUtils.pollHost};
                }
            }
        }

		// Both ChatUtils flags are cleared first, so sessionTimeout always comes out as 1800000
		// here.
		ChatUtils.initialized = false;
		ChatUtils.paused = false;
		sessionTimeout = ChatUtils.initialized ? 0L : 1800000L;
		String mmkvTag = MmkvStore.TAG;
		// MMKV.initialize has to run before any MMKV store is opened; the log level and handler
		// are set right after it.
		MMKV.initialize(this);
		StringCodec.encode("", "");
		MMKV.setLogLevel(MMKVLogLevel.LevelWarning);
		MMKV.registerHandler(new PlaceholderCallback());

		LoginSdk loginSdk = LoginSdk.getInstance();
		loginSdk.application = this;

		String sdkInfo=Reporter.appVersion;
		PackageManager manager =getPackageManager();
		// Copies versionCode into Reporter.sdkVersion and the package name into
		// Reporter.appVersion; if the lookup fails, both keep their earlier values.
		try {
			PackageInfo info = manager.getPackageInfo(
					getPackageName(), 0);
			String versionName = info.versionName;
			int versionCodeInt = info.versionCode;
			String packageName = info.packageName;
			Reporter.sdkVersion=versionCodeInt;
			Reporter.appVersion=packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		LoginManager2 instance3 = LoginManager2.getInstance();
		Objects.requireNonNull(instance3);
		new IntentFilter();
		instance3.application = this;

		(Reporter.logger = new PriorityHandlerThread(TextHelper.combine("", ""))).start();
		Reporter.handler = new MessageHandler(Reporter.logger.getLooper());
		String region = CountryResolver.getRegion();
		// 判断是否需要解析并存储参数
		if (!TextUtils.isEmpty(region) && region.contentEquals(TextHelper.combine("", ""))
				&& PrefsManager.INSTANCE.currentMode() == 0) {
			HashMap<String, String> map = null;
			byte[] decodedBytes = Base64.decode(Reporter.tag, 0);
			if (decodedBytes != null) {
				String jsonString = new String(decodedBytes, Charset.defaultCharset());
				if (!TextUtils.isEmpty(jsonString)) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(jsonString);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception es) {
						es.printStackTrace();
					}
					if (jsonObject != null) {
						map = new HashMap<>();
						Iterator<String> iterator = jsonObject.keys();
						while (iterator.hasNext()) {
							String key = iterator.next();
							String value = jsonObject.optString(key);
							if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
								map.put(key, value);
							}
						}
					}
				}
			}
			if (map != null && map.size() > 0) {
				Reporter.logMessage(TextHelper.combine("", ""));
				Reporter.storeParams(map, 1);
			}
		}
		StatsReporter instance4;
		// Lazy singleton creation under the class lock, so concurrent callers share one
		// StatsReporter; ChatUtils below follows the same pattern.
		synchronized (StatsReporter.class) {
			if (StatsReporter.instance == null) {
				StatsReporter.instance = new StatsReporter();
			}
			instance4 = StatsReporter.instance;
		}
		AppRuntime.settings= instance4;
		ChatUtils chatUtils;
		synchronized (ChatUtils.class) {
			if (ChatUtils.instance == null) {
				ChatUtils.instance = new ChatUtils();
			}
			chatUtils = ChatUtils.instance;
		}
        AppRuntime.store = chatUtils;
		// initServices runs only after the settings and store holders above have been filled.
		AppBridge.api.initServices();
        AppRuntime.activities = activityStack.activityStack;

		SessionHolder.getInstance().session = new DialogLauncher();
		LogManager.sink = new MetricsSink();

		System.currentTimeMillis();

		ApiManager loginManager = ApiManager.instance;

		loginManager.callback = new BeamTextureHelper();
		if (Build.VERSION.SDK_INT >= 28  && !ThreadGuard.initialized) {
			WebView.setDataDirectorySuffix(processName);
		}


		AppRuntime.reporter = new ReportCallbacks();
		int initialStartFlag = 1;
		// The flag stays 1 only when no user is logged in and the logout flag is not set, which
		// makes dispatch a two-step process.
		if (UserManager.instance.isLoggedIn() || ErrorReporter.isLogoutFlagSet()) {
			initialStartFlag = 0;
		}
		String dispatchTag = BatchDispatcher.TAG;
		KeyCombiner.combine("","");
		if (ThreadGuard.initialized) {
			FileLogger.logMessage(logTag, KeyCombiner.combine("","") + MediaUtils.getPackageName2());
		}
		
		// Worked through: logged in gives mode 3 and notifyListeners at once; not logged in gives
		// mode 1 now, then mode 2 when the broadcast arrives.
		int dispatchMode = 0x3;
		if (initialStartFlag != 0) {
			dispatchMode = 0x1;
		}
		final BatchDispatcher dispatcher = new BatchDispatcher();
		dispatcher.dispatch(processName, dispatchMode);
		if (initialStartFlag != 0) {
			IntentFilter loginFilter = new IntentFilter();
			loginFilter.addAction(KeyCombiner.combine("", ""));
			final String processTag = processName;
            // The initialized field lets only the first broadcast count, so notifyListeners and
            // the mode 2 dispatch run once even though the receiver stays registered.
            Object o = new BroadcastReceiver() {
				@Override
				public void onReceive(Context receivedContext, Intent intent2) {
					if (MainApplication.this.initialized) {
						return;
					}
					MainApplication.this.initialized = true;
					ErrorReporter.notifyListeners();
					dispatcher.dispatch(processTag, 2);

					if (ThreadGuard.initialized) {
			            // AppsFlyer setup is posted to the secondary handler rather than run
			            // inside onReceive.
			            ThreadHandlers.postSecondary(new Runnable(){
			                @Override
			                public void run() {
								AppStartup.initAppsFlyer();

			                }
			            });
						
					}
				}
			};
			registerReceiver((BroadcastReceiver)o, loginFilter);
		} else {
			ErrorReporter.notifyListeners();
		}

		registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
		LocationService locationService = LocationService.INSTANCE;
		Objects.requireNonNull(locationService);
		Objects.requireNonNull((ActivityLifecycleTracker2) AppRuntime.tracker);
		Objects.requireNonNull(instance);

		// Checks by identity whether locationService is already registered. If it is, the stack
		// trace of an IllegalStateException is logged rather than thrown.
		boolean add = false;
		ObserverList observers = ObserverRegistry.InstanceHolder.INSTANCE.listeners;
		Objects.requireNonNull(observers);
		int size = observers.items.size();
		for (int i5 = 0x0; i5 < size; i5++) {
			if (observers.items.get(i5) == locationService) {
				add = true;
				break;
			}
		}
		if (add) {
			IllegalStateException exception = new IllegalStateException(MessageStrings.combine("","") + locationService + MessageStrings.combine("","") );
			String logTag = ObserverList.logTag;
			int state = Messenger.state;
			String stackTraceString = Log.getStackTraceString(exception);
			if (ChatUtils.initialized) {
				MessageStrings.combine("", "");
			}
			FileLogger.logMessage(logTag, stackTraceString);
		} else {
			// The add happens under the list's lock and checks again with contains, throwing if
			// another thread added it between the scan above and this point.
			synchronized (observers.items) {
				if (observers.items.contains(locationService)) {
					throw new IllegalStateException(MessageStrings.combine("","") + locationService + MessageStrings.combine("",""));
				}
				observers.items.add(locationService);
			}
		}
		// Example: attach at 1000, onCreate start at 1200, end at 1700 gives keys 1700 and 700,
		// and 500 in the log as the onCreate time alone.
		long ms4 = System.currentTimeMillis();
		long ms = ms4 - attachTime; 
		FirebaseCrashlytics AppErrorReporter  = FirebaseCrashlytics.getInstance();
		AppErrorReporter.setCustomKey(KeyStrings.combine("", ""), ms4);
		AppErrorReporter.setCustomKey(KeyStrings.combine("", ""), ms);
		FileLogger.logMessage(logTag, KeyCombiner.combine("","") +(ms4 - now ) + KeyCombiner.combine("",""));
	}



	/**
	 * When trimEnabled is set, clears the image pipeline's memory caches, printing any exception;
	 * ImageUtils.memoryCache is trimmed in every case.
	 */
	@Override
	public void onLowMemory() {
		FileLogger.logMessage(logTag, KeyCombiner.combine("",""));
		
		super.onLowMemory();
		if (trimEnabled) {
			try {
				String osVersion = ErrorReporter.osVersion;
				boolean sdkEnabled = CommonsSDK.enabled;
				ImagePipeline imagePipeline = ImageUtils.getImagePipeline();
				if (imagePipeline != null) {
					imagePipeline.clearMemoryCaches();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		String osVersion = ErrorReporter.osVersion;
		boolean sdkEnabled = CommonsSDK.enabled;
		ImageUtils.memoryCache.trim(-0x1);
		FileLogger.logMessage(logTag,  KeyCombiner.combine("",""));
	}

	/**
	 * Stops the pending NTP sync task if it is running, shuts down the host resolver executor and
	 * empties its cache, and tears down Zego capture, render and room SDK state before super.
	 * Android calls onTerminate only in emulated process environments.
	 */
	@Override
	public void onTerminate() {
		NtpTimeSync instance = NtpTimeSync.getInstance();
		if (instance.running) {
			instance.handler.removeCallbacks(instance.syncTask);
			instance.running = false;
		}
		HostPartitioner instance2 = HostPartitioner.getInstance();
		instance2.executor.shutdown();
		instance2.resolved.clear();

		LiveRoomManager instance3 = LiveRoomManager.getInstance();
		Objects.requireNonNull(instance3);
		ZegoLiveRoom.setTestEnv(false);
		ZegoExternalVideoRender.enableExternalRender(false, VideoExternalRenderType.DECODE_RGB_SERIES);
		ZegoExternalVideoCapture.setVideoCaptureFactory(null, 0);
		instance3.liveRoom.unInitSDK();
		super.onTerminate();
	}

	/**
	 * Maps level 60 to the foreground type and 80 to the background type; other levels at or above
	 * 60, such as 70, get no type and nothing is trimmed. Any exception from a trimmable is
	 * printed and does not reach the caller.
	 */
	@Override
	public void onTrimMemory(int level) {
		FileLogger.logMessage(logTag, KeyCombiner.combine("","") + level + KeyCombiner.combine("",""));
		super.onTrimMemory(level);
		try {
			// 60 and 80 are the moderate and complete trim levels
			if (trimEnabled && level >= 60) {
				MemoryTrimType trimType = null;
				if (level == 60) {
					trimType = MemoryTrimType.OnSystemLowMemoryWhileAppInForeground;
				} else if (level == 80) {
					trimType = MemoryTrimType.OnSystemLowMemoryWhileAppInBackground;
				}

				if (trimType != null) {
					for (MemoryTrimmable trimmable : trimmables) {
						trimmable.trim(trimType);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		FileLogger.logMessage(logTag, KeyCombiner.combine("","") + level + KeyCombiner.combine("",""));
	}


	static {
        // Runs when the class loads, before the constructor, so this first timeout uses
        // ChatUtils.initialized as it is at that moment.
        sessionTimeout = ChatUtils.initialized ? 0L : 1800000L;
        System.currentTimeMillis();
        KeyCombiner.combine("","");
		trimmables = null;
        trimEnabled = false;
	}
}
