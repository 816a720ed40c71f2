/*
 * Shows one legion's detail screen as a ViewPager of tabs and keeps it in step with view-model
 * results and incoming group chat messages. initViews reads the legion id and launch options from
 * the intent and binds the layout. loadData builds the pages, observeData routes each view-model
 * stream to an observer, and onCreate adds a box-notice presenter for members. Membership of the
 * user's current legion, read from LegionManager on each check, decides the extra tabs, the box
 * status request and whether group messages are shown. Flags such as boxChecked, openShareOnStart
 * and chatTabSelected make one-time or transition work run once.
 */
package app.topic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.net3.ApiManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.follow.fragment.MomentsFragment;
import com.hl.follow.message.DynamicConstant;
import com.hl.legion.LegionBoxNotifyPresenter;
import com.hl.legion.adapter.LegionTabLayoutAdapter;
import com.hl.legion.fragment.LegionHomeDetailsFragment;
import com.hl.legion.fragment.LegionShareDialog;
import com.hl.legion.viewmodel.LegionBoxCheckViewModel;
import com.hl.legion.viewmodel.LegionDetailsViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionHomeDetailModel;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.message.rong.notification.SelviTecInviteConnectBeamMessage;
import com.hl.letter.message.rong.notification.InviteNewUserEventMessage;
import com.hl.letter.message.rong.notification.DordeVexRewardMsgContent;
import com.hl.letter.message.rong.notification.NVIPToolsMsgContent;
import com.hl.letter.message.rong.notification.TeamPKUpLiveInviteMessage;
import com.hl.live.uicommon.databinding.ActivityLegionDetailsLayoutBinding;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;

import app.vcall.ninebeam.VcallUtils;

import app.live.ui3.WebPageFragment;

import app.media.thumb.ReportDialog;

import app.numfmt.ViewHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.request2.RoomEnterRequest;

import util.strings.StringDecoder;

import app.chat6.ChatMessageSender;
import app.chat6.LetterMsgHandler;

import app.net6.AppConfig;

import app.assets.ResourceHelper;

import app.util8.ToastCompat;

import app.format.TextHelper;

import app.legion.LegionManager;
import app.legion.AnchoredPopup;

import app.dispatch3.CommonUtils;

import app.util2.ActivityLifecycleTracker2;

import app.AppRuntime;

import app.storage.CacheUtils;

import app.ui.dialog.SafeDialog;

import app.legion.ui.PopupShowObserver;
import app.legion.ui.LegionInfoObserver;
import app.legion.ui.LegionActionObserver;

import app.lordenix.SwitchingListener;

import app.legion.request.LegionSwitchStatusRequest;

public class LegionDetailsActivity extends LegionBaseActivity implements LetterMsgHandler {
    /**
     * Intent extra keys read back in initViews. None of the start helpers puts EXTRA_SHOW_BOX, so
     * openShareOnStart stays false unless a caller adds that extra itself.
     */
    public static final String EXTRA_LEGION_ID = StringDecoder.decode("", "");
    public static final String EXTRA_TAB_INDEX = StringDecoder.decode("", "");
    public static final String EXTRA_SHOW_BOX = StringDecoder.decode("", "");
    public static final String EXTRA_POSITION = StringDecoder.decode("", "");

    public LegionDetailsViewModel viewModel;
    public String legionId;
    public ActivityLegionDetailsLayoutBinding binding;
    public LegionHomeDetailsFragment homeFragment;
    public WebPageFragment chatFragment;
    public final AtomicBoolean pageLoaded = new AtomicBoolean(false);
    public final AtomicBoolean dataLoaded = new AtomicBoolean(false);
    public ReportDialog permissionHelper;
    public SafeDialog loadingDialog;
    public SafeDialog progressDialog;
    public PopupWindow popupWindow;
    public LegionShareDialog shareDialog;
    public LegionBoxNotifyPresenter boxNotifyPresenter;
    /**
     * Passed into the home fragment's arguments in loadData rather than used to select a pager
     * page.
     */
    public int initialTab = 0;
    /**
     * Consumed on the first window focus gain, where it is cleared before the popup shows so a
     * later focus change does not show it again.
     */
    public boolean openShareOnStart = false;
    public int pendingPosition = 0;
    /**
     * Must be true, together with membership, before onGroupMsg writes anything into the view
     * model.
     */
    public boolean inLegionChat = false;
    /**
     * Makes the box status request run at most once per activity instance, even though window
     * focus is gained many times.
     */
    public boolean boxChecked = false;
    /**
     * True while pager page 1 is the selected page for a member, so leaving it runs the second
     * script exactly once.
     */
    public boolean chatTabSelected = false;
    // Set once the home tab has brought the legion's details.
    public boolean detailLoaded = false;

    /**
     * Clears the field after dismissing, so onDestroy and later calls find nothing to dismiss
     * again.
     */
    public static void dismissPopupWindow(LegionDetailsActivity activity) {
        PopupWindow window = activity.popupWindow;
        if (window != null) {
            window.dismiss();
            activity.popupWindow = null;
        }
    }

    /**
     * 打开军团详情
     */
    public static void start(Context context, String legionId) {
        Intent intent = new Intent(context, LegionDetailsActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; here any context that is not an AppCompatActivity gets the flag.
        if (!(context instanceof AppCompatActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_LEGION_ID, legionId);
        context.startActivity(intent);
    }

    /**
     * 指定打开的tab
     */
    public static void startWithTab(Context context, String legionId, int tabIndex) {
        Intent intent = new Intent(context, LegionDetailsActivity.class);
        if (!(context instanceof AppCompatActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_LEGION_ID, legionId);
        // The tab index ends up in the home fragment's arguments, not in the pager's current item.
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        context.startActivity(intent);
    }

    public static void startWithPosition(Context context, String legionId, int position) {
        Intent intent = new Intent(context, LegionDetailsActivity.class);
        if (!(context instanceof AppCompatActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_LEGION_ID, legionId);
        // Read back into pendingPosition in initViews.
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        // With a null intent the fields keep their defaults: legionId null, initialTab 0,
        // openShareOnStart false and pendingPosition 0.
        Intent intent = getIntent();
        if (intent != null) {
            legionId = intent.getStringExtra(EXTRA_LEGION_ID);
            initialTab = intent.getIntExtra(EXTRA_TAB_INDEX, 0);
            openShareOnStart = intent.getBooleanExtra(EXTRA_SHOW_BOX, false);
            pendingPosition = intent.getIntExtra(EXTRA_POSITION, 0);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.eenn);
        viewModel = new ViewModelProvider(this).get(LegionDetailsViewModel.class);
        binding.setViewModel(viewModel);
        // Registers this activity for chat callbacks such as onGroupMsg; onDestroy removes it, so
        // the two calls must stay paired.
        ChatMessageSender.getInstance().addConversationListener(this, false);
        // Trims the open instances of two activity classes so that at most two of each stay alive.
        finishOtherActivities(StringDecoder.decode("", ""));
        finishOtherActivities(StringDecoder.decode("", ""));
    }

    /**
     * Finishes every entry of the tracked list except the last two, for example indices 0 to 2 of
     * a five-entry list, leaving 3 and 4. A list of two entries finishes nothing because the loop
     * bound is size minus two.
     */
    public final void finishOtherActivities(String className) {
        ArrayList<Activity> activities =
                ((ActivityLifecycleTracker2) AppRuntime.lifecycleTracker).getActivitiesByName(className);
        // 只保留列表末尾的两个页面
        if (!activities.isEmpty() && activities.size() >= 2) {
            for (int i = 0; i < activities.size() - 2; i++) {
                activities.get(i).finish();
            }
        }
    }

    @Override
    public void loadData() {
        // Pages are collected in order, and the member-only pages are added afterwards, so page
        // positions depend on membership.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList fragments = new ArrayList<>();
        ViewHelper.addItemAt(R.string.ddggmm, titles);
        String id = legionId;
        int tab = initialTab;
        // 军团详情首页fragment
        LegionHomeDetailsFragment home = new LegionHomeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode("", ""), id);
        bundle.putInt(StringDecoder.decode("", ""), tab);
        home.setArguments(bundle);
        // Kept so onActivityResult can compare its loaded homeDetail with a returned legion id.
        homeFragment = home;
        fragments.add(home);
        home.listener = new com.facebook.appevents.codeless.c_2(this, fragments, 14);
        titles.add(ResourceHelper.getInstance().getString(R.string.ddggpp));
        {
            StringBuilder builder = new StringBuilder();
            VcallUtils.appendMKey(builder, "", "");
            // An empty or null legionId is replaced by a decoded fallback before the id is
            // appended to the web page URL.
            builder.append(TextUtils.isEmpty(legionId) ? StringDecoder.decode("", "") : legionId);
            String url = builder.toString();
            WebPageFragment frag = WebPageFragment.newInstanceSimple(true, url, true, "", true, 0, null);
            chatFragment = frag;
            fragments.add(frag);
        }
        // 是否为本军团成员
        viewModel.joinVisible.set(isCurrentLegionMember());
        // For members the page order becomes home at 0, the host web page inserted at 1, the chat
        // web page at 2 and the moments feed at 3. Non-members get only home at 0 and the chat web
        // page at 1.
        if (isCurrentLegionMember()) {
            titles.add(1, ResourceHelper.getInstance().getString(R.string.ddggnn));
            WebPageFragment frag = WebPageFragment.newInstanceSimple(true,
                    AppConfig.getDefaultHost() + StringDecoder.decode("", ""), true, "", true, 0, null);
            fragments.add(1, frag);
            // 军团动态页面片段
            titles.add(ResourceHelper.getInstance().getString(R.string.ddggoo));
            fragments.add(
                    MomentsFragment.createWithArgs(DynamicConstant.LEGION_DYNAMIC_URL.getVal(),
                            "", 10, legionId,
                            true));
        }
        LegionTabLayoutAdapter adapter = new LegionTabLayoutAdapter(getSupportFragmentManager(), 1);
        adapter.setData(fragments, titles);
        // A limit of three keeps all four member pages attached, so chatFragment's web view stays
        // available when scripts run on it while another page is selected.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(adapter);
        // Binds the tab strip to the pager; onCreate later takes the tab view at index 1 from it
        // as the box popup anchor.
        binding.infoPanel.setViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The intro area is visible only on the first page.
                viewModel.introVisible.set(position == 0);
                if (isCurrentLegionMember()) {
                    // Position 1 is the page inserted at index 1 for members. Selecting it hides a
                    // showing box popup and runs the first script on chatFragment's web view.
                    // Example: selecting 1 then 3 runs the first script, then the second script
                    // once and clears the flag; moving on to 0 runs nothing more.
                    if (position == 1) {
                        chatTabSelected = true;
                        LegionBoxNotifyPresenter presenter = boxNotifyPresenter;
                        if (presenter != null) {
                            PopupWindow boxPopup = presenter.popupWindow;
                            if (boxPopup != null && boxPopup.isShowing()) {
                                presenter.popupWindow.dismiss();
                            }
                        }
                        CacheUtils.evaluateJs(chatFragment.webView, StringDecoder.decode("", ""), null);
                    } else if (chatTabSelected) {
                        CacheUtils.evaluateJs(chatFragment.webView, StringDecoder.decode("", ""), null);
                        chatTabSelected = false;
                    } else {
                        chatTabSelected = false;
                    }
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // In this class the presenter is created only in onCreate when the user is a member,
            // so non-members never send this request.
            if (isCurrentLegionMember() && !boxChecked && boxNotifyPresenter != null) {
                boxChecked = true;
                // 检测箱子状态
                LegionBoxCheckViewModel checkViewModel = boxNotifyPresenter.checkViewModel;
                // The response is posted into checkViewModel.boxResult, which onCreate subscribed
                // presenter.boxObserver to.
                ApiManager.BaseRequest request = new LegionSwitchStatusRequest();
                request.liveData = checkViewModel.boxResult;
                HttpManager.getInstance().execute(request);
            }
            if (openShareOnStart) {
                openShareOnStart = false;
                // Builds the popup anchored at the info panel with this activity's
                // SwitchingListener as its target.
                AnchoredPopup.PopupBuilder builder = new AnchoredPopup.PopupBuilder(this);
                builder.type = 2;
                builder.anchor = binding.infoPanel;
                builder.target = new SwitchingListener(this, 4);
                builder.show();
            }
        }
    }

    @Override
    public void observeData() {
        // Three observer classes are reused with different int tags across the seven streams.
        // Observing with this lifecycle owner delivers values only while started and removes the
        // observers on destroy.
        viewModel.clickEvent.observe(this, new PopupShowObserver(this, 0));
        viewModel.detailResult.observe(this, new LegionInfoObserver(this, 0));
        viewModel.joinResult.observe(this, new LegionActionObserver(this, 0));
        viewModel.clickViewEvent.observe(this, new PopupShowObserver(this, 1));
        viewModel.refreshEvent.observe(this, new LegionInfoObserver(this, 1));
        viewModel.quitResult.observe(this, new LegionActionObserver(this, 1));
        viewModel.dissolveResult.observe(this, new PopupShowObserver(this, 2));
    }

    @Override
    public void onGroupMsg(GroupMsg message) {
        // Only messages aimed at this legion are handled, and only while inLegionChat is set and
        // the user belongs to that legion.
        if (message != null && message.targetId.equals(legionId) && inLegionChat && isCurrentLegionMember()) {
            String text = "";
            // Three of the codes map to fixed string resources, 1048577 takes the message's own
            // displayText, and any other code leaves text empty.
            switch (message.messageCode) {
                case 1048581:
                    text = ResourceHelper.getInstance().getString(R.string.ddffjj);
                    break;
                case 1048596:
                    text = ResourceHelper.getInstance().getString(R.string.ddffmm);
                    break;
                case 1048590:
                    text = ResourceHelper.getInstance().getString(R.string.ddffll);
                    break;
                case 1048577:
                    text = message.displayText;
                    break;
            }
            LegionDetailsViewModel model = viewModel;
            String user = message.senderId;
            String name = message.nickname;
            // legionName receives the sender id even when no notice text is built.
            model.legionName.set(user);
            // Without a nickname the previous notice stays. With nickname "Ann" and text "hi", the
            // notice becomes "Ann", then a decoded separator, then "hi". editVisible is set true
            // in both cases.
            if (!TextUtils.isEmpty(name)) {
                String msg = TextHelper.newBuilder(name).append(StringDecoder.decode("", "")).append(text).toString();
                model.legionNotice.set(msg);
            }
            model.editVisible.set(true);
        }
    }

    /**
     * 判断是否为当前登录军团
     */
    public final boolean isCurrentLegionMember() {
        // Reads the current legion on every call, so the answer follows later changes; it is false
        // whenever no current legion exists.
        LegionBasicInfo myLegion = LegionManager.INSTANCE.currentLegion;
        return myLegion != null && legionId.equals(myLegion.legionId);
    }

    /**
     * A null model only shows a toast. Otherwise a new dialog always replaces the field, carrying
     * the model as a parcelable argument so the fragment manager can rebuild it.
     */
    public final void showShareDialog(LegionHomeDetailModel detailModel) {
        if (detailModel != null) {
            if (shareDialog != null) {
                shareDialog = null;
            }
            shareDialog = new LegionShareDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable(LegionShareDialog.DETAIL_ARG_KEY, detailModel);
            shareDialog.setArguments(bundle);
            shareDialog.show(getSupportFragmentManager(), StringDecoder.decode("", ""));
        } else {
            ToastCompat.showResToast(this, R.string.ddjjaa, 0);
        }
    }

    @Override
    public int onChargePrize(ChargePrizeMsgContent msgContent) {
        // Both prize callbacks return the fixed value 2 without reading the message.
        return 2;
    }

    @Override
    public int onSittingReward(SittingRewardMsgContent msgContent) {
        return 2;
    }

    /**
     * The remaining handler callbacks do nothing, so of the chat events only group messages change
     * this screen.
     */
    @Override
    public void onDordeVexReward(DordeVexRewardMsgContent content) {

    }

    @Override
    public void onUserInfo(UserInfo userInfo, RoomEnterRequest request) {

    }

    @Override
    public void onSysMsg(LetterSysMsgContent content) {

    }

    @Override
    public void onNotification(BaseNotificationMsgContent content) {

    }

    @Override
    public void onInviteNewUser(InviteNewUserEventMessage message) {

    }

    @Override
    public void onSelviTecInvite(SelviTecInviteConnectBeamMessage message) {

    }

    @Override
    public void onTeamPkInvite(TeamPKUpLiveInviteMessage message) {

    }

    @Override
    public void onNvipTools(NVIPToolsMsgContent message) {

    }

    @Override
    public void onLetterMsg(LetterMsg letter) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share dialog first while one is held; onStop drops it, so
        // results arriving after a stop are not forwarded.
        if (shareDialog != null) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
        // Switches to page 1 only when the returned id matches the legion the home fragment has
        // loaded; before homeDetail arrives nothing changes.
        if (10002 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            String legion = data.getStringExtra(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(legion) && homeFragment.homeDetail != null && legion.equals(homeFragment.homeDetail.legionId)) {
                binding.viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding and legionId are read right after super.onCreate returns, so both must be set by
        // then.
        super.onCreate(savedInstanceState);
        if (isCurrentLegionMember()) {
            // 初始化宝箱提示
            LegionBoxNotifyPresenter presenter = LegionBoxNotifyPresenter.newInstance();
            boxNotifyPresenter = presenter;
            // The box popup anchors on the tab at index 1 of the info panel.
            View anchor = binding.infoPanel.getTabView(1);
            presenter.context = this;
            presenter.anchorView = anchor;
            presenter.lifecycleOwner = this;
            (presenter.checkViewModel = (LegionBoxCheckViewModel) CommonUtils.createViewModel(LegionBoxCheckViewModel.class)).boxResult
                    .observe(presenter.lifecycleOwner, presenter.boxObserver);
            // checkViewModel is assigned and its boxResult observed before the presenter joins the
            // lifecycle. onWindowFocusChanged later sends its status request into that same
            // boxResult.
            presenter.lifecycleOwner.getLifecycle().addObserver(presenter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so chat callbacks stop reaching a destroyed
        // activity.
        ChatMessageSender.getInstance().removeConversationListener(this);
        // Dialogs and the popup still showing are dismissed and nulled so no window outlives the
        // activity.
        if (permissionHelper != null) {
            permissionHelper.dismiss();
            permissionHelper = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to permissionHelper only while its cancelable flag is false.
        if (!permissionHelper.cancelable) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses dismissAllowingStateLoss because state may already be saved at this point, and a
        // plain dismiss would throw then. Clearing the field also stops onActivityResult
        // forwarding.
        if (shareDialog != null) {
            shareDialog.dismissAllowingStateLoss();
            shareDialog = null;
        }
    }

    public interface Callback {


    }
}
