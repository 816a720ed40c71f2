/*
 * Builds the text that goes with a shared room or message. MessageTextHelper holds channel entries
 * and a weak reference to a fragment. Its nested MessageInfo carries a share's type, code,
 * GameItem and user, and buildText turns these into a string. Types 1, 4, 5, 11 and 16 get a short
 * formatted line built from the item's sizeText and channel. Every other type picks its text by
 * code from resource strings, remote-config values and localized error messages, then logs the
 * result. OnResultListener reports a success flag with a code.
 */
package app.live.ui3;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.config10.RemoteConfig;
import app.dispatch3.CommonUtils;
import app.format.TextHelper;
import app.launch.ShareFriendFragment;
import app.logging.FileLogger;
import app.net3.UserManager;
import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;
import app.report.ReportUtil;
import app.request.base.ErrorCodes;
import app.util2.StringConstants;
import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import live.room.GameItem;

public abstract class MessageTextHelper {
    public ArrayList<HomeChannelConfig.ChannelEntry> items;
    /**
     * A weak reference does not keep the fragment alive, so get() can return null once the
     * fragment is gone.
     */
    public WeakReference<Fragment> fragment;

    public MessageTextHelper(Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }


    /**
     * Bitmap, name and url for one image; it has no behavior of its own.
     */
    public static class ImageInfo2 {
        public Bitmap bitmap;
        public String name;
        public String url;
    }

    /**
     * Input to buildText and state for the share flow. type selects the branch and code selects
     * the text in the general branch. msg supplies channel, sizeText, appId and weight. user
     * supplies sourceUrl for code 223, and isOwner matters only for type 11.
     */
    public static class MessageInfo {
        public int code;
        public int count;
        public String emptyText = "";
        public int level;
        public GameItem msg;
        public String title;
        public int type;
        public ShareHandler user;
        public Bitmap avatar;
        public boolean isOwner;
        public int status;

        /**
         * Returns the share text, which can be null for an unmatched code. For types other than 1,
         * 4, 5, 11 and 16, msg must be non-null, because its fields are read without a check. The
         * short branch instead turns a null msg or null fields into empty strings.
         */
        public String buildText() {
            String logTag = StringDecoder.a("", "");
            androidx.appcompat.widget.c_2.A(new StringBuilder()
                    .append(StringDecoder.a("", "")), this.type, logTag);
            int type = this.type;
            String text = "";
            // Any type outside this set takes the code-driven branch below. For example, type 2
            // with code 210 returns the hhmmbb string.
            if (type != 1 && type != 11 && type != 16 && type != 4 && type != 5) {
                GameItem msg = this.msg;
                String channel = msg.channel;
                String sizeText = msg.sizeText;
                int code = this.code;
                String separator = " ";
                String result;
                // Code 207 with no channel gives the keyFirst config value, falling back to
                // hhllxx, plus a space and sizeText. With a channel it gives the channel joined to
                // sizeText.
                if (code == 207) {
                    if (TextUtils.isEmpty(channel)) {
                        StringBuilder builder = new StringBuilder();
                        String fallback = ResourceHelper.getInstance().getString(R.string.hhllxx);
                        result = androidx.browser.trusted.p_2.b("", "",
                                builder.append(RemoteConfig.getString(StringConstants.keyPrefix, StringConstants.keyFirst, fallback)).append(" ").append(sizeText).append(""));
                    } else {
                        // The joiner is a single space unless CommonsSDK.useAlternateSeparator()
                        // returns true.
                        String joiner = CommonsSDK.useAlternateSeparator() ? StringDecoder.a("", "") : separator;
                        result = androidx.browser.trusted.p_2.b("", "",
                                new StringBuilder().append(channel).append(joiner).append(sizeText).append(""));
                    }
                } else if (code != 201 && code != 205) {
                    // Codes 200 and 202 end in the keySecond branch, which falls back to hhllyy.
                    if (code != 200 && code != 202) {
                        // Codes 206, 203 and 204 end in the keyThird branch, which falls back to
                        // hhmmaa.
                        if (code != 206 && code != 203 && code != 204) {
                            if (code == 208) {
                                // Code 208 returns whatever ShareFriendFragment.shareId holds at
                                // the time of the call.
                                result = ShareFriendFragment.shareId;
                            } else if (code == 209) {
                                // Code 209 looks up a config value keyed by the item's appId. If
                                // that is empty, it uses keyFourth with hhffuu as the fallback.
                                // Either way the hhkkyy string is appended.
                                String appId = msg.appId;
                                String keyPrefix = StringConstants.keyPrefix;
                                String configured = RemoteConfig.getString(keyPrefix, appId, "");
                                if (TextUtils.isEmpty(configured)) {
                                    String fallback = ResourceHelper.getInstance().getString(R.string.hhffuu);
                                    result = RemoteConfig.getString(keyPrefix, StringConstants.keyFourth, fallback) + ResourceHelper.getInstance().getString(R.string.hhkkyy);
                                } else {
                                    result = TextHelper.newBuilder(configured).append(ResourceHelper.getInstance().getString(R.string.hhkkyy)).toString();
                                }
                            } else if (code == 210) {
                                result = ResourceHelper.getInstance().getString(R.string.hhmmbb);
                            } else if (code != 213) {
                                if (code == 211) {
                                    result = ResourceHelper.getInstance()
                                            .getFormattedString(R.string.ggnnqq,
                                            CommonUtils.appendKeyedString("", "", new StringBuilder(), sizeText));
                                } else if (code != 212) {
                                    if (code == 214) {
                                        result = ResourceHelper.getInstance().getString(R.string.hhppcc);
                                    } else if (code != 215 && code != 216) {
                                        if (code == 223) {
                                            ResourceHelper resources = ResourceHelper.getInstance();
                                            Object[] args = new Object[2];
                                            // getUser() is dereferenced directly, so this code
                                            // requires a current user.
                                            args[0] = UserManager.instance.getUser().nickname;
                                            ShareHandler user = this.user;
                                            // A null user gives an empty second argument;
                                            // otherwise sourceUrl is passed through
                                            // ReportUtil.withPrefix.
                                            args[1] = user == null ? "" : ReportUtil.withPrefix(user.sourceUrl);
                                            result = resources.getFormattedString(R.string.iiffqq, args);
                                        } else if (code == 224) {
                                            result = ResourceHelper.getInstance().getString(R.string.iiffzz);
                                        } else if (code == 225) {
                                            result = channel;
                                        } else if (code == 226) {
                                            // Code 226 uses localized error message 3 and falls
                                            // back to ffppyy when that is empty.
                                            result = ErrorCodes.getLocalizedErrorMessage(3);
                                            if (TextUtils.isEmpty(result)) {
                                                result = ResourceHelper.getInstance().getString(R.string.ffppyy);
                                            }
                                        } else if (code == 229) {
                                            // Code 229 chooses by weight: 1 gives ddeeww, 4 or 7
                                            // gives ddeeuu, and any other value gives ddeevv. Each
                                            // is formatted with sizeText, so weight 7 with
                                            // sizeText "5" formats ddeeuu with "5".
                                            int weight = msg.weight;
                                            if (weight != 1) {
                                                if (weight != 4 && weight != 7) {
                                                    result = ResourceHelper.getInstance().getFormattedString(R.string.ddeevv, this.msg.sizeText);
                                                } else {
                                                    result = ResourceHelper.getInstance().getFormattedString(R.string.ddeeuu, this.msg.sizeText);
                                                }
                                            } else {
                                                result = ResourceHelper.getInstance().getFormattedString(R.string.ddeeww, this.msg.sizeText);
                                            }
                                        } else {
                                            // Any unmatched code, such as 0 or 230, yields null,
                                            // which is logged and then returned to the caller.
                                            result = null;
                                        }
                                    } else {
                                        result = ResourceHelper.getInstance().getFormattedString(R.string.cceecc, UserManager.instance.getUser().nickname);
                                    }
                                } else {
                                    result = "";
                                }
                            } else {
                                result = "";
                            }
                        } else {
                            String fallback = ResourceHelper.getInstance().getString(R.string.hhmmaa);
                            // The parts are joined in this order: config value or hhmmaa, a space,
                            // sizeText, a decoded piece, channel, and a trailing space.
                            result = RemoteConfig.getString(StringConstants.keyPrefix, StringConstants.keyThird, fallback) + " " + sizeText + StringDecoder.a("", "") + channel
                                    + " ";
                        }
                    } else {
                        String fallback = ResourceHelper.getInstance().getString(R.string.hhllyy);
                        result = RemoteConfig.getString(StringConstants.keyPrefix, StringConstants.keySecond, fallback) + " " + sizeText + StringDecoder.a("", "") + channel + " ";
                    }
                } else {
                    result = ErrorCodes.getLocalizedErrorMessage(6);
                    if (TextUtils.isEmpty(result)) {
                        result = StringConstants.buildLabel() + " " + sizeText + StringDecoder.a("", "") + channel + " ";
                    }
                }
                // Logs the chosen text with channel, sizeText and code before returning; this
                // includes null and empty results.
                FileLogger.logMessage(StringDecoder.a("", ""),
                        StringDecoder.a("", "")
                        + result + StringDecoder.a("", "") + channel
                        + StringDecoder.a("", "") + sizeText
                        + StringDecoder.a("", "")
                        + StringDecoder.a("", "") + this.code
                        + StringDecoder.a("", ""));
                return result;
            }
            // Reached for types 1, 4, 5, 11 and 16. A null msg, channel or sizeText becomes "", so
            // the format calls never receive null from here.
            GameItem msg = this.msg;
            String sizeText;
            String channel;
            if (msg != null) {
                sizeText = msg.sizeText;
                if (sizeText == null) {
                    sizeText = "";
                }
                channel = msg.channel;
                if (channel == null) {
                    channel = "";
                }
            } else {
                channel = "";
                sizeText = "";
            }
            // Types 4 and 5 format ddzzkk with the channel. Type 11 formats ddzzmm only when
            // isOwner is true. All other cases leave text empty.
            if (type != 4 && type != 5) {
                if (this.isOwner && type == 11) {
                    text = ResourceHelper.getInstance().getFormattedString(R.string.ddzzmm, channel);
                }
            } else {
                text = ResourceHelper.getInstance().getFormattedString(R.string.ddzzkk, channel);
            }
            // Empty text falls back to ddzzll with sizeText and channel. This covers types 1 and
            // 16, non-owner type 11, and any format that produced an empty string.
            return TextUtils.isEmpty(text) ? ResourceHelper.getInstance().getFormattedString(R.string.ddzzll, sizeText, channel) : text;
        }
    }

    /**
     * Callback that reports whether an operation succeeded, together with a code.
     */
    public interface OnResultListener {
        void onResult(boolean success, int code);
    }

}
