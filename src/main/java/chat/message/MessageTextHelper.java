/*
 * Static helpers for the chat message list: colored and bold spans, the join-room line for a user
 * with a name trimmed to fit a width, a custom top-of-screen toast, and short number and time
 * strings. extractSender maps each supported message content type onto a ProfileData built from
 * its uid and name. showJoinMessage changes the shared CommonsSDK.paint while it measures, so its
 * anti-alias and text size stay changed after the call. The methods keep no state of their own and
 * can be called in any order.
 */
package chat.message;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.AudioInteractMsgContent;
import com.valnelor.video.chat.msgcontent.BonusMsgContent;
import com.valnelor.video.chat.msgcontent.ChatMsgContent;
import com.valnelor.video.chat.msgcontent.ChatMultiMediaMsgContent;
import com.valnelor.video.chat.msgcontent.FollowActressMsgContent;
import com.valnelor.video.chat.msgcontent.GuideFollowMsgContent;
import com.valnelor.video.chat.msgcontent.NewUserGiftMsgContent;
import com.valnelor.video.chat.msgcontent.PraiseCountMsgContent;
import com.valnelor.video.chat.msgcontent.PraiseMsgContent;
import com.valnelor.video.chat.msgcontent.ShareVideoMsgContent;
import com.valnelor.video.chat.presenter.roomlevel.BeameMoticonsMsgContent;
import com.tallavik.immsgmodel.GiftMsgContent;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;
import com.tallavik.immsgmodel.StarMsgContent;
import com.tallavik.immsgmodel.TreasureboxMsgContent;

import app.live.room.ProfileData;

import app.AppRuntime;

import app.format.TextHelper;

import app.text.TextCodec;

import util.strings.StringDecoder;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;
import app.util8.ToastCompat;

import io.rong.imlib.model.MessageContent;

public class MessageTextHelper {

    /**
     * Colors and bolds the characters from begin up to, but not including, begin + count. For
     * example, on "Hi Bob" with begin 3 and count 3, "Bob" is styled. Inclusive flags make text
     * typed later at either edge take on the style, and a range past the end of the text throws
     * from setSpan.
     */
    public static CharSequence styleText(String text, @ColorInt int color, int begin, int count) {
        SpannableString ss = new SpannableString(text);

        // 设置前景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        ss.setSpan(colorSpan, begin, begin + count, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // Bold
        ss.setSpan(styleSpan, begin, begin + count, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ss;
    }

    public static void showJoinMessage(JoinChatroomMsgContent msg, TextView tv, int fontSize, int maxTextSize){
        String name = msg.getName();
        String formatedText;
        int joinEffectOld;
        String suffix;
        boolean enabled = CommonsSDK.enabled;

        if(!TextUtils.isEmpty(name)){
            Rect sBounds = new Rect();
            Paint sPaint = CommonsSDK.paint;
            sPaint.setAntiAlias(true);
            // fontSize is scaled as sp for measuring, while maxTextSize is compared as dp.
            sPaint.setTextSize(DisplayUtils.spToPxScaledWithContext(AppRuntime.appContext, fontSize));
            sPaint.getTextBounds(name, 0, name.length(), sBounds);
            if (sBounds.width() >= DisplayUtils.dpToPx(maxTextSize)) {
                // 逐字截断，直到宽度小于上限
                do {
                    name = twitter4j.c_2.e(name, 1, 0);
                    sPaint.getTextBounds(name, 0, name.length(), sBounds);
                } while (sBounds.width() >= DisplayUtils.dpToPx(maxTextSize));
                name = TextHelper.newBuilder(name).append(TextCodec.combine("","")).toString();
            }
        }
        suffix = ResourceHelper.getInstance().getString(R.string.ccppmm);
        joinEffectOld = msg.getJoinEffectOld();
        // Codes 2061, 2060/2064 and 2062 put a fixed phrase after the name and a space; every
        // other code builds the text from the name, a space and the default suffix.
        if(joinEffectOld == 2061){
            formatedText = TextHelper.newBuilderPair(name," " ).append(ResourceHelper.getInstance().getString(R.string.ggggrr)).toString();
        }else if (joinEffectOld == 2060 || joinEffectOld == 2064) {
            formatedText = TextHelper.newBuilderPair(name," " ).append(ResourceHelper.getInstance().getString(R.string.ccmmff)).toString();
        } else if (joinEffectOld == 2062) {
            formatedText = TextHelper.newBuilderPair(name," " ).append(ResourceHelper.getInstance().getString(R.string.ccmmgg)).toString();
        } else {
            formatedText = androidx.appcompat.widget.c_2.l(name, " ", suffix);

        }
        ResourceHelper.getInstance().getColor(R.color.oonn);
        // 使用 SpannableString 来设置文本前景色
        SpannableString ss = new SpannableString(formatedText);
        // Each branch colors the name from 0 to name.length(). The second span starts at
        // name.length() + 1 so that it skips the single space separator and covers the rest of the
        // text.
        if (joinEffectOld == 2040){
            ss.setSpan(new ForegroundColorSpan(0xFF333333), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(0xFF333333), name.length() + 1, formatedText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if(joinEffectOld == 2030){
            ss.setSpan(new ForegroundColorSpan(0xFF333333), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(0xFF333333), name.length() + 1, formatedText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if(joinEffectOld == 2050){
            ss.setSpan(new ForegroundColorSpan(0xFF7C6034), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(0XFFFFFFFF), name.length() + 1, formatedText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if(joinEffectOld == 2020 || joinEffectOld == 2001 || joinEffectOld == 2070
                || joinEffectOld == 2002 || joinEffectOld == 2058 || joinEffectOld == 2054
                || joinEffectOld == 2057 || joinEffectOld == 2080 ){
            ss.setSpan(new ForegroundColorSpan(0xFFFFE656), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(0XFFFFFFFF), name.length() + 1, formatedText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if(joinEffectOld == 2061){
            ss.setSpan(new ForegroundColorSpan(0xFF00FFFF), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else{
            ss.setSpan(new ForegroundColorSpan(0XFFFFFFFF), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(0XFFFFFFFF), name.length() + 1, formatedText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tv.setText(ss);
    }

    public static Toast makeToast(String msg){
        // The text given at creation is not what shows, because setView below replaces the toast's
        // content with the inflated layout that shows msg.
        Toast toast = ToastCompat.makeSafeToast(AppRuntime.appContext, StringDecoder.decode("" ,""), Toast.LENGTH_LONG);
        // Inflating with a null parent drops the layout root's own layout params, which is why the
        // text view's width is set by hand below.
        View layout = LayoutInflater.from(AppRuntime.appContext).inflate(R.layout.bbwwnn, null);
        // The view with this id must be an LMTextView, or the cast throws.
        TextView text = (LMTextView) layout.findViewById(R.id.iiggww);
        // The text spans the screen width minus 20 dp, and gravity TOP places the toast at the top
        // edge.
        text.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20), ViewGroup.LayoutParams.MATCH_PARENT));
        text.setText(msg);
        toast.setView(layout);
        toast.setGravity(Gravity.TOP,0,0);
        return toast;
    }

    /**
     * Counts below 1000 are printed as they are. Larger counts keep one truncated decimal, not a
     * rounded one: 1234 gives integer 1 and fraction 2, 1999 gives 1 and 9, and 1000 gives
     * fraction 0, so the decimal is dropped. The million branch works the same way with a 100000
     * step, so 1050000 gives 1 with no decimal.
     */
    public static String formatCount(long count) {
        StringBuffer sb = new StringBuffer();
        if (count >= 0 && count < 1000) {
            sb.append(count);
        } else if (count >= 1000 && count < 1000 * 1000) {
            int integerPart = (int)(count / 1000);
            int fractionPart = (int)(count % 1000) / 100;
            if (fractionPart == 0) {

                // 整千的时候，不显示小数
                sb.append(integerPart).append(StringDecoder.decode("" ,""));
            } else {

                // 其它的保留一位小数
                sb.append(integerPart)
                        .append(StringDecoder.decode("" ,""))
                        .append(fractionPart)
                        .append(StringDecoder.decode("",""));
            }
        } else if (count >= 1000 * 1000) {
            int integerPart = (int)(count / (1000 * 1000));
            int fractionPart = (int)(count % (1000 * 1000)) / (100 * 1000);
            if (fractionPart == 0) {

                // 整百万的时候，不显示小数
                sb.append(integerPart).append(StringDecoder.decode("", ""));
            } else {

                // 其它的保留一位小数
                sb.append(integerPart)
                        .append(StringDecoder.decode("" ,"" ))
                        .append(fractionPart)
                        .append(StringDecoder.decode("",""));
            }
        } else {

            // count 为负数时走到这里
            return StringDecoder.decode("","");
        }
        return sb.toString();
    }

    public static String formatDuration(int seconds) {
        String ret = null;
        // A negative input returns null instead of a string, so callers must check for null.
        if (seconds < 0) {
            return ret;
        }

        // For example, 3725 seconds gives h = 1, m = 2, s = 5. Hours are not wrapped, so 90000
        // seconds gives 25 hours.
        int s = seconds % 60;
        int m = seconds / 60 % 60;
        int h = seconds / 60 / 60;
        ret = String.format(StringDecoder.decode("",""), h, m, s);

        return ret;
    }

    public static int getMaxHeight() {
        // Multiplying before dividing keeps integer precision: a height of 2400 px gives 720.
        return DisplayUtils.getScreenHeight() * 3 / 10;
    }


    public static String formatNumber(int i) {
        String result;
        // Values up to 99999, negatives included, are printed whole. Larger values become
        // thousands plus one tenths digit, truncated: 123456 gives 123 and 4.
        if (i <= 99999) {
            result = TextHelper.concatStringInt("", i);
        } else {
            result = ( (i / 1000) + StringDecoder.decode("","" ) + ((i / 100) % 10) ) + StringDecoder.decode("" ,"");
        }
        return result;
    }



    /**
     * 提取消息发送者的信息
     */
    public static ProfileData extractSender(MessageContent chatMessage) {
        String uid = "";
        String name = "";
        String headUrl = "";
        // The first matching instanceof wins. A message that matches no branch, or is null, gives
        // a profile with empty uid, name and avatar.
        if (chatMessage instanceof ChatMsgContent) {
            uid = ((ChatMsgContent)chatMessage).getsUid();
            name = ((ChatMsgContent)chatMessage).getName();
            // Only this type sets the avatar, and it takes it from getMessage().
            headUrl = ((ChatMsgContent)chatMessage).getMessage();
        } else if (chatMessage instanceof ChatMultiMediaMsgContent) {
            uid = ((ChatMultiMediaMsgContent)chatMessage).getUid();
            name = ((ChatMultiMediaMsgContent)chatMessage).getName();
        } else if (chatMessage instanceof JoinChatroomMsgContent) {
            uid = ((JoinChatroomMsgContent)chatMessage).getUid();
            name = ((JoinChatroomMsgContent)chatMessage).getName();
        } else if (chatMessage instanceof PraiseCountMsgContent) {
            uid = ((PraiseCountMsgContent)chatMessage).getId();
            name = ((PraiseCountMsgContent)chatMessage).getName();
        } else if (chatMessage instanceof FollowActressMsgContent) {
            uid = ((FollowActressMsgContent)chatMessage).getUid();
            name = ((FollowActressMsgContent)chatMessage).getName();
        } else if (chatMessage instanceof ShareVideoMsgContent) {
            uid = ((ShareVideoMsgContent)chatMessage).getUid();
            name = ((ShareVideoMsgContent)chatMessage).getMyName();
        } else if (chatMessage instanceof GiftMsgContent) {
            uid = ((GiftMsgContent)chatMessage).getUid();
            name = ((GiftMsgContent)chatMessage).getName();
        } else if (chatMessage instanceof PraiseMsgContent) {
            uid = ((PraiseMsgContent)chatMessage).getId();
            name = ((PraiseMsgContent)chatMessage).getName();
        } else if (chatMessage instanceof BonusMsgContent) {
            uid = ((BonusMsgContent)chatMessage).getUserId();
            name = ((BonusMsgContent)chatMessage).getUserNickname();
        } else if (chatMessage instanceof StarMsgContent) {
            uid = ((StarMsgContent)chatMessage).getUid();
            name = ((StarMsgContent)chatMessage).getMyName();
        } else if (chatMessage instanceof NewUserGiftMsgContent) {
            uid = ((NewUserGiftMsgContent)chatMessage).getUid();
            name = ((NewUserGiftMsgContent)chatMessage).getName();
        } else if (chatMessage instanceof TreasureboxMsgContent && ((TreasureboxMsgContent)chatMessage).sceneType != 3) {
            uid = ((TreasureboxMsgContent)chatMessage).senderUid;
            name = ((TreasureboxMsgContent)chatMessage).senderNickName;
        } else if (chatMessage instanceof GuideFollowMsgContent) {
            uid = ((GuideFollowMsgContent)chatMessage).getUid();
            name = ((GuideFollowMsgContent)chatMessage).getName();
        } else if (chatMessage instanceof AudioInteractMsgContent) {
            uid = ((AudioInteractMsgContent)chatMessage).getUid();
            name = ((AudioInteractMsgContent)chatMessage).getUname();
        }  else if (chatMessage instanceof BeameMoticonsMsgContent) {
            uid = ((BeameMoticonsMsgContent)chatMessage).getUid();
            name = ((BeameMoticonsMsgContent)chatMessage).getNickname();
        }
        // ProfileData is built from a Builder whose fields are set directly; every field is
        // already a non-null string, empty if nothing matched.
        ProfileData.Builder builder = new ProfileData.Builder();
        builder.uid = uid;
        builder.name = name;
        builder.avatar = headUrl;
        return new ProfileData(builder);
    }
}
