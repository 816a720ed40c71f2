/*
 * Shows a screen of web-page tabs. onCreate reads an integer type from the launching intent and
 * builds one or two TabItem entries whose subtitle holds a URL. addTab pairs each item with a
 * WebPageFragment at the same index in two parallel lists, which are handed by reference to a
 * TabFragment that builds the pager and picks the start page. Each page's result listener parses a
 * JSON message and posts its handling to a main-thread handler, where one action can show a
 * notification prompt once. onDestroy clears any posts still pending on that handler.
 */
package ui;

import app.settings3.PrefsStore;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import androidx.browser.trusted.p_2;

import app.format.TextHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;

import app.live.ui3.WebPageFragment;

import app.util2.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import app.net6.AppConfig;

import app.dialog10.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.PermissionUtils;

import app.assets.ResourceHelper;

import base.BaseActivity;

import app.dialog.ui.TabItem;
import app.dialog.ui.ConfirmClickListener;

public class TabActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept parallel with fragments: addTab appends to both, so index i in each list describes the
     * same page, and TabFragment relies on that pairing.
     */
    public List<TabItem> tabs = new ArrayList<>();
    public List<WebPageFragment> fragments = new ArrayList<>();
    public int type;
    public static final String EXTRA_TYPE = StringDecoder.decode("", "");
    public static int TYPE_DEFAULT = 1;
    public Dialog loadingDialog;
    /**
     * Bound to the main looper, so the result handling and the dialog it may show run on the main
     * thread, whatever thread onResult is called on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Appends the item, then creates its page fragment from the item's subtitle and title before
     * adding it to fragments.
     */
    public final void addTab(TabItem item) {
        tabs.add(item);
        WebPageFragment fragment = WebPageFragment.newInstance(true, item.subtitle, true, item.title, true, 0, true, null);
        fragment.resultListener = new WebPageFragment.OnResultListener() {
            @Override
            public void onResult(final String data) {
                // An empty message is dropped before parsing; text that is not JSON throws
                // JSONException, which is caught and logged below, so no action runs.
                if (data.isEmpty()) return;
                try {
                    JSONObject json = new JSONObject(data);
                    // optString yields an empty string for a missing key, so action is never null
                    // when it is compared on the main thread.
                    final String action = json.optString(StringDecoder.decode("", ""));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.equals(action, StringDecoder.decode("", ""))) {
                                boolean enabled = PermissionUtils.isNotificationEnabled();
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                // The prompt appears only when notifications are off and the
                                // stored flag is not yet set; the flag is written as soon as the
                                // dialog is created, so later messages never show it again, even
                                // if the user dismisses it.
                                if (!enabled &&
                                        !PrefsStore.getInstance(TabActivity.this).isPromptShown()) {
                                    loadingDialog = DialogHelper.showOptionDialog(1, TabActivity.this, new ConfirmClickListener(TabActivity.this));
                                    PrefsStore.getInstance(TabActivity.this).putBoolean(PrefsStore.KEY_PROMPT_SHOWN, true);
                                    loadingDialog.show();
                                }
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        fragments.add(fragment);

    }
    
    @Override
    public void onClick(View v) {
        // The close button ends the activity.
        if (v.getId() == R.id.ddhhhh) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccii);
        // A missing extra yields 0. Only types 0 and TYPE_DEFAULT (1) add tabs; any other value
        // leaves both lists empty for TabFragment.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        if ( type == 0 || type ==TYPE_DEFAULT) {
            AppConfig.getBaseUrl();
            // Type 1 appends one path to the base URL and type 0 appends the other, so each type
            // opens a different first page on the same base.
            String  url = (type == TYPE_DEFAULT) ? AppConfig.getBaseUrl() + StringDecoder.decode("", "") : AppConfig.getBaseUrl() + StringDecoder.decode("", "");
            String title = ResourceHelper.getInstance().getString(R.string.hhwwbb);
            TabItem item = new TabItem();
            item.title = title;
            item.subtitle = url;
            addTab(item);

            // The second tab is added only when live is enabled: type 0 passes the host URL
            // through the text builder helper, while type 1 uses the host URL unchanged.
            if (AppPrefs.isLiveEnabled()) {
                String hostUrl = AppConfig.getHostUrl();
                if (type == 0) {
                    url =
                            p_2.b("", "", TextHelper.newBuilder(hostUrl));
                } else {
                    url =
                            hostUrl;
                }
                String title2 = ResourceHelper.getInstance().getString(R.string.eerrww);
                item = new TabItem();
                item.title = title2;
                item.subtitle = url;

                addTab(item);
            }
        }

        FragmentTransaction transaction =
                getSupportFragmentManager().
                        beginTransaction().setCustomAnimations(R.anim.aatt, 0);
        TabFragment tabFragment = new TabFragment();
        tabFragment.tabs = tabs;
        // TabFragment treats position 0 specially: with two tabs, type 0 opens on the second page
        // and type 1 stays on the first.
        tabFragment.position = type;
        tabFragment.fragments = fragments;
        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved, at the cost of the transaction not being restored.
        transaction.add(R.id.ddee, tabFragment).commitAllowingStateLoss();

        findViewById(R.id.ddhhhh).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping queued callbacks keeps a posted prompt from being shown after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
