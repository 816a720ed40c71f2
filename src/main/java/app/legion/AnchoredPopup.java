/*
 * Shows one of three legion popups as a PopupWindow anchored to a view. Callers fill a
 * PopupBuilder with a context, a type and an anchor, then call show(). show() builds an
 * AnchoredPopup, whose constructor inflates the layout for that type, and places the popup
 * relative to the anchor's screen position. Dismissing does more than close the window: a TIP
 * popup opens LegionDetailsActivity for the legion id held in message, and a FUNC popup chains
 * straight into an EARNINGS_Q popup on that activity's tip anchor.
 */
package app.legion;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.MainThread;
import androidx.appcompat.app.AppCompatActivity;

import com.highlive.live.R;

import app.lordenix.SwitchingListener;
import app.topic.ui.LegionDetailsActivity;
import app.util8.DisplayUtils;

/**
 * @brief 锚点浮层
 */
public class AnchoredPopup extends PopupWindow {

    /**
     * Type values read from PopupBuilder.type; they pick both the layout in the constructor and
     * the position in show(), and 0 or any other value gets no layout.
     */
    public static final int TYPE_LEGION_TIP = 1;
    public static final int TYPE_LEGION_FUNC = 2;
    public static final int TYPE_LEGION_EARNINGS_Q = 3;

    public final PopupBuilder builder;


    public AnchoredPopup(PopupBuilder builder) {
        this.builder = builder;
        int layoutResId = 0;
        switch (builder.type) {
            case TYPE_LEGION_TIP:
                layoutResId = R.layout.bbeedd;
                break;
            case TYPE_LEGION_FUNC:
                layoutResId = R.layout.bbeeff;
                break;
            case TYPE_LEGION_EARNINGS_Q:
                layoutResId = R.layout.bbeeee;
                break;
        }

        // For an unknown type no content view or size is set on the window.
        if (layoutResId != 0) {
            View anchoredPopupView = LayoutInflater.from(builder.context).inflate(layoutResId, null);
            setContentView(anchoredPopupView);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // With outside touch and focus on, a tap outside the popup or the back key dismisses
            // it, which runs the overridden dismiss() and its follow-up action.
            setOutsideTouchable(true);
            setFocusable(true);
            setTouchable(true);
        }
    }

    @Override
    public void dismiss() {
        switch (builder.type) {
            case TYPE_LEGION_TIP:
                String legionId = builder.message;
                Intent legionDetailsIntent = new Intent(builder.context, LegionDetailsActivity.class);
                // Starting an activity from a context that is not an activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(builder.context instanceof AppCompatActivity)) {
                    legionDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                legionDetailsIntent.putExtra(LegionDetailsActivity.EXTRA_LEGION_ID, legionId);
                legionDetailsIntent.putExtra(LegionDetailsActivity.EXTRA_SHOW_BOX, true);
                builder.context.startActivity(legionDetailsIntent);
                break;
            case TYPE_LEGION_FUNC:
                // Precondition: target must be a SwitchingListener whose target is a
                // LegionDetailsActivity, or the casts throw ClassCastException.
                if (null != builder.target) {
                    // Follows up with the earnings tip on the legion details screen.
                    LegionDetailsActivity activity = (LegionDetailsActivity)
                            ((SwitchingListener) builder.target).target;
                    PopupBuilder earningsBuilder = new PopupBuilder(activity);
                    earningsBuilder.type = TYPE_LEGION_EARNINGS_Q;
                    earningsBuilder.anchor = activity.binding.tipAnchor;
                    earningsBuilder.show();
                }
                break;
        }
        // This runs after the follow-up for every type, so the window also closes for types with
        // no extra action.
        super.dismiss();
    }


    public static final class PopupBuilder {

        /**
         * @brief 类型
         */
        public int type = 0;

        public Context context;

        /**
         * @brief 信息
         */
        public String message;

        /**
         * @brief 靠边视图
         */
        public View anchor;

        public PopupTarget target;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        /**
         * @brief 显示
         */
        @MainThread
        public final PopupWindow show() {
            PopupWindow popupWindow = new AnchoredPopup(this);
            int[] location = new int[2];
            // With a null anchor the popup is built but never shown, and the unshown window is
            // still returned.
            if (null != anchor) {
                anchor.getLocationOnScreen(location);
                switch (type) {
                    case TYPE_LEGION_TIP:
                        // The popup's left edge goes 230 dp left of the anchor's left edge, level
                        // with the anchor's top; for example, an anchor at x=800 px with 230 dp
                        // converted to 690 px puts the popup at x=110.
                        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - DisplayUtils.dpToPx(230.0F), location[1]);
                        break;
                    case TYPE_LEGION_FUNC:
                        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
                        break;
                    case TYPE_LEGION_EARNINGS_Q:
                        // The popup goes below the anchor, with its left edge 230 dp left of the
                        // anchor's right edge plus 14 dp, which puts it 216 dp left of that right
                        // edge.
                        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - DisplayUtils.dpToPx(230.0F) + anchor.getMeasuredWidth()
                                + DisplayUtils.dpToPx(14.0F), location[1] + anchor.getHeight());
                        break;
                    default:
                        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
                }
            }
            return popupWindow;
        }
    }


    public interface PopupTarget {

    }

}
