/*
 * Shows one seat tile of a multi-seat room. It inflates the tile's layout, toggles the name,
 * avatar, seat number, top-three avatars, voice indicators, border and emoji preview, and routes
 * clicks and touches to the inherited listener. The flags locked, audioShown, talking, voiceMode
 * and uid feed refreshState, which picks a single status indicator; the setters that change those
 * flags call it afterwards. A main-looper handler drives a once-per-second elapsed-time display
 * through updateElapsedTime and tickRunnable, and setSeatActive and onDetachedFromWindow drop its
 * pending callbacks. init fills every view field, so each constructor runs it before any other
 * method can be used.
 */
package app.homepage.card;

import app.adapter.SwitchTask;
import app.adapter.TaskRunnable;
import app.bridge2.FollowConstants;
import app.dialog3.AvatarView;
import app.dialog3.RippleBackground;
import app.gift.anim.SoundPlayer;
import app.handlers.SwitchRunnable;
import app.net3.UserManager;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.util2.CountdownTimer;
import app.util8.ThreadHandlers;
import app.vcall.ninebeam.VcallUtils;
import app.widget.ColorCycleTextView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.ServerImageView;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;
import com.hl.common.util.ImageUrl;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.vcall.basebeam.BaseSevenInformationAudienceGroupView;
import com.valnelor.video.chat.vcall.host.VCallUser;

import java.util.List;

public class AudienceSeatView extends BaseSevenInformationAudienceGroupView implements View.OnClickListener, View.OnTouchListener {
    /**
     * Seconds shown in timeView; updateElapsedTime adds one per tick and passes it on as
     * milliseconds for minute:second formatting.
     */
    public long elapsedSeconds;

    public static final int DEFAULT_STATE = 0;
    //用户名称
    public ColorCycleTextView nameView;
    //头像
    public SafeImageView headImage;
    public SafeImageView imageNoUser = null;
    public LMTextView timeView;
    public LMTextView numView = null;
    public SafeImageView statusIcon = null;
    /**
     * True once setNineDrawable has a non-empty url; while it is true, setHighlight leaves
     * borderLayout's visibility alone so the downloaded border is not covered or hidden.
     */
    public boolean hasBeamBorder;
    public boolean isHost = false;
    //userId
    public String uid = "";
    // The avatar address the seat shows: VcallSeatLayout loads a new one only when it changes.
    public String imageUrl;

    public FrameLayout touchArea = null;

    /**
     * Bound to the main looper, so posted ticks run on the UI thread;
     * removeCallbacksAndMessages(null) in setSeatActive and onDetachedFromWindow cancels every
     * pending tick at once.
     */
    public Handler handler2 = new Handler(Looper.getMainLooper());

    public int position = 0;//每个布局具体位置
    public boolean voiceMode;
    /**
     * Starts true, so a first setTalking(true) is not a change and does nothing;
     * setSeatActive(false) sets it to false, after which setTalking(true) counts as a change
     * again.
     */
    public boolean talking = true;
    /**
     * One-shot flag: the log in setTalking runs at most once for each view instance.
     */
    public boolean talkReported = false;
    /**
     * While true, refreshState returns at once and leaves both the status icon and the voice wave
     * as they were.
     */
    public boolean locked;
    public LinearLayout infoLayout;
    public RippleBackground voiceWaveView;
    public boolean isAudienceClient;
    public LMTextView amountText;
    public View overlayView;
    public View top3Container;
    public LabelImageView firstAvatar;
    public LabelImageView secondAvatar;
    public LabelImageView thirdAvatar;
    public LoadingImageView moreButton;
    public View container;
    public ConstraintLayout stubLayout;
    public FrameLayout joinButtonLayout;
    public AvatarView bottomBar;
    public SafeImageView hintView;
    public int displayLimit = 3;
    public SafeImageView hostBadgeView;
    public FrameLayout borderLayout = null;
    public FrameLayout backgroundLayout = null;
    public boolean audioShown;
    public Context context;
    /**
     * setLayoutAndShow casts this to PreviewCompletion to reach its controller, so anything stored
     * here must be of that type.
     */
    public EmojiPreviewController.PreviewCallback boundTarget = null;
    /**
     * Released and cleared in onDetachedFromWindow so the player does not outlive the view.
     */
    public SoundPlayer pendingTask = null;

    public SafeImageView emojiPreviewView;

    public LoadingImageView emojiPreviewBorder;

    /**
     * tickRunnable is final, so each constructor must assign it before init; the three
     * constructors pass different runnable types but the same steps follow.
     */
    public AudienceSeatView(@NonNull Context context) {
        super(context);
        tickRunnable = new SwitchRunnable(this, 4);
        init(context);
    }

    public AudienceSeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tickRunnable = new androidx.constraintlayout.helper.widget.c_2(this, 4);
        init(context);
    }

    public AudienceSeatView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickRunnable = new TaskRunnable(this, 6);
        init(context);
    }

    @Override
    public void init(Context context) {
        this.context = context;
        // Inflates into this view itself, so the findViewById lookups below search the inflated
        // children; a lookup that returns null makes the listener calls below throw.
        LayoutInflater.from(context).inflate(R.layout.bbbbii, this);
        container = findViewById(R.id.jjrrdd);
        nameView = findViewById(R.id.jjrrcc);
        headImage = findViewById(R.id.ffnnbb);
        // top 3
        top3Container = findViewById(R.id.ggyynn);
        thirdAvatar = findViewById(R.id.jjrrgg);
        secondAvatar = findViewById(R.id.jjrrff);
        firstAvatar = findViewById(R.id.jjrree);
        overlayView = findViewById(R.id.jjrrbb);
        // beams
        amountText = findViewById(R.id.jjrraa);
        infoLayout = findViewById(R.id.hhhhpp);

        numView = findViewById(R.id.ffwwcc);
        statusIcon = findViewById(R.id.jjww);
        moreButton = findViewById(R.id.ddssaa);
        touchArea = findViewById(R.id.iieeaa);
        hostBadgeView = findViewById(R.id.ffttss);
        animationView = findViewById(R.id.aaqqxx);
        timeView = findViewById(R.id.iivvtt);

        // Touches on touchArea go to onTouch; the listeners set below send clicks on the other
        // children to onClick, which tells them apart by identity.
        touchArea.setOnTouchListener(this);
        imageNoUser = findViewById(R.id.ccuuaa);
        nameView.setOnClickListener(this);
        firstAvatar.setOnClickListener(this);
        secondAvatar.setOnClickListener(this);
        thirdAvatar.setOnClickListener(this);
        imageNoUser.setOnClickListener(this);
        overlayView.setOnClickListener(this);
        container.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        joinButtonLayout = findViewById(R.id.bbssoo);
        hintView = findViewById(R.id.ddmmzz);
        bottomBar = findViewById(R.id.ddmmuu);
        joinButtonLayout.setOnClickListener(this);
        // The join button and the border start hidden; setMuteState and setHighlight are what
        // reveal them.
        joinButtonLayout.setVisibility(View.GONE);

        borderLayout = findViewById(R.id.ccddtt);
        borderLayout.setVisibility(View.GONE);

        backgroundLayout = findViewById(R.id.oozz);

        voiceWaveView = findViewById(R.id.jjwwvv);

        beamClickGuideView = findViewById(R.id.ppaa);
        beamClickGuideView.setOnClickListener(this);

        if (container != null) {
            // The stub is inflated right away and its content hidden; inflating removes the stub
            // from the hierarchy, so the null check covers a lookup made after that.
            ViewStub stub = container.findViewById(R.id.hhoott);
            if (stub != null) {
                View stubView = stub.inflate();
                stubLayout = stubView.findViewById(R.id.eeddtt);
                stubLayout.setVisibility(View.GONE);
            }
        }

        emojiPreviewView = findViewById(R.id.bbhhww);
        emojiPreviewBorder = findViewById(R.id.bbhhxx);
    }

    public void setHasBeamBorder(boolean hasBeamBorder) {
        this.hasBeamBorder = hasBeamBorder;
    }

    /**
     * hb chooses one of two seat-number backgrounds; the border is switched only when no beam
     * border is set, as hasBeamBorder records.
     */
    public void setHighlight(boolean hb) {
        if (hb) {
            if (!hasBeamBorder) {
                borderLayout.setVisibility(View.VISIBLE);
            }
            numView.setBackgroundResource(R.drawable.aaddrr);
        } else {
            if (!hasBeamBorder) {
                borderLayout.setVisibility(View.GONE);
            }
            numView.setBackgroundResource(R.drawable.aaddqq);
        }
    }

    /**
     * Priority order: locked leaves everything as is, then audioShown shows a fixed icon, then
     * talking in voice mode on an occupied seat runs the wave, then talking on the local user's
     * own seat shows the other icon, else both are hidden. Example: talking=true, voiceMode=false,
     * uid equal to the local id takes the third branch.
     */
    public void refreshState() {
        if (locked) {
            return;
        }
        if (audioShown) {
            statusIcon.setImageResource(R.drawable.ccpprr);
            statusIcon.setVisibility(View.VISIBLE);
            voiceWaveView.setVisibility(View.GONE);
            voiceWaveView.stop();
        } else if (talking && voiceMode && !TextUtils.isEmpty(uid)) {
            statusIcon.setVisibility(View.GONE);
            voiceWaveView.setVisibility(View.VISIBLE);
            voiceWaveView.start();
        } else if (talking && UserManager.instance.getUserId().equals(uid)) {
            statusIcon.setImageResource(R.drawable.ddxxkk);
            statusIcon.setVisibility(View.VISIBLE);
            voiceWaveView.setVisibility(View.GONE);
            voiceWaveView.stop();
        } else {
            statusIcon.setVisibility(View.GONE);
            voiceWaveView.setVisibility(View.GONE);
            voiceWaveView.stop();
        }
    }

    /**
     * The three avatar views are looked up again, the amount is formatted, and one avatar is shown
     * for each entry, up to three; entries past the third are ignored. Example: a list of five
     * shows all three avatars with entries 0, 1 and 2 passed to loadImage.
     */
    public void setAudienceInfo(long amount, List<String> uids) {
        thirdAvatar = findViewById(R.id.jjrrgg);
        secondAvatar = findViewById(R.id.jjrrff);
        firstAvatar = findViewById(R.id.jjrree);

        // The cast keeps only the low 32 bits of amount, so values beyond the int range wrap
        // before formatting.
        amountText.setAppText(FollowConstants.formatCount((int) amount));
        if (uids == null || uids.isEmpty()) {
            firstAvatar.setVisibility(GONE);
            secondAvatar.setVisibility(GONE);
            thirdAvatar.setVisibility(GONE);
        } else {
            if (uids.size() == 1) {
                firstAvatar.setVisibility(VISIBLE);
                secondAvatar.setVisibility(GONE);
                thirdAvatar.setVisibility(GONE);
                firstAvatar.loadImage(uids.get(0), R.drawable.aawwnn, null);
                VcallUtils.setColor("", "", firstAvatar, 1);
            } else if (uids.size() == 2) {
                firstAvatar.setVisibility(VISIBLE);
                secondAvatar.setVisibility(VISIBLE);
                thirdAvatar.setVisibility(GONE);
                firstAvatar.loadImage(uids.get(0), R.drawable.aawwnn, null);
                VcallUtils.setColor("", "", firstAvatar, 1);
                secondAvatar.loadImage(uids.get(1), R.drawable.aawwnn, null);
                VcallUtils.setColor("", "", secondAvatar, 1);
            } else if (uids.size() > 2) {
                firstAvatar.setVisibility(VISIBLE);
                secondAvatar.setVisibility(VISIBLE);
                thirdAvatar.setVisibility(VISIBLE);
                firstAvatar.loadImage(uids.get(0), R.drawable.aawwnn, null);
                VcallUtils.setColor("", "", firstAvatar, 1);
                secondAvatar.loadImage(uids.get(1), R.drawable.aawwnn, null);
                VcallUtils.setColor("", "", secondAvatar, 1);
                thirdAvatar.loadImage(uids.get(2), R.drawable.aawwnn, null);
                VcallUtils.setColor("", "", thirdAvatar, 1);
            }
        }
    }

    public boolean guideShown = false;
    public ServerImageView beamClickGuideView;

    /**
     * Does nothing when the guide view is missing or the state is unchanged, so showImage runs
     * only when the guide goes from hidden to shown.
     */
    public void setGuideShown(boolean shown) {
        if (beamClickGuideView == null) {
            return;
        }
        if (guideShown == shown) {
            return;
        }
        guideShown = shown;
        beamClickGuideView.setVisibility(shown ? VISIBLE : GONE);
        if (shown) {
            beamClickGuideView.showImage(ImageUrl.IMAGETYPE.BEAM_CLICK_GUIDE.getTag());
        }
    }

    /**
     * Clearing the handler first stops the elapsed-time ticks. Deactivating also blanks the name,
     * hides avatars and indicators, and resets talking, audioShown and uid, so the seat reads as
     * empty to onClick and refreshState.
     */
    public void setSeatActive(boolean active) {
        handler2.removeCallbacksAndMessages(null);
        if (active) {
            container.setOnClickListener(this);
        } else {
            container.setOnClickListener(null);
            nameView.setAppText("");
        }
        infoLayout.setVisibility(active ? View.VISIBLE : View.GONE);
        nameView.setVisibility(active ? View.VISIBLE : View.GONE);
        overlayView.setVisibility(active ? View.VISIBLE : View.GONE);
        if (!active) {
            firstAvatar.setVisibility(GONE);
            secondAvatar.setVisibility(GONE);
            thirdAvatar.setVisibility(GONE);
            statusIcon.setVisibility(GONE);
            voiceWaveView.setVisibility(GONE);
            voiceWaveView.stop();
            talking = false;
            audioShown = false;
            uid = "";
            joinButtonLayout.setVisibility(GONE);
            bottomBar.setVisibility(GONE);
        }
    }

    /**
     * Starts at -1 so the first setNum always writes the text; after that, an unchanged number
     * skips the redraw.
     */
    public int count = -1;
    /**
     * Starts at -1 so the first setImageNoUserRes always applies; repeated calls with the same
     * resource are skipped.
     */
    public int defImageRes = -1;

    @Override
    public void setNum(int n) {
        if (count == n) return;
        numView.setAppText(String.valueOf(n));
        count = n;
    }

    @Override
    public void setNumShow(boolean isSHown) {
        numView.setVisibility(isSHown ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getPostion() {
        return position;
    }

    @Override
    public void setPostion(int p) {
        position = p;
    }

    @Override
    public String getUserName() {
        CharSequence userName = nameView.getText();
        return userName == null ? "" : (String) userName;
    }

    @Override
    public void setUserName(String userName) {
        if (userName != null) {
            nameView.setAppText(userName);
        }
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Ignored on an empty seat. Unmuting sets voiceMode and shows the hint, join button and bottom
     * bar; muting hides only the join button and bottom bar, leaving hintView as it was. Either
     * way refreshState then updates the indicator.
     */
    public void setMuteState(boolean mute) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        voiceMode = !mute;
        if (!mute) {
            hintView.setVisibility(VISIBLE);
            joinButtonLayout.setVisibility(VISIBLE);
            bottomBar.setVisibility(VISIBLE);
        } else {
            joinButtonLayout.setVisibility(GONE);
            bottomBar.setVisibility(GONE);
        }
        refreshState();
    }

    @Override
    public void setShowHeadView(boolean isShow) {
        if (headImage != null) {
            // While VCallUser.isVideoRunning is set, the head image stays hidden whatever isShow
            // says.
            headImage.setVisibility((isShow && !VCallUser.isVideoRunning) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setImageNoUserVis(boolean visibility) {
        imageNoUser.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAudioShow(boolean show) {
        // Unlike setVoiceMode and setTalking, this refreshes even when the value has not changed.
        audioShown = show;
        refreshState();
    }

    @Override
    public void setVoiceMode(boolean voice) {
        if (voiceMode != voice) {
            voiceMode = voice;
            refreshState();
        }
    }

    @Override
    public void setTalking(boolean talk) {
        if (talking != talk) {
            talking = talk;
            refreshState();
            // The log runs only on the first change to talking=true for this instance.
            if (talk && !talkReported) {
                AppUtils.logErrorWithTag(com.android.billingclient.api.c_2.m("", "", "", "", "", ""), StringDecoder.decode("", ""));
                talkReported = true;
            }
        }
    }

    @Override
    public void setImageNoUserRes(int imageNoUserRes) {
        if (imageNoUserRes == defImageRes) {
            return;
        }
        defImageRes = imageNoUserRes;
        imageNoUser.setImageResource(imageNoUserRes);
    }

    /**
     * 主持人标记显示
     */
    public void setisShowHostLayout(boolean ishost) {
        // Returns early when unchanged, so the badge visibility is written only on a real change.
        if (this.isHost == ishost) {
            return;
        }
        this.isHost = ishost;
        hostBadgeView.setVisibility(ishost ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDefImage(int res) {
        container.setBackgroundResource(res);
    }

    public void setTop3LayoutShow(boolean isShow) {
        if (top3Container != null) {
            top3Container.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public void setIsAudienceClient(boolean isAudienceClient) {
        if (this.isAudienceClient == isAudienceClient) {
            return;
        }

        this.isAudienceClient = isAudienceClient;
    }

    public long lastClickTime;

    /**
     * Static so a runnable holding the view can call it. It adds one second, shows it, then
     * re-posts tickRunnable one second later; removing it first keeps at most one pending tick
     * however often this is called. Example: 59 becomes 60, and 60000 ms goes to
     * formatMinuteSecond.
     */
    public static void updateElapsedTime(AudienceSeatView audienceSeatView) {
        audienceSeatView.elapsedSeconds += 1L;
        if (audienceSeatView.timeView != null) {
            audienceSeatView.timeView.setText(CountdownTimer.formatMinuteSecond(audienceSeatView.elapsedSeconds * 1000L));
        }

        audienceSeatView.handler2.removeCallbacks(audienceSeatView.tickRunnable);
        audienceSeatView.handler2.postDelayed(audienceSeatView.tickRunnable, 1000L);
    }

    public final Runnable tickRunnable;

    private void setIsHost(boolean b) {
        isHost = b;
    }

    public LoadingImageView animationView;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // Tapping the guide hides it and forwards a click to imageNoUser, which then reaches the
        // onPageChanged branch below.
        if (v == beamClickGuideView) {
            setGuideShown(false);
            if (imageNoUser != null) imageNoUser.performClick();
            return;
        }
        if (v == container || v == joinButtonLayout) {
            // nameView is hidden only by setSeatActive(false), so its visibility acts here as the
            // seat-active check.
            if (nameView.getVisibility() != VISIBLE) {
                return;
            }

            if (listener == null) {
                return;
            }

            // lastClickTime is passed to CommonsSDK.isFastClick and updated only after the check
            // passes, so rejected taps do not move the window forward.
            if (CommonsSDK.isFastClick(lastClickTime)) {
                return;
            }

            lastClickTime = System.currentTimeMillis();

            // The host on a non-audience client gets onSubItemClick for any seat; otherwise the
            // local user's own seat gives onSubItemClick and any other seat gives onItemLongClick,
            // compared without case.
            if (isHost && !isAudienceClient) {
                listener.onSubItemClick(this, getPostion());
                return;
            }

            if (UserManager.instance.getUserId().equalsIgnoreCase(uid)) {
                listener.onSubItemClick(this, getPostion());
            } else {
                listener.onItemLongClick(this, getPostion());
                return;
            }
        } else if (v == nameView) {
            if (listener != null) {
                listener.onSubItemLongClick(this, getPostion());
            }
        } else if (v == firstAvatar || v == secondAvatar || v == thirdAvatar || v == overlayView) {
            // Taps on the contributor avatars are ignored while the amount text is empty or equals
            // the string StringDecoder returns.
            CharSequence beamText = amountText.getText();
            boolean beamsEmpty = TextUtils.isEmpty(beamText)
                    || TextUtils.equals(beamText, StringDecoder.decode("", ""));
            if (beamsEmpty) {
                return;
            }
            if (listener != null) {
                listener.onItemClick(this, getPostion());
            }
        } else if (v == imageNoUser) {
            if (listener != null) {
                listener.onPageChanged(getPostion());
            }
        } else if (v == moreButton) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels the elapsed-time ticks, stops and hides the animation and releases
        // pendingTask; the timer stays stopped until updateElapsedTime is called again.
        handler2.removeCallbacksAndMessages(null);
        if (animationView != null) {
            animationView.clearAnimation();
            animationView.setVisibility(View.INVISIBLE);
        }
        if (pendingTask != null) {
            pendingTask.release();
            pendingTask = null;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is offered to the listener; if it returns false the event is not
        // consumed. Otherwise this view's own onTouchEvent handles it, not that of v.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                if (!listener.onItemTouch(this, event, getPostion())) {
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setEmojiPreviewImageShow(boolean isShow) {
        if (emojiPreviewView != null) {
            emojiPreviewView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        if (emojiPreviewBorder != null && !isShow) {
            emojiPreviewBorder.setVisibility(View.GONE);
        }
    }

    /**
     * Both preview views become squares 60% as wide as rect, truncated by the int cast. Example:
     * width 201 gives 120.6, so 120x120. The bound preview controller is then told the emoji has
     * stopped showing and schedules the next one.
     */
    public void setLayoutAndShow(Rect rect) {
        if (emojiPreviewView != null) {
            int imageBorderSize = (int) (rect.width() * 0.6f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emojiPreviewView.getLayoutParams();
            layoutParams.width = imageBorderSize;
            layoutParams.height = imageBorderSize;
            emojiPreviewView.setLayoutParams(layoutParams);
        }

        if (emojiPreviewBorder != null) {
            int imageBorderSize = (int) (rect.width() * 0.6f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emojiPreviewBorder.getLayoutParams();
            layoutParams.width = imageBorderSize;
            layoutParams.height = imageBorderSize;
            emojiPreviewBorder.setLayoutParams(layoutParams);
        }

        if (boundTarget != null) {
            EmojiPreviewController previewController = ((PreviewCompletion) boundTarget).preview;
            previewController.emojiShowing = false;
            previewController.scheduleNextPreview();
        }
    }


    /**
     * Without a context or background layout, or with an empty url, hasBeamBorder is cleared, and
     * an empty url also removes the background. Otherwise the flag is set first and a SwitchTask
     * carrying the url is posted through ThreadHandlers.postPrimary.
     */
    public void setNineDrawable(String url) {
        if (context == null || backgroundLayout == null) {
            setHasBeamBorder(false);
            return;
        }

        if (TextUtils.isEmpty(url)) {
            setHasBeamBorder(false);
            backgroundLayout.setBackground(null);
            return;
        }

        setHasBeamBorder(true);
        ThreadHandlers.postPrimary(new SwitchTask(this, url, 2));
    }
}
