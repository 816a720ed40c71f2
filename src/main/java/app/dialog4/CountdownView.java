/*
 * A framed panel that inflates its own layout, hooks a close control and a two-state toggle
 * control, and passes close taps to an optional OnItemClickListener. Both constructors run
 * initView, so the child views and click listeners exist before any tap arrives. The toggle image
 * and the state field always change together: 0 goes with the image set in resetToggle, and 1 goes
 * with the one set in onClick. Every tap first passes a shared fast-click check. Toggle taps must
 * also come at least 500 ms after lastToggleTime. setSwitch only writes the flag that initView
 * reads, and initView has already run in the constructor.
 */
package app.dialog4;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widget.IconView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

public class CountdownView extends FrameLayout implements View.OnClickListener {

    public View closeView;
    public View toggleView;
    /**
     * Time of the last accepted tap in milliseconds. It is passed to CommonsSDK.isFastClick before
     * any tap is handled.
     */
    public long lastClickTime;
    /**
     * Compared with the current time in onClick to drop toggle taps that come less than 500 ms
     * after it.
     */
    public long lastToggleTime;
    public IconView toggleImage;
    /**
     * Toggle state: 0 pairs with the image set by resetToggle, 1 with the image set in onClick,
     * and each toggle tap flips between them.
     */
    public int state = 0;
    /**
     * Read only by initView; setSwitch writes it.
     */
    public boolean enabled = true;
    public Context context;
    public OnItemClickListener itemClickListener;

    static {
        StringDecoder.decode("", "");
    }

    public interface OnItemClickListener {
        void onItemClick(RankEntry rankEntry);

        void onCancel();
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void setCountDownText(long i) {

    }

    /**
     * Returns the toggle to state 0 and its image; onClick also takes this path when state is 1.
     */
    public final void resetToggle() {
        toggleImage.setImageResource(R.drawable.ccuukk);
        state = 0;
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bbyypp, this);

        closeView = findViewById(R.id.ddyyaa);
        TextView tv_title = (TextView) findViewById(R.id.aaqqzz);
        toggleImage = (IconView) findViewById(R.id.aaqqyy);
        IconView iv_head_first = (IconView) findViewById(R.id.iiccjj);
        IconView iv_head_second = (IconView) findViewById(R.id.uucc);
        IconView iv_head_third = (IconView) findViewById(R.id.bbaaxx);
        IconView iv_head_fourth = (IconView) findViewById(R.id.bbaayy);
        toggleView = findViewById(R.id.ttww);

        closeView.setOnClickListener(this);
        toggleView.setOnClickListener(this);

        if (enabled == true) {
            setVisibility(View.GONE);
            resetToggle();
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when there is no context or the view is not attached. For an Activity context
     * it also requires the activity to be neither finishing nor destroyed; any other context
     * counts as alive.
     */
    public final boolean isActivityAlive() {
        if ((context == null) || !isAttachedToWindow()) {
            return false;
        }
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // The fast-click check runs before lastClickTime is updated, so a rejected tap does not
        // push the window forward.
        if (CommonsSDK.isFastClick(lastClickTime)) {
            return;
        }

        lastClickTime = System.currentTimeMillis();

        int id = view.getId();
        if (id == R.id.ttww) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = currentTimeMillis - lastToggleTime;
            // Example: with lastToggleTime at 1000 and now at 1300, l is 300 and the tap is
            // ignored.
            if (l < 500) return;
            if (state == 0) {
                isActivityAlive();
                toggleImage.setImageResource(R.drawable.ccuull);
                state = 1;
            } else {
                resetToggle();
            }
        } else if (id == R.id.ddyyaa) {
            // The close tap only notifies the listener, if one is set; the view does not hide
            // itself.
            if (itemClickListener != null) {
                itemClickListener.onCancel();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setBroadcasterUid(String uids) {

    }

    public void setVid(String vid) {
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSwitch(boolean b) {
        enabled = b;
    }
}
