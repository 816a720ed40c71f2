/*
 * Message settings screen with two option icons. onCreate requests the profile with a
 * ResultCallback bound to this activity, hides some header views, sets the title, binds the close
 * and option listeners, and finally shows the loading state. updateOption sends a select report
 * when enabled and a time record otherwise. isFastClick is a static throttle that works against
 * the activity's lastClickTime.
 */
package app.launch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.listeners.DeselectStateCallback;
import app.listeners.HttpRequests;
import app.listeners.ResultCallback;
import app.listeners.SelectStateCallback;
import app.listeners.StateInfo;
import app.net3.UserManager;
import widget.IconView;

import com.highlive.live.R;

import java.util.Calendar;

import base.BaseActivity;

public class MessageSettingsActivity extends BaseActivity {

  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_INDEX = 0;
    StringDecoder.decode("", "");
  }

  public long lastClickTime = 0;
  public StateInfo dataProvider;

  public IconView optionOne;
  public IconView optionTwo;

  /**
   * Returns true when less than 1000 ms have passed since the stored time, and then stores the new
   * time. For example, a stored 5000 and a current 5600 give a gap of 600, so the result is true
   * and 5600 is stored. A gap of 1000 ms or more returns false.
   */
  public static boolean isFastClick(MessageSettingsActivity activity) {
    long time = Calendar.getInstance().getTimeInMillis();
    if (time - activity.lastClickTime < 1000) {
      activity.lastClickTime = time;
      return true;
    }
    return false;
  }

  /**
   * The same code goes to whichever request is chosen. Each callback gets the activity and the
   * tapped icon, so the response is tied to that option.
   */
  public static void updateOption(MessageSettingsActivity activity, boolean enabled, int code, IconView view) {
    if (enabled) {
      HttpRequests.submitReport(UserManager.instance.getUserId(), code, null, new SelectStateCallback(activity, view));
    } else {
      HttpRequests.submitTimeRecord(UserManager.instance.getUserId(), code, null, DEFAULT_INDEX, 0, new DeselectStateCallback(activity, view));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bbkk);

    HttpRequests.fetchProfile(UserManager.instance.getUserId(), new ResultCallback(this));

    findViewById(R.id.iiaaee).setVisibility(View.GONE);
    findViewById(R.id.iiaahh).setVisibility(View.GONE);
    findViewById(R.id.iiaahh).setVisibility(View.GONE);

    ((TextView) findViewById(R.id.hhzzyy)).setText(ResourceHelper.getInstance().getString(R.string.ffmmww));

    findViewById(R.id.eegguu).setOnClickListener(new app.listeners.FinishClickListener2(this));

    optionOne = (IconView) findViewById(R.id.ddgguu);
    optionTwo = (IconView) findViewById(R.id.ddggww);

    optionOne.setOnClickListener(new app.listeners.FirstModeClickListener(this));
    optionTwo.setOnClickListener(new app.listeners.SecondModeClickListener(this));

    // Runs after all views are bound, while the profile request sent at the start of onCreate may
    // still be pending.
    showLoading();
  }
}
