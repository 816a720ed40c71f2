/*
 * Holds app-wide static state for the process: the Application and its context, the tracker under
 * several field names, service hooks that the application assigns, and the counters. Display
 * metrics are loaded lazily from the Application's resources through ensureInitialized, so
 * application must be assigned before init, initDisplayMetrics or getContext run. The logging
 * helpers build a StatsReporter entry only while logSink is non-null; the sink itself is never
 * called and serves only as an on/off switch. The counter and isEnabled getters give their default
 * results until settings is set.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import analytics.StatsReporter;

import util.strings.StringDecoder;
import app.config10.RemoteConfig;
import app.util8.DisplayUtils;
import app.util8.LogChannel;
import app.format.TextHelper;
import app.numfmt.ViewHelper;
import app.report4.AppUtils;
import app.vcall.ninebeam.VcallUtils;
import app.web.ConfigProvider;
import app.web.PageRecord;

import java.util.List;

public class AppRuntime 
{
	static
	{
		StringDecoder.log("", "");
		StringDecoder.log("", "");
	}

	/**
	 * Returned by getTracker; the alias fields below are separate references, so a reader of any
	 * one of them sees null until that field is assigned too.
	 */
	public static Tracker tracker;

	/**
	 * Combines the lifecycle, delegate, bridge and services roles into one type, so a single
	 * object can fill all of those fields.
	 */
	public interface Tracker extends ActivityLifecycleTracker, Delegate, Bridge, Services
	{
		void startScanActivity(Context context);
	}

	/** The activity-lifecycle side of the tracker (callers hold {@link #tracker} under this name). */
	public interface ActivityLifecycleTracker
	{
	}

	/** The tracker under the names its readers use; the bridge's AppConfig sets them all with {@link #tracker}. */
	public static Tracker lifecycleTracker;
	public static Tracker activityTracker;
	public static Tracker activityLifecycleTracker;

	/** The application's context under the names its readers use (set with {@link #application}). */
	public static Context context;
	public static Context appContext;
	public static Application app;

	/** The app-wide services and bridges, set by the application and cast by their users to the implementing class
	 * (the tracker is also held as delegate, bridge, notifyApi and services). */
	public interface Host {}
	public interface Delegate {}
	public interface Bridge {}
	public interface LoginRouter {}
	public interface ActivityChecker {}
	public interface Callbacks {}
	public interface Services {}
	/** What the application holds as {@link #settings} (its StatsReporter). */
	public interface Callback {}

	public static Host host;
	public static Delegate delegate;
	public static Bridge bridge;
	/**
	 * These hooks start with default anonymous instances, so readers see a non-null value even
	 * before the application replaces them.
	 */
	public static LoginRouter loginRouter = new app.util2.AppLoginRouter() {};
	public static ActivityChecker activityChecker = new tools.HomeActivityChecker();
	public static Callbacks callbacks;
	public static Services services;
	public static Object notifyApi;
	public static Object config;
	public static Object platform = new app.util2.PlatformConfig() {};
	public static Object appComponent = new ui.widget.AppComponent() {};
	public static Object accountService;

	public static Application application;

	/**
	 * Stored as long but returned as int by the getters, so values above Integer.MAX_VALUE wrap;
	 * for example 2147483648 reads back as -2147483648.
	 */
	public static long totalCount;
	public static long maxCount;

	public static Application getApplication()
	{
		return application;
	}

	public static Context getContext()
	{
		// Dereferences application directly, so calling this before application is assigned throws
		// NullPointerException.
		return application.getApplicationContext();
	}

	/** Makes sure the shared display metrics (DisplayUtils.metrics) are loaded before they are read. */
	public static void ensureInitialized()
	{
		// The null check loads the metrics once; later calls reuse the cached object, and both
		// DisplayUtils fields point to the same instance.
		if (DisplayUtils.metrics == null)
		{
			DisplayUtils.metrics = application.getResources().getDisplayMetrics();
			DisplayUtils.displayMetrics = DisplayUtils.metrics;
		}
	}

	public static void init()
	{
		ensureInitialized();
	}

	public static void initDisplayMetrics()
	{
		ensureInitialized();
	}

	public static Tracker getTracker() 
	{
		return tracker;
	}
	public static ConfigProvider reporter;
	
	public static Callback settings;
	public static LogChannel store;
	public static interface LogSink
	{

	}

	public static LogSink logSink = null;
	
	/**
	 * Each VcallUtils call stores one int under the current key and returns the key for the next
	 * value, so type and code land under consecutive keys before the message is added.
	 */
	public static void logFormatted(int type, int code, String message)
	{
		LogSink impl = logSink;
		if(impl != null)
		{
			StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
			String key = StringDecoder.decode("", "");
			key = VcallUtils.putIntAndGet(type, reporter.params, key, "", "");
			key = VcallUtils.putIntAndGet(code, reporter.params, key, "", "");
			String trimmedPrefix = TextHelper.concat("", message);
			// A null result from TextHelper.concat is stored as an empty string, so the reporter
			// never holds a null value.
			reporter.putString(key, trimmedPrefix != null ? trimmedPrefix : "");
			reporter.prepare();
		}
	}
	
	public static List<Activity> activities;
	
	/**
	 * Returns 0 while settings is null, and otherwise maxCount truncated to int.
	 */
	public static int getMaxCount()
	{
		int count = 0;
		Callback helper = ((Callback)settings);
		if(helper != null)
		{
			count = (int)maxCount;
		}
		return count;
	}
	
	public static int getTotalCount()
	{
		int count = 0;
		Callback helper = ((Callback)settings);
		if (helper != null)
		{
			count = (int)totalCount;
		}
		return count;
	}

	/**
	 * Defaults to true while settings is null. Otherwise it is true only when the remote int
	 * equals 0, and a missing entry also counts as 0 because 0 is the default.
	 */
	public static boolean isEnabled()
	{
		boolean val = true;
		Callback helper = ((Callback)settings);
		if (helper != null)
		{
			val = RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0) == 0;
		}
		return val;
	}
	
	public static void logMessage(String msg)
	{
		// Does nothing until store is set. Any exception from AppUtils.logError is caught and
		// dropped, so logging never fails the caller.
		if (store != null)
		{
			try 
			{
				AppUtils.logError(msg);
			} catch (Exception e) 
			{
			}
		}
	}
	
	public static void log(String msg)
	{
		logMessage(msg);
	}

	/**
	 * Requires a non-null log whose result is non-null, since result.ordinal() is read. Null
	 * strings are written as empty strings.
	 */
	public static void logReport(PageRecord log)
	{
		if(logSink != null)
		{
			StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
			reporter.putString(StringDecoder.decode("", ""), log.url != null ? log.url : "");
			// each helper stores its value and hands back the key for the next one
			String key = StringDecoder.decode("", "");
			key = ViewHelper.putLongAndGetString(log.startTime, reporter.params, key, "", "");
			key = ViewHelper.putLongAndGetString(log.stage1Time, reporter.params, key, "", "");
			key = ViewHelper.putLongAndGetString(log.stage2Time, reporter.params, key, "", "");
			key = ViewHelper.putLongAndGetString(log.stage3Time, reporter.params, key, "", "");
			key = ViewHelper.putLongAndGetString(log.stage4Time, reporter.params, key, "", "");
			key = ViewHelper.putLongAndGetString(log.errorTime, reporter.params, key, "", "");
			key = ViewHelper.putLongAndGetString(log.doneTime, reporter.params, key, "", "");
			key = VcallUtils.putIntAndGet(log.maxStage, reporter.params, key, "", "");
			key = ViewHelper.putLongAndGetString(log.elapsed, reporter.params, key, "", "");
			key = ViewHelper.putLongAndGetString(log.loadDuration, reporter.params, key, "", "");
			reporter.putString(key, log.lastMessage != null ? log.lastMessage : "");
			// The key chain restarts from a freshly decoded key here, so the following values do
			// not continue from the key returned by the earlier putString.
			key = StringDecoder.decode("", "");
			key = ViewHelper.putLongAndGetString(log.domDuration, reporter.params, key, "", "");
			key = ViewHelper.putLongAndGetString(log.resourceDuration, reporter.params, key, "", "");
			key = ViewHelper.putLongAndGetString(log.renderDuration, reporter.params, key, "", "");
			key = ViewHelper.putLongAndGetString(log.showDuration, reporter.params, key, "", "");
			key = VcallUtils.putIntAndGet(log.result.ordinal(), reporter.params, key, "", "");
			// The boolean is stored as 1 for true and 0 for false.
			key = VcallUtils.putIntAndGet(log.reported ? 1 : 0, reporter.params, key, "", "");
			key = VcallUtils.putIntAndGet(log.reportFlag, reporter.params, key, "", "");
			key = VcallUtils.putIntAndGet(log.sourceFlag, reporter.params, key, "", "");
			// Always writes 0 in this position of the chain.
			key = VcallUtils.putIntAndGet(0, reporter.params, key, "", "");
			key = VcallUtils.putIntAndGet(log.statusCode, reporter.params, key, "", "");
			reporter.putString(key, log.messageLog != null ? log.messageLog : "");
			reporter.putString(StringDecoder.decode("", ""), log.statusMessage != null ? log.statusMessage : "");
			reporter.putString(StringDecoder.decode("", ""), log.pageStatus != null ? log.pageStatus : "");
			reporter.prepare();
		}
	}
}
