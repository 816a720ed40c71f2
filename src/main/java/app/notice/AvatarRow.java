/*
 * Forms one row of a notice flipper: it inflates a layout holding a title and three avatar views
 * and exposes them through public fields for NoticeFlipper to fill. NoticeFlipper uses the
 * single-argument constructor when it builds rows in code.
 */
package app.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class AvatarRow extends FrameLayout {

    public Context context;
    public LMTextView titleText;
    /**
     * Fixed at three slots. NoticeFlipper fills at most this many, and it leaves every avatar and
     * the title unset if any of these views failed to resolve.
     */
    public AvatarView[] avatars = new AvatarView[3];

    public AvatarRow(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AvatarRow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AvatarRow(@NonNull Context context, @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.bbzzww, this);
        titleText = findViewById(R.id.rrhh);
        avatars[0] = findViewById(R.id.kkmm);
        avatars[1] = findViewById(R.id.kknn);
        avatars[2] = findViewById(R.id.kkoo);
    }


}
