/*
 * Installs the native crash dumper for the application. When ThreadGuard.initialized is set, it
 * also schedules a report pass with CrashReporter's shared listener. CrashReporter posts this task
 * after its local cloud config load finishes.
 */
package app.crashreport;

import android.app.Application;

import app.util2.ChatUtils;
import app.config.ThreadGuard;
import app.stats3.ReportUtils;

import com.app.cdumper.CDumper;

import java.util.Objects;

import util.strings.StringDecoder;

public class CrashInstallTask implements Runnable {

  public final CrashReporter reporter;
  public final Application app;

  @Override
  public void run() {
    CrashReporter crashReporter = reporter;
    Application application = app;
    Objects.requireNonNull(crashReporter);
    StringDecoder.decode("", "");
    StringDecoder.decode("", "");
    ReportUtils.isFeatureEnabled();
    StringDecoder.decode("", "");
    ReportUtils.isBetaFeatureEnabled();
    StringDecoder.decode("", "");
    CDumper.setDefaultPath(application);
    CDumper.install(application);
    if (ThreadGuard.initialized) {
      // Delay in ms: 30000 when ChatUtils is not initialized, 180000 when it is.
      long delay = !ChatUtils.initialized ? 30000L : 180000L;
      CDumper.report(delay, CrashReporter.reportListener);
    }
  }

  public CrashInstallTask(CrashReporter crashReporter, Application application) {
    this.reporter = crashReporter;
    this.app = application;
  }
}
