/*
 * Builds a gift message string from a bean's sender, gift and receiver names, picking one of two
 * formatted string resources.
 */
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
        // A common gift seen by a non-anchor, or any gift without a receiver name, uses the
        // two-argument sender and gift template; a common gift seen by the anchor with receiver
        // Bob uses the three-argument template.
        if (((bean.giftType == CommonsSDK.GiftType.COMMON) && !isAnchor)
                || TextUtils.isEmpty(bean.receiverName)) {
            // A null sender name leaves the result as the empty string in either branch.
            if (bean.senderName != null) {
                content = ResourceHelper.getInstance()
                        .getFormattedString(R.string.ccggvv, bean.senderName, bean.giftName);
            }
        } else {
            if (bean.senderName != null) {
                // Names longer than nine characters keep their first nine and get a looked-up
                // suffix; a twelve-character name drops its last three.
                String userNameString = bean.senderName.length() > 9
                        ? bean.senderName.substring(0, 9) + LookupUtil.lookup("", "") : bean.senderName;
                // receiverName is non-null here, because TextUtils.isEmpty on a null or empty name
                // sends control to the first branch.
                String toUserNameString = bean.receiverName.length() > 9
                        ? bean.receiverName.substring(0, 9) + LookupUtil.lookup("", "") : bean.receiverName;
                content = ResourceHelper.getInstance()
                        .getFormattedString(R.string.ccggww, userNameString,
                                bean.giftName, toUserNameString);
            }
        }
    	return content;
    }
}
