/*
 * Shows the end-of-live page inside the live room activity. onCreate copies the arguments bundle
 * into fields. onViewCreated binds the views and uses the end source code to choose which action
 * group to show. For the default source it also starts a delayed poll through LiveEndPollListener
 * and sends a first end-state request. The agree check box tints its own text and sets whether
 * that poll and request run with forcePublic. Time on the page is counted from onStart, kept
 * across recreation in the saved state, and sent in two stats reports from onDestroy after the
 * pending poll messages are cleared.
 */
package com.hl.live.activity.uplivend.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.report4.AppUtils;
import events.EventBus;
import app.liveend.LiveEndCarousel;
import context.ConfigManager;
import app.datetime.DateTimeDialog;
import app.dialog6.DialogClickHandler;
import app.dispatch.ClickDispatcher3;
import app.request.base.ErrorCodes;
import app.ui9.ForbidDialog;
import app.dialog3.GradientLevelView;
import app.upload2.LiveEndPollListener;
import app.upload2.LiveEndRequest;
import liveendpoll.PollCallback;
import app.upload2.PollHandler;
import app.net3.AccountUtils;
import app.net3.ContentItem;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.selvitec.params.IndexFlagParam;
import app.live.ui3.PrivatePayLivePayFragment;
import app.assets.ResourceHelper;
import live.room.GameItem;
import live.room.LiveRoomActivity;
import app.AppRuntime;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import analytics.StatsReporter;
import app.live.callback.EventReporter;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.preview.gl.AppHelper;
import app.util8.DisplayUtils;
import app.util8.ThreadHandlers;
import app.util8.ToastCompat;
import live.upliveend.CoverImageListener;
import live.upliveend.RefreshCountdown;
import live.upliveend.UpLiveEndListener;
import app.stats3.ReportUtils;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.util2.StringConstants;
import app.vcall.ninebeam.VcallUtils;
import app.launch.WebActivity;
import app.widget5.BitmapSafeImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.checkin.presenter.utils.CheckInUtil;
import com.tallavik.immsgmodel.BaseContent;

import java.lang.reflect.Field;
import java.util.Objects;

public class NewUpLiveEndFragment extends PrivatePayLivePayFragment
        implements View.OnClickListener, PollCallback, CompoundButton.OnCheckedChangeListener {
    /**
     * The keys onCreate reads its arguments under; each is produced by StringDecoder.decode when
     * the class initializes.
     */
    public static final String KEY_MODE = StringDecoder.decode("", "");
    public static final String KEY_SOURCE = StringDecoder.decode("", "");
    public static final String KEY_AUTHOR_NAME = StringDecoder.decode("", "");
    public static final String KEY_FLAG_CODE = StringDecoder.decode("", "");
    public static final String KEY_SUB_CODE = StringDecoder.decode("", "");
    public static final String KEY_PAGE_CODE = StringDecoder.decode("", "");
    public static final String KEY_CONTENT_ITEM = StringDecoder.decode("", "");
    public static final String KEY_GAME_ITEM = StringDecoder.decode("", "");
    // The names the live room puts the arguments under.
    public static final String KEY_LIVE_MODE = KEY_MODE;
    /**
     * Each alias holds the same string as the key it is assigned from, so an argument written
     * under KEY_END_REASON is read back into source.
     */
    public static final String KEY_END_REASON = KEY_SOURCE;
    public static final String KEY_ERROR_MESSAGE = KEY_AUTHOR_NAME;
    public static final String KEY_STREAM_COUNT = KEY_FLAG_CODE;
    public static final String KEY_PK_STATE = KEY_SUB_CODE;
    public static final String KEY_DURATION = KEY_PAGE_CODE;
    public static final String KEY_END_INFO = KEY_CONTENT_ITEM;
    /**
     * Evaluated once when the class initializes: 2 if ChatUtils.initialized is already true,
     * otherwise 9, and shared by every instance.
     */
    public static int countdownSeconds = ChatUtils.initialized ? 2 : 9;
    public LiveRoomActivity liveRoom;
    /**
     * Stays 1 when there are no arguments; mode 11 hides the ffrrxx button in onViewCreated.
     */
    public int mode = 1;
    /**
     * Chooses the title and action groups in onViewCreated: 2, 6, 15, 7, 13 and 8 set a title and
     * show the primary group, 3 opens ForbidDialog, and any other value starts the end-state poll.
     */
    public int source;
    public String authorName;
    public int flagCode;
    public int subCode;
    public int pageCode;
    public ContentItem contentItem;
    public View checkboxContainer;
    public View primaryActions;
    public View secondaryActions;
    public GameItem gameItem;
    /**
     * Sent on the event bus inside an IndexFlagParam when the fragment is destroyed.
     */
    public int indexValue;
    public View tertiaryActions;

    public TextView titleView;

    /**
     * When true, onViewCreated shows the cover image as a square the width of the screen; the
     * value is also passed to every reportMessageEvent call.
     */
    public boolean hasCover = false;
    public CheckBox agreeCheckBox;
    public GradientLevelView gradientView;
    public TextView leftText;
    public TextView primaryText;
    public TextView secondaryText;
    public TextView tertiaryText;
    public TextView leftIconText;
    public BitmapSafeImageView blurImageView;
    public Bitmap blurBitmap;
    public LiveEndCarousel carousel;
    public View shareButton;

    public View backgroundView;
    public ServerImageView coverImage;
    public FrameLayout bottomBar;
    /**
     * Set only while still zero or below, so a later onStart keeps the first start time.
     */
    public long startTimeMillis;


    public View footerView;

    /**
     * Restored from saved state and added to the current span in onDestroy; for example, 30000 ms
     * saved plus a new 10000 ms span reports 40000 ms.
     */
    public long accumulatedMillis;
    /**
     * Bound to the main looper, so the runnables it runs can touch views.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in onViewCreated; its handler is set only in the default source branch, which is why
     * onDestroy checks both for null.
     */
    public LiveEndPollListener pollListener;
    public boolean pendingFlag = false;
    /** The room's end flag, handed on when the room shows this page (LiveRoomActivity.endFlag). */
    public boolean endFlag;
    /** The date the date dialog picked (UpLiveEndListener.onDateTimeSelected). */
    public TextView dateView;
    /** The guide shown once after the radar animation (UpLiveEndListener.onAnimationEnd). */
    public View guideView;
    public boolean guideEnabled;

    /**
     * Does nothing while dateView is null.
     */
    public void showSelectedDate(String dateText) {
        if (dateView != null) {
            dateView.setText(dateText);
        }
    }

    /**
     * fragment.getClass() throws NullPointerException for a null fragment before any field is
     * read. With a bitmap, the blurred copy is kept in blurBitmap and faded in from alpha 0 over
     * 200 ms. With null, an opaque black background fades in the same way instead.
     */
    public static void setBlurBitmap(NewUpLiveEndFragment fragment, Bitmap bitmap) {
        fragment.getClass();
        if (bitmap != null) {
            fragment.blurBitmap = LMBitmapHelper.blur(bitmap, 5, true);
            fragment.blurImageView.setVisibility(0);
            fragment.blurImageView.setImageBitmap(fragment.blurBitmap);
            fragment.blurImageView.setAlpha(0.0f);
            fragment.blurImageView.animate().alpha(1.0f).setDuration(200L).start();
            return;
        }
        fragment.blurImageView.setVisibility(0);
        fragment.blurImageView.setBackgroundColor(0xff000000);
        fragment.blurImageView.setAlpha(0.0f);
        fragment.blurImageView.animate().alpha(1.0f).setDuration(200L).start();
    }

    /**
     * Chooses between two decoded colour strings based on the checked state; does nothing before
     * the check box is bound.
     */
    public final void updateCheckBoxColor(boolean checked) {
        if (agreeCheckBox != null) {
            agreeCheckBox.setTextColor(Color.parseColor(
                    StringDecoder.decode(checked ? "" : "", "")));
        }
    }

    /**
     * The posted runnable runs later on the main thread: it shows the notice toast, then starts a
     * RefreshCountdown with 5000 ms and 1000 ms. The call event below is reported right away,
     * before that runnable runs.
     */
    public void startCountdown() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                final NewUpLiveEndFragment fragment = NewUpLiveEndFragment.this;
                int i = NewUpLiveEndFragment.countdownSeconds;
                fragment.showNoticeToast();
                RefreshCountdown countDownTimer = new RefreshCountdown(
                        fragment, 5000L, 1000L);
                countDownTimer.start();
            }
        });
        LiveEndCarousel carouselView = carousel;
        // Uses an empty fraction when the carousel was never bound.
        String fraction = carouselView == null ? "" : carouselView.getFraction();
        AppHelper.reportCallEvent((byte) 1, (byte) 0, fraction);
    }

    public final void showNoticeToast() {
        Field toastField = ToastCompat.innerField;
        Toast notToast = Toast.makeText(liveRoom.getApplicationContext(), ResourceHelper.getInstance().getString(R.string.aajjuu), Toast.LENGTH_LONG);
        try {
            // If the toast hook fails, the exception is swallowed so the toast is still shown.
            ToastCompat.hookToast(notToast);
        } catch (Exception ex) {
        }
        notToast.show();
    }

    /**
     * Returns false before the views are bound, so callers treat a missing box as not unchecked.
     */
    public boolean isCheckboxUnchecked() {
        return agreeCheckBox != null && !agreeCheckBox.isChecked();
    }

    /**
     * A null game item is never restricted; otherwise it is restricted if it is in mode two or has
     * status eleven.
     */
    public final boolean isRestrictedGame() {
        return gameItem != null && (gameItem.isModeTwo() || gameItem.isStatusEleven());
    }

    public final void setActionsVisible(boolean visible) {
        // The true path hides the primary and secondary groups, shows the check box container and
        // the tertiary group, and reports message event type 1.
        if (visible) {
            primaryActions.setVisibility(View.GONE);
            secondaryActions.setVisibility(View.GONE);
            checkboxContainer.setVisibility(View.VISIBLE);
            tertiaryActions.setVisibility(View.VISIBLE);
            int currentReportId = liveRoom.reportId + 0;
            String fraction = carousel != null ? carousel.getFraction() : "";
            AppHelper.reportMessageEvent((short) 1, 0, currentReportId, hasCover, fraction, liveRoom);
        } else {
            // The false path reports type 2 first, then restores the title and the primary and
            // secondary groups. Unchecking the box here fires onCheckedChanged if it was checked,
            // which re-tints it.
            int currentReportId = liveRoom.reportId + 0;
            String fraction = carousel != null ? carousel.getFraction() : "";
            AppHelper.reportMessageEvent(
                    (short) 2, 0, currentReportId, hasCover, fraction, liveRoom);

            primaryActions.setVisibility(View.VISIBLE);
            tertiaryActions.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            secondaryActions.setVisibility(View.VISIBLE);
            checkboxContainer.setVisibility(View.GONE);
            agreeCheckBox.setChecked(false);
        }
    }

    /**
     * Each view is updated only if it exists; the label argument is used only for leftIconText,
     * which also gets a start drawable.
     */
    public final void updateShareLabel(String label) {
        if (leftText != null) {
            androidx.browser.trusted.p_2.d(R.string.ffpppp, leftText);
        }
        if (leftIconText != null) {
            leftIconText.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(
                    AppRuntime.application, R.drawable.ddyyrr), null, null, null);
            leftIconText.setText(label);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Reads the same key that onSaveInstanceState writes; onViewStateRestored repeats the
        // read, and because it assigns rather than adds, the second read does no harm.
        if (bundle != null) {
            accumulatedMillis = bundle.getLong(
                    StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateCheckBoxColor(isChecked);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int viewerCount = 0;

        // If the SDK is disabled, opens LiveEndShareFragment with the chat controller's maxCount
        // as the viewer count, or 0 when there is no chat controller.
        if (id == R.id.ffrrxx) {
            if (CommonsSDK.isSdkEnabled()) {
                if (gameItem != null) {
                    if (TextUtils.isEmpty(
                            ErrorCodes.getLocalizedErrorMessage(6))) {
                        StringConstants.buildLabel();
                        StringDecoder.decode("", "");
                    }

                    DialogFactoryProvider session = SessionHolder.getInstance().session;
                    getActivity();
                    Objects.requireNonNull(session);
                }
            } else {
                LiveRoomActivity liveRoomActivity = liveRoom;
                if (liveRoomActivity.chatController != null) {
                    viewerCount = liveRoomActivity.chatController.maxCount;
                }
                LiveEndShareFragment shareFragment = LiveEndShareFragment.newInstance(
                        liveRoomActivity, gameItem, viewerCount);
                shareFragment.show2(
                        getFragmentManager(), StringDecoder.decode("", ""));
            }
        } else if (v.getId() == R.id.ffrroo) {
            // The dialog acts as its own owner and show listener; its UpLiveEndListener callback
            // sends the picked date back to this fragment.
            DateTimeDialog dateTimeDialog = new DateTimeDialog(liveRoom);
            dateTimeDialog.setCanceledOnTouchOutside(true);
            dateTimeDialog.setCancelable(true);
            dateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dateTimeDialog.owner = dateTimeDialog;
            dateTimeDialog.setOnShowListener(dateTimeDialog);
            dateTimeDialog.callback = new UpLiveEndListener(this);
            dateTimeDialog.show();
        } else if (v.getId() == R.id.ffrrmm) {
            // Tracks event 1521, opens the web page, sets the preference under
            // ConfigManager.prefKey to 0, and posts a successful check-in status.
            Analytics.track(1521);
            WebActivity.startWithTitleAndFlag(getContext(), AppUtils.getBaseTag(), "", true);
            Objects.requireNonNull(ConfigManager.getSettings());
            AppHelper.putIntPref(ConfigManager.prefKey, 0);
            EventBus.getDefault().post(CheckInUtil.CheckInStatus.SUCCESS);
        } else if (v.getId() == R.id.ggrrzz || v.getId() == R.id.jjyyoo) {
            RoomInfo liveUser = UserManager.instance.getUser();
            if (!liveUser.isOpenRoom()) {
                ToastCompat.showResToast(getActivity(), R.string.iiwwhh, 0);
                return;
            }
            BaseContent.VipLevelInfo vipLevelInfo = liveUser.vipLevelInfo;
            if (vipLevelInfo != null && !TextUtils.isEmpty(vipLevelInfo.signature)) {
                String url = ReportUtils.appendSuffix(
                        liveUser.vipLevelInfo.signature, 2006);
                WebActivity.startWithHeader(getActivity(), url, true);
            }
            liveRoom.finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // The host must be a LiveRoomActivity, or this cast throws ClassCastException.
        liveRoom = (LiveRoomActivity) getActivity();

        Bundle args = getArguments();
        // Without arguments, every field keeps its default: mode 1, the other ints 0, and the
        // strings and items null.
        if (args != null) {
            mode = args.getInt(KEY_MODE, 1);
            source = args.getInt(KEY_SOURCE, 0);
            authorName = args.getString(KEY_AUTHOR_NAME, "");
            flagCode = args.getInt(KEY_FLAG_CODE, 0);
            subCode = args.getInt(KEY_SUB_CODE, 0);
            pageCode = args.getInt(KEY_PAGE_CODE, 0);
            contentItem = args.getParcelable(KEY_CONTENT_ITEM);
            gameItem = args.getParcelable(KEY_GAME_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.aazzkk, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After 200 ms, the same length as the blur fade, the blurBitmap reference is dropped if
        // the activity is still alive and the bitmap is not recycled.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewUpLiveEndFragment fragment = NewUpLiveEndFragment.this;
                if (fragment.isActivityAlive()) {
                    Bitmap cachedBitmap = fragment.blurBitmap;
                    if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                        fragment.blurBitmap = null;
                    }
                }
            }
        }, 200L);

        // stop the pending poll messages
        if (pollListener != null && pollListener.handler != null) {
            // Passing null removes every pending message and callback on the poll handler, so no
            // poll step runs after the fragment is destroyed.
            pollListener.handler.removeCallbacksAndMessages(null);
        }

        EventBus.getDefault().post(new IndexFlagParam(indexValue));

        // Example: started at 1000, destroyed at 61000, with 5000 accumulated, gives 65000 ms. The
        // int cast below overflows only after about 24 days.
        long elapsed = System.currentTimeMillis() - startTimeMillis
                + accumulatedMillis;

        // The first report builds its values in a chain: the user id or an empty string, byte 115,
        // the elapsed duration, then 4 under the key returned by putIntWithKey.
        StatsReporter endReport = new StatsReporter(StringDecoder.decode(
                "", ""));
        endReport.setLocationEnabled(false);
        endReport.setSummaryEnabled(true);

        String userId = UserManager.instance.getUserId();
        String userInfo = userId != null ? userId
                : "";

        endReport.putValue(StringDecoder.decode(
                "", ""), userInfo);
        String key = VcallUtils.putByteAndGet(
                (byte) 115, endReport.values, StringDecoder.decode(
                        "", ""), "", "");
        String durationStr = TextHelper.putIntWithKey(
                (int) elapsed, endReport.values, key, "", "");
        endReport.values.put(durationStr, 4);

        endReport.prepare();

        // Status is 1 only when the box exists and is unchecked; a checked box, or one that was
        // never bound, gives 2.
        int status = isCheckboxUnchecked() ? 1 : 2;
        RoomInfo endRoom = UserManager.instance.getUser();

        // The second report sends the uid, the host number, the status byte, and the user's online
        // count, with a null uid or host number replaced by an empty string.
        StatsReporter endReport2 = new StatsReporter(StringDecoder.decode(
                "", ""));
        endReport2.setSummaryEnabled(true);
        endReport2.setLocationEnabled(false);

        String noValue = "";
        endReport2.putValue(StringDecoder.decode(
                "", ""), endRoom.getUid() != null ? endRoom.getUid() : noValue);
        endReport2.putValue(
                StringDecoder.decode(
                        "", ""), endRoom.hostNo != null ? endRoom.hostNo : noValue);
        String key2 = VcallUtils.putByteAndGet(
                (byte) status, endReport2.values,
                StringDecoder.decode("", ""), "", "");
        String onlineCount = String.valueOf(endRoom.onlineCount);
        endReport2.putValue(
                key2, onlineCount != null ? onlineCount : noValue);

        endReport2.prepare();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the time since startTimeMillis under the key that both restore methods read.
        bundle.putLong(
                StringDecoder.decode("", ""), System.currentTimeMillis() - startTimeMillis);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (startTimeMillis <= 0) {
            startTimeMillis = System.currentTimeMillis();
        }
    }


    @Override
    public void onViewCreated(View viewParam, Bundle bundle) {
        super.onViewCreated(viewParam, bundle);
        // The radar animation end is passed to an UpLiveEndListener, which the guide field's
        // comment ties to a one-time guide.
        carousel = viewParam.findViewById(R.id.ffrrtt);
        carousel.setRadarAnimationEnd(new UpLiveEndListener(this));

        if (carousel != null) {
            // Width is the screen width minus 24 dp on each side, and height is 1.07 times the
            // width. On a 1080 px screen at density 3, that gives 1080 − 144 = 936 wide and 1001
            // high.
            ViewGroup.LayoutParams lp = carousel.getLayoutParams();
            int screenWidth = DisplayUtils.getScreenWidth();
            int padding = DisplayUtils.dpToPx(24.0f) * 2;
            lp.width = screenWidth - padding;
            lp.height = (int) (lp.width * 1.07);
        }


        titleView = viewParam.findViewById(R.id.jjeess);
        blurImageView = viewParam.findViewById(R.id.jjssaa);

        leftText = viewParam.findViewById(R.id.ffrrqq);
        leftIconText = viewParam.findViewById(R.id.ffrrpp);

        tertiaryActions = viewParam.findViewById(R.id.ffrrss);
        primaryActions = viewParam.findViewById(R.id.ffrrgg);

        agreeCheckBox = viewParam.findViewById(R.id.ffrrww);
        shareButton = viewParam.findViewById(R.id.ffrrmm);

        gradientView = viewParam.findViewById(R.id.ffrrnn);
        primaryText = viewParam.findViewById(R.id.ffrrzz);

        secondaryText = viewParam.findViewById(R.id.ffrrhh);
        tertiaryText = viewParam.findViewById(R.id.ffssaa);

        footerView = viewParam.findViewById(R.id.ffssbb);
        shareButton.setOnClickListener(this);
        viewParam.findViewById(R.id.ffrroo).setOnClickListener(this);
        // In mode 11 the ffrrxx button is hidden and gets no listener, so onClick never receives
        // it.
        if (mode == 11) {
            viewParam.findViewById(R.id.ffrrxx).setVisibility(View.GONE);
        } else {
            viewParam.findViewById(R.id.ffrrxx).setOnClickListener(this);
        }
        checkboxContainer = viewParam.findViewById(R.id.ffrrdd);
        // The check box container and the secondary group each get their own dispatcher built with
        // code 24, not this fragment's onClick.
        checkboxContainer.setOnClickListener(new DialogClickHandler(this, 24));
        secondaryActions = viewParam.findViewById(R.id.ffrrff);
        secondaryActions.setOnClickListener(new ClickDispatcher3(this, 24));
        agreeCheckBox.setOnCheckedChangeListener(this);
        // Sets the first tint before any check change: true is passed while the box is unchecked.
        updateCheckBoxColor(isCheckboxUnchecked());

        backgroundView = viewParam.findViewById(R.id.jjuuee);
        coverImage = viewParam.findViewById(R.id.jjuuhh);

        bottomBar = viewParam.findViewById(R.id.jjyyoo);


        bottomBar.setVisibility(View.GONE);
        bottomBar.findViewById(R.id.ggrrzz).setOnClickListener(this);
        bottomBar.setOnClickListener(this);

        // The bottom bar starts hidden and is shown only for a low VIP level with a game item that
        // is not restricted.
        if (hasLowVipLevel() && gameItem != null && !isRestrictedGame()) {
            bottomBar.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the hidden share button and check box taking up layout space.
        if (isRestrictedGame()) {
            shareButton.setVisibility(View.INVISIBLE);
            agreeCheckBox.setVisibility(View.INVISIBLE);
        } else {
            agreeCheckBox.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }

        if (hasCover) {
            backgroundView.setBackgroundResource(R.drawable.aagggg);
            coverImage.setVisibility(View.VISIBLE);
            String coverKey = StringDecoder.decode("", "");
            TextHelper.queryUri(coverImage, 3, coverKey,
                    coverImage.buildUri(coverKey));
            ViewGroup.LayoutParams coverLayoutParam = coverImage.getLayoutParams();
            coverLayoutParam.width = DisplayUtils.getScreenWidth();
            coverLayoutParam.height = DisplayUtils.getScreenWidth();
            coverImage.setLayoutParams(coverLayoutParam);
        } else {
            // Without a cover, a translucent black background is used and the cover view is
            // removed from the layout.
            backgroundView.setBackgroundColor(0xcc000000);
            coverImage.setVisibility(View.GONE);
        }

        // The room logo from the current user is loaded asynchronously, and the result goes to
        // CoverImageListener.
        CommonsSDK.loadImage(UserManager.instance.getUser().roomLogo, new CoverImageListener(this));
        pollListener = new LiveEndPollListener(this);

        int sourceValue = source;
        // Reports the end source and then the full set of end codes for this live id before the
        // title is chosen.
        EventReporter.reportCode(sourceValue, liveRoom.getLiveId());
        EventReporter.reportByType(
                liveRoom.getLiveId(), pageCode,
                mode, flagCode, sourceValue, subCode,
                authorName, 0, 4);



        if (sourceValue == 6 || sourceValue == 2 || sourceValue == 15) {
            titleView.setText(R.string.ddttxx);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            setActionsVisible(false);
        } else if (sourceValue == 7) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            titleView.setText(R.string.ddttvv);
            setActionsVisible(false);
        } else if (sourceValue == 13) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            titleView.setText(R.string.ddttww);
            setActionsVisible(false);
        } else if (sourceValue == 3) {
            setActionsVisible(false);
            boolean active = isActivityAlive();
            String content = null;

            if (active && contentItem != null) {
                if (!TextUtils.isEmpty(authorName)) {
                    content = authorName;
                } else {
                    ResourceHelper helper = ResourceHelper.getInstance();
                    content = helper.getString(R.string.iioodd);
                }
                contentItem.author = content;
                int finalType = contentItem.type > 0 ? contentItem.type : 3;
                ForbidDialog dialog = new ForbidDialog(
                        hostActivity, contentItem, finalType);
                dialog.show();
            }
        } else if (sourceValue == 8) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            titleView.setText(R.string.ddttuu);
            setActionsVisible(false);
        } else {
            // setActionsVisible(true) does not change the check box, so the unchecked state read
            // below is still its state from binding.
            setActionsVisible(true);
            LiveEndPollListener pollListener = this.pollListener;
            if (pollListener != null) {
                String liveId = liveRoom.getLiveId();
                boolean unchecked = isCheckboxUnchecked();

                pollListener.liveId = liveId;
                pollListener.forcePublic = unchecked;

                // poll the live end state once per second
                pollListener.handler = new PollHandler(pollListener,
                        ThreadHandlers.getPrimaryHandler().getLooper());
                pollListener.handler.sendEmptyMessageDelayed(1, 1000L);
                pollListener.lastRetryTime = System.currentTimeMillis();

                LiveEndRequest request = new LiveEndRequest(liveId,
                        unchecked);
                request.listener = pollListener;
                HttpManager.getInstance().execute(request);
            }
            int defaultId = RequestHelper.DEFAULT_ID;
            // Syncs the user info with both arguments null, after the poll has been started.
            AccountUtils.syncUserInfo(null, null);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle bundle) {
        super.onViewStateRestored(bundle);
        // Assigns rather than adds, so reading the same value again after onActivityCreated does
        // not double the saved time.
        if (bundle != null) {
            accumulatedMillis = bundle.getLong(
                    StringDecoder.decode("", ""));
        }
    }

    @Override
    public boolean isUserVisible() {
        // Reports user visibility as whatever Fragment.isVisible returns.
        return isVisible();
    }
}
