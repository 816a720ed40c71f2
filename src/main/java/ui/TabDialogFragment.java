/*
 * Shows a dialog of web-page tabs built from JSON held in params. createDialog sizes the dialog.
 * onRestoreState looks up the indicator and pager, turns each params entry (keys 24, 14 and 15)
 * into tabs through addTab, then builds the pager adapter over the parallel tabs and fragments
 * lists and selects the tab whose id equals initialUrl. Each page reports JSON messages that are
 * handled on the main thread. Depending on the action, the dialog switches to a tab by id or
 * forwards a request to listener, shows a one-time notification prompt, or opens a GoldDialog.
 */
package ui;

import app.settings3.PrefsStore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import indicator.TabIndicator;

import app.live.ui3.WebPageFragment;

import app.coindialog.GoldDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.widget5.EmojiViewPager;

import app.dialog10.DialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import live.room.GameItem;

import app.bridge2.PermissionUtils;

import app.live.callback.FinishCallback;

import app.launch.ShareFriendFragment;

import app.dialog.ui.TabItem;
import app.dialog.ui.TabPagerAdapter;
import app.dialog.ui.ConfirmOrDismissClickListener;
import app.dialog.ui.DismissClickListener;

import app.util8.DisplayUtils;

import app.chat.card.CardParser;

import app.parser.ResponseParser;

import app.data2.ItemSummary;

import app.fragment.MultiCallbackAdapter;

public class TabDialogFragment extends LMDialogFragmentProxy implements FinishCallback {
    public static final String KEY_REQUEST = StringDecoder.decode("", "");
    public static final String MARKER = StringDecoder.decode("", "");
    public ResultListener listener;
    public Activity activity;

    /**
     * Handed to every page through its share info provider.
     */
    public GameItem host;

    public TabDialogFragment(GameItem host) {
        this.host = host;
    }

    /**
     * Read only in onRestoreState; when it is null, no tabs are added and the pager gets an empty
     * adapter.
     */
    public HashMap<Integer, JSONObject>  params;
    public int dialogHeight;
    public TabIndicator tabLayout;
    public EmojiViewPager viewPager;
    public TabPagerAdapter pagerAdapter = null;
    public List<TabItem> tabs = new ArrayList<>();
    public List<WebPageFragment> fragments = new ArrayList<>();
    /**
     * Matched against tab ids, not subtitles, when onRestoreState calls selectTab.
     */
    public String initialUrl;

    public Dialog loadingDialog;
    public final Handler handler =  new Handler(Looper.getMainLooper());

    public ShareFriendFragment.Callback dataListener  ;

    public final void addTab(TabItem item) {
        tabs.add(item);
        // Passing this as the finish callback means any page can close the dialog through
        // onFinish.
        WebPageFragment fragment = WebPageFragment.newInstanceSimple(true, item.subtitle, true, item.title, true, 0, this);
        fragment.shareInfoProvider = new WebPageFragment.ShareInfoProvider() {
            @Override
            public GameItem getShareInfo() {
                return host;
            }
        };

        fragment.shareCallback = new MultiCallbackAdapter(this);
        fragment.resultListener = new WebPageFragment.OnResultListener() {
            @Override
            public void onResult(final String data) {
                if (data.isEmpty()) return;
                try {
                    final JSONObject json = new JSONObject(data);
                    final String action = json.optString(StringDecoder.decode("", ""));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.equals(action, StringDecoder.decode("", ""))) {
                                // For a navigation action the target and the title come from the
                                // same message. If no tab id equals the target, listener receives
                                // the title with true and false, and nothing happens when no
                                // listener is set.
                                String requestUrl = json.optString(StringDecoder.decode("", ""));
                                String title = json.optString(StringDecoder.decode("", ""));
                                if (!selectTab(requestUrl)) {
                                    if (listener != null)
                                        listener.onRequest(title, true, false);
                                }
                            } else if (TextUtils.equals(action, StringDecoder.decode("", ""))) {
                                boolean enabled = PermissionUtils.isNotificationEnabled();
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                // Same one-time rule as the notification prompt in TabActivity: it
                                // shows only when notifications are off, and the shown flag is
                                // stored before the dialog appears.
                                if (!enabled &&
                                        !PrefsStore.getInstance(context).isPromptShown()) {
                                    loadingDialog = DialogHelper.showOptionDialog(1, activity, new ConfirmOrDismissClickListener(TabDialogFragment.this));
                                    PrefsStore.getInstance(context).putBoolean(PrefsStore.KEY_PROMPT_SHOWN, true);
                                    loadingDialog.show();
                                }
                            } else if (TextUtils.equals(action, StringDecoder.decode("", ""))) {
                                // The whole message is parsed as an ItemSummary and shown in a new
                                // GoldDialog.
                                ItemSummary item = ItemSummary.parse(json);
                                (new GoldDialog(context, item)).showDialog();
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

    public interface ResultListener {
        void onRequest(String value, boolean isDark, boolean isLight);
    }


    /**
     * Scans the tabs linearly and switches the pager to the first tab whose id equals url, so with
     * duplicate ids the earliest wins. TextUtils.equals treats two nulls as equal, so a null url
     * matches a tab with a null id. viewPager must already be set by onRestoreState. Returns true
     * only when it switches tabs; when tabs is null, the dialog is dismissed and false is
     * returned.
     */
    public final boolean selectTab(String url) {
        if (tabs == null) {
            dismiss();
            return false;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).id, url)) {
                viewPager.setCurrentItem(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        // the dialog takes 80% of the effective screen height
        dialogHeight = (int) (0.8 * DisplayUtils.getEffectiveHeight());
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        final BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.setCancelable(false);
        params.tag = StringDecoder.decode("", "");
        // The content height is the value computed above, truncated by the cast: an effective
        // height of 2001 gives 0.8 × 2001 = 1600.8, stored as 1600.
        params.setContentLayout(R.layout.ccjj, -1, dialogHeight);
        return params.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // These lookups must come before selectTab can run, since it uses viewPager.
        tabLayout = (TabIndicator) findViewById4(R.id.ddhh);
        viewPager = (EmojiViewPager) findViewById4(R.id.jjxxtt);
        findViewById4(R.id.ddhhii).setOnClickListener(new DismissClickListener(this));
        if (params == null||params == null) return;
        // Tabs follow HashMap iteration order, not key order, and entries with null values are
        // skipped. Keys other than 24, 14 and 15 add nothing.
        for (HashMap.Entry<Integer, JSONObject> it : params.entrySet()) {
            JSONObject data = it.getValue();
            if (data == null) continue;
            switch (it.getKey()) {
                case 24:
                    // The value read here is itself a JSON document and is parsed a second time;
                    // it holds the tab array and an optional object whose two fields feed the
                    // suffix appended below.
                    final String Server = data.optJSONObject(StringDecoder.decode("", "")).optString(StringDecoder.decode("", ""));
                    try {
                        JSONObject json = new JSONObject(Server);
                        JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
                        JSONObject ad = json.optJSONObject(StringDecoder.decode("", ""));
                        String adLink = "", adDesc = "";
                        if (ad != null) {
                            adLink = ad.optString(StringDecoder.decode("", ""));
                            adDesc = ad.optString(StringDecoder.decode("", ""));
                        }
                        // Only entries with a non-empty title become tabs; each one's id comes
                        // from the entry and its subtitle is the possibly extended desc.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.optJSONObject(i);
                            String id = item.optString(StringDecoder.decode("", ""));
                            String title = item.optString(StringDecoder.decode("", ""));
                            String desc = item.optString(StringDecoder.decode("", ""));
                            if (!TextUtils.isEmpty(title)) {
                                TabItem tab = new TabItem();
                                tab.id = id;
                                tab.title = title;
                                // the ad parameters are appended only to links that contain the marker
                                if (!TextUtils.isEmpty(adLink) && !TextUtils.isEmpty(adDesc) && !TextUtils.isEmpty(desc) && desc.contains(MARKER))
                                    desc += StringDecoder.decode("", "") + adLink + StringDecoder.decode("", "") + adDesc;
                                // For example, a desc that contains MARKER, with both ad fields
                                // non-empty, becomes desc, then a separator, adLink, a second
                                // separator and adDesc; in every other case desc is kept
                                // unchanged.
                                tab.subtitle = desc;
                                addTab(tab);
                            }
                            
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    continue;
                case 14:
                    // The second element of the pair returned by parseList is cast to a list.
                    // Items that are null or have an empty extra are skipped; for the rest, link
                    // becomes the id, extra the title and iconUrl the subtitle.
                    final List<ResponseParser.ParsedItem> recentList = (List<ResponseParser.ParsedItem>) ResponseParser.parseList(data.toString()).second;
                    if (recentList != null) {
                        for (ResponseParser.ParsedItem recent : recentList) {
                            if(recent != null) {
                            if (!TextUtils.isEmpty(recent.extra)) {
                                TabItem item = new TabItem();
                                item.id = recent.link;
                                item.title = recent.extra;
                                item.subtitle = recent.iconUrl;
                                addTab(item);
                            }}
                        }
                    }
                    continue;
                case 15:
                    // At most one tab comes from this card, and only when its CTA URL is
                    // non-empty; the CTA label is used as the id and the CTA URL as the title.
                    final CardParser.CardInfo cardInfo = (CardParser.CardInfo) CardParser.parseResponse(data.toString()).getSecond();
                    if (cardInfo != null && !TextUtils.isEmpty(cardInfo.getCtaUrl())) {
                        TabItem item = new TabItem();
                        item.id = cardInfo.getCtaLabel();
                        item.title = cardInfo.getCtaUrl();
                        item.subtitle = cardInfo.subtitle;
                        addTab(item);
                    }
                    continue;
            }
        }
        // The adapter is built only after every entry has been processed, so it sees the complete
        // parallel lists.
        pagerAdapter = new TabPagerAdapter(getFragmentManager(), tabs, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // When no tab id matches initialUrl, the pager stays on its default item.
        selectTab(this.initialUrl);
    }


    @Override
    public void onEnter() {
        // Drops any queued message handling so that it cannot run against the dialog.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFinish() {
        // Called by pages through FinishCallback.
        dismiss();
    }
}
