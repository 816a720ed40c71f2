/*
 * Builds a non-focusable popup that shows an image loaded from headPic together with a tip text.
 * The content is measured in the constructor, so its natural size is known before placement.
 * showAsDropDown does not show the popup at once. Instead it posts a TipPopupShowTask to the
 * anchor with an empty two-element position array, so placement runs only after the anchor's
 * queued work.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.widget5.LoadingImageView;
import app.widget5.SafePopupWindow;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

// 提示气泡弹窗（图片与文字），在锚点视图布局完成后定位显示。
public class TipPopup extends SafePopupWindow {
    public static final int defaultValue = 0;

    public TipPopup(Context context, String headPic, String tips) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = LayoutInflater.from(context).inflate(R.layout.aaxxkk, null);
        setContentView(root);
        setTouchable(true);
        // The popup takes no focus and does not receive outside touches. Touches elsewhere are
        // therefore not consumed by it; it stays touchable only inside its own content.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        LoadingImageView headImageView = (LabelImageView) root.findViewById(R.id.ccrrii);
        LMTextView tipView = (LMTextView) root.findViewById(R.id.iimmxx);
        headImageView.loadWithCallback(headPic, -1, null);
        tipView.setAppText(tips);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED lets the content report its natural width and height, so the measured size
        // is available before the popup is first shown.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public void showAsDropDown(View anchor) {
        int[] position = new int[2];
        // A null anchor means nothing is posted and the popup is never shown.
        if (anchor != null) {
            anchor.post(new TipPopupShowTask(this, anchor, position));
        }
    }
}
