/*
 * Shows an avatar with an optional badge and an optional effect image, all inflated from one
 * layout and sized from a single size value. initView inflates the layout, finds the three child
 * views and reads size from the styleable attributes, sizing the avatar at 80% and the badge at
 * 20% of it. updateEffect and updateAvatar then load the images. Both methods size children from
 * the size field, so with no size attribute every computed width, height and margin comes out as
 * zero.
 */
package app.lansania;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.highlive.live.R;

import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;

public class LansaNiaView extends FrameLayout {
    public View rootView = null;
    public LabelImageView avatarView = null;
    public LoadingImageView badgeView = null;
    public SafeImageView effectView = null;
    /**
     * Edge length in pixels, taken from styleable index 1 with default 0; every child dimension
     * below is a fraction of it.
     */
    public int size = 0;
    public Context context = null;

    public LansaNiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public LansaNiaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        // The layout is inflated with no parent, so the root gets default layout params when
        // addView adds it below.
        rootView = LayoutInflater.from(context).inflate(R.layout.aayyll, null);

        effectView = rootView.findViewById(R.id.eejjbb);
        avatarView = rootView.findViewById(R.id.eejjcc);
        badgeView = rootView.findViewById(R.id.eejjdd);

        avatarView.setVisibility(View.VISIBLE);
        badgeView.setVisibility(View.GONE);

        if (size > 0) {
            ViewGroup.LayoutParams avatarlayoutParams = avatarView.getLayoutParams();
            avatarlayoutParams.width = (int) (size * 0.8f);
            avatarlayoutParams.height = (int) (size * 0.8f);

            ViewGroup.LayoutParams badgelayoutParams = badgeView.getLayoutParams();
            badgelayoutParams.width = (int) (size * 0.2f);
            badgelayoutParams.height = (int) (size * 0.2f);
        }

        addView(rootView);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.lansania);
            // Example: size 100 px gives an 80 px avatar and a 20 px badge; the int casts
            // truncate, so size 99 gives 79 and 19.
            size = array.getDimensionPixelSize(1, 0);

            if (avatarView != null) {
                ViewGroup.LayoutParams avatarlayoutParams = avatarView.getLayoutParams();
                avatarlayoutParams.width = (int) (size * 0.8f);
                avatarlayoutParams.height = (int) (size * 0.8f);
            }

            if (badgeView != null) {
                ViewGroup.LayoutParams badgelayoutParams = badgeView.getLayoutParams();
                badgelayoutParams.width = (int) (size * 0.2f);
                badgelayoutParams.height = (int) (size * 0.2f);
            }

            // recycle hands the TypedArray back, so it must not be read after this point.
            array.recycle();
        }
    }

    public void updateEffect(int levelType, String effectUrl) {
        // Clearing both the drawable and the background first removes any previous effect, even
        // when the new level type then hides the view.
        effectView.setImageDrawable(null);
        effectView.setBackground(null);

        // Only these two level types show and load an effect; every other value hides effectView.
        if (levelType == 4501 || levelType == 4502) {
            effectView.setVisibility(View.VISIBLE);
            effectView.setImageDrawable(null);
            effectView.setBackground(null);
            effectView.loadImageFromString(effectUrl, 0, null, false);
        } else {
            effectView.setVisibility(View.GONE);
        }
    }

    public void updateAvatar(String uid, final int sex, final boolean hasRc, String levelIcon) {
        ViewGroup.LayoutParams avatarlayoutParams = avatarView.getLayoutParams();

        // With hasRc the avatar takes 80% of size, otherwise all of it; size 100 gives 80 or 100
        // px.
        if (hasRc) {
            avatarlayoutParams.width = (int) (size * 0.8f);
            avatarlayoutParams.height = (int) (size * 0.8f);
        } else {
            avatarlayoutParams.width = (int) (size * 1.0f);
            avatarlayoutParams.height = (int) (size * 1.0f);
        }

        avatarView.setVisibility(View.VISIBLE);
        avatarView.loadImage(uid, sex, null);

        // A null or empty levelIcon hides the badge and loads nothing into it.
        if (TextUtils.isEmpty(levelIcon)) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            // Inside a FrameLayout subclass, LayoutParams means FrameLayout.LayoutParams, which
            // carries the margin fields. The cast throws ClassCastException if the badge holds
            // another params type.
            LayoutParams badgelayoutParams = (LayoutParams) badgeView.getLayoutParams();
            badgelayoutParams.width = (int) (size * 0.2f);
            badgelayoutParams.height = (int) (size * 0.2f);
            // For size 100 the badge is 20 px square, placed 30 px up from the bottom and 10 px in
            // from the end edge.
            badgelayoutParams.bottomMargin = (int) (size * 0.3f);
            badgelayoutParams.setMarginEnd((int) (size * 0.1f));

            badgeView.loadImage(levelIcon, 0, null);
        }
    }

}
