/*
 * Settings screen for a user's live privacy and notification options. onCreate restores the hide
 * and online states from PrefsStore and the notify state from ConfigManager. It wires each row to
 * a listener class that receives this activity, then shows loading and sends a request whose
 * result reaches the presenter. updateToggle keeps toggle icons in step with state, option
 * confirmations come back through the two Callback fields, and server data arrives in
 * onDataChanged. onDestroy clears the presenter's main handler so queued work does not run against
 * a destroyed screen.
 */
package app.live2;

import app.net3.UserManager;
import app.listeners.HttpRequests;
import base.BaseActivity;
import collections.ValueHolder;
import context.ConfigManager;
import app.chat6.UrlHelper;
import app.dispatch.ClickDispatcher3;
import app.listener2.Callback;
import presenter.ChatPresenter;
import request.ObjectRequest;
import app.assets.ResourceHelper;
import app.message.handler.ResultCallbackHandler;
import app.settings3.PrefsStore;
import util.strings.StringDecoder;
import app.ui3.ConfirmClickListener;
import app.ui3.RequestClickListener;
import app.ui3.RoomRequestClickListener;
import app.ui3.SecondConfirmClickListener;
import app.ui3.StrangerLevelListener;
import app.ui3.TagListCallback;
import app.ui3.ToggleSwitchClickListener;
import app.ui3.VipInfoClickListener;
import app.ui3.VipLevelClickListener;
import app.util2.Analytics;
import app.config10.RemoteConfig;
import widget.IconView;
import app.widget5.LabelImageView;
import data.vip.IntBoolPair;
import data.vip.RankInfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.activity.adapter.SettingStarangerLevelAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.tallavik.immsgmodel.BaseContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LiveSettingActivity extends BaseActivity implements ValueHolder<RankInfo> {

    public static final int DEFAULT_STATE;

    public IconView firstToggle;
    public IconView secondToggle;
    public IconView hideToggle;
    public IconView onlineToggle;
    public LabelImageView arrowIcon;
    public TextView hintText;
    public TextView statusText;
    public View collapsedPanel;
    public View expandRow;
    public RecyclerView levelList;
    public TextView leftLabel;
    public TextView rightLabel;
    public LinearLayout firstOptionLayout;
    public LinearLayout secondOptionLayout;
    public LinearLayout thirdOptionLayout;
    public LinearLayout adminPanel;
    public IconView notifyToggle;

    /**
     * Current on/off state of each toggle. The two option flags start on; the hide, online and
     * notify states are read in onCreate.
     */
    public boolean firstOptionEnabled = true;   // 第一选项开关状态
    public boolean secondOptionEnabled = true;
    public boolean hideEnabled;             // 隐身开关状态
    public boolean onlineEnabled;           // 在线显示开关状态
    public boolean notifyEnabled;
    public int selectedLevel;
    /**
     * Shared by reference with levelAdapter.items, so changes to this list are what the level grid
     * shows after a notify.
     */
    public List<IntBoolPair> levels = new ArrayList<>();
    public SettingStarangerLevelAdapter levelAdapter;
    public ChatPresenter presenter;
    public AtomicBoolean requesting = new AtomicBoolean(false);

    static {
        DEFAULT_STATE = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }


    public Callback firstOptionCallback = new Callback() {
        @Override
        public void onResult(int code, Object data) {
            // A result code of 1 confirms the first option and sends option id 1 with its current
            // flag as 1 or 0. Any other code reports a separate event and shows a toast.
            if (code == 1) {
                Analytics.report(1410);
                presenter.requestData(1, StringDecoder.decode("", ""), firstOptionEnabled ? 1 : 0);
            } else {
                Analytics.report(1411);
                presenter.showToast(ResourceHelper.getInstance().getString(R.string.ggiiyy));
            }
        }
    };

    public Callback secondOptionCallback = new Callback() {
        @Override
        public void onResult(int code, Object data) {
            if (code == 1) {
                Analytics.report(1414);
                // Same flow as the first option, using option id 2 and its own analytics events.
                presenter.requestData(2, StringDecoder.decode("", ""), secondOptionEnabled ? 1 : 0);
            } else {
                Analytics.report(1415);
                presenter.showToast(ResourceHelper.getInstance().getString(R.string.ggiiyy));
            }
        }
    };

    /**
     * True when vipState is 1, or when level info exists with rank 2 or a level of 10 and above.
     */
    public static boolean isVipUser(LiveSettingActivity activity) {
        BaseContent.VipLevelInfo vipInfo = UserManager.instance.getUser().vipLevelInfo;
        return UserManager.instance.getUser().vipState == 1 ||
                vipInfo != null && (vipInfo.rank == 2 || vipInfo.level >= 10);
    }

    public static void toggleHide(LiveSettingActivity activity) {
        activity.hideEnabled = !activity.hideEnabled;
        activity.updateToggle(activity.hideToggle, activity.hideEnabled);
        // The stored value is inverted: 0 means hiding is on, matching the == 0 check onCreate
        // uses to restore it.
        PrefsStore.getInstance(activity).setHideState(UserManager.instance.getUserId(), activity.hideEnabled ? 0 : 1);
    }

    /**
     * Returns 0 when the user has no level info, which keeps such users below the level-5
     * threshold in updateExpandState.
     */
    public final int getVipLevel() {
        int level = 0;
        if (UserManager.instance.getUser().vipLevelInfo != null) {
            level = UserManager.instance.getUser().vipLevelInfo.level;
        }
        return level;
    }

    public final void updateToggle(IconView view, boolean isOn) {
        if (isOn == true) {
            view.setImageResource(R.drawable.aaqqhh);
        } else {
            view.setImageResource(R.drawable.aaqqgg);
        }
        // Only the hide toggle also collapses the level grid and recolours the status and label
        // texts. The loop stops at the first text view that is not yet bound.
        if (view.getId() == R.id.jjkkmm) {
            levelList.setVisibility(View.GONE);

            TextView[] texts = {statusText, rightLabel, leftLabel};
            {
                for (TextView txt : texts) {
                    if (txt == null) {
                        break;
                    }
                    txt.setTextColor(isOn ? ResourceHelper.getInstance().getColor(R.color.wwyy) : ResourceHelper.getInstance().getColor(R.color.wwxx));
                }
            }
        }
    }

    public final void updateExpandState() {
        // Users at level 5 or above see the status text, with the arrow turned to 90 degrees;
        // everyone else gets the hint panel.
        boolean isVip = getVipLevel() >= 5;
        if (isVip) {
            collapsedPanel.setVisibility(View.GONE);
            arrowIcon.setRotation(90);
            statusText.setVisibility(View.VISIBLE);

        } else {
            // The rotation is negated rather than set, so successive calls flip it, for example
            // from 90 to -90 and back.
            float rotation = arrowIcon.getRotation();
            arrowIcon.setRotation(-rotation);
            hintText.setText(StringDecoder.decode("", ""));
            collapsedPanel.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
        }
    }

    public void onDataChanged(int code, Object data) {
        RankInfo rankInfo = (RankInfo) data;
        if (rankInfo != null) {
            // A zero level turns on the first option's icon, and a zero count turns on the
            // second's. A null payload leaves both icons as they are.
            this.presenter.setToggleIcon(1, rankInfo.level == 0);
            this.presenter.setToggleIcon(2, rankInfo.count == 0);
        }
    }

    public void submitSetting(Boolean isOn, int value) {
        // isOn is unboxed here, so it must not be null. False sends a time-record request and true
        // sends a report request; both use type 9 and ignore the response.
        if (!isOn) {
            HttpRequests.TimeRecordRequest timeRecordRequest = new HttpRequests.TimeRecordRequest(UserManager.instance.getUserId(), 9, "", 0, value, 0, new Callback() {
                @Override
                public void onResult(int code, Object data) {
                }
            });
            HttpManager.getInstance().send(timeRecordRequest);
        } else {
            HttpRequests.ReportRequest reportRequest = new HttpRequests.ReportRequest(UserManager.instance.getUserId(), 9, "", value, new Callback() {
                @Override
                public void onResult(int code, Object data) {
                }
            });
            HttpManager.getInstance().send(reportRequest);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bbqq);
        presenter = new ChatPresenter(this);

        // Toggle states are restored before the views are bound, so the updateToggle calls below
        // draw the saved state.
        this.onlineEnabled = PrefsStore.getInstance(this).isOnlineVisible();
        this.hideEnabled = PrefsStore.getInstance(this).getHideState(UserManager.instance.getUserId()) == 0;
        HttpRequests.fetchProfile(UserManager.instance.getUserId(), new TagListCallback(this));

        this.findViewById(R.id.eegguu).setOnClickListener(new ClickDispatcher3(this, 7));

        this.findViewById(R.id.hhzzyy).setVisibility(View.GONE);

        LMTextView sLMTextView = (LMTextView) this.findViewById(R.id.iiaahh);
        sLMTextView.setAppText(R.string.ffoo);

        sLMTextView.setVisibility(View.VISIBLE);
        LMTextView sCornerView = (LMTextView) this.findViewById(R.id.iiaaee);
        sCornerView.setVisibility(View.GONE);


        firstOptionLayout = (LinearLayout) this.findViewById(R.id.ddffss);
        secondOptionLayout = (LinearLayout) this.findViewById(R.id.ddffuu);
        thirdOptionLayout = (LinearLayout) this.findViewById(R.id.ddffww);
        thirdOptionLayout.setVisibility(View.VISIBLE);
        firstToggle = (IconView) this.findViewById(R.id.ddfftt);
        secondToggle = (IconView) this.findViewById(R.id.ddffvv);
        hideToggle = (IconView) this.findViewById(R.id.jjkkmm);
        expandRow = findViewById(R.id.ddggnn);
        hintText = (TextView) this.findViewById(R.id.iiwwzz);
        collapsedPanel = this.findViewById(R.id.eezzee);
        statusText = (TextView) this.findViewById(R.id.iiwwyy);
        leftLabel = (TextView) this.findViewById(R.id.iittyy);
        rightLabel = (TextView) this.findViewById(R.id.iittzz);
        arrowIcon = (LabelImageView) this.findViewById(R.id.eezzdd);

        levelList = (RecyclerView) this.findViewById(R.id.hhaaii);
        // The level grid lays out five levels per row.
        GridLayoutManager lm = new GridLayoutManager(this, 5);
        levelList.setLayoutManager(lm);
        levelAdapter = new SettingStarangerLevelAdapter();
        levelList.setAdapter(levelAdapter);
        // The adapter gets the same list instance and is then notified with the current size as
        // payload; levels is still empty at this point.
        levelAdapter.items = levels;
        if (levels != null) {
            levelAdapter.notifyItemChanged(0, Integer.valueOf(levels.size()));
        }
        levelAdapter.listener = new StrangerLevelListener(this);

        expandRow.setOnClickListener(new VipLevelClickListener(this));
        updateExpandState();
        updateToggle(hideToggle, hideEnabled);
        hideToggle.setOnClickListener(new RequestClickListener(this));

        /* 在线显示开关 */
        onlineToggle = (IconView) findViewById(R.id.hhoojj);
        updateToggle(onlineToggle, onlineEnabled);
        onlineToggle.setOnClickListener(new ToggleSwitchClickListener(this));

        firstOptionLayout.setOnClickListener(new ConfirmClickListener(this));

        secondOptionLayout.setOnClickListener(new SecondConfirmClickListener(this));

        thirdOptionLayout.setOnClickListener(new VipInfoClickListener(this));
        adminPanel = (LinearLayout) findViewById(R.id.ddggdd);
        // The admin panel is made visible only when remote config reports anchor mode.
        if (RemoteConfig.isAnchorMode()) {
            adminPanel.setVisibility(View.VISIBLE);
        }

        notifyToggle = (IconView) this.findViewById(R.id.ddggee);
        notifyEnabled = ConfigManager.getInstance().isNotifyEnabled();
        if (notifyEnabled == false) {
            notifyToggle.setImageResource(R.drawable.aaqqgg);
        } else {
            notifyToggle.setImageResource(R.drawable.aaqqhh);
        }
        notifyToggle.setOnClickListener(new RoomRequestClickListener(this));

        ChatPresenter chatPresenter = presenter;
        ((LiveSettingActivity) chatPresenter.view).showLoading();
        UrlHelper dataSource = chatPresenter.repository;
        ObjectRequest request = new ObjectRequest(new ResultCallbackHandler(dataSource, chatPresenter));
        HttpManager.getInstance().send(request);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            Handler handler = this.presenter.mainHandler;
            if (handler != null) {
                // Passing null removes every pending callback and message on the handler. The
                // field is then cleared, so the null check above skips any repeat cleanup.
                handler.removeCallbacksAndMessages((Object) null);
                this.presenter.mainHandler = null;
            }
        }
    }
}
