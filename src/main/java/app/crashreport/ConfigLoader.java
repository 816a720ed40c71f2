package app.crashreport;

import android.content.Context;

import app.AppRuntime;
import app.core.AppStatus;

import util.strings.StringDecoder;

/**
 * The start-up stage that hands the network layer its settings: stage one takes the application's context
 * and sets {@link ReportSettings} (read from the remote config) as the settings AppStatus reads.
 */
public class ConfigLoader extends ReporterBase {

  public static final String TAG = StringDecoder.decode("", "");

  public static String configName = StringDecoder.decode("", "");

  public Context context;

  public ConfigLoader(int priorityMask, int basePriority) {
    this.priority = basePriority;
  }

  @Override
  public String getTag() {
    return TAG;
  }

  @Override
  public void setupStageOne() {
    context = AppRuntime.getContext();
    ReportSettings settings = new ReportSettings(this);
    AppStatus.settings = settings;
    AppStatus.host = settings;
    AppStatus.intervalProvider = settings;
  }

  @Override
  public void setupStageTwo() {
  }
}
