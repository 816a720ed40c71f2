package app.dialog5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.logging.FileLogger;
import app.widget5.LabelImageView;
import util.strings.StringDecoder;

public class ActionPanelView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = StringDecoder.decode("", "");
    public LabelImageView cancelButton;
    public LabelImageView confirmButton;
    public TextView messageText;
    public Listener listener;
    public ViewGroup contentGroup;

    public ActionPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ActionPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbyyuu, this);
        this.cancelButton = (LabelImageView) findViewById(R.id.eezzmm);
        this.confirmButton = (LabelImageView) findViewById(R.id.eezznn);
        this.messageText = (TextView) findViewById(R.id.eezzoo);
        this.contentGroup = (ViewGroup) this.findViewById(R.id.eezzll);
        this.confirmButton.setOnClickListener(this);
    }

    public void setShown(boolean show) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + show);
        if (show) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (this.confirmButton != null && v == this.confirmButton) {
            if (this.listener != null) {
                ((androidx.constraintlayout.core.state.h_2) this.listener).p();
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            this.confirmButton.setVisibility(GONE);
            this.messageText.setVisibility(GONE);
            this.contentGroup.setVisibility(VISIBLE);
            this.cancelButton.setVisibility(GONE);
            final ScaleAnimation sa = new ScaleAnimation(0.5f, 1f, 0.5f,
                    1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(300);
            this.contentGroup.clearAnimation();
            this.contentGroup.setAnimation(sa);
            sa.startNow();
            sa.setAnimationListener(new SlideInAnimationListener(this));
        } else {
            this.cancelButton.clearAnimation();
            this.contentGroup.clearAnimation();
        }
    }

    public interface Listener {
    }
}
