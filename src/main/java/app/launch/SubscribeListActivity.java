/*
 * Hosts a LiveListFragment and keeps a subscription entry in a prefs store named with the user's
 * id. The fragment's selection callback posts work that loads the stored list, compares its size
 * with the given number, then sends a subscribe request and rewrites the stored set. load and
 * saveSubscription share one key: entries are joined with a separator on save and split apart on
 * load.
 */
package app.launch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import util.strings.StringDecoder;
import app.feed.handlers.ReportHelper;
import app.listeners.BackPressCallback;
import app.listeners.HttpRequests;
import app.login2.TitleBarView;
import app.net3.UserManager;
import app.prefs.MmkvStore;
import app.task5.MainHandler;
import app.vcall.ninebeam.VcallUtils;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import base.BaseActivity;

public class SubscribeListActivity extends BaseActivity {

  public static final int DEFAULT_INDEX = 0;
  public MmkvStore prefs;

  public TitleBarView titleBar;
  public LiveListFragment listFragment;

  public LiveListFragment.ItemSelectListener fragmentListener = new LiveListFragment.ItemSelectListener() {
    @Override
    public void onSelectionChanged(final boolean b, int i) {
      MainHandler.post2(new Runnable() {
        @Override
        public void run() {

          List<String> list = load();

          list.remove(StringDecoder.decode("", ""));

          // The entry is removed before counting, so the size covers only the other stored ids.
          // With a size of 2: i of 3 sends false and saves false, i of 4 or more only saves false,
          // and i of 2 or less sends true and saves true.
          if (list.size() < i) {
            if (list.size() + 1 == i) {
              sendSubscribeRequest(false);
            }
            saveSubscription(SubscribeListActivity.this, false);
          }

          if (list.size() >= i) {
            // it is subscribed;
            sendSubscribeRequest(true);
            saveSubscription(SubscribeListActivity.this, true);
          }
        }
      });

    }
  };

  /**
   * Loads the current ids and adds or removes the entry in a HashSet, so it appears at most once.
   * Each element is then written followed by the separator, with HashSet order deciding the stored
   * order. An empty set stores an empty string.
   */
  public static void saveSubscription(SubscribeListActivity activity, boolean isSubscribed) {
    List<String> ids = activity.load();
    HashSet<String> set = new HashSet<>(ids);
    if (isSubscribed) {
      set.add(StringDecoder.decode("", ""));
    } else {
      set.remove(StringDecoder.decode("", ""));
    }
    StringBuilder sb = new StringBuilder();
    if (set.size() > 0) {
      synchronized (set) {
        Iterator<String> sit = set.iterator();
        while (sit.hasNext()) {
          String next = sit.next();
          sb.append(next + StringDecoder.decode("", ""));
        }
      }
    }
    SharedPreferences.Editor editor = activity.prefs.edit();
    editor.putString(StringDecoder.decode("", ""), sb.toString());
    editor.apply();
  }

  /**
   * An empty stored value splits into one empty part, so an empty list is returned; otherwise
   * every part from index 0 is returned. String.split drops trailing empty strings, so the
   * separator written after the last id in saveSubscription adds no empty entry.
   */
  public final List<String> load() {
    String stored = prefs.kv.getString(StringDecoder.decode("", ""), "");
    String[] parts = stored.split(StringDecoder.decode("", ""));
    ArrayList<String> ids = new ArrayList<>();
    ids.clear();
    if (parts != null && parts.length > 0) {
      if (!TextUtils.isEmpty(parts[0])) {
        for (int i = DEFAULT_INDEX; i < parts.length; ++i) {
          ids.add(parts[i]);
        }
      }

    }
    return ids;
  }

  /**
   * true goes through submitTimeRecord and false through submitReport, both with code 6; neither
   * callback uses its result.
   */
  public void sendSubscribeRequest(Boolean isSubscribed) {
    if (isSubscribed) {
      HttpRequests.submitTimeRecord(UserManager.instance.getUserId(), 6, "", 0, 0, new app.listener2.Callback() {
        @Override
        public void onResult(int i, Object o) {

        }
      });

    } else {
      HttpRequests.submitReport(UserManager.instance.getUserId(), 6, "", new app.listener2.Callback() {
        @Override
        public void onResult(int i, Object o) {

        }
      });
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.bbhh);

    titleBar = (TitleBarView) findViewById(R.id.eeffgg);

    VcallUtils.setDialogTitle(titleBar, R.string.ffmmuu);

    titleBar.setOnComponentClicked(new BackPressCallback(this));

    // The store name ends with the user id, so each user's data is kept apart.
    prefs = MmkvStore.create(this, StringDecoder.decode("", "") + UserManager.instance.getUserId());

    listFragment = new LiveListFragment();

    listFragment.listener = fragmentListener;

    // commitAllowingStateLoss lets the add go through even after the activity state has been
    // saved.
    getSupportFragmentManager().beginTransaction().add(R.id.aappvv, listFragment, StringDecoder.decode("", "")).commitAllowingStateLoss();

    // Reports 3 and 1 followed by seven 999 values.
    ReportHelper.reportNineValues(DEFAULT_INDEX + 3, DEFAULT_INDEX + 1, 999, 999, 999, 999, 999, 999, 999);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

}
