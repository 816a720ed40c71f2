package app.dialog5;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.format.TextHelper;
import app.util8.DisplayUtils;
import util.strings.StringDecoder;

/**
 * 未读数红点控件
 */

public class UnreadBadgeView extends LMAppCompatTextView {
    public int badgeType = 1;
    public int unreadNum;

    public UnreadBadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setType(2); // 默认是小红点
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public UnreadBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(2); // 默认是小红点
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setType(int type) {
        this.badgeType = type;
        if (type == 1) {
            setBackgroundResource(R.drawable.aacckk);
            setMaxHeight(DisplayUtils.dpToPx(16f));
            setMinimumWidth(DisplayUtils.dpToPx(16f));
        } else if (type == 2) {
            setBackgroundResource(R.drawable.aaccjj);
            setMaxHeight(DisplayUtils.dpToPx(10f));
            setMinimumWidth(DisplayUtils.dpToPx(10f));
        }
    }

    public void setUnreadNum(int num) {
        this.unreadNum = num;
        if (num == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            String str = "";
            if (badgeType == 1) {
                str = TextHelper.appendIntAndString(new StringBuilder(), unreadNum, "");
                if (unreadNum >= 100) {
                    str = StringDecoder.decode("", "");
                }
            }
            setAppText(str);
        }
    }
}
