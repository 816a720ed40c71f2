/*
 * Avatar frame that inflates a layout holding a background image, an avatar image and a level
 * badge, then adds it as a child. The avatar starts visible and the badge hidden. When the view
 * has XML attributes, the badge is sized to 40% of the size attribute. Callers reach the images
 * through the public fields to load content and to show the badge.
 */
package app.legion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;

/**
 * 带等级的头像
 */
public class LevelAvatarView extends FrameLayout {

    public View contentView = null;
    public LabelImageView avatarView = null;
    public LoadingImageView levelView = null;
    public int size = 0;
    public Context context = null;

    public LevelAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs);
    }

    /**
     * Final because both constructors call it, and an override would run before a subclass's own
     * fields are initialized.
     */
    public final void initViews(AttributeSet attrs) {
        // Inflated with a null parent, so the layout root's layout_ attributes are not applied
        // here; addView below attaches it with default FrameLayout params.
        contentView = LayoutInflater.from(context).inflate(R.layout.aaxxww, null);
        SafeImageView bgView = (SafeImageView) contentView.findViewById(R.id.eejjbb);
        avatarView = (LabelImageView) contentView.findViewById(R.id.eejjcc);
        levelView = (LoadingImageView) contentView.findViewById(R.id.eejjdd);
        avatarView.setVisibility(VISIBLE);
        levelView.setVisibility(GONE);
        // 设置大小
        if (size > 0) {
            ViewGroup.LayoutParams avatarParams = avatarView.getLayoutParams();
            avatarParams.width = (int) (size * 0.8f);
            avatarParams.height = (int) (size * 0.8f);
            ViewGroup.LayoutParams levelParams = levelView.getLayoutParams();
            levelParams.width = (int) (size * 0.2f);
            levelParams.height = (int) (size * 0.2f);
        }
        addView(contentView);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.lansania);
            // Index 1 is read as a pixel dimension that defaults to 0, which collapses the badge
            // to 0×0. For example, a size of 100 px gives a 40 × 40 px badge.
            size = array.getDimensionPixelSize(1, 0);
            if (levelView != null) {
                ViewGroup.LayoutParams levelParams = levelView.getLayoutParams();
                levelParams.width = (int) (size * 0.4f);
                levelParams.height = (int) (size * 0.4f);
            }
            array.recycle();
        }
    }

    public LevelAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(attrs);
    }
}
