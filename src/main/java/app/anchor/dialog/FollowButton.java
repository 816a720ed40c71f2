/*
 * A compound view that inflates a bar of chat, follow, share, close and report controls and
 * forwards taps on them to a Callback. Callers set the flag fields through the setters, then call
 * updateLayout, which works out visibility, height and style from those flags. A follow tap flips
 * follow locally before any server reply and sets followInProgress to block further follow taps.
 * It then notifies the callback, animates the new arrangement through a ConstraintSet cloned from
 * the container, and sends the request with a FollowListener. That listener clears
 * followInProgress on the main-thread handler, and on success it also re-runs updateLayout.
 */
package app.anchor.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.net3.UserManager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.Analytics;

import widget.IconView;

import app.dialog10.NetRequest;

import app.net.json.SessionHolder;

import app.util8.DisplayUtils;

import app.assets.ResourceHelper;

import app.AppRuntime;

public class FollowButton extends FrameLayout implements View.OnClickListener {
    /**
     * Optional. Every click path null-checks it, and the follow path sets followInProgress only
     * when a callback is present.
     */
    public Callback callback;
    public Context context;

    public ConstraintLayout container;
    public View chatButton;
    public ConstraintLayout followContainer;
    public View shareButton;
    public View closeButton;
    public View reportButton;

    public IconView followIcon;
    public LMTextView followText;
    public ConstraintSet constraintSet;

    /**
     * Defaults to true. When false, updateLayout takes the host-follow branch and hides the chat
     * button.
     */
    public boolean showOff = true;
    public boolean isMe = false;
    public boolean isMyHost = false;
    public boolean isGoldLive;
    public boolean follow = false;
    public boolean showSayHi;
    /**
     * Read only in onClick. There, once the earlier branches fail, a true follow state collapses
     * the follow container and hides its text.
     */
    public boolean canFollowWhenHidden = true;
    public boolean host = false;
    public int overRoomType;
    public String traceId = "";
    public String roomId = "";

    /**
     * Set when a follow request starts and cleared by FollowListener through the handler; while it
     * is true, follow taps are ignored.
     */
    public boolean followInProgress = false;
    /**
     * Main-looper handler that FollowListener uses to run its result work on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());


    public FollowButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindViews();
    }

    public FollowButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }

    /**
     * Both constructors call this, so all view fields are bound, and the chat, follow container,
     * share, close and report views use this as their click listener before any setter runs.
     */
    public final void bindViews() {
        LayoutInflater.from(context).inflate(R.layout.bbddgg, this);
        container = findViewById(R.id.ddxxyy);
        chatButton = findViewById(R.id.ddxxll);
        chatButton.setOnClickListener(this);

        followContainer = findViewById(R.id.ddzzii);
        followContainer.setOnClickListener(this);

        followIcon = findViewById(R.id.ccwwhh);
        followText = findViewById(R.id.txt_follow);

        shareButton = findViewById(R.id.jjvvnn);
        shareButton.setOnClickListener(this);

        closeButton = findViewById(R.id.jjvvff);
        closeButton.setOnClickListener(this);

        reportButton = findViewById(R.id.eeddqq);
        reportButton.setOnClickListener(this);
    }


    public void setFollow(boolean b) {
        this.follow = b;
    }

    public void setHost(boolean b) {
        this.host = b;
    }

    public void setIsGoldLive(boolean b) {
        this.isGoldLive = b;
    }


    /**
     * Branch order matters: isMe with isMyHost only shrinks the height to 18dp, isMe alone hides
     * everything, and every other case sets each control's visibility and then forces the bar
     * visible. Example: with isMe, isMyHost, follow and showSayHi false and showOff true, the
     * final else runs. The follow container stretches at weight 1 and chat is visible, while
     * share, close and report are gone.
     */
    public void updateLayout() {
        if (isMe && isMyHost) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(18f);
            setLayoutParams(layoutParams);
        } else if (isMe) {
            hideAll();
        } else {
            // This height shrink runs apart from the branch chain below. With showOff false and
            // follow true, for example, the bar both shrinks to 18dp and takes the host-follow
            // branch.
            if ((isMyHost || !showOff) && follow) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
                layoutParams.height = DisplayUtils.dpToPx(18f);
                setLayoutParams(layoutParams);
            }

            if (showSayHi && isMyHost) {
                handleSayHiFollowLayout();
            } else if ((follow && isMyHost) || !showOff) {
                handleHostFollowLayout();
            } else if (follow && host) {
                followContainer.setVisibility(GONE);
            } else if (follow) {
                followContainer.setVisibility(GONE);
                followText.setVisibility(GONE);
            } else {
                followContainer.setVisibility(VISIBLE);
                followContainer.setPadding(0, 0, 0, 0);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) followContainer.getLayoutParams();
                params.width = 0;//拉伸占满
                params.horizontalWeight = 1;//比例为1
                followContainer.setLayoutParams(params);
                followText.setVisibility(VISIBLE);
            }

            updateStyle();
            // Share always ends hidden here; only the follow-tap path in onClick can make it
            // visible.
            shareButton.setBackgroundResource(R.drawable.jjkk);
            shareButton.setVisibility(GONE);
            closeButton.setVisibility((!isFollowVisible()) ? GONE : VISIBLE);
            chatButton.setVisibility(((!isMyHost && showOff && !showSayHi)) ? VISIBLE : GONE);
            reportButton.setVisibility(showSayHi ? VISIBLE : GONE);

            container.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Picks the icon, text colour and background from the four combinations of follow and
     * showSayHi. The icon gets 5dp padding on every side only while not following.
     */
    public final void updateStyle() {
        followIcon.setImageResource(follow ? (showSayHi ? R.drawable.ccaauu : R.drawable.eehhrr) : (showSayHi ? R.drawable.ccaaww : R.drawable.eehhpp));
        followIcon.setPadding(follow ? 0 : DisplayUtils.dpToPx(5f), follow ? 0 : DisplayUtils.dpToPx(5f), follow ? 0 : DisplayUtils.dpToPx(5f), follow ? 0 : DisplayUtils.dpToPx(5f));
        followText.setTextColor(follow ? (showSayHi ? ResourceHelper.getInstance().getColor(R.color.iiyy) : 0xffb5b5b5) : (showSayHi ? ResourceHelper.getInstance().getColor(R.color.iiyy) : 0xffffffff));
        followContainer.setBackgroundResource(follow ? (showSayHi ? R.drawable.jjmm : R.drawable.jjll) : (showSayHi ? R.drawable.jjmm : R.drawable.jjrr));
    }

    private void handleSayHiFollowLayout() {
        followContainer.setVisibility(VISIBLE);
        followText.setVisibility(VISIBLE);
        reportButton.setVisibility(VISIBLE);
    }

    /**
     * Sets width 0 and weight 1 on the existing params object without calling setLayoutParams. It
     * then hides the container when following, or shows the container and its text otherwise.
     */
    private void handleHostFollowLayout() {
        if (follow) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) followContainer.getLayoutParams();
            params.width = 0;//拉伸占满
            params.horizontalWeight = 1;//比例为1
            followContainer.setVisibility(GONE);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) followContainer.getLayoutParams();
            params.width = 0;//拉伸占满
            params.horizontalWeight = 1;//比例为1
            followContainer.setVisibility(VISIBLE);
            followText.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the view itself and every child control bound in bindViews.
     */
    public final void hideAll() {
        setVisibility(GONE);
        container.setVisibility(GONE);
        shareButton.setVisibility(GONE);
        chatButton.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        followContainer.setVisibility(GONE);
        reportButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == chatButton) {
            if (callback != null) {
                callback.onChatClick();
            }
        } else if (v == followContainer) {
            // Taps during an outstanding request are dropped, and logged-out users are sent to
            // login without the state being toggled.
            if (followInProgress) {
                return;
            }
            if (!UserManager.instance.isLoggedIn()) {
                SessionHolder.getInstance().session.launchLogin(AppRuntime.application, 2, 4);
                return;
            }
            Analytics.report(2016);
            // Optimistic toggle: follow flips before the request, and the callback receives the
            // new value, so the count updates at once (10 becomes 11 on a follow).
            follow = !follow;
            if (callback != null) {
                followInProgress = true;
                callback.setFollowButtonVisible(true);
                callback.updateFollowCount(follow);
            }
            // The set is cloned from the container's current constraints, edited by view id, and
            // applied inside a 200 ms AutoTransition so the changes animate. followText and
            // padding changes below are applied to the views directly and are not part of the set.
            constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            updateStyle();
            // updateLayout always hides share, but here share becomes visible when following while
            // not on my host and with showOff true.
            boolean shareVisible = !isMyHost && follow && showOff;
            constraintSet.setVisibility(R.id.jjvvnn, shareVisible ? View.VISIBLE : View.GONE);
            constraintSet.setVisibility(R.id.jjvvff, isFollowVisible() ? View.VISIBLE : View.GONE);
            constraintSet.setVisibility(R.id.ddxxll, isMyHost || !showOff || showSayHi ? View.GONE : View.VISIBLE);
            constraintSet.setVisibility(R.id.eeddqq, showSayHi ? View.VISIBLE : View.GONE);

            // These branches follow the same priority as updateLayout's chain. canFollowWhenHidden
            // gates the plain-follow case, and isMyHost separates the unfollowed layouts. Only the
            // last branch also gives chat zero width and weight 1 beside the follow container.
            if ((follow && isMyHost) || !showOff) {
                constraintSet.setVisibility(R.id.ddzzii, GONE);
                constraintSet.setHorizontalWeight(R.id.ddzzii, 0f);
                followText.setVisibility(GONE);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
                layoutParams.height = DisplayUtils.dpToPx(18f);
                setLayoutParams(layoutParams);
            } else if (follow && host) {
                constraintSet.setVisibility(R.id.ddzzii, GONE);
            } else if (follow && canFollowWhenHidden) {
                followText.setVisibility(GONE);
                constraintSet.setVisibility(R.id.ddzzii, GONE);
                constraintSet.setHorizontalWeight(R.id.ddzzii, 0f);
            } else if (isMyHost) {
                followText.setVisibility(VISIBLE);
                followContainer.setPadding(0, 0, 0, 0);
                constraintSet.constrainWidth(R.id.ddzzii, 0);
                constraintSet.setVisibility(R.id.ddzzii, VISIBLE);
                constraintSet.setHorizontalWeight(R.id.ddzzii, 1f);
            } else {
                followText.setVisibility(VISIBLE);
                followContainer.setPadding(0, 0, 0, 0);
                constraintSet.constrainWidth(R.id.ddzzii, 0);
                constraintSet.constrainWidth(R.id.ddxxll, 0);
                constraintSet.setVisibility(R.id.ddzzii, VISIBLE);
                constraintSet.setVisibility(R.id.ddxxll, VISIBLE);
                constraintSet.setHorizontalWeight(R.id.ddzzii, 1f);
                constraintSet.setHorizontalWeight(R.id.ddxxll, 1f);
            }

            AutoTransition transitionSet = new AutoTransition();
            transitionSet.setDuration(200);
            TransitionManager.beginDelayedTransition(container, transitionSet);
            constraintSet.applyTo(container);

            // Sends the new follow state with the room id, room type, trace id and a fixed 3; the
            // FollowListener receives the outcome.
            NetRequest.sendRequest(roomId, follow, overRoomType, 3, traceId, new FollowListener(this));
        } else if (v == shareButton) {
            if (callback != null) {
                callback.onShareClick();
            }
        } else if (v == closeButton) {
            if (callback != null) {
                callback.onCloseClick();
            }
        } else if (v == reportButton) {
            if (callback != null) {
                callback.onReportClick();
            }
        }
    }

    /**
     * True only when following a host with showOff on and not in a gold live; it sets the
     * close-button visibility in both updateLayout and onClick.
     */
    public final boolean isFollowVisible() {
        return follow && host && showOff && !isGoldLive;
    }

    /**
     * FollowListener.onFailure casts the callback to CallbackHost, so any other implementation set
     * here throws ClassCastException on that path.
     */
    public interface Callback {
        void updateFollowCount(boolean follow);

        void setFollowButtonVisible(boolean visible);

        void onShareClick();

        void onCloseClick();

        void onReportClick();

        void onChatClick();
    }

    public void setCallBack(Callback callback) {
        this.callback = callback;
    }

    public void setMe(boolean b) {
        isMe = b;
    }

    public void setMyHost(boolean b) {
        isMyHost = b;
    }

    public void setOverRoomType(int overRoomType) {
        this.overRoomType = overRoomType;
    }

    public void setShowOff(boolean showOff) {
        this.showOff = showOff;
    }

    public void setShowSayHi(boolean showSayHi) {
        this.showSayHi = showSayHi;
    }
}
