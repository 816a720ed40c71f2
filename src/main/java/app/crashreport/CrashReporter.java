/*
 * Sets up crash reporting at start-up as a ReporterBase whose two stages run through runStages.
 * Stage one configures ConfigManager and Logger2, starts the local cloud config load whose
 * listener posts CrashInstallTask, and installs CrashHandler2 with the launch time stamped by
 * runStages. Stage two starts an analytics tracker by reflection for admin roles and posts sensor
 * setup. The static reportListener is the shared CDumper callback: it logs native crash info as a
 * stats event, uploads dump files, and on a failed upload schedules another report pass after
 * 180000 ms.
 */
package app.crashreport;

import android.app.Application;
import android.content.Context;

import app.analytics.AnalyticsLoader;
import app.analytics.AnalyticsReporter;
import analytics.AnalyticsTracker;
import app.AppRuntime;
import app.beam.util.BeamTextureHelper;
import app.bridge3.AppBridge;
import app.util2.ChatUtils;
import app.util2.ReportHolder;
import cloud.CloudConfigSync;
import app.config3.ConfigManager;
import app.util8.ThreadHandlers;
import app.config.AppInfoProvider;
import app.config.FileUtils;
import app.settings3.PrefsStore;
import app.config.SdkContext;
import app.config.ThreadGuard;
import constants.Constants;
import app.crash.CrashHandler2;
import errors.ErrorReporter;
import app.format.TextHelper;
import app.numfmt.ViewHelper;
import app.text.KeyDecoder;
import app.logging.FileLogger;
import app.net3.UserManager;
import app.mirovan.MiroVan;
import app.config10.RemoteConfig;
import analytics.StatsReporter;
import app.stats3.ReportUtils;
import log.Logger2;
import app.chat6.UrlHelper;

import com.app.cdumper.CDumper;
import com.hl.base.crash.util.system.ProductId;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.cloudconfig.CloudParamsConfig;
import com.im.imlogic.IMNetworkHelper;
import com.im.imlogic.uploader.IMUploadListener;
import com.im.imlogic.uploader.IMUploadTokenModel;
import com.im.imlogic.uploader.IMUploaderContext;
import com.im.imlogic.uploader.IMUploaderHelper;
import com.im.imlogic.utils.Base64Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.util.Objects;
import java.util.Random;

import util.strings.StringDecoder;

public class CrashReporter extends ReporterBase {

  public static final String TAG = StringDecoder.decode("", "");

  public long lastRunMillis;

  /**
   * Shared by CrashInstallTask and by the upload-failure retry below, so every report pass uses
   * the same callbacks; it holds no per-instance state.
   */
  public static CDumper.CDumperReportListener reportListener =
      new CDumper.CDumperReportListener() {
        // JNI crash info.
        @Override
        public boolean reportJniCrashToInfoc(
            long crashTime, long processId, long threadId, String crashInfo) {
          StringDecoder.decode("", "");
          StringDecoder.decode("", "");
          StatsReporter crashEvent =
              StatsReporter.ofName(StringDecoder.decode("", ""));
          // Each putLong call returns the key used for the following entry.
          String timeKey = StringDecoder.decode("", "");
          // Integer division truncates, so a crashTime of 12345 is stored as 12; the log line
          // below keeps the undivided value.
          String processKey =
              ViewHelper.putLongAndGetString(crashTime / 1000L, crashEvent.params, timeKey, "", "");
          String threadKey = ViewHelper.putLongAndGetString(processId, crashEvent.params, processKey, "", "");
          String infoKey = ViewHelper.putLongAndGetString(threadId, crashEvent.params, threadKey, "", "");
          String info = TextHelper.concat(crashInfo, "");
          // A null result from concat is stored as an empty string, so no null value is passed.
          crashEvent.putEntry(infoKey, info != null ? info : "");
          crashEvent.prepare();
          String header = StringDecoder.decode("", "");
          String timePart =
              StringDecoder.decode("", "") + crashTime + StringDecoder.decode("", "");
          String processPart =
              StringDecoder.decode("", "") + processId + StringDecoder.decode("", "");
          String threadPart =
              StringDecoder.decode("", "") + threadId + StringDecoder.decode("", "");
          String infoPart =
              StringDecoder.decode("", "") + crashInfo + StringDecoder.decode("", "");
          FileLogger.logRecord(
              StringDecoder.decode("", ""),
              header + timePart + processPart + threadPart + infoPart);
          return true;
        }

        // JNI crash file.
        @Override
        public boolean uploadJniCrashFile(
            String fileName,
            long uid,
            long tid,
            long nTimeStamp,
            CDumper.CDumperUploadListener callback) {
          // Returning false here or in the checks below means no upload was started, and the
          // passed callback is not used for this file.
          IMNetworkHelper.IMNetworkInfo networkInfo =
              IMNetworkHelper.getCurrentNetworkInfo(true);
          if (networkInfo == null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return false;
          }
          if (!networkInfo.isAvailable()) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return false;
          }
          // A non-zero return means the upload did not start. Zero leads to true, and the outcome
          // arrives later through the listener methods.
          if (IMUploaderHelper.uploadJniCrashFileToAS3(
                  fileName,
                  new IMUploadListener() {
                    @Override
                    public void onIMUploadSuccessed(IMUploaderContext uploaderContext) {
                      byte[] bytes = null;
                      String result = null;
                      if (uploaderContext != null) {
                        IMUploadTokenModel uploadModel = uploaderContext.mUploadModel;
                        if (uploadModel != null) {
                          IMUploadTokenModel.IMUploadTokenDataModel data = uploadModel.data;
                          if (data != null) {
                            String fdl = data.fdl;
                            try {
                              // If fdl is null, getBytes throws and the catch leaves bytes null.
                              // result then falls back to fdl itself, so null reaches the
                              // callback.
                              bytes = fdl.getBytes(StringDecoder.decode("", ""));
                            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                              unsupportedEncodingException.printStackTrace();
                            } catch (Exception exception) {
                              exception.printStackTrace();
                            } catch (Throwable throwable) {
                              throwable.printStackTrace();
                            }
                            // Falls back to the raw value when it cannot be Base64-encoded.
                            if (bytes == null
                                || bytes.length <= 0
                                || (result = Base64Utils.encode(bytes)) == null
                                || result.length() <= 0) {
                              result = fdl;
                            }
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                          }
                        }
                      }
                      // Code 0 is passed even when the context, model or data was missing; in that
                      // case result is null.
                      if (callback != null)
                        callback.onCDumperUploadCallback(
                            0, uid, tid, nTimeStamp, result);
                      // The local dump is deleted only after a successful upload. On failure it
                      // stays on disk and another report pass is scheduled.
                      File file = new File(fileName);
                      if (file.exists() && file.isFile()) file.delete();
                    }

                    @Override
                    public void onIMUploadFailed(
                        IMUploaderContext uploaderContext,
                        int errorCode,
                        String errorMessage,
                        int statusCode,
                        String detail) {
                      StringDecoder.decode("", "");
                      StringDecoder.decode("", "");
                      // Retries by scheduling a full report pass 180000 ms later with the same
                      // shared listener.
                      CDumper.report(180000L, CrashReporter.reportListener);
                    }

                    @Override
                    public void onIMUploadProgress(IMUploaderContext uploaderContext) {}
                  })
              != 0) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return false;
          }
          return true;
        }

        @Override
        public boolean isNeedUploadDumpFile() {
          // True only when the remote integer equals 1; the last argument is also 1.
          return (1
              == RemoteConfig.getInt(KeyDecoder.decode("", ""),
              KeyDecoder.decode("", ""),
              1));
        }

        @Override
        public boolean isNeedReportToInfoc() {
          // Native crash info is reported only while the beta feature check passes.
          if (!ReportUtils.isBetaFeatureEnabled()) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return false;
          }
          return true;
        }
      };

  /** The crash platform's callback (AppInfoProvider casts its callback to this type). */
  public static class ReportCallback implements FileUtils.Callback {
  }

  /**
   * Passed to AppInfoProvider in setupStageOne, and reaches CrashHandler2 through its platform
   * field.
   */
  public FileUtils.Callback listener = new ReportCallback();

  /**
   * Only basePriority is kept; it overrides ReporterBase's default of 2.
   */
  public CrashReporter(int priorityMask, int basePriority) {
    this.priority = basePriority;
  }

  @Override
  public String getTag() {
    return TAG;
  }

  @Override
  public void setupStageOne() {
    // The MiroVan availability check runs only for a logged-in user whose login type code is 101.
    if (UserManager.instance.isLoggedIn()
        && 101 == UserManager.instance.getUser().loginType.typeCode) {
      Context context = AppRuntime.getContext();
      MiroVan.isAvailable(context);
    }
    Context context = AppRuntime.getContext();
    PrefsStore.callback = new PrefsStore.Listener() {
    };
    boolean alarmEnabled = ThreadGuard.initialized;
    boolean logEnabled = ChatUtils.initialized;

    int remoteConfigVersion = RemoteConfig.DEFAULT_INT;
    // ConfigManager's statics are replaced only when an application context is available.
    // Otherwise the values already stored there are the ones read back below.
    if (context != null) {
      Context appContext = context.getApplicationContext();
      Context existingContext = ConfigManager.appContext;
      if (appContext != null) {
        ConfigManager.appContext = appContext;
        ConfigManager.alarmEnabled = alarmEnabled;
        ConfigManager.debugMode = logEnabled;
        ConfigManager.instanceReady = true;
      }
    }
    BeamTextureHelper logger =
        new BeamTextureHelper();
    Context appContext = ConfigManager.appContext;
    boolean localLogFlag = ConfigManager.alarmEnabled;
    // Logger2's switch comes from ConfigManager.alarmEnabled, which equals ThreadGuard.initialized
    // whenever the block above ran.
    Logger2.logger = logger;
    Logger2.enabled = localLogFlag;
    // Loading cloud config file.
    CloudParamsConfig paramsConfig = new CloudParamsConfig();
    ConfigManager.LoadListener configListener =
        new ConfigManager.LoadListener() {
          // Runs after the local config load. The crash dumper is installed only when the feature
          // flag is on. If ChatUtils is initialized, it is also installed only when the refresh in
          // the return check reports true.
          public void onLoaded(boolean refreshResult) {
            final CrashReporter reporter = CrashReporter.this;
            Application application = AppRuntime.application;
            Objects.requireNonNull(reporter);
            if (ReportUtils.isFeatureEnabled()) {
              if (ChatUtils.initialized) {
                StringDecoder.decode("", "");
                CloudConfigSync.getInstance().refresh();
                if (!CloudConfigSync.getInstance().refresh()) return;
              }
              // Posting moves the CDumper install off the caller's thread onto the secondary
              // handler.
              ThreadHandlers.postSecondary(
                  new CrashInstallTask(reporter, application));
            }
          }
        };
    ConfigManager cloudConfig = ConfigManager.getInstance();
    cloudConfig.initLocal(paramsConfig, configListener);

    // Install crash handler.
    long launchTime = this.lastRunMillis;
    FileUtils.Callback listener = this.listener;
    Random rand = FileUtils.random;
    // The crash handler's static platform wraps the context and the ReportCallback held in
    // listener.
    CrashHandler2.platform =
        new AppInfoProvider(context, listener);
    CrashHandler2 handler = CrashHandler2.getInstance();
    SdkContext singleton = SdkContext.instance;
    SdkContext sdk;
    // Creates the shared SdkContext once under the class lock. Its crashCallback becomes the
    // handler's listener before install runs.
    synchronized (SdkContext.class) {
      if (SdkContext.instance == null) {
        SdkContext.instance = new SdkContext();
      }
      sdk = SdkContext.instance;
    }
    handler.listener = sdk.crashCallback;
    UrlHelper.requestMode = ProductId.OU.intValue();
    // launchTime is the value runStages stored just before calling this stage, or 0 if
    // setupStageOne is called directly.
    CrashHandler2.getInstance().install(context, launchTime);
    if (ThreadGuard.initialized) {
      FileLogger.logMessage(
          ErrorReporter.decode("", ""),
          ErrorReporter.decode(
              "", ""));
    }
    ReportHolder holder;
    // Uses the same lazy, class-locked creation for ReportHolder, which is then installed as
    // AppRuntime.logSink.
    synchronized (ReportHolder.class) {
      if (ReportHolder.instance == null) {
        ReportHolder.instance = new ReportHolder();
      }
      holder = ReportHolder.instance;
    }
    AppRuntime.logSink = holder;
  }

  @Override
  public void setupStageTwo() {
    try {
      boolean isDebug = CommonsSDK.debug;
      // For admin roles the tracker is built once: AnalyticsLoader.enabled is set only after the
      // constructor call and start() succeed.
      if (AppBridge.isAdminRole()) {
        AnalyticsLoader loader = AnalyticsLoader.instance;
        Objects.requireNonNull(loader);
        if (!AnalyticsLoader.enabled) {
          try {
            // The implementation class must declare a constructor taking a Context. A missing one
            // is caught below and skipped, while other reflection errors reach the outer catch.
            Constructor<?> constructor =
                AnalyticsLoader.implClass.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            Object instance = constructor.newInstance(AppRuntime.application);
            if (instance == null) {
              throw new NullPointerException(
                  Constants.decode("", ""));
            }

            AnalyticsTracker tracker = (AnalyticsTracker) instance;
            tracker.start();
            AnalyticsLoader.callback = tracker;
            AnalyticsLoader.enabled = true;
          } catch (NoSuchMethodException noSuchMethodException) {
            Constants.decode("", "");
          }
        }
      }
      // Sensor setup is posted only when ThreadGuard.initialized is false, while the log below is
      // written only when it is true.
      if (!ThreadGuard.initialized) {
        ThreadHandlers.postSecondary(new Runnable() {
          @Override
          public void run() { AnalyticsReporter.initSensors(AppRuntime.getContext()); }
        });
      }
      if (ThreadGuard.initialized) {
        FileLogger.logMessage(
            TAG,
            StringDecoder.decode("", ""));
      }
    } catch (Throwable throwable) {
      // Any throwable, including checked ones from reflection, is rethrown unchanged even though
      // setupStageTwo declares none.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public boolean runStages(String name, int mask) {
    // Stamped before the stages run, so setupStageOne passes this time to CrashHandler2.install.
    this.lastRunMillis = System.currentTimeMillis();
    super.runStages(name, mask);
    return true;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original object is thrown. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
