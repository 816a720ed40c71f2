/*
 * Central helper for the IM module: a lazily created singleton that caches app identity (ID, key,
 * package, signing hash, version) from the package manager, resolves server URLs from the shared
 * IMConfig, and manages the cache, log and media directories on disk. Network calls go through
 * IMHttpHelper with the parameter map from getHttpCommonParams, whose signature is a SHA-1 over
 * app ID, key, timestamp and a random UUID. The server-config, message-monitor and host-switch
 * queries each keep a pending flag, a last-start time and a failure count under
 * synchronized(this), so one request runs at a time and the wait grows with failures. After ten
 * config failures in a row, queryIMConfig hands off to querySwitchIBMHost. Lookups that need the
 * package manager or cache directories return null or 0 until setApplication has been given a live
 * Application.
 */
package com.im.imlogic;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.highlive.live.R;
import com.im.imcore.IMBridger;
import com.im.imcore.IMCore;
import com.im.imhttp.IMHttpClient;
import com.im.imhttp.IMHttpHelper;
import com.im.imhttp.IMHttpRequest;
import com.im.imhttp.IMHttpResponse;
import com.im.imlogic.uploader.IMUploadListener;
import com.im.imlogic.uploader.IMUploadTokenModel;
import com.im.imlogic.uploader.IMUploaderContext;
import com.im.imlogic.uploader.IMUploaderHelper;
import com.im.imlogic.utils.LvImLogs;

import app.dispatch3.CommonUtils;
import app.vcall.ninebeam.VcallUtils;
import text.TextJoiner;

import app.util2.ChatUtils;

import app.format.TextHelper;

import app.stats3.ReportUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.TextDecoder;

public final class IMBaseHelper {
	/**
	 * Log tag used by reportPushAction.
	 */
	private final static String TAG = TextDecoder.a("", "");
	
	/**
	 * Receives one record from each query callback; costTimeMS is the response timestamp minus the
	 * request timestamp, and on failure errorDesc carries the joined request and response text
	 * from getRequestLog.
	 */
	public static interface IMRequestStatListener {
		public void onIMRequest(String url, boolean isSuccess, long costTimeMS, long requestTime, long responseTime, int errorCode, String errorDesc, Throwable exception);
	}
	
	/**
	 * Created by the first getInstance call; the private constructor leaves that as the only way
	 * to build it.
	 */
	private static IMBaseHelper _instance = null;
	
	/**
	 * Held weakly so the helper does not keep the Application alive; getApplication returns null
	 * before setApplication and after the reference is cleared.
	 */
	private WeakReference<Application> mApp;
	/**
	 * Counter appended to each media file name in getCacheMediaFileName, so two names built in the
	 * same millisecond with the same random part still differ.
	 */
	private AtomicInteger mMediaFileIndex = new AtomicInteger(0);
	/**
	 * Filled by setIMAppIDKey or lazily from manifest metadata; the first non-null value is kept.
	 */
	private String mMetaAppID;
	private String mMetaAppKEY;
	private String mMetaAppDebugKEY;
	private String mAppPackageName;
	private String mAppSignSHA1;
	private String mAppVersionName;
	/**
	 * Zero means not read yet; getAppVersionCode repeats the lookup while it stays 0.
	 */
	private long mAppVersionCode;
	private String mOSVersion;
	/**
	 * Last result of getDiskBasePath, returned by getCachePath while it is non-empty.
	 */
	private String mCachePath;
	/**
	 * True while a user log upload runs; set under the lock in uploadUserLog and cleared by the
	 * upload callbacks or when no upload starts.
	 */
	private boolean mUploadingUserLogState;
	/**
	 * Start time of the last upload attempt, used for the one-minute throttle in uploadUserLog.
	 */
	private long mUploadUserLogTime;
	private Map<String, String> mHttpConnomParams = null;
	/**
	 * Consecutive server-config failures: each adds 1000 ms to the wait between requests, and at
	 * 10 queryIMConfig calls querySwitchIBMHost instead.
	 */
	private int mQueryIMConfigFailedCount = 0;
	/**
	 * True from request start until a callback finishes, so a second config request is refused
	 * with -10 meanwhile.
	 */
	private boolean mQueryIMConfigPending = false;
	/**
	 * Start time of the last config request; resetQueryState also sets it, so the next request
	 * waits a full interval.
	 */
	private long mQueryIMConfigTime = 0;

	/**
	 * Base wait in ms between config requests, before the failure backoff is added.
	 */
	private final long mQueryIMConfigInterval = 500;


	/**
	 * Host-switch query state, with the same scheme: 500 ms plus 1000 ms per failure, and from 5
	 * failures querySwitchIBMHost returns -5 without a request.
	 */
	private int mQueryIMSwithIbmFailedCount = 0;
	private boolean mQueryIMSwithIbmPending = false;
	private long mQueryIMSwithIbmTime = 0;
	private final long mQueryIMSwithIbmInterval = 500;

	/**
	 * Monitor-config query state: 15000 ms base plus 5000 ms per failure, capped at 180000 ms.
	 */
	private int mQueryIMMessageMonitorFailedCount = 0;
	private boolean mQueryIMMessageMonitorPending = false;
	private long mQueryIMMessageMonitorTime = 0;
	private final long mQueryIMMessageMonitorInterval = 15000;

	/**
	 * Endpoint that reportPushAction posts to.
	 */
	private static final String pushTokenUrl = TextDecoder.a("", "");

	
	/**
	 * Outside listener set by setIMRequestStatListener; may be null.
	 */
	private IMRequestStatListener mIMRequestStatListener;
	/**
	 * Forwarder all query callbacks report through; it copies mIMRequestStatListener to a local
	 * first, so a listener cleared by another thread between the null check and the call is not
	 * dereferenced.
	 */
	private IMRequestStatListener defaultIMRequestStatListener = new IMRequestStatListener() {			
		@Override
		public void onIMRequest(String url, boolean isSuccess, long costTimeMS, long requestTime, long responseTime, int errorCode, String errorDesc, Throwable exception) {
			IMRequestStatListener listener = mIMRequestStatListener;
			if(listener != null) {
				listener.onIMRequest(url, isSuccess, costTimeMS, requestTime, responseTime, errorCode, errorDesc, exception);
			}			
		}
	};
	
	private IMBaseHelper() {
		
	}
	
	/**
	 * The unlocked check skips the lock once the instance exists; the second check inside the lock
	 * stops two threads that both saw null from each creating one.
	 */
	public static IMBaseHelper getInstance() {
		if(_instance == null) {
			synchronized (IMBaseHelper.class) {
				if(_instance == null) {
					_instance = new IMBaseHelper();
				}
			}
		}
		return _instance;
	}
	
	/**
	 * Must run before lookups that need the package manager or cache directories; replaces any
	 * earlier reference.
	 */
	public void setApplication(Application app) {
		mApp = new WeakReference<Application>(app);
	}
	
	public Application getApplication() {
		WeakReference<Application> selfApp = mApp;
		Application app = selfApp != null ? selfApp.get() : null;
		return app;
	}
	
	/**
	 * Each field is set only while still null, so the first non-null value wins and later calls
	 * cannot replace it; null arguments leave fields as they are.
	 */
	public void setIMAppIDKey(String appID, String appKeyPRD, String appKeyDEBUG) {
		if(mMetaAppID == null && appID != null) {
			mMetaAppID = appID;
		}
		if(mMetaAppKEY == null && appKeyPRD != null) {
			mMetaAppKEY = appKeyPRD;
		}
		if(mMetaAppDebugKEY == null && appKeyDEBUG != null) {
			mMetaAppDebugKEY = appKeyDEBUG;
		}
	}

	/**
	 * When mMetaAppKEY is already set the method returns from the first branch without touching
	 * the package manager; otherwise it reads the debug or production metadata entry chosen by
	 * isDebug and stores it. An empty or missing value returns null and stores nothing.
	 */
	public String setAppKey(boolean isDebug) {
		String appKey = null;
		Application app = getApplication();
		if(mMetaAppKEY != null) {
			if(isDebug) {
				mMetaAppKEY = mMetaAppDebugKEY;
			}
			return mMetaAppKEY;
		}
		if(app == null) {
			return null;
		}
		PackageManager pm = app.getPackageManager();
		try {
			// metaData is null when the manifest has no meta-data entries, hence the bundle check.
			Bundle bundle = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if(bundle != null) {
				if (isDebug) {
					appKey = bundle.getString(TextDecoder.a("", ""));
				} else {
					appKey = bundle.getString(TextDecoder.a("", ""));
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(appKey)) {
			return null;
		}
		synchronized (this) {
			mMetaAppKEY = appKey;
		}
		return appKey;
	}
	
	/**
	 * Cached after the first lookup; an empty cached value counts as missing and triggers a new
	 * lookup. On failure the current field value, possibly null, is returned.
	 */
	public String getAppPackage() {
		String appPkg = mAppPackageName;
		Application app;
		
		if(appPkg != null && appPkg.isEmpty() == false) {
			return mAppPackageName;
		}		
		app = getApplication();
		if(app == null) {
			return null;
		}
		try {
			PackageManager pmManager = app.getPackageManager();
			if(pmManager == null) {
				return null;
			}
			PackageInfo pkgInfo = pmManager.getPackageInfo(app.getPackageName(), 0);
			if(pkgInfo != null) {
				mAppPackageName = pkgInfo.packageName;
			}		
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}		
		return mAppPackageName;
	}

	/**
	 * Reads the manifest metadata only while no ID is stored; the re-check inside the lock keeps a
	 * value stored meanwhile by another thread or by setIMAppIDKey.
	 */
	public String getAppID() {
		if(mMetaAppID == null) {
			String appID = null;
			Application app = getApplication();
			if(app == null) {
				return appID;
			}
			
			PackageManager pm = app.getPackageManager();
			try {
				Bundle bundle = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
				if(bundle != null) {
					appID = bundle.getString(TextDecoder.a("", ""));
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			
			if(appID != null) {				
				synchronized (this) {
					if(mMetaAppID == null) {
						mMetaAppID = appID;
					}
				}
			}
		}
		
		return mMetaAppID;
	}
	
	/**
	 * Returns only what setIMAppIDKey or setAppKey stored and does not read metadata itself, so it
	 * is null before either has run.
	 */
	public String getAppKEY() {
		return mMetaAppKEY;
	}
	
	/**
	 * Hashes the first signing certificate of the package with getSHA1 and upper-cases the hex.
	 * Any failure leaves appSign null; the field is written only while empty, so a failed call
	 * leaves room for a later successful one.
	 */
	public String getAppSignSHA1() {
		String appSign = mAppSignSHA1;
		Application app;
		PackageManager pmManager;
		
		if(appSign != null && appSign.length() > 0) {
			return mAppSignSHA1;
		}
		
		app = getApplication();
		if(app == null) {
			return null;
		}
		
		pmManager = app.getPackageManager();
		if(pmManager == null) {
			return null;
		}
		
		appSign = null;
		try {
			PackageInfo pkgInfo = pmManager.getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = pkgInfo.signatures;
			CertificateFactory.getInstance(TextDecoder.a("", ""));
			appSign = getSHA1(signs[0].toByteArray());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		if(appSign != null && appSign.length() > 0) {
			appSign = appSign.toUpperCase();
		}

		synchronized (this) {
			if(mAppSignSHA1 == null || mAppSignSHA1.isEmpty()) {
				mAppSignSHA1 = appSign;
			}
		}
		
		return appSign;
	}

	/**
	 * Returns the cached code when positive; otherwise looks it up, and returns 0 when there is no
	 * Application or package manager.
	 */
	public long getAppVersionCode() {
		if(mAppVersionCode > 0L) {
			return mAppVersionCode;
		}
		Application app = getApplication();
		if(app == null) {
			return 0L;
		}
		try {
			PackageManager pmManager = app.getPackageManager();
			if(pmManager == null) {
				return 0L;
			}
			PackageInfo pkgInfo = pmManager.getPackageInfo(app.getPackageName(), 0);
			if(pkgInfo != null) {
				// versionCode is an int and is widened into the long field.
				mAppVersionCode = pkgInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return mAppVersionCode;
	}
	
	/**
	 * Same cache-or-lookup pattern as getAppPackage, for the version name.
	 */
	public String getAppVersionName() {
		String appVerName = mAppVersionName;
		Application app;
		PackageManager pmManager;
		
		if(appVerName != null && appVerName.isEmpty() == false) {
			return mAppVersionName;
		}
		
		app = getApplication();
		if(app == null) {
			return null;
		}

		try {
			pmManager = app.getPackageManager();
			if(pmManager == null) {
				return null;
			}
			PackageInfo pkgInfo = pmManager.getPackageInfo(app.getPackageName(), 0);
			if(pkgInfo != null) {
				mAppVersionName = pkgInfo.versionName;
			}		
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}		
		return mAppVersionName;
	}

	public int getSystemAPIVersion() {
		return Build.VERSION.SDK_INT;
	}
	
	/**
	 * Reuses mOSVersion while non-empty; a lookup stores the package's versionName there, and any
	 * failure returns null without caching.
	 */
	public String getOSVersion() {
		if (!TextUtils.isEmpty(mOSVersion)) {
			return mOSVersion;
		}
		WeakReference<Application> selfApp = mApp;
		Application app = (selfApp == null) ? null : selfApp.get();
		if(app == null) {
			return null;
		}
		
		try {
			PackageManager pmManager = app.getPackageManager();
			if(pmManager != null) {
				PackageInfo pkgInfo = pmManager.getPackageInfo(app.getPackageName(), 0);
				if(pkgInfo != null) {
					mOSVersion = pkgInfo.versionName;
					return mOSVersion;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.getStackTrace();
		}
		return null;
	}
	
	public String getSystemVersion() {
		//计算操作系统version
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * ISO language code of the default locale only, such as "en", with no region part.
	 */
	public String getSystemLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Constant 2, sent as the device type in getHttpCommonParams.
	 */
	public int getDeviceType() {
		return 2;
	}
	
	/**
	 * Masks the size bits out of screenLayout; SIZE_LARGE is 3 and SIZE_XLARGE is 4, so both count
	 * as a pad while small, normal and undefined do not. Without an Application the answer is
	 * false.
	 */
	public boolean isPad() {
		Application application = getApplication();
		if (application == null) {
			return false;
		}
		return (application.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Debug mode picks the _DEBUG field; an empty string becomes null so callers need only a null
	 * check. The query URL getters below follow the same pattern.
	 */
	public String getIMUploadFileURL() {
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		String url;
		
		if(config == null) {
			return null;
		}
		url = config.mIMUploadFileURL;
		if(config.mIsDebugMode) {
			url = config.mIMUploadFileURL_DEBUG;
		}
		if(null == url || true == url.isEmpty()) {
			url = null;
		}
		return url;
	}

	/**
	 * Builds the report URL from the release or debug base plus a separator and the current user
	 * ID from the shared config.
	 */
	public String getIMNewQueryUploadReportURL(){
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		String url;

		if(config == null) {
			return null;
		}
		url = config.mIMNewQueryUploadReportURL + TextDecoder.a("", "") + LVIMSDK.sharedInstance().getConfig().mAppUserID;
		if(config.mIsDebugMode) {
			url = config.mIMNewQueryUploadReportURL_DEBUG + TextDecoder.a("", "") + LVIMSDK.sharedInstance().getConfig().mAppUserID;
		}
		if(null == url || true == url.isEmpty()) {
			url = null;
		}
		return url;

	}

	public String getNewQueryUploadTokenS3URL() {
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		String url;

		if(config == null) {
			return null;
		}
		url = config.mIMNewQueryUploadTokenURL;
		if(config.mIsDebugMode) {
			url = config.mIMNewQueryUploadTokenURL_DEBUG;
		}
		if(null == url || true == url.isEmpty()) {
			url = null;
		}
		return url;
	}

	public String getQueryIMConfigURL() {
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		String url;

		if(config == null) {
			return null;
		}
		url = config.mIMQueryConfigURL;
		if(config.mIsDebugMode) {
			url = config.mIMQueryConfigURL_DEBUG;
		}
		if(null == url || true == url.isEmpty()) {
			url = null;
		}
		return url;
	}

	public String getQueryIMSessionListURL() {
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		String url;

		if(config == null) {
			return null;
		}
		url = config.mIMQuerySessionListURL;
		if(config.mIsDebugMode) {
			url = config.mIMQuerySessionListURL_DEBUG;
		}
		if(null == url || true == url.isEmpty()) {
			url = null;
		}
		return url;
	}

	public String getQueryIMSessionMessageURL() {
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		String url;

		if(config == null) {
			return null;
		}
		url = config.mIMQuerySessionMessageURL;
		if(config.mIsDebugMode) {
			url = config.mIMQuerySessionMessageURL_DEBUG;
		}
		if(null == url || true == url.isEmpty()) {
			url = null;
		}
		return url;
	}

	public String getQueryIMUnReadMessageURL() {
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		String url;

		if(config == null) {
			return null;
		}
		url = config.mIMQueryUnReadMessageURL;
		if(config.mIsDebugMode) {
			url = config.mIMQueryUnReadMessageURL_DEBUG;
		}
		if(null == url || true == url.isEmpty()) {
			url = null;
		}
		return url;
	}

	public String getQueryUploadTokenS3URL() {
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		String url;

		if(config == null) {
			return null;
		}
		url = config.mIMQueryUploadTokenURL;
		if(config.mIsDebugMode) {
			url = config.mIMQueryUploadTokenURL_DEBUG;
		}
		if(null == url || true == url.isEmpty()) {
			url = null;
		}
		return url;
	}
	
	public String getLogPath() {
		return getLogPath(LvImLogs.CM_LogTypes_Nomarl);
	}
	
	/**
	 * 0 stands for no usable network: returned when there is no info or it is not available, and
	 * queryIMConfig and the other queries treat 0 as offline.
	 */
	public int getNetworkType() {
		int networkType = 0;
		IMNetworkHelper.IMNetworkInfo netInfo = IMNetworkHelper.getCurrentNetworkInfo(false);
		
		if(netInfo == null) {
			return networkType;
		}
		if(netInfo.isAvailable() == false) {
			return networkType;
		}
		networkType = netInfo.type;
		return networkType;
	}
	
	/**
	 * Starts a process through executeShellCommand and keeps each output line containing either of
	 * two markers, followed by a newline; the trimmed result is empty when nothing matched and
	 * null when no process or stream was obtained.
	 */
	public String getLocalDns() {
		Process process = executeShellCommand(TextDecoder.a("", ""));
		
		if(process == null) {
			return null;
		}
		
		InputStream fileIS = process.getInputStream();
		
		if(fileIS == null) {
			destroyProcess(process);
			return null;
		}
		
		InputStreamReader inReader = null;
		BufferedReader fileBR = null;
		try {
			inReader = new InputStreamReader(fileIS);
			fileBR = new BufferedReader(inReader);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		StringBuilder dnsBuilder = new StringBuilder();
		if(fileBR != null) {
			while (true) {
				String line;	
				try {
					line = fileBR.readLine();					
				} catch (IOException e) {
					e.printStackTrace();
					break;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				} catch (Throwable e) {
					e.printStackTrace();
					break;
				}
				// 读到流末尾
				if(line == null) {
					break;
				}
				if(line.contains(TextDecoder.a("", ""))
						|| line.contains(TextDecoder.a("", ""))
						) {
					dnsBuilder.append(line).append('\n');	
				}				
				// Reading stops at the first empty line as well as at end of stream, so output
				// after a blank line is not seen.
				if(line.isEmpty()) {
					break;
				}
			}
			
			// Reader, stream and process are released in turn whether or not reading failed, each
			// in its own try so one error does not skip the rest.
			try {
				fileBR.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}	
		
		if(inReader != null) {
			try {
				inReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		
		closeInputStream(fileIS);
		destroyProcess(process);
		return dnsBuilder.toString().trim();
	}
	
	/**
	 * A null or empty cmd returns null with nothing started; exceptions from exec are printed and
	 * also give null.
	 */
	private Process executeShellCommand(final String cmd) {
		Process process = null;
		
		if(cmd == null || cmd.isEmpty()) {
			return process;
		}		
		try {
			process = Runtime.getRuntime().exec(TextDecoder.a("", ""));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return process;
	}

	/**
	 * Close that accepts null and prints and swallows any error.
	 */
	private void closeInputStream(InputStream inStream) {	
		if(inStream == null) {
			return;
		}	
		try {
			inStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Destroy that accepts null and prints and swallows any error.
	 */
	private void destroyProcess(Process process) {
		if(process == null) {
			return;
		}
		
		try {
			process.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lets callers see whether a config request is in flight; read without the lock.
	 */
	public boolean isQueryIMConfigPending() {
		return mQueryIMConfigPending;
	}
	
	/**
	 * Sends an asynchronous server-config request and returns 0 once it is out; the outcome
	 * arrives in realQueryIMConfig's listener. Negative codes say why nothing was sent: -1 no user
	 * ID, -2 no token, -3 offline, -10 a request is pending, -11 too soon after the last one, -30
	 * the request could not start. From 10 failures on, querySwitchIBMHost's code is returned
	 * instead.
	 */
	public int queryIMConfig(String userID, String userToken) {
		int result = 0;
		long curTime = System.currentTimeMillis();
		int queryIMConfigFailedCount = mQueryIMConfigFailedCount;

		// 如果连续获取IPConfig失败超过10次，就直接调用IBMHost接口
		if (queryIMConfigFailedCount >= 10) {
			return querySwitchIBMHost(userID);
		}

		result = -1;
		if(userID == null || userID.isEmpty()) {
			return result;
		}

		result = -2;
		if(userToken == null || userToken.isEmpty()) {
			return result;
		}
		
		result = -3;
		if(getNetworkType() == 0) {
			return result;
		}
		
		result = -10;
		
		synchronized (this) {
			if(mQueryIMConfigPending) {
				return result;
			}
			
			result = -11;
			// Wait = 500 + failures × 1000 ms, capped at 180000. With 3 failures the next call
			// must come at least 3500 ms after the last start; since 10 failures divert earlier,
			// the wait here reaches at most 9500 ms.
			long queryInterval = mQueryIMConfigInterval;
			if(queryInterval < 120000L) {
				queryInterval = mQueryIMConfigInterval + (long)mQueryIMConfigFailedCount * 1000L;
			}
			if(queryInterval > 180000L) {
				queryInterval = 180000L;
			}
			
			// Math.abs treats a current time before the last start like one after it, so a clock
			// moved back by more than the wait still lets a request through.
			if(Math.abs(curTime - mQueryIMConfigTime) < queryInterval) {
				return result;
			}
			// Pending and the start time are set inside the lock before the request, so a caller
			// arriving now gets -10.
			mQueryIMConfigPending = true;
			mQueryIMConfigTime = System.currentTimeMillis();
		}

		// The stored server config is cleared before the new one is requested.
		IMCore.setIMServerConfig(null);

		if(!realQueryIMConfig(userID, userToken)) {
			result = -30;
			synchronized (this) {
				mQueryIMConfigFailedCount = 0;
				mQueryIMConfigPending = false;
			}
			return result;
		}

		return 0;
	}

	/**
	 * Fetches the message monitor config by GET from requestUrl and hands it to IMCore; returns 0
	 * when sent, -1 for an empty URL, -2 offline, -10 when a request is pending or the GET could
	 * not start, -11 when called too soon.
	 */
	public int queryMessageMonitorConfig(final String requestUrl) {
		int result = 0;
		long curTime = System.currentTimeMillis();

		result = -1;
		if(requestUrl == null || requestUrl.isEmpty() == true) {
			return result;
		}

		result = -2;
		if(getNetworkType() == 0) {
			return result;
		}

		result = -10;

		synchronized (this) {
			if(mQueryIMMessageMonitorPending) {
				return result;
			}

			result = -11;
			// Wait = 15000 + failures × 5000 ms; 4 failures give 35000 ms, and from 33 failures on
			// the wait stays at the 180000 ms cap.
			long queryInterval = mQueryIMMessageMonitorInterval;
			if(queryInterval < 120000L) {
				queryInterval = mQueryIMMessageMonitorInterval + (long)mQueryIMMessageMonitorFailedCount * 5000L;
			}
			if(queryInterval > 180000L) {
				queryInterval = 180000L;
			}

			if(Math.abs(curTime - mQueryIMMessageMonitorTime) < queryInterval) {
				return result;
			}
			mQueryIMMessageMonitorPending = true;
			mQueryIMMessageMonitorTime = System.currentTimeMillis();
		}

		final IMBridger.IMReportMessageState itemState = new IMBridger.IMReportMessageState();

		itemState.begin(TextDecoder.a("", ""), requestUrl);
		// The parameter value changes once per quarter hour: year, month (Calendar months start at
		// 0, hence +1), day, hour and minute / 15, so minute 37 adds 2 and every call in the same
		// 15-minute window sends the same value.
		StringBuilder buf = new StringBuilder();
		Calendar calendar = Calendar.getInstance();

		if(calendar != null) {
			buf.append(calendar.get(Calendar.YEAR) + TextDecoder.a("", ""));
			buf.append(calendar.get(Calendar.MONTH) + 1 + TextDecoder.a("", ""));
			buf.append(calendar.get(Calendar.DAY_OF_MONTH) + TextDecoder.a("", ""));
			buf.append(calendar.get(Calendar.HOUR_OF_DAY) + TextDecoder.a("", ""));
			buf.append(calendar.get(Calendar.MINUTE) / 15);
		} else {
			buf.append(System.currentTimeMillis() / 1000L);
		}

		Map<String, String> params = new HashMap<String, String>();
		String cacheKey = buf.toString();
		params.put(TextDecoder.a("", ""), cacheKey);

		boolean bqmr = IMHttpHelper.easyGET(requestUrl, params, new IMHttpClient.CMHttpEventListener() {

			@Override
			public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
				if(request != null && response != null) {
					URL urlObj = request.getUrl();
					if(urlObj != null) {
						defaultIMRequestStatListener.onIMRequest(urlObj.toString(), false, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, getRequestLog(request, response), request.mMonitorData.exception);
					}
				}
				// -100 marks codes that are missing because no response object arrived.
				int responseCode = -100;
				int errorCode = -100;
				boolean isOk = false;
				if(response != null) {
					isOk = true;
					responseCode = response.mResponseCode;
					errorCode = response.mErrorCode;
				}
				itemState.end(responseCode, -100, errorCode, isOk);
				synchronized (this) {
					mQueryIMMessageMonitorFailedCount ++;
					mQueryIMMessageMonitorPending = false;
				}
			}

			@Override
			public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
				if(request != null && response != null) {
					URL urlObj = request.getUrl();
					if(urlObj != null) {
						defaultIMRequestStatListener.onIMRequest(urlObj.toString(), true, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, response.mErrorMsg, null);
					}
				}
				String strContent = null;

				if(response != null) {
					strContent = response.getStringContent();
					itemState.end(response.mResponseCode, 0, response.mErrorCode, true);
				} else {
					itemState.end(0, 0, 0, true);
				}
				// The content is stored with setIMMonitorConfig only when
				// applyMessageMonitorConfig returns 0.
				int logResult = IMCore.applyMessageMonitorConfig(strContent);
				if(logResult == 0) {
					IMCore.setIMMonitorConfig(strContent);
				}
				synchronized (this) {
					mQueryIMMessageMonitorFailedCount = 0;
					mQueryIMMessageMonitorPending = false;
				}
			}
		});

		// The pending flag is cleared here and the attempt counted as a failure, so a later call
		// can retry after the backoff.
		if(!bqmr) {
			result = -10;
			synchronized (this) {
				mQueryIMMessageMonitorFailedCount ++;
				mQueryIMMessageMonitorPending = false;
			}
			return result;
		}

		return 0;
	}

	/**
	 * Posts the common parameters to the config URL and returns whether the POST started. The
	 * listener parses the body as JSON with a nested object and a numeric code: 10001 reports an
	 * expired token to the event listener, clears IMCore caches and disconnects; 200 stores the
	 * nested object as server config; any other result goes through onQueryFailed.
	 */
	private boolean realQueryIMConfig(final String userID, final String userToken) {
		final Map<String, String> connomParams = getHttpCommonParams();
		
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		if(config == null) {
			return false;
		}

		final IMBridger.IMReportMessageState itemState = new IMBridger.IMReportMessageState();			
		
		IMHttpClient.CMHttpEventListener connomParamsListener = new IMHttpClient.CMHttpEventListener() {

			// Each failure path of this listener ends here: it logs the codes, adds one to the
			// failure count and clears pending so queryIMConfig can proceed after the backoff.
			public void onQueryFailed(int responseCode, int errorCode, String errorDesc){
				IMCore.writeLogContent(true, TextDecoder.a("", "") + responseCode + TextDecoder.a("", "") + errorCode + TextDecoder.a("", "") + errorDesc);
				// Locks the outer helper, not the listener, so it shares the lock taken in
				// queryIMConfig.
				synchronized (IMBaseHelper.this) {
					mQueryIMConfigFailedCount ++;
					mQueryIMConfigPending = false;
				}
			}

			@Override
			public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
				if(request != null && response != null) {
					URL urlObj = request.getUrl();
					if(urlObj != null) {
						defaultIMRequestStatListener.onIMRequest(urlObj.toString(), false, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, getRequestLog(request, response), request.mMonitorData.exception);
					}
				}
				if(response != null) {
					onQueryFailed(response.mErrorCode, -100,  ReportUtils.newBuilder(TextDecoder.a("", "")).append(response.mErrorMsg).toString());
					itemState.end(response.mErrorCode, 0, -100, true);
				} else {
					onQueryFailed(-100, -101, TextDecoder.a("", ""));
					itemState.end(-100, 0, -100, false);
				}
			}

			@Override
			public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
				// Config and user are checked again on arrival; a response for a user other than
				// the one that asked is dropped as failure 11002.
				IMConfig config = LVIMSDK.sharedInstance().getConfig();
				if(config == null || config.invalid()) {
					onQueryFailed(0, 11001, TextDecoder.a("", ""));
					return;
				}
				String cfgUserID = config.mAppUserID;					
				if(cfgUserID == null || userID.contentEquals(cfgUserID) == false) {
					onQueryFailed(0, 11002, TextDecoder.a("", ""));
					return;
				}
				
				try {
					if(request != null && response != null) {
						URL urlObj = request.getUrl();
						if(urlObj != null) {
							defaultIMRequestStatListener.onIMRequest(urlObj.toString(), true, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, response.mErrorMsg, null);
						}
					}
					String jStr = response.getStringContent();
					JSONObject jObj = null;
					int retCode = 0;
 					// An empty body leaves jObj null and retCode 0, which fails below.
 					if(jStr != null && jStr.isEmpty() == false) {
						JSONObject rootObj = new JSONObject(jStr);
						jObj = rootObj.optJSONObject(TextDecoder.a("", ""));
						retCode = rootObj.optInt(TextDecoder.a("", ""), 0);
					}
					if(jObj == null) {
						onQueryFailed(response.mErrorCode, retCode, TextDecoder.a("", ""));
						return;
					}

					String jsonStr = jObj.toString();
					if(jsonStr == null || jsonStr.isEmpty() == true) {
						onQueryFailed(response.mErrorCode, retCode, TextDecoder.a("", ""));
						return;
					}

					// 返回码为 10001 时 token 已失效
					if(10001 == retCode) {
						// The event listener is told first, then all four caches are cleared and
						// the connection dropped before the failure is counted.
						IMBridger.IMModuleEventListener eventListener = IMBridger.mEventListener;
						if(eventListener != null) {
							eventListener.onIMTokenExpired(userID, userToken);
						}
						IMCore.clearCache(true, true, true, true);
						IMCore.disconnect(false);
						onQueryFailed(0, 10001, TextDecoder.a("", ""));
						return;
					}

					// Only 200 counts as success.
					if(200 != retCode) {
						onQueryFailed(response.mErrorCode, retCode, TextDecoder.a("", ""));
						return;
					}

					IMCore.writeLogContent(true, TextDecoder.a("", ""));
					LvImLogs.d(IMBaseHelper.this, TextDecoder.a("", "") + jsonStr );
										
					// The new config is stored first; then, when a field of the data equals a
					// fixed value, changeHostBackToAWS restores the default host if a switched one
					// is stored.
					IMCore.setIMServerConfig(jsonStr);
					if (jObj.optString(TextDecoder.a("", ""), "").equals(TextDecoder.a("", ""))) {
						changeHostBackToAWS();
					}
								
					itemState.end(response.mErrorCode, retCode, 0, true);
					synchronized (IMBaseHelper.this) {
						mQueryIMConfigFailedCount = 0;
						mQueryIMConfigPending = false;
					}
					return;
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				// Reached only when parsing or handling threw; counted as failure -10.
				onQueryFailed(response.mErrorCode, -10, TextDecoder.a("", ""));
			}
		};

		String url = getQueryIMConfigURL();
		itemState.begin(TextDecoder.a("", ""), url);
		boolean result = IMHttpHelper.easyPOST(url, connomParams, connomParamsListener);
		// When the POST cannot start, the failure callback runs directly with nulls, so the count
		// and pending flag are updated the same way as for a network failure.
		if(!result) {
			connomParamsListener.onCMHttpEventFailed(null, null);
			return false;
		}
		IMCore.writeLogContent(true, TextDecoder.a("", ""));
		return true;
	}

	/**
	 * Only regular files are deleted; a directory or missing path gives false.
	 */
	public boolean deleteFile(String file) {
		File f = new File(file);
		if (f.isFile() && f.exists()) {
			return f.delete();
		}
		return false;
	}

	/**
	 * Deletes the directory and its contents depth first, stopping with false at the first entry
	 * that cannot be removed; a trailing separator is added before the checks.
	 */
	public boolean deleteDirectory(String dir) {
		if (!dir.endsWith(File.separator)) {
			dir = ChatUtils.buildKey(dir, File.separator);
		}
		File file = new File(dir);
		if (!file.exists() || !file.isDirectory()) {
			return false;
		}
		boolean flag = true;
		File[] files = file.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if(!flag) break;
			} else {
				flag = deleteDirectory(files[i]
						.getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		return file.delete();
	}

	/**
	 * Dispatches on what the path is: false when missing, deleteFile for a file, deleteDirectory
	 * otherwise.
	 */
	public boolean DeleteFolder(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return false;
		} else {
			if (file.isFile()) {
				return deleteFile(filePath);
			} else {
				return deleteDirectory(filePath);
			}
		}
	}

	/**
	 * Hands the zip to IMUploaderHelper and moves a non-zero start result down by 10000, so -2
	 * becomes -10002; -1 means no zip path. Both result callbacks clear mUploadingUserLogState.
	 */
	public int uploadUserLogToS3(String zipFile, final String imToken, final String appID, final String uploadurl, final int logType) {
		if(zipFile == null || zipFile.isEmpty() == true) {
			return -1;
		}
		final long startTime = System.currentTimeMillis();
		int result;
		result = IMUploaderHelper.uploadUserLogToAS3(zipFile, new IMUploadListener() {
			@Override
			public void onIMUploadProgress(IMUploaderContext uploadContext) {
			}

			@Override
			public void onIMUploadFailed(IMUploaderContext uploadContext, int errorCode, String errorDesc, int httpResponseCode, String serverResult) {
				mUploadingUserLogState = false;
				long elapsedTime = System.currentTimeMillis() - startTime;
				// Failure only writes a log line; unlike success it sends no report.
				IMCore.writeLogContent(true, TextDecoder.a("", "") + errorCode + TextDecoder.a("", "") + httpResponseCode + TextDecoder.a("", "") + elapsedTime + TextDecoder.a("", "") + errorDesc + TextDecoder.a("", "") + serverResult + TextDecoder.a("", "") + uploadurl + TextDecoder.a("", ""));
			}

			@Override
			public void onIMUploadSuccessed(IMUploaderContext uploadContext) {
				mUploadingUserLogState = false;
				boolean isOK = false;
				String desc = null;
				if(uploadContext != null && uploadContext.invalid() == false) {					
					IMUploadTokenModel tokenModel = uploadContext.mUploadModel;
					if(tokenModel != null) {					
						IMUploadTokenModel.IMUploadTokenDataModel dataModel = tokenModel.data;
						if(dataModel != null) {
							desc = dataModel.fdl;
						}
					}
					// Success needs a non-empty fdl in the upload token model; otherwise the
					// report carries -1.
					if(desc != null && desc.isEmpty() == false) {
						isOK = true;
					}
				}
				long elapsedTime = System.currentTimeMillis() - startTime;
				IMCore.writeLogContent(true, TextDecoder.a("", "") + isOK + TextDecoder.a("", "") + elapsedTime + TextDecoder.a("", "") + uploadurl + TextDecoder.a("", "") + desc + TextDecoder.a("", ""));
				// Reports type 1 for connect logs and 0 for every other type.
				reportUploadUserLog(isOK ? 0 : -1, 200, uploadurl, desc, elapsedTime, logType == LvImLogs.CM_LogTypes_Connect ? 1 : 0);
				// For connect and send-ack logs the log folder and zip are deleted and the logger
				// reset after success; the same condition is passed as the last upload argument.
				if (logType == LvImLogs.CM_LogTypes_Connect || logType == LvImLogs.CM_LogTypes_SendAck) {
					String logPath = getLogPath(logType);
					try {
						DeleteFolder(logPath);
						DeleteFolder(zipFile);
						IMCore.resetLogger(logType);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}			
		}, logType == LvImLogs.CM_LogTypes_Connect || logType == LvImLogs.CM_LogTypes_SendAck);
		if(result != 0) {
			return result - 10000;
		}
		return 0;
	}

	/**
	 * Posts the upload outcome with the common parameters plus result, HTTP code, error text, time
	 * used, type and country; both callbacks only write log lines. Returns 0 whether or not the
	 * POST started, and sends nothing when url is empty.
	 */
	public int reportUploadUserLog(int ret, int responseCode, String url, String errorlog, long usetime, int type) {
		if(url == null || url.isEmpty()) {
			return 0;
		}
			
		Map<String, String> connomParams = getHttpCommonParams();
		connomParams.put(TextDecoder.a("", ""), TextHelper.concatIntString(ret, ""));
		connomParams.put(TextDecoder.a("", ""), responseCode + "");
		// errorlog + "" turns a null into the text "null".
		connomParams.put(TextDecoder.a("", ""), errorlog + "");
		connomParams.put(TextDecoder.a("", ""), usetime + "");
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		String country = "";
		if(config != null && config.mAppUserCountry != null) {
			country = config.mAppUserCountry;
		}
		connomParams.put(TextDecoder.a("", ""), TextHelper.concatIntString(type, ""));
		connomParams.put(TextDecoder.a("", ""), country);
		final String finalUrl = url;
		final String finalErrorLog = errorlog;
		final String finalCountry = country;
		final long finalUseTime = usetime;
		// The returned flag is only written to the log below; it does not change the return value.
		boolean result = IMHttpHelper.easyPOST(url, connomParams, new IMHttpClient.CMHttpEventListener() {

			@Override
			public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
				int errCode = response != null ? response.mErrorCode : 0;
				int responseCode = response != null ? response.mResponseCode : 0;
				String responseDesc = response != null ? response.mResponseMessage : "";
				StringBuilder buf = new StringBuilder();

				buf.append(TextDecoder.a("", ""));
				buf.append(errCode);
				buf.append(TextDecoder.a("", ""));
				buf.append(responseCode);
				buf.append(TextDecoder.a("", ""));
				twitter4j.c_2.s(buf, finalUseTime, "", "");
				TextJoiner.join(buf, finalUrl, "", "");
				TextJoiner.join(buf, finalErrorLog, "", "");

				IMCore.writeLogContent(true, buf.append(finalCountry).append(TextDecoder.a("", "")).append(responseDesc).append(TextDecoder.a("", "")).toString());
			}

			@Override
			public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
				int errCode = response != null ? response.mErrorCode : 0;
				int responseCode = response != null ? response.mResponseCode : 0;
				StringBuilder buf = new StringBuilder();

				buf.append(TextDecoder.a("", ""));
				buf.append(errCode);
				buf.append(TextDecoder.a("", ""));
				buf.append(responseCode);
				buf.append(TextDecoder.a("", ""));
				twitter4j.c_2.s(buf, finalUseTime, "", "");
				TextJoiner.join(buf, finalUrl, "", "");
				TextJoiner.join(buf, finalCountry, "", "");
				IMCore.writeLogContent(true, buf.append(finalErrorLog).append(TextDecoder.a("", "")).toString());
			}
		});
		IMCore.writeLogContent(true, TextDecoder.a("", "") + result + TextDecoder.a("", "") + ret + TextDecoder.a("", "") + responseCode + TextDecoder.a("", "") + usetime + TextDecoder.a("", "") + url + TextDecoder.a("", "") + country + TextDecoder.a("", "") + errorlog + TextDecoder.a("", ""));
		return 0;
	}
	
	/**
	 * Creates a zip under the cache base directory, in a sub-path built from the current user ID,
	 * holding the log directory for logType, each userInfo entry (key and value passed to addPath)
	 * and each otherFiles entry; returns the zip path, or null when there is no user, no directory
	 * or the zip cannot be opened.
	 */
	public String zipUserLog(Map<String, String> userInfo, Map<String, String> otherFiles, int logType ) {
		final String imToken = LVIMSDK.sharedInstance().getUserID();
		if(imToken == null || imToken.isEmpty()) {
			return null;
		}
		String zipFileSubPath = TextHelper.newBuilder(imToken).append(TextDecoder.a("", "")).toString();
		String zipFilePath = getFileBasePath(zipFileSubPath);
		if(zipFilePath == null || zipFilePath.isEmpty()) {
			return null;
		}
		IMZFile zipFile = new IMZFile();
		// On an open failure remove is called before returning null.
		int zipResult = zipFile.open(zipFilePath, true);
		if(zipResult != 0) {
			zipFile.remove();
			return null;
		}

		zipFile.addPath(getLogPath(logType), null, TextDecoder.a("", ""), 0);

		if(userInfo != null && userInfo.size() > 0) {
			Set<Entry<String, String>> entrys = userInfo.entrySet();
			Iterator<Entry<String, String>> iterator = entrys.iterator();
			
			Entry<String, String> entItem;
			String pathName = null;
			while(iterator.hasNext()) {
				entItem = iterator.next();
				pathName = entItem.getValue();
				
				zipFile.addPath(entItem.getKey(), null, pathName, 0);				
			}
		}
		if(otherFiles != null && otherFiles.size() > 0) {
			Set<Entry<String, String>> entrys = otherFiles.entrySet();
			Iterator<Entry<String, String>> iterator = entrys.iterator();
			
			Entry<String, String> entItem;
			while(iterator.hasNext()) {
				entItem = iterator.next();
				
				zipFile.addFile(entItem.getKey(), entItem.getValue());
			}
		}
		
		zipFile.close();
		
		return zipFilePath;
	}

	/**
	 * The normal type uses a fixed sub-name; other types append the type number to the base path.
	 * A plain file at that path is deleted so the directory can be made, and the path is returned
	 * whether or not mkdirs succeeded.
	 */
	public String getLogPath(int logType) {
		String cachePath = getDiskBasePath();

		if(cachePath == null || cachePath.isEmpty()) {
			return null;
		}
		if (logType == LvImLogs.CM_LogTypes_Nomarl) {
			cachePath = ChatUtils.buildKey(cachePath, TextDecoder.a("", ""));
		} else {
			cachePath = androidx.appcompat.widget.c_2.m("", "", TextHelper.newBuilder(cachePath), logType);
		}
		File tmpF = new File(cachePath);
		if(tmpF.exists() && tmpF.isDirectory() == false) {
			tmpF.delete();
		}
		if(tmpF.exists() == false) {
			tmpF.mkdirs();
		}
		return cachePath;
	}

	/**
	 * Returns base + "/" + subPath once it is a directory; null when a file in the way cannot be
	 * deleted or the directory cannot be made.
	 */
	public String getFileBasePath(String subPath) {
		String rootPath = getDiskBasePath();
		
		if(rootPath == null || rootPath.isEmpty()) {
			return null;
		}
	
		rootPath = rootPath + "/";
		rootPath = ChatUtils.buildKey(rootPath, subPath);
		File tmpF = new File(rootPath);
		if(tmpF.exists() && tmpF.isDirectory() == false && tmpF.delete() == false) {
			return null;
		}
		if(tmpF.exists() == false && tmpF.mkdirs() == false) {
			return null;
		}	
		return rootPath;
	}
	
	/**
	 * Appends a fixed sub-directory to the disk cache path and creates it with mkdir, deleting a
	 * file in its place first. Every call overwrites mCachePath, with null when the path cannot be
	 * prepared.
	 */
	public String getDiskBasePath() {
		String baseDirectory = getDiskCachePath();
		File dirFile;
		
		if(baseDirectory != null && baseDirectory.isEmpty() == false) {
			baseDirectory = ChatUtils.buildKey(baseDirectory, TextDecoder.a("", ""));		
			dirFile = new File(baseDirectory);
			if(dirFile.exists() && dirFile.isFile()) {
				if(dirFile.delete() == false) {
					baseDirectory = null;
				}
			}
			if(dirFile.exists() == false) {
				if(dirFile.mkdir() == false) {
					baseDirectory = null;
				}
			}
		}
		mCachePath = baseDirectory;
		return baseDirectory;
	}
	
	/**
	 * Prefers the external cache dir when the storage state equals a fixed value, the storage is
	 * not removable and the dir exists; otherwise uses the internal cache dir, returning null when
	 * that path is set but missing.
	 */
	public String getDiskCachePath() {
		String cachePath = null;
		String tmpPath;
		Application app = getApplication();
		if(app == null) {
			return cachePath;
		}
		
		if(TextDecoder.a("", "").equals(Environment.getExternalStorageState())
			&& Environment.isExternalStorageRemovable() == false) {
			File dirFile = app.getExternalCacheDir();
			tmpPath = dirFile != null ? dirFile.getPath() : null;
			if(tmpPath != null && tmpPath.isEmpty() == false && VcallUtils.fileExists(tmpPath)) {
				cachePath = tmpPath;
			}			
		}
		
		if(cachePath == null || cachePath.isEmpty()) {
			File dirFile = app.getCacheDir();
			tmpPath = dirFile != null ? dirFile.getPath() : cachePath;
			if(tmpPath != null && tmpPath.isEmpty() == false && VcallUtils.fileExists(tmpPath) == false) {
				return null;
			}
			cachePath = tmpPath;
		}
		return cachePath;
	}
	
	/**
	 * Returns the path cached by the last getDiskBasePath call, recomputing it while empty.
	 */
	public String getCachePath() {
		String dirPath = mCachePath;
		if(dirPath != null && dirPath.isEmpty() == false) {
			return mCachePath;
		}
		return getDiskBasePath();
	}
	
	/**
	 * Same create-or-replace steps as getDiskBasePath one level deeper, with mkdirs; null when the
	 * base is missing or the directory cannot be prepared.
	 */
	public String getCacheDataBasePath() {
		String baseDirectory = getDiskBasePath();
		File dirFile;
		
		if(baseDirectory == null || baseDirectory.isEmpty()) {
			return null;
		}		
		baseDirectory = ChatUtils.buildKey(baseDirectory, TextDecoder.a("", ""));
		dirFile = new File(baseDirectory);
		if(dirFile.exists() && dirFile.isDirectory() == false) {
			if(dirFile.delete() == false) {
				baseDirectory = null;
			}
		}
		if(dirFile.exists() == false) {
			if(dirFile.mkdirs() == false) {
				baseDirectory = null;
			}
		}
		return baseDirectory;
	}
	
	/**
	 * Builds a path for a media file of type 1 to 8; other types return null, and the type indexes
	 * IM_MEDIA_FILE_DIRECTORY_NAMES. The directory joins a temp-or-not prefix, the type's name and
	 * today as year plus two-digit month and day; the file name joins current millis, a random
	 * 0–9999, the next counter value and fileSuffix.
	 */
	public String getCacheMediaFileName(boolean isTemp, int fileType, String toID, String fromID, String fileSuffix) {
		String filePath = null;
		
		if(fileType <= 0) {
			return filePath;
		}
		if(fileType >= 9) {
			return filePath;
		}

		String cachePath = getCachePath();
		if(cachePath == null || cachePath.isEmpty()) {
			return filePath;
		}
		
		String dateFlag = getTodayString('\0');
		String finalName = IMConfig.IM_MEDIA_FILE_DIRECTORY_NAMES[fileType];
		finalName = new StringBuilder().append(TextDecoder.a(isTemp ? "" : "", ""))
						.append(TextDecoder.a("", "")).append(finalName).append(TextDecoder.a("", "")).append(dateFlag).toString();
		// Math.random() * 10000.0 truncates to a value from 0 to 9999.
		int srand = (int)(Math.random() * 10000.0);
		String idName = System.currentTimeMillis()
						+ TextDecoder.a("", "") + srand
						+ TextDecoder.a("", "") + mMediaFileIndex.incrementAndGet()
						+ TextDecoder.a("", "") + fileSuffix;
		
		String dirPath = getCachePath() + TextDecoder.a("", "") + finalName;
		File dirFile = new File(dirPath);
		// A file where the directory should be is deleted first; if mkdirs then fails, null is
		// returned.
		if(dirFile.exists() && dirFile.isDirectory() == false) {
			dirFile.delete();
		}
		if(dirFile.exists() == false) {
			if(dirFile.mkdirs() == false) {
				return filePath;
			}
		}
		
		filePath = CommonUtils.buildWithString("", "", TextHelper.newBuilder(dirPath), idName);
		return filePath;
	}
	
	/**
	 * Empties the directory chosen by isTemp under the cache path but keeps the directory itself,
	 * since isContent is false.
	 */
	public void removeCacheMediaFile(boolean isTemp) {
		String cachePath = getCachePath();
		String dirName = TextDecoder.a(isTemp ? "" : "", "");
		String dirPath = TextHelper.newBuilder(cachePath).append(TextDecoder.a("", "")).append(dirName).toString();
		
		removeDirectory(dirPath, false);
	}
	
	/**
	 * Empty when either side is missing; otherwise both toString results after fixed labels.
	 */
	private static String getRequestLog(IMHttpRequest request, IMHttpResponse response) {
		if(request == null || response == null) {
			return "";
		}
		return TextDecoder.a("", "") + request.toString() + TextDecoder.a("", "") + response.toString();
	}

	/**
	 * Signs the action with an MD5 over action type, XAID, app ID, push ID, action data, timestamp
	 * in seconds and IMCore's push sign key, in that order, then posts the fields and the
	 * signature without the key. Nothing is sent without a config.
	 */
	public static void reportPushAction(String pushID, int actionType, String actionData, IMHttpClient.CMHttpEventListener listener) {
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		if(config == null) {
			return;
		}
		String appXAID = config.mAppXAID;
		String appID = LVIMSDK.sharedInstance().getAppID();
		// Seconds, unlike the millisecond value signed in getHttpCommonParams.
		long timeStamp = System.currentTimeMillis() / 1000L;
		String source = actionType + appXAID + appID + pushID + actionData + timeStamp + IMCore.getPushSignKey();
		String sign = IMHttpHelper.getStringMD5(source);
		// 签名原文含推送密钥, 只记录签名
		String logText = TextDecoder.a("", "") + sign;
		LvImLogs.d(TAG, logText);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(TextDecoder.a("", ""), TextHelper.concatIntString(actionType, ""));
		params.put(TextDecoder.a("", ""), appXAID);
		params.put(TextDecoder.a("", ""), appID);
		params.put(TextDecoder.a("", ""), pushID);
		params.put(TextDecoder.a("", ""), actionData);
		params.put(TextDecoder.a("", ""), "" + timeStamp);
		params.put(TextDecoder.a("", ""), sign);
		IMHttpHelper.easyPOST(pushTokenUrl, params, listener);
	}
	
	/**
	 * 0 when the file was deleted or did not exist, -1 for an empty path, -2 when it is not a
	 * regular file, -3 when delete failed.
	 */
	public static int removeFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return -1;
		}
		// 判断path是否存在
		File fileObj = new File(path);
		if (!fileObj.exists()) {
			return 0;
		}
		if (!fileObj.isFile()) {
			return -2;
		}
		// 删除文件
		if (!fileObj.delete()) {
			return -3;
		}
		return 0;
	}
	
	/**
	 * Delegates to the File overload; -1 for a null or empty path.
	 */
	public static int removeDirectory(String path, boolean isContent) {
		if(path == null || path.isEmpty()) {
			return -1;
		}
		
		File dirObj = new File(path);
		
		return removeDirectory(new File(path), isContent);
	}
	
	/**
	 * Deletes everything inside dirObj depth first, and with isContent the directory too. Missing
	 * paths and non-directories return 0; -10 empty directory stays, -20 a file stays, -30 a
	 * subdirectory failed, -40 the directory stays. A failed delete whose target is gone anyway
	 * counts as success.
	 */
	public static int removeDirectory(File dirObj, boolean isContent) {
		if(dirObj == null) {
			return -1;
		}
		
		if(dirObj.exists() == false) {
			return 0;
		}
		
		if(dirObj.isDirectory() == false) {
			return 0;
		}
		
		File[] fileItems = dirObj.listFiles();
		int iLoop = 0;
		
		if(fileItems == null || fileItems.length <= 0) {
			if(isContent && dirObj.delete() == false) {
				return -10;
			}			
			return 0;
		}
		
		int iRet = 0;
		
		for(iLoop = 0; iLoop < fileItems.length; iLoop ++) {
			File fileObj = fileItems[iLoop];
			if(fileObj != null) {
				if(fileObj.isFile()) {
					boolean deleteResult = fileObj.delete();
					if(deleteResult == false && fileObj.exists()) {
						return -20;
					}
				} else if(fileObj.isDirectory()) {
					iRet = removeDirectory(fileObj, true);
					if(iRet != 0) {
						return -30;
					}
				}
			}
		}
		
		if(isContent && dirObj.delete() == false && dirObj.exists()) {
			return -40;
		}
		
		return 0;
	}
	
	/**
	 * Year, then month and day padded to two digits, with split between parts unless it is '\0';
	 * month 3 and day 7 become 03 and 07, so split '-' gives year-03-07.
	 */
	public static String getTodayString(char split) {
		Calendar calendarTmp = Calendar.getInstance();
		int iTmp = 0;
		
		iTmp = calendarTmp.get(Calendar.YEAR);
		StringBuilder tmpBuilder = new StringBuilder();
		tmpBuilder.append(iTmp + "");
		if(split != 0) {
			tmpBuilder.append(split);
		}
		
		iTmp = calendarTmp.get(Calendar.MONTH) + 1;
		if(iTmp < 10) {
			tmpBuilder.append('0');
		}
		tmpBuilder.append(iTmp + "");
		if(split != 0) {
			tmpBuilder.append(split);
		}
		
		iTmp = calendarTmp.get(Calendar.DAY_OF_MONTH);
		if(iTmp < 10) {
			tmpBuilder.append('0');
		}
		tmpBuilder.append(iTmp + "");
		
		return tmpBuilder.toString();
	}
	
	/**
	 * Builds a new map on each call, so callers can add their own entries. Values are "" + x, so a
	 * missing app ID, key, token or version becomes the text "null". The signature is the
	 * upper-case SHA-1 of app ID, key, millisecond timestamp and a new UUID joined by separators,
	 * so every request signs different input.
	 */
	public Map<String, String> getHttpCommonParams() {
		Map<String, String> connomParams = null;
		connomParams = new HashMap<String, String>();

		String curAppID = "" + getAppID();
		String curKeyPRD = "" + getAppKEY();
		String curAppIdentifier = "" + getAppPackage();
		String curAppVersion = "" + getAppVersionCode();
		String curAppSign = "" + getAppSignSHA1();
		int deviceType = getDeviceType();

		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		String cfgUserID = null;
		String cfgUserCountry = "";
		String curUserToken = null;
		if(config != null) {
			cfgUserID = config.mAppUserID;
			cfgUserCountry = config.mAppUserCountry;
			// The token is looked up for the configured user; without a config, user ID and token
			// stay null.
			curUserToken = IMCore.getIMToken(cfgUserID);
		}

		String httpKeyConfig = TextDecoder.a("", "");
		String httpParamVal = TextHelper.concat(cfgUserID, "");
		connomParams.put(httpKeyConfig, httpParamVal);

		httpKeyConfig = TextDecoder.a("", "");
		httpParamVal = "" + curAppID;
		connomParams.put(httpKeyConfig, httpParamVal);

		httpKeyConfig = TextDecoder.a("", "");
		httpParamVal = "" + curKeyPRD;
		connomParams.put(httpKeyConfig, httpParamVal);

		httpKeyConfig = TextDecoder.a("", "");
		httpParamVal = "" + curKeyPRD;
		connomParams.put(httpKeyConfig, httpParamVal);

		httpKeyConfig = TextDecoder.a("", "");
		httpParamVal = "" + curAppIdentifier;
		connomParams.put(httpKeyConfig, httpParamVal);

		httpKeyConfig = TextDecoder.a("", "");
		httpParamVal = "" + curAppVersion;
		connomParams.put(httpKeyConfig, httpParamVal);

		httpKeyConfig = TextDecoder.a("", "");
		httpParamVal = "" + curAppSign;
		connomParams.put(httpKeyConfig, httpParamVal);

		httpKeyConfig = TextDecoder.a("", "");
		httpParamVal = "" + curUserToken;
		connomParams.put(httpKeyConfig, httpParamVal);

		httpKeyConfig = TextDecoder.a("", "");
		httpParamVal = "" + deviceType;
		connomParams.put(httpKeyConfig, httpParamVal);

		httpKeyConfig = TextDecoder.a("", "");
		httpParamVal = "" + getOSVersion();
		connomParams.put(httpKeyConfig, httpParamVal);

		String memberCountry = cfgUserCountry;
		httpKeyConfig = TextDecoder.a("", "");
		connomParams.put(httpKeyConfig, "" + memberCountry);

		long timeStamp = System.currentTimeMillis();
		httpKeyConfig = TextDecoder.a("", "");
		httpParamVal = androidx.appcompat.widget.c_2.f(timeStamp, "");
		connomParams.put(httpKeyConfig, httpParamVal);

		String UUIDStr = UUID.randomUUID().toString();
		httpKeyConfig = TextDecoder.a("", "");
		connomParams.put(httpKeyConfig, TextHelper.concat(UUIDStr, ""));

		String source = curAppID + TextDecoder.a("", "") + curKeyPRD + TextDecoder.a("", "") + timeStamp + TextDecoder.a("", "") + UUIDStr;
		String signtmp = IMBaseHelper.getSHA1(source);
		httpKeyConfig = TextDecoder.a("", "");
		httpParamVal = TextHelper.concat(signtmp != null ? signtmp.toUpperCase() : signtmp, "");
		connomParams.put(httpKeyConfig, httpParamVal);

		return connomParams;
	}

	/**
	 * Encodes the string, hashes it and upper-cases the hex; null or empty input gives null, and
	 * so does an encoding failure, because getSHA1(byte[]) returns null for null bytes.
	 */
	public static String getSHA1(String source) {
		String sign = null;
		
		if(source == null || source.length() <= 0) {
			return sign;
		}
		
		byte[] contents = null;
		try {
			contents = source.getBytes(TextDecoder.a("", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		sign = getSHA1(contents);
		
		if(sign != null && sign.length() > 0) {
			sign = sign.toUpperCase();
		}

		return sign;
	}
	
	/**
	 * A digest failure leaves fdata null, and byte2hex then returns null.
	 */
	public static String getSHA1(byte[] source) {
		String sign = null;
		byte[] fdata = null;

		if(source == null || source.length <= 0) {
			return sign;
		}
		
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance(TextDecoder.a("", ""));
			md.update(source);
			fdata = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}		
		
		return byte2hex(fdata);
	}

	/**
	 * & 0xFF turns a signed byte into 0..255, so byte -1 becomes 255 and then "ff"; values below
	 * 16 give one hex digit and take the single-digit join. Null or empty input returns null.
	 */
	public static String byte2hex(byte[] b){
		String hs = "";
		String stmp;
		
		if(b == null || b.length <= 0) {
			return null;
		}
		
		for (int n = 0; n < b.length; n++) {
			stmp = (Integer.toHexString(b[n] & 0XFF));
			if (stmp.length() == 1) {
				hs = CommonUtils.buildWithString("", "", TextHelper.newBuilder(hs), stmp);
			} else {
				hs = ChatUtils.buildKey(hs, stmp);
			}
		}		
		return hs;
	}

	/**
	 * Returns 0 for empty input or an encoding failure, so 0 is not only a real checksum.
	 */
	public static int getStringCRC32(String source) {
		int iRet = 0;
		if(source == null || source.length() <= 0) {
			return iRet;
		}
		byte[] btDatas = null;
		try {
			btDatas = source.getBytes(TextDecoder.a("", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if(btDatas == null || btDatas.length <= 0) {
			return iRet;
		}
		iRet = IMCore.getBufferCRC32(btDatas, 0, btDatas.length);
		return iRet;
	}
	
	/**
	 * Loads the whole file when its size, taken from available(), is above 0 and below maxLength;
	 * a 1024-byte file with maxLength 1024 is rejected. Reads loop until the size is reached,
	 * sleeping 10 ms after a 0-byte read; end of stream before that returns null.
	 */
	public static byte[] readFileBuffer(String filePath, int maxLength) {
		byte[] datas = null;
		FileInputStream fileIS = null;
		int fileLen = 0;
		int readLen = 0;
		int iTmp = 0;
		
		if(TextUtils.isEmpty(filePath)) {
			return datas;
		}
		
		File fileObj = new File(filePath);
		if(fileObj.exists() ==false) {
			return datas;
		}
		
		if(fileObj.isFile() ==false) {
			return datas;
		}
		
		try {
			fileIS = new FileInputStream(fileObj);
			fileLen = fileIS.available();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		if(fileIS == null) {
			return datas;
		}
		
		if(fileLen <= 0 || fileLen >= maxLength) {
			return datas;
		}
		
		try {
			datas = new byte[fileLen];
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
        }
		if(datas != null) {
			readLen = 0;
			while(true) {
				iTmp = fileLen - readLen;					
				try {
					iTmp = fileIS.read(datas, readLen, iTmp);
					if(-1 == iTmp) {
						break;
					}
					
					if(iTmp > 0) {
						readLen += iTmp;
					} else {
						Thread.sleep(10L);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
	            }				
				if(readLen >= fileLen) {
					break;
				}
			}
			if(readLen < fileLen) {
				datas = null;
			}
		}		
		return datas;
	}
	
	/**
	 * Writes datas from dataIndex for dataLen bytes. Codes: -1 empty path, -2 no data, -3 index
	 * outside the array, -4 length 0 or past the end (length 10, index 8, dataLen 3 gives 11 >
	 * 10), -10 cannot open, -20 to -22 write errors; once opened the stream is closed in every
	 * case.
	 */
	public static int writeFileBuffer(String filePath, byte[] datas, int dataIndex, int dataLen, boolean isAppend) {
		int iRet = 0;
		FileOutputStream fileOS = null;
		
		if(TextUtils.isEmpty(filePath)) {
			return -1;
		}
		
		if(datas == null || datas.length <= 0) {
			return -2;
		}
		
		if(dataIndex < 0 || dataIndex >= datas.length) {
			return -3;
		}
		
		if(dataLen <= 0 || dataIndex + dataLen > datas.length) {
			return -4;
		}
		
		File fileObj = new File(filePath);
		// Without append an existing file is deleted before it is opened.
		if(isAppend ==false && fileObj.exists()) {
			fileObj.delete();
		}
		
		fileOS = null;
		try {
			fileOS = new FileOutputStream(fileObj, isAppend);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		if(fileOS == null) {
			return -10;
		}
		
		try {
			fileOS.write(datas, dataIndex, dataLen);
		} catch (IOException e) {
			e.printStackTrace();
			iRet = -20;
		} catch (Exception e) {
			e.printStackTrace();
			iRet = -21;
		} catch (Throwable e) {
			e.printStackTrace();
			iRet = -22;
        }

		if(fileOS != null) {
			try {
				fileOS.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		
		return iRet;
	}

	/**
	 * Same gate as queryIMConfig for the host-switch query: -5 after five failures, -1 no user, -2
	 * offline, -10 pending, -11 too soon, -30 could not start, else 0. The wait is 500 ms plus
	 * 1000 ms per failure, at most 4500 ms before the -5 stop applies.
	 */
	public int querySwitchIBMHost(String userID) {
		int result = 0;
		long curTime = System.currentTimeMillis();

		// 连续切换IBM主机失败达到5次结束本轮逻辑
		if (mQueryIMSwithIbmFailedCount >= 5) {
			result = -5;
			return result;
		}

		result = -1;
		if(userID == null || userID.isEmpty()) {
			return result;
		}
		result = -2;
		if(getNetworkType() == 0) {
			return result;
		}

		result = -10;

		synchronized (this) {
			if(mQueryIMSwithIbmPending) {
				return result;
			}

			result = -11;
			long queryInterval = mQueryIMSwithIbmInterval;
			if(queryInterval < 120000L) {
				queryInterval = mQueryIMSwithIbmInterval + (long)mQueryIMSwithIbmFailedCount * 1000L;
			}
			if(queryInterval > 180000L) {
				queryInterval = 180000L;
			}

			if(Math.abs(curTime - mQueryIMSwithIbmTime) < queryInterval) {
				return result;
			}
			mQueryIMSwithIbmPending = true;
			mQueryIMSwithIbmTime = System.currentTimeMillis();
		}

		if(!realQueryIMSwithIbm(userID)) {
			result = -30;
			synchronized (this) {
				mQueryIMSwithIbmFailedCount = 0;
				mQueryIMSwithIbmPending = false;
			}
			return result;
		}

		return 0;
	}

	/**
	 * Posts to a fixed URL with its own field map (user ID, key, timestamp, app ID, UUID and an
	 * upper-case MD5 over them) alongside the common parameters. On 200 with a matching flag and a
	 * host value, that host is checked and becomes the IM host; with 200 and no matching flag,
	 * changeHostBackToAWS runs.
	 */
	private boolean realQueryIMSwithIbm(final String userID) {
		final Map<String, String> connomParams = getHttpCommonParams();

		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		if(config == null) {
			return false;
		}

		final IMBridger.IMReportMessageState itemState = new IMBridger.IMReportMessageState();

		IMHttpClient.CMHttpEventListener connomParamsListener = new IMHttpClient.CMHttpEventListener() {

			public void onQueryFailed(int responseCode, int errorCode, String errorDesc){
				IMCore.writeLogContent(true, TextDecoder.a("", "") + responseCode + TextDecoder.a("", "") + errorCode + TextDecoder.a("", "") + errorDesc);
				synchronized (IMBaseHelper.this) {
					mQueryIMSwithIbmFailedCount ++;
					mQueryIMSwithIbmPending = false;
				}
			}

			@Override
			public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
				if(request != null && response != null) {
					URL urlObj = request.getUrl();
					if(urlObj != null) {
						defaultIMRequestStatListener.onIMRequest(urlObj.toString(), false, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, getRequestLog(request, response), request.mMonitorData.exception);
					}
				}
				if(response != null) {
					onQueryFailed(response.mErrorCode, -100,  ReportUtils.newBuilder(TextDecoder.a("", "")).append(response.mErrorMsg).toString());
					itemState.end(response.mErrorCode, 0, -100, true);
				} else {
					onQueryFailed(-100, -101, TextDecoder.a("", ""));
					itemState.end(-100, 0, -100, false);
				}
			}

			@Override
			public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
				IMConfig config = LVIMSDK.sharedInstance().getConfig();
				if(config == null || config.invalid()) {
					onQueryFailed(0, 11001, TextDecoder.a("", ""));
					return;
				}
				String cfgUserID = config.mAppUserID;
				if(cfgUserID == null || userID.contentEquals(cfgUserID) == false) {
					onQueryFailed(0, 11002, TextDecoder.a("", ""));
					return;
				}

				try {
					if(request != null && response != null) {
						URL urlObj = request.getUrl();
						if(urlObj != null) {
							defaultIMRequestStatListener.onIMRequest(urlObj.toString(), true, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, response.mErrorMsg, null);
						}
					}
					String jStr = response.getStringContent();
					JSONObject jObj = null;
					int retCode = 0;
					if(jStr != null && jStr.isEmpty() == false) {
						JSONObject rootObj = new JSONObject(jStr);
						jObj = rootObj.optJSONObject(TextDecoder.a("", ""));
						// The code is read from whichever of two keys is present, the first taking
						// priority; neither leaves 0, which fails below.
						if(rootObj.has(TextDecoder.a("", ""))) {
							retCode = rootObj.optInt(TextDecoder.a("", ""), 0);
						} else if (rootObj.has(TextDecoder.a("", ""))) {
							retCode = rootObj.optInt(TextDecoder.a("", ""), 0);
						}
					}

					if(jObj == null) {
						onQueryFailed(response.mErrorCode, retCode, TextDecoder.a("", ""));
						return;
					}
					if(200 == retCode) {
						IMCore.writeLogContent(true, TextDecoder.a("", ""));
						String keyRetUse = jObj.optString(TextDecoder.a("", ""), "");						
						if(keyRetUse.equals(TextDecoder.a("", ""))) {
							String hostName = jObj.optString(TextDecoder.a("", ""), "");
							if(hostName != null && hostName.length() > 0) {
								// new URL throws for a malformed host, which lands in the catch
								// and counts as failure -10 before any state changes.
								URL checkURL = new URL(hostName);
								IMCore.loadIMSwitchIBMHost();
								IMCore.setIMSwitchIBMHost(hostName);
								LVIMSDK.sharedInstance().setHost(hostName);
								IMCore.setIMServerConfig("");
								IMCore.applyIMServerConfig();
								// Config and monitor backoff are reset so requests to the new host
								// start without earlier failures, before the connection is dropped
								// and the logic reset.
								resetQueryState();
								LVIMSDK.sharedInstance().mLogic.disconnect(false);
								LVIMSDK.sharedInstance().mLogic.reset(false, false, true);
								IMCore.writeLogContent(true, TextDecoder.a("", "") + hostName + TextDecoder.a("", ""));
							}
						} else {
							changeHostBackToAWS();
						}
					} else {
						onQueryFailed(response.mErrorCode, retCode, TextDecoder.a("", ""));
						return;
					}
					itemState.end(response.mErrorCode, retCode, 0, true);
					synchronized (IMBaseHelper.this) {
						mQueryIMSwithIbmFailedCount = 0;
						mQueryIMSwithIbmPending = false;
					}
					return;
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				onQueryFailed(response.mErrorCode, -10, TextDecoder.a("", ""));
			}
		};

		String url = TextDecoder.a("", "");
		itemState.begin(TextDecoder.a("", ""), url);
		HashMap<String, String> item = new HashMap<String, String>();
		String str = config.mAppUserID;
		str = str != null ? str : "";
		item.put(TextDecoder.a("", ""), str);
		String str1 = getInstance().getAppKEY();
		str1 = str1 != null ? str1 : "";
		item.put(TextDecoder.a("", ""), str1);
		String timeStamp = androidx.appcompat.widget.c_2.f(System.currentTimeMillis(), "");
		item.put(TextDecoder.a("", ""), timeStamp);
		String str2 = getInstance().getAppID();
		str2 = str2 != null ? str2 : "";
		item.put(TextDecoder.a("", ""), str2);
		String uuStr = UUID.randomUUID().toString();
		item.put(TextDecoder.a("", ""), TextHelper.concat(uuStr, ""));
		String strr  = TextDecoder.a("", "") + str2 + TextDecoder.a("", "") + str1 + TextDecoder.a("", "") + str + TextDecoder.a("", "") + uuStr + TextDecoder.a("", "") + timeStamp;
		item.put(TextDecoder.a("", ""), IMHttpHelper.getStringMD5(strr).toUpperCase());
		// This easyPOST overload takes the signed fields and the common parameters as two maps.
		boolean ret = IMHttpHelper.easyPOST(url, item, connomParams, connomParamsListener);
		if(!ret) {
			connomParamsListener.onCMHttpEventFailed(null, null);
			return false;
		}
		IMCore.writeLogContent(true, TextDecoder.a("", ""));
		return true;
	}

	/**
	 * Acts only when a switched host is stored: removes it, restores config.host when set, clears
	 * and re-applies the server config, resets query state and disconnects and resets the logic as
	 * the switch path does. Without a stored host it does nothing.
	 */
	public void changeHostBackToAWS() {
		if(IMCore.loadIMSwitchIBMHost().length() > 0) {
			IMCore.removeIMSwitchIBMHost();
			IMConfig config = LVIMSDK.sharedInstance().getConfig();
			if (config != null && config.host != null) {
				LVIMSDK.sharedInstance().setHost(config.host);
				IMCore.writeLogContent(true, TextDecoder.a("", "") + config.host + TextDecoder.a("", ""));
			}
			IMCore.setIMServerConfig("");
			IMCore.applyIMServerConfig();
			resetQueryState();
			LVIMSDK.sharedInstance().mLogic.disconnect(false);
			LVIMSDK.sharedInstance().mLogic.reset(false, false, true);
		}
	}


	/**
	 * Returns 0 once the POST is sent; -1 page below 0 or pageSize 0 or less, -2 no listener, -3
	 * no config, -4 invalid config, -5 no URL, -30 not sent. The listener gets 0 with count and
	 * JSON on HTTP 200 with a JSON body, -103 for a non-JSON body, -102 for other HTTP codes, and
	 * the error code or -101 on failure.
	 */
	public int querySessionList(int page, int pageSize, final IMBridger.IMQuerySessionListListener listener) {
		int result = 0;
		
		result = -1;
		if(page < 0 || pageSize <= 0) {
			return result;
		}
		
		result = -2;
		if(listener == null) {
			return result;
		}
		
		result = -3;
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		if(config == null) {
			return result;
		}
		
		result = -4;
		if(config.invalid()) {
			return result;
		}
		
		result = -5;
		String url = getQueryIMSessionListURL();
		if(url == null || url.isEmpty()) {
			return result;
		}
		
		result = -30;
		Map<String, String> connomParams = getHttpCommonParams();
		
		connomParams.put(TextDecoder.a("", ""), TextHelper.concatIntString(page, ""));
		connomParams.put(TextDecoder.a("", ""), "" + pageSize);
		
		final IMBridger.IMReportMessageState itemState = new IMBridger.IMReportMessageState();			
		itemState.begin(TextDecoder.a("", ""), url);
		
		boolean resultTmp = IMHttpHelper.easyPOST(url, connomParams, new IMHttpClient.CMHttpEventListener() {

			@Override
			public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
				if(request != null && response != null) {
					URL urlObj = request.getUrl();
					if(urlObj != null) {
						defaultIMRequestStatListener.onIMRequest(urlObj.toString(), false, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, getRequestLog(request, response), request.mMonitorData.exception);
					}
				}
				if(response != null) {
					itemState.end(response.mErrorCode, -100, response.mErrorCode, true);
					listener.onIMQuerySessionListCallback(response.mErrorCode, response.mResponseCode, 0, null);
				} else {
					itemState.end(-100, -100, -100, false);
					listener.onIMQuerySessionListCallback(-101, 0, 0, null);
				}
			}

			@Override
			public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
				if(request != null && response != null) {
					URL urlObj = request.getUrl();
					if(urlObj != null) {
						defaultIMRequestStatListener.onIMRequest(urlObj.toString(), true, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, response.mErrorMsg, null);
					}
				}
				String jsonStr = response != null ? response.getStringContent() : null;
				int errCode = response != null ? response.mErrorCode : 0;
				int responseCode = response != null ? response.mResponseCode : 0;
				int sessionCnt = 0;
				JSONObject jObj = null;
				
				if(response != null && 200 == response.mResponseCode) {
					try {
						jObj = new JSONObject(jsonStr);
					} catch (JSONException e) {
						e.printStackTrace();
						jObj = null;
					} catch (Exception e) {
						e.printStackTrace();
						jObj = null;
					}
					
					if(jObj == null) {
						itemState.end(responseCode, -201, errCode, true);
						listener.onIMQuerySessionListCallback(-103, responseCode, 0, jObj);
						return;
					}
					
					// optInt gives 0 when the count key is missing.
					sessionCnt = jObj.optInt(TextDecoder.a("", ""));
					itemState.end(response.mResponseCode, 0, response.mErrorCode, true);
					listener.onIMQuerySessionListCallback(0, responseCode, sessionCnt, jObj);
					return;
				}
				
				itemState.end(responseCode, -200, errCode, true);
				listener.onIMQuerySessionListCallback(-102, responseCode, 0, null);
			}
		});
		if(resultTmp == false) {
			return result;
		}
		return 0;
	}
	
	/**
	 * Same codes and listener results as querySessionList, with sessionID required (-1 when
	 * empty); the request adds user ID, session ID, msgID, page and pageSize to the common
	 * parameters.
	 */
	public int querySessionMessage(String sessionID, long msgID, int page, int pageSize, final IMBridger.IMQuerySessionMessageListener listener) {
		int result = 0;
		
		result = -1;
		if(sessionID == null || sessionID.isEmpty()) {
			return result;
		}
		
		result = -2;
		if(listener == null) {
			return result;
		}
		
		result = -3;
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		if(config == null) {
			return result;
		}
		
		result = -4;
		if(config.invalid()) {
			return result;
		}
		
		result = -5;
		String url = getQueryIMSessionMessageURL();
		if(url == null || url.isEmpty()) {
			return result;
		}
		
		result = -30;
		Map<String, String> connomParams = getHttpCommonParams();
		
		String curUserID = config.mAppUserID;
		connomParams.put(TextDecoder.a("", ""), curUserID);
		connomParams.put(TextDecoder.a("", ""), sessionID);		
		connomParams.put(TextDecoder.a("", ""), "" + msgID);
		connomParams.put(TextDecoder.a("", ""), "" + page);
		connomParams.put(TextDecoder.a("", ""), "" + pageSize);
		
		final IMBridger.IMReportMessageState itemState = new IMBridger.IMReportMessageState();			
		itemState.begin(TextDecoder.a("", ""), url);
		
		boolean resultTmp = IMHttpHelper.easyPOST(url, connomParams, new IMHttpClient.CMHttpEventListener() {

			@Override
			public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
				System.out.println(ReportUtils.newBuilder(TextDecoder.a("", "")).append(response.toString()).toString());
				if(request != null) {
					URL urlObj = request.getUrl();
					if(urlObj != null) {
						defaultIMRequestStatListener.onIMRequest(urlObj.toString(), false, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, getRequestLog(request, response), request.mMonitorData.exception);
					}
				}
				itemState.end(response.mErrorCode, -100, response.mErrorCode, true);
				listener.onIMQuerySessionMessageCallback(response.mErrorCode, response.mResponseCode, 0, null);
			}

			@Override
			public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
				if(request != null && response != null) {
					URL urlObj = request.getUrl();
					if(urlObj != null) {
						defaultIMRequestStatListener.onIMRequest(urlObj.toString(), true, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, response.mErrorMsg, null);
					}
				}
				String jsonStr = response != null ? response.getStringContent() : null;
				LvImLogs.d(IMBaseHelper.this, TextDecoder.a("", "") + jsonStr);
				int errCode = response != null ? response.mErrorCode : 0;
				int responseCode = response != null ? response.mResponseCode : 0;
				int sessionCnt = 0;
				JSONObject jObj = null;
				
				if(response != null && 200 == response.mResponseCode) {
					try {
						jObj = new JSONObject(jsonStr);
					} catch (JSONException e) {
						e.printStackTrace();
						jObj = null;
					} catch (Exception e) {
						e.printStackTrace();
						jObj = null;
					}
					
					if(jObj == null) {
						itemState.end(responseCode, -201, errCode, true);
						listener.onIMQuerySessionMessageCallback(-103, responseCode, 0, jObj);
						return;
					}
					
					sessionCnt = jObj.optInt(TextDecoder.a("", ""));
					itemState.end(response.mResponseCode, 0, response.mErrorCode, true);
					listener.onIMQuerySessionMessageCallback(0, responseCode, sessionCnt, jObj);
					return;
				}
				
				itemState.end(responseCode, -200, errCode, true);
				listener.onIMQuerySessionMessageCallback(-102, responseCode, 0, null);
			}
		});
		if(resultTmp == false) {
			return result;
		}
		return 0;
	}
	/**
	 * Clears failures and pending for the config and monitor queries and stamps both times with
	 * now, so the next of each waits one base interval (500 ms and 15000 ms); host-switch counters
	 * are left as they are.
	 */
	public void resetQueryState() {
		long curTime = System.currentTimeMillis();
		synchronized (this) {
			mQueryIMConfigFailedCount = 0;
			mQueryIMConfigTime = curTime;
			mQueryIMConfigPending = false;
			mQueryIMMessageMonitorFailedCount = 0;
			mQueryIMMessageMonitorTime = curTime;
			mQueryIMMessageMonitorPending = false;
		}
	}
	
	/**
	 * Operator codes and countries read from system properties, each split on a separator into an
	 * array, with mcc+mnc codes turned into names from a bundled JSON table.
	 */
	public static class IMSimCardInfo {		
		public String[] iso_mcc_mnc;
		public String[] iso_country;
		public String[] iso_roaming;
		
		public String[] sim_mcc_mnc;
		public String[] sim_country;
		
		/**
		 * Map from MCC to a map from MNC to name, shared by all instances; it stays null after a
		 * load failure, so the next lookup tries again.
		 */
		private static Map _simCardMap;
		
		public IMSimCardInfo() {
		}
		
		/**
		 * true reads the properties at once; the no-argument constructor leaves every array null.
		 */
		public IMSimCardInfo(boolean isTmp) {
			if(isTmp) {
				refresh();
			}
		}
		
		/**
		 * Null when the name is empty or the property is missing or empty.
		 */
		private String[] getItem(String name) {
			if(TextUtils.isEmpty(name)) {
				return null;
			}			
			String itemValue = IMCore.getSystemProperty(name, null);			
			if(TextUtils.isEmpty(itemValue)) {
				return null;
			}			
			return itemValue.split(TextDecoder.a("", ""));
		}
		
		public void refresh() {
			iso_mcc_mnc = getItem(TextDecoder.a("", ""));
			iso_country = getItem(TextDecoder.a("", ""));
			iso_roaming = getItem(TextDecoder.a("", ""));
			
			sim_mcc_mnc = getItem(TextDecoder.a("", ""));
			sim_country = getItem(TextDecoder.a("", ""));
		}
		
		/**
		 * Only sim_mcc_mnc decides validity; the other arrays may still be null.
		 */
		public boolean invalid() {
			if(sim_mcc_mnc == null || sim_mcc_mnc.length <= 0) {
				return true;
			}		
			return false;
		}
		
		/**
		 * Looks up by MCC, then MNC; a miss, a bad cast or a load failure gives an empty string.
		 */
		private String getSimCardNam(String mnc, String mcc) {		
			if(mnc == null || mcc == null) {
				return "";
			}

			if(_simCardMap == null) {
				try {
					Application appLoader = IMBaseHelper.getInstance().getApplication();
					Context dCont = appLoader.getApplicationContext();
					// Reads the raw resource through StreamUtils and parses it with Gson into
					// nested maps.
					String tipMsg = IMBaseHelper.StreamUtils.get(dCont, R.raw.bb);
					_simCardMap = new Gson().fromJson(tipMsg, Map.class);
				}
				catch (Exception e) {
					return "";
				}
			}
			if (_simCardMap != null) {
				try {
					Map mnsItem = (Map)_simCardMap.get(mcc);
					if(mnsItem != null) {
						String mccTip = (String)mnsItem.get(mnc);
						if(mccTip != null && mccTip.isEmpty() == false) {
							return mccTip;
						}
					}
				} catch (Exception exp) {
					return "";
				}
			}
			
			return "";
		}
		
		/**
		 * Splits each code after the third digit: "12345" gives MCC "123" and MNC "45", characters
		 * after the fifth are ignored, and codes shorter than 5 look up empty keys. Found names
		 * are joined with a separator; an invalid object yields "".
		 */
		public String getSimNames() {
			if(invalid()) {
				return "";
			}
			
			String mnc;
			String mcc;
			String simInfo;
			
			StringBuilder fntBuild = new StringBuilder();
			for(int iLoop = 0; iLoop < sim_mcc_mnc.length; iLoop ++) {
				simInfo = sim_mcc_mnc[iLoop];
				mnc = null;
				mcc = null;
				if(!TextUtils.isEmpty(simInfo) && simInfo.length() >= 5) {
					mcc = simInfo.substring(0, 3);
					mnc = simInfo.substring(3, 5);
				} else {
					mnc = "";
					mcc = "";
				}				
				String name = getSimCardNam(mnc, mcc);
				if(name != null && name.isEmpty() == false) {
					if(fntBuild.length() > 0) {
						fntBuild.append(TextDecoder.a("", ""));
					}
					fntBuild.append(name);
				}				
			}			
			return fntBuild.toString();
		}
	}
	
	/**
	 * Reads a raw resource or stream fully into a String.
	 */
	public static class StreamUtils {
		public static String get(Context ctx, int rawRsId){
	    	InputStream in = ctx.getResources().openRawResource(rawRsId);
	    	return read(in);
		}		
		/**
		 * Uses a fixed encoding name for the reader.
		 */
		public static String read(InputStream in){
		        return read(in, TextDecoder.a("", ""));
		}
		/**
		 * Each line gets a trailing "\n", the last one too, so "a\nb" comes back as "a\nb\n". The
		 * stream is closed after a full read; null input or a read error returns "".
		 */
		public static String read(InputStream in, String enc){
			if (in != null) {
		        try {
		            BufferedReader br = new BufferedReader(new InputStreamReader(in, enc));
		            String line;
		            StringBuilder sb = new StringBuilder();
		            while ((line = br.readLine()) != null) {
		                sb.append(line + "\n");
		            }
		            in.close();
		            return sb.toString();
		        } catch (UnsupportedEncodingException e) {
		            e.printStackTrace();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }				
			}
	        return "";
		}
	}

	/**
	 * Posts an unread-message query for one of five accepted type values; returns -1 no user, -2
	 * no type, -3 limit below 1, -4 offline, -5 no listener, -6 unknown type, -30 not sent, else
	 * 0. The listener gets the raw body with 0 on HTTP 200 and a non-empty body, -201 invalid
	 * config, -202 user changed, -102 otherwise, and the error code or -101 on failure.
	 */
	public int queryUnReadMessage(final String userID, final String type, long startTime, long endTime, long cursor, int limit, final IMQueryUnReadMessageListListener listener) {
		if(TextUtils.isEmpty(userID)) {
			return -1;
		}
		if(TextUtils.isEmpty(type)) {
			return -2;
		}
		if (limit <= 0) {
			return -3;
		}
		if (getNetworkType() == 0) {
			return -4;
		}
		if (listener == null) {
			return -5;
		}
		if (!TextDecoder.a("", "").contentEquals(type)
				&& !TextDecoder.a("", "").contentEquals(type)
				&& !TextDecoder.a("", "").contentEquals(type)
				&& !TextDecoder.a("", "").contentEquals(type)
				&& !TextDecoder.a("", "").contentEquals(type)) {
			return -6;
		}
		String url = getQueryIMUnReadMessageURL();
		Map<String, String> connomParams = getHttpCommonParams();
		connomParams.put(TextDecoder.a("", ""), type);
		connomParams.put(TextDecoder.a("", ""), endTime + "");
		connomParams.put(TextDecoder.a("", ""), startTime + "");
		connomParams.put(TextDecoder.a("", ""), cursor + "");
		connomParams.put(TextDecoder.a("", ""), limit + "");
		final IMBridger.IMReportMessageState itemState = new IMBridger.IMReportMessageState();
		// The report label embeds the upper-cased type.
		itemState.begin(ReportUtils.newBuilder(TextDecoder.a("", "")).append(type.toUpperCase()).append(TextDecoder.a("", "")).toString(), url);

		boolean resultTmp = IMHttpHelper.easyPOST(url, connomParams, new IMHttpClient.CMHttpEventListener() {
			@Override
			public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
				if (request != null && response != null) {
					URL urlObj = request.getUrl();
					if (urlObj != null) {
						defaultIMRequestStatListener.onIMRequest(urlObj.toString(), false, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, getRequestLog(request, response), request.mMonitorData.exception);
					}
				}
				if (response != null) {
					itemState.end(response.mErrorCode, -100, response.mErrorCode, true);
					listener.onIMQueryUnReadMessageListCallback(response.mErrorCode, response.mResponseCode, null);
				} else {
					itemState.end(-100, -100, -100, false);
					listener.onIMQueryUnReadMessageListCallback(-101, 0, null);
				}
			}

			@Override
			public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
				if (request != null && response != null) {
					URL urlObj = request.getUrl();
					if (urlObj != null) {
						defaultIMRequestStatListener.onIMRequest(urlObj.toString(), true, response.mResponseTimestamp - request.mRequestTimestamp, request.mRequestTimestamp, response.mResponseTimestamp, response.mErrorCode, response.mErrorMsg, null);
					}
				}
				int errCode = (response != null ? response.mErrorCode : 0);
				int responseCode = (response != null ? response.mResponseCode : 0);
				IMConfig config = LVIMSDK.sharedInstance().getConfig();
				if(config == null || config.invalid()) {
					itemState.end(response.mResponseCode, -201, response.mErrorCode, true);
					listener.onIMQueryUnReadMessageListCallback(-201, responseCode, null);
					return;
				}
				String cfgUserID = config.mAppUserID;
				if(cfgUserID == null || userID.contentEquals(cfgUserID) == false) {
					itemState.end(response.mResponseCode, -202, response.mErrorCode, true);
					listener.onIMQueryUnReadMessageListCallback(-202, responseCode, null);
					return;
				}

				// The body is taken only on HTTP 200; an empty body falls through to -102.
				String jsonStr = response != null && 200 == responseCode ? response.getStringContent() : null;
				if (jsonStr != null && jsonStr.length() > 0) {
					itemState.end(response.mResponseCode, 0, response.mErrorCode, true);
					listener.onIMQueryUnReadMessageListCallback(0, responseCode, jsonStr);
					return;
				}

				itemState.end(responseCode, -200, errCode, true);
				listener.onIMQueryUnReadMessageListCallback(-102, responseCode, null);
			}
		});
		if (!resultTmp) {
			return -30;
		}
		return 0;
	}

	/**
	 * code is 0 on success, with mesData the raw JSON text; other codes as listed for
	 * queryUnReadMessage.
	 */
	public interface IMQueryUnReadMessageListListener {
		void onIMQueryUnReadMessageListCallback(int code, int responseCode, String mesData);
	}

	/**
	 * Pass null to stop forwarding; defaultIMRequestStatListener reads the field on each request.
	 */
	public void setIMRequestStatListener(IMRequestStatListener listener) {
		mIMRequestStatListener = listener;
	}

    /**
     * 上传用户日志, 一分钟内最多触发一次
     * @param logType 日志种类
     */
	public void uploadUserLog(String errorMessage, String feedbackInfo, String userInfo, String uploadUrl, Map<String, String> fileInfo, Map<String, String> otherFileInfo, int logType) {
		// The time check runs before the lock as a quick exit; the flag check under the lock then
		// lets only one caller start.
		if (Math.abs(System.currentTimeMillis() - mUploadUserLogTime) < 60 * 1000) {
			return;
		}
		synchronized (this) {
			if (mUploadingUserLogState) {
				return;
			}
			mUploadingUserLogState = true;
			mUploadUserLogTime = System.currentTimeMillis();
		}
		int retCode = 0;
		if(errorMessage == null || errorMessage.isEmpty()) {
			errorMessage = TextDecoder.a("", "");
		}
		// Only an errorMessage equal to a fixed value zips and uploads; any other message clears
		// the flag and sends nothing.
		if (errorMessage.contentEquals(TextDecoder.a("", ""))) {
			String zipFilePath = zipUserLog(fileInfo, otherFileInfo, logType);
			retCode = uploadUserLogToS3(zipFilePath, feedbackInfo, userInfo, uploadUrl, logType);
		} else {
			mUploadingUserLogState = false;
		}
		// A non-zero result clears the flag here so it does not block later calls.
		if (0 != retCode) {
			mUploadingUserLogState = false;
		}
	}

	/**
	 * Uses the normal log type.
	 */
	public void uploadUserLogByParams(Map<String, String> params, Map<String, String> fileInfo, Map<String, String> otherFileInfo) {
        uploadUserLogByParams(params, fileInfo, otherFileInfo, LvImLogs.CM_LogTypes_Nomarl);
    }

    /**
     * 在新线程中上传日志
     * @param params 上传参数
     * @param fileInfo 文件信息
     * @param otherFileInfo 其他文件信息
     * @param logType 日志种类
     */
    public void uploadUserLogByParams(Map<String, String> params, final Map<String, String> fileInfo, final Map<String, String> otherFileInfo, final int logType) {
        if (params == null || params.size() <= 0) {
            return;
        }
        // Quick unlocked exit; uploadUserLog checks the flag again under the lock on the worker
        // thread.
        if (mUploadingUserLogState) {
            return;
        }
        // Four values are taken from params by fixed keys; an absent key gives null, and
        // uploadUserLog replaces a null errorMessage with its default.
        final String errorMessage = params.get(TextDecoder.a("", ""));
        final String feedbackInfo = params.get(TextDecoder.a("", ""));
        final String userInfo = params.get(TextDecoder.a("", ""));
        final String uploadUrl = params.get(TextDecoder.a("", ""));
        // A new thread per call keeps zipping and uploading off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadUserLog(errorMessage, feedbackInfo, userInfo, uploadUrl, fileInfo, otherFileInfo, logType);
            }
        }).start();
    }
}
