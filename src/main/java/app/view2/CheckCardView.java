/*
 * Displays a check-style card whose look is driven by an integer state. The constructor reads two
 * styled attributes, inflates one of two layouts, looks up the child views and then applies the
 * starting state through setState. setState uses the previous state and the card type to decide
 * whether the two side icons run a looping animation. It then sets the background, overlay, alpha
 * and check mark for the new state and stores that state. The six animators are built once and
 * shared by every AnimatorSet, and onDetachedFromWindow cancels the running set so the endless
 * swing stops when the card leaves the window.
 */
package app.view2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.format.TextHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.ServerImageView;
import app.widget5.BitmapSafeImageView;

public class CheckCardView extends FrameLayout {

    public Context context;
    public int cardType;
    /**
     * Starts at 5, so the constructor's setState(5) treats the card as coming from state 5. For
     * card types 3 and 7 this makes showAnim true, but a new state of 5 still takes the branch
     * that hides the icons.
     */
    public int state = 5;
    public int variant;
    /**
     * Kept after construction; only indices 0 and 1 are ever read from it.
     */
    public TypedArray attributes;

    public LMTextView expNumberText;
    public BitmapSafeImageView flagView;
    public FrameLayout cardFrame;
    public LinearLayout contentLayout;
    public LMTextView titleText;
    public FrameLayout overlayFrame;
    public BitmapSafeImageView leftIcon;
    public BitmapSafeImageView rightIcon;
    public BitmapSafeImageView checkMark;
    public ServerImageView infoView;

    /**
     * The six animators are created lazily on the first animating setState call and reused
     * afterwards, so each new AnimatorSet replays the same six animator objects.
     */
    public ObjectAnimator leftSwingAnimator;
    public ObjectAnimator rightSwingAnimator;
    public ObjectAnimator leftIconLargeAnimator;
    public ObjectAnimator leftIconSmallAnimator;
    public ObjectAnimator rightIconLargeAnimator;
    public ObjectAnimator rightIconSmallAnimator;
    public AnimatorSet animatorSet = new AnimatorSet();

    public CheckCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Index 0 gives the card type, defaulting to 1; index 1 gives the layout variant,
        // defaulting to 11.
        attributes = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.CheckCard);
        cardType = attributes.getInt(0, 1);

        variant = attributes.getInt(1, 11);
        // Only variant 11 picks the default layout, and any other value inflates the alternate
        // one. Both layouts need every id looked up below, because those views are used without
        // null checks.
        if (variant == 11) {
            LayoutInflater.from(this.context)
                    .inflate(R.layout.check_card_default, this);
        } else {
            LayoutInflater.from(this.context)
                    .inflate(R.layout.check_card_alternate, this);
        }

        expNumberText = findViewById(R.id.check_card_exp);
        flagView = findViewById(R.id.check_card_flag);

        cardFrame = findViewById(R.id.check_card_frame);
        contentLayout = findViewById(R.id.check_card_content);
        titleText = findViewById(R.id.check_card_title);
        overlayFrame = findViewById(R.id.check_card_overlay);
        leftIcon = findViewById(R.id.check_card_left_icon);
        rightIcon = findViewById(R.id.check_card_right_icon);
        checkMark = findViewById(R.id.check_card_check);
        infoView = findViewById(R.id.check_card_info);

        // The title shows the numeric card type as text; for example, type 7 shows "7".
        titleText.setAppText(cardType + "");
        // Card types 3 and 7 also fill the info view
        if (cardType == 3 || cardType == 7) {
            String key = StringDecoder.decode("", "");
            TextHelper.queryUri(infoView, 3, key, infoView.buildUri(key));
        }

        flagView.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);

        // Applies the full setup for the starting state 5: normal background, invisible overlay,
        // alpha 1, no check mark and hidden icons.
        setState(state);
    }

    public void setExpNumber(String number) {
        expNumberText.setAppText(number);
    }

    /**
     * this.state still holds the previous value here and is overwritten only at the end, so the
     * animation decision sees the old state while the switch below acts on the new one. For
     * example, a type 3 card moving from 5 to 2 animates, while moving from 2 to 3 hides the
     * icons.
     */
    public void setState(int state) {
        // The icons animate only when the previous state was 3, 4 or 5 on card types 3 and 7
        boolean showAnim = (this.state == 5 && cardType == 3)
                || (this.state == 5 && cardType == 7)
                || (this.state == 4 && cardType == 3)
                || (this.state == 4 && cardType == 7)
                || (this.state == 3 && cardType == 3)
                || (this.state == 3 && cardType == 7);

        // States 1 and 5 hide both icons even when showAnim is true.
        if (state == 1 || state == 5) {
            leftIcon.setVisibility(GONE);
            rightIcon.setVisibility(GONE);
        } else if (showAnim) {
            // 显示动画效果
            leftIcon.setVisibility(VISIBLE);
            rightIcon.setVisibility(VISIBLE);

            // A repeat count of -1 is ValueAnimator.INFINITE, so both swing animators loop through
            // their five keyframes until cancelled.
            if (leftSwingAnimator == null) {
                leftSwingAnimator = ObjectAnimator.ofFloat(leftIcon, StringDecoder.decode("", ""), 0f, 45f, 0f, -45f, 0f);
                leftSwingAnimator.setRepeatCount(-1);
                leftSwingAnimator.setDuration(5000);
            }
            if (rightSwingAnimator == null) {
                rightSwingAnimator = ObjectAnimator.ofFloat(rightIcon, StringDecoder.decode("", ""), 0, -45f, 0f, 45f, 0f);
                rightSwingAnimator.setRepeatCount(-1);
                rightSwingAnimator.setDuration(5000);
            }
            if (leftIconLargeAnimator == null) {
                leftIconLargeAnimator = ObjectAnimator.ofFloat(leftIcon, StringDecoder.decode("", ""), 1.7f, 1.7f);
            }
            if (leftIconSmallAnimator == null) {
                leftIconSmallAnimator = ObjectAnimator.ofFloat(leftIcon, StringDecoder.decode("", ""), 1.3f, 1.3f);
            }
            if (rightIconLargeAnimator == null) {
                rightIconLargeAnimator = ObjectAnimator.ofFloat(rightIcon, StringDecoder.decode("", ""), 1.7f, 1.7f);
            }
            if (rightIconSmallAnimator == null) {
                rightIconSmallAnimator = ObjectAnimator.ofFloat(rightIcon, StringDecoder.decode("", ""), 1.3f, 1.3f);
            }

            // The old set is cancelled before the new one starts because both sets hold the same
            // animator objects. Cancelling after start would stop the animations that were just
            // restarted.
            AnimatorSet newSet = new AnimatorSet();
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            animatorSet = newSet;
            animatorSet.playTogether(leftSwingAnimator, rightSwingAnimator,
                    leftIconLargeAnimator, leftIconSmallAnimator,
                    rightIconLargeAnimator, rightIconSmallAnimator);
            // A duration set on the AnimatorSet overrides each child's duration, so the four
            // two-value animators also run for 5000 ms.
            animatorSet.setDuration(5000);
            animatorSet.start();
        } else {
            leftIcon.setVisibility(GONE);
            rightIcon.setVisibility(GONE);
        }

        // States 5 and 4 give the plain look, and 3 and 2 add the overlay. State 1 dims the frame
        // to 60% alpha with the dimmed background and shows the check mark. Any other value keeps
        // the current look but is still stored as the state, which affects the next showAnim
        // check.
        switch (state) {
            case 5:
                cardFrame.setBackgroundResource(R.drawable.check_card_bg);
                overlayFrame.setVisibility(INVISIBLE);
                cardFrame.setAlpha(1.0f);
                checkMark.setVisibility(GONE);
                break;
            case 3:
                cardFrame.setBackgroundResource(R.drawable.check_card_bg);
                overlayFrame.setVisibility(VISIBLE);
                cardFrame.setAlpha(1.0f);
                checkMark.setVisibility(GONE);
                break;
            case 1:
                cardFrame.setBackgroundResource(R.drawable.check_card_bg_dimmed);
                overlayFrame.setVisibility(INVISIBLE);
                cardFrame.setAlpha(0.6f);
                checkMark.setVisibility(VISIBLE);
                break;
            case 2:
                cardFrame.setBackgroundResource(R.drawable.check_card_bg);
                overlayFrame.setVisibility(VISIBLE);
                cardFrame.setAlpha(1.0f);
                checkMark.setVisibility(GONE);
                break;
            case 4:
                cardFrame.setBackgroundResource(R.drawable.check_card_bg);
                overlayFrame.setVisibility(INVISIBLE);
                cardFrame.setAlpha(1.0f);
                checkMark.setVisibility(GONE);
                break;
            default:
                break;
        }
        this.state = state;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After the first detach the set is null, so later detaches skip this block until an
        // animating setState assigns a new set.
        if (animatorSet != null) {
            animatorSet.cancel();
            leftIcon.setVisibility(GONE);
            rightIcon.setVisibility(GONE);
            animatorSet = null;
        }
    }
}
