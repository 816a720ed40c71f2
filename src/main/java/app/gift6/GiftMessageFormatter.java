package app.gift6;

import android.text.TextUtils;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.gift.EvriNixItemBean;

import app.gift.anim.LookupUtil;
import app.assets.ResourceHelper;

public class GiftMessageFormatter {

    public GiftMessageFormatter() {
    }

    public static String buildMessage(EvriNixItemBean bean, boolean isAnchor) {
    	String content = "";
        if (((bean.y == CommonsSDK.GiftType.COMMON) && !isAnchor)
                || TextUtils.isEmpty(bean.w)) {
            if (bean.j != null) {
                content = ResourceHelper.getInstance()
                        .getFormattedString(R.string.ccggvv, bean.j, bean.m);
            }
        } else {
            if (bean.j != null) {
                String userNameString = bean.j.length() > 9
                        ? bean.j.substring(0, 9) + LookupUtil.decode("", "") : bean.j;
                String toUserNameString = bean.w.length() > 9
                        ? bean.w.substring(0, 9) + LookupUtil.decode("", "") : bean.w;
                content = ResourceHelper.getInstance()
                        .getFormattedString(R.string.ccggww, userNameString,
                                bean.m, toUserNameString);
            }
        }
    	return content;
    }
}
