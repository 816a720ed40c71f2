/*
 * Displays one chat message as a bubble showing a count and a frame animation. Construction reads
 * the view mode from XML attributes, inflates one of two layouts and caches its child views and
 * the bubble's AnimationDrawable. bindData then fills the view from one message: it parses the
 * letter info, sizes the bubble by the count, and queues the play state on the handler. It also
 * picks backgrounds and a status icon from the style id, the mode and the adapter's user data. The
 * animation is stopped when the view leaves the window.
 */
package app.chat4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.AppRuntime;
import app.chat6.ChatMessageSender;
import app.dispatch.AnimationRunnable;
import app.liveroom.NobilityManager;
import app.widget5.BitmapSafeImageView;
import keys.KeyJoiner;
import ui.listener.ItemClickListener;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class LetterAudioPlayView extends RelativeLayout implements View.OnClickListener,
        ItemClickListener {
    /**
     * Bubble container; bindData sets its width from the count and its background from the style
     * id.
     */
    public RelativeLayout audioBox;
    public BitmapSafeImageView animView;
    /**
     * Taken from animView's background in initView, so both layouts must give that view an
     * AnimationDrawable background or the cast throws ClassCastException.
     */
    public AnimationDrawable animation;
    public LMTextView durationText;
    /**
     * Only assigned when viewMode is 1; in other modes it stays null, which is why each use in
     * bindData is guarded by viewMode == 1.
     */
    public LMTextView extraText;
    public int audioDuration;
    public boolean playing = false;
    public Context context;
    /**
     * Zero means not yet measured; bindData computes it and minWidth once from the display width
     * and reuses them on later bindings.
     */
    public int maxWidth = 0;
    public int minWidth = 0;
    /**
     * Created on the thread that constructs the view, so posted runnables run on that thread's
     * looper.
     */
    public Handler handler = new Handler();
    public BitmapSafeImageView statusIcon;
    public BitmapSafeImageView imageFail;
    /**
     * Read from attribute index 0 of the styleable, defaulting to 0; 0 picks the first layout and
     * styling branch, any other value the second, and only 1 enables extraText.
     */
    public int viewMode;

    public LetterAudioPlayView(Context context,
                               @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Called from both constructors after super; the mode must be read before inflating because it
     * decides which layout is added.
     */
    public final void initView(Context context,
                               @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs,
                    com.app.live.R.styleable.LetterChatAudioPlayView);
            viewMode = attributes.getInt(0, 0);
            // A TypedArray must be recycled once its values are read.
            attributes.recycle();
        } else {
            viewMode = 0;
        }

        this.context = context;
        View view = null;
        if (viewMode == 0) {
            view = View.inflate(context, R.layout.bbhhjj, null);
        } else {
            view = View.inflate(context, R.layout.bbhhii, null);
        }
        // The inflated root fills the width and wraps its height; the findViewById lookups below
        // only work after it has been added.
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (viewMode == 1) {
            extraText = findViewById(R.id.iiffii);
        }

        durationText = findViewById(R.id.iiffjj);
        audioBox = findViewById(R.id.ggxxbb);
        animView = findViewById(R.id.ddhhqq);
        imageFail = findViewById(R.id.aaddcc);
        statusIcon = findViewById(R.id.aadddd);
        animation = (AnimationDrawable) animView.getBackground();
    }


    public void bindData(ChatMessage msg, boolean isPlaying, int styleId,
                         MessageAdapter adapter) {
        MessageJsonUtil.LetterInfo audioInfo =
                MessageJsonUtil.parseLetterInfo(msg.content);
        // Content that does not parse leaves every child exactly as the previous binding set it.
        if (audioInfo == null) {
            return;
        }

        audioDuration = audioInfo.count;
        // The count shown here also drives the bubble width below.
        durationText.setAppText(audioDuration + KeyJoiner.join("",""));
        // maxWidth is 60% of the display width and minWidth 30% of that; a 1080 px wide display
        // gives maxWidth 648 and minWidth 194.
        if (maxWidth == 0) {
            // The system service is fetched from the application context and cast to
            // WindowManager.
            WindowManager wm = (WindowManager) AppRuntime.getContext().getSystemService(
                    KeyJoiner.join("",""));
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            maxWidth = (int) (metrics.widthPixels * 0.6f);
            minWidth = (int) (maxWidth * 0.3f);
        }
        ViewGroup.LayoutParams params = audioBox.getLayoutParams();
        // Width grows linearly from minWidth at a count of 0 to maxWidth at 60 and is capped
        // there; with 648 and 194, a count of 30 gives 194 + 454*30*1000/60000 = 194 + 227 = 421
        // px, and 90 gives 875, capped to 648.
        params.width = Math.min(maxWidth, minWidth + ((maxWidth - minWidth) * audioDuration *
                1000 / (60 * 1000)));

        audioBox.setLayoutParams(params);

        if (playing != isPlaying) {
            playing = isPlaying;
        }

        // The play state and style id go to an AnimationRunnable posted on the handler, so it runs
        // after bindData returns rather than inline.
        handler.post(new AnimationRunnable(this, isPlaying, styleId));

        // extraText is shown only when total is 0.
        if (audioInfo.total == 0 && viewMode == 1) {
            extraText.setVisibility(View.VISIBLE);
        } else if (viewMode == 1) {
            extraText.setVisibility(View.GONE);
        }

        if (viewMode == 0) {
            if (styleId == 5000) {
                RelativeLayout ll = audioBox;
                BitmapSafeImageView oo = statusIcon;
                // In mode 0 with style 5000, the branch depends on a count read from
                // NobilityManager rather than on the message or its sender.
                int itemType = NobilityManager.getInstance().getCount(KeyJoiner.join("",
                        ""));
                // The status icon is hidden first; bindTextColor then styles box and icon if
                // extractTextAlt yields text, otherwise a fixed background and icon are shown.
                if (itemType == 5000) {
                    if (oo != null) {
                        oo.setVisibility(View.GONE);
                    }
                    String description = MessageJsonUtil.extractTextAlt("", true);
                    if (!TextUtils.isEmpty(description)) {
                        adapter.bindTextColor(ll, oo, null,
                                description, itemType, 0);
                    } else {
                        if (ll != null) {
                            ll.setBackgroundResource(R.drawable.aaooyy);
                            ll.setVisibility(View.VISIBLE);
                        }
                        if (oo != null) {
                            oo.setVisibility(VISIBLE);
                            oo.setImageResource(R.drawable.aammxx);
                        }
                    }
                } else if (itemType == 5001 && adapter.userInfo != null && ChatMessageSender.getInstance().isCurrentRoom(adapter.userInfo.userId)) {
                    // Reached when the count is 5001, the adapter has a userInfo, and
                    // ChatMessageSender reports its userId as the current room.
                    ll.setBackgroundResource(R.drawable.aaoozz);
                    if (oo != null) {
                        oo.setVisibility(View.VISIBLE);
                        oo.setImageResource(R.drawable.aauuww);
                    }
                } else {
                    // Any other count gets the default background with the icon hidden.
                    ll.setBackgroundResource(R.drawable.aannmm);
                    if (oo != null) {
                        oo.setVisibility(View.GONE);
                    }
                }
            } else if (styleId == 5001 && ChatMessageSender.getInstance().isCurrentRoom(msg.roomId)) {
                // Style 5001 in mode 0 checks the message's own roomId against the current room.
                audioBox.setBackgroundResource(R.drawable.aaoozz);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.aauuww);
            } else {
                // Every other style, or 5001 outside the current room, gets the plain background
                // and no icon.
                audioBox.setBackgroundResource(R.drawable.vvpp);
                statusIcon.setVisibility(View.GONE);
            }
        } else {
            if (styleId == 5000) {
                RelativeLayout ll = audioBox;
                BitmapSafeImageView oo = statusIcon;
                // The sender's entry in adapter.userInfoMap drives mode 1 styling; a missing entry
                // leaves actCode 0 and falls into the final else branch.
                UserInfo accountInfo = adapter.userInfoMap.get(msg.senderId);
                int actCode = 0;
                if (accountInfo != null) {
                    actCode = accountInfo.flagBits;
                }
                if (accountInfo != null && actCode == 5000) {
                    if (oo != null) {
                        oo.setVisibility(View.GONE);
                    }
                    // A non-empty mood is passed through extractTextAlt and then styled by
                    // bindTextColor; an empty or null mood shows the fixed background and icon
                    // instead.
                    String mood = accountInfo.mood;
                    if (!TextUtils.isEmpty(mood)) {
                        adapter.bindTextColor(ll, oo, null, MessageJsonUtil.extractTextAlt(mood, false
                        ), actCode, 0);
                    } else {
                        if (ll != null) {
                            ll.setVisibility(VISIBLE);
                            ll.setBackgroundResource(R.drawable.aaooyy);
                        }
                        if (oo != null) {
                            oo.setVisibility(VISIBLE);
                            oo.setImageResource(R.drawable.aammww);
                        }
                    }
                } else if (actCode == 5001 && accountInfo != null && !TextUtils.isEmpty(accountInfo.company) && TextUtils.equals(accountInfo.company, msg.group)) {
                    // Applies when the sender's flagBits is 5001 and its non-empty company equals
                    // the message's group.
                    ll.setBackgroundResource(R.drawable.aaoozz);
                    if (oo != null) {
                        oo.setVisibility(View.VISIBLE);
                        oo.setImageResource(R.drawable.aauuvv);
                    }
                } else {
                    ll.setBackgroundResource(R.drawable.vvll);
                    if (oo != null) {
                        oo.setVisibility(View.GONE);
                    }
                }
            } else if (styleId == 5001) {
                // Unlike mode 0, style 5001 in this mode applies without any room check.
                audioBox.setBackgroundResource(R.drawable.aaoozz);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.aauuvv);
            } else {
                audioBox.setBackgroundResource(R.drawable.vvll);
                statusIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(View v, int position) {
    }

    public RelativeLayout getAudioBox() {
        return audioBox;
    }

    public BitmapSafeImageView getImageFail() {
        return imageFail;
    }


    public LetterAudioPlayView(Context context,
                               @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    @Override
    public void onDetachedFromWindow() {
        // Stops the frame animation so it does not keep running after the view is detached.
        super.onDetachedFromWindow();
        if (animation != null) {
            animation.stop();
        }
    }


}
