/*
 * Shows one toggle icon whose selected state comes from a per-user boolean in PrefsStore. A click
 * on the icon goes to RefreshClickListener, and the close view finishes through its own listener.
 * As on the message settings screen, some header views are hidden and the title is set.
 */
package app.launch;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.trusted.p_2;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.settings3.PrefsStore;
import app.net3.UserManager;
import app.util6.StringCodec;

import com.highlive.live.R;

import base.BaseActivity;

public class ToggleSettingsActivity extends BaseActivity {

  public static final int DEFAULT_INDEX = 0;
  public ImageView toggleIcon;

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(R.layout.aajj);

    findViewById(R.id.iiaaee).setVisibility(View.GONE);
    findViewById(R.id.iiaahh).setVisibility(View.GONE);
    findViewById(R.id.iiaahh).setVisibility(View.GONE);

    ((TextView) findViewById(R.id.hhzzyy)).setText(ResourceHelper.getInstance().getString(R.string.bbiicc));

    findViewById(R.id.eegguu).setOnClickListener(new app.listeners.FinishActivityClickListener(this));

    toggleIcon = (ImageView) findViewById(R.id.ttee);

    PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);

    // The key is built from the prefs object and the user id, followed by two encoded parts. A
    // missing key reads as false, so the icon starts unselected.
    String selectedKey = p_2.c(prefs, UserManager.instance.getUserId()).append(StringCodec.encode("", "")).append(StringCodec.encode("", "")).toString();

    toggleIcon.setSelected(prefs.getBoolean(selectedKey, false));

    toggleIcon.setOnClickListener(new app.listeners.RefreshClickListener(this));
  }
}
