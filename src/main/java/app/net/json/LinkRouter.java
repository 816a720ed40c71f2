/*
 * Dispatches navigation targets to screens. route checks the target's type. For inner targets it
 * switches on the page number to open a web page, a live room or a room for a video id. For outer
 * banner or operation targets it opens the item's links. openUrl starts an intent for a url only
 * when the package manager resolves at least one activity for it, which lets route fall back from
 * one link to another. openApp launches another app when its package is installed and otherwise
 * shows a toast. RouterHolder keeps one shared instance built with null options.
 */
package app.net.json;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.GotoStaticUtil;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import app.util2.BackgroundUtils;

import app.group.ui.GotoTarget;

import app.util8.ToastCompat;

import app.stats3.ReportUtils;

import util.strings.StringDecoder;

import java.util.List;
import java.util.Objects;

import live.room.GameItem;
import live.room.LiveRoomActivity;

import live.room2.LiveRoomFragment;

import mine.MineEntry;

public class LinkRouter {

    public static class RouterHolder {
        /**
         * The nested holder class is initialised on its first use, so the shared router is created
         * lazily without locking.
         */
        public static final LinkRouter instance = new LinkRouter(null);
    }


    /**
     * The options argument is not stored, so instances carry no state.
     */
    public LinkRouter(Options options) {

    }



    public static boolean openUrl(Context context, String url) {
        Intent intent = new Intent(StringDecoder.decode("", ""), Uri.parse(url));
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when context is not an Activity.
        intent.setFlags(268435456);
        // 65536 is MATCH_DEFAULT_ONLY, so only activities that accept default-category intents
        // count. With no match the method returns false and starts nothing.
        List<ResolveInfo> out = context.getPackageManager().queryIntentActivities(intent, 65536);
        if (out != null && out.size() > 0) {
            CommonsSDK.startActivitySafely(context, intent);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Opens the target app if it is installed, otherwise shows a toast.
     *
     * @param context
     */
    public static void openApp(Context context) {
        // A null context returns quietly, without a toast.
        if (context == null) {
            return;
        }
        if (ReportUtils.isPackageInstalled(StringDecoder.decode("", ""))) {
            Intent intent = new Intent(StringDecoder.decode("", ""), Uri.parse(StringDecoder.decode("", "")));
            intent.addFlags(268435456);
            context.startActivity(intent);
        } else {
            ToastCompat.showResToast(context, R.string.bbggii, 0);
        }

    }

    public void route(Activity activity, GotoTarget target, Object object) {
        // A null activity throws, unlike a null object in the cases below, which simply returns.
        if (activity == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        TaskSystemBannerItemData itemData;
        // Inner pages 7, 5, 1 and 6 are handled; any other page number reaches default and does
        // nothing.
        if (target.getType() == GotoStaticUtil.TYPE.INNER) {
            switch (target.getPage()) {

                // web page
                case 7: {
                    if (object == null) {
                        return;
                    }
                    Uri uri = null;
                    String content = "";
                    // A String is used as the address directly, and a Uri supplies it through a
                    // query parameter. Any other type leaves content empty. A Uri without the
                    // parameter gives null, which also returns at the isEmpty check.
                    if (object instanceof String) {
                        content = (String) object;
                    } else if (object instanceof Uri) {
                        uri = (Uri) object;
                        content = uri.getQueryParameter(StringDecoder.decode("", ""));
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    app.launch.WebActivity.startWithHeader(activity, content, false);
                    break;
                }
                case 5: {
                    // Page 5 opens nothing; it only throws NullPointerException when
                    // MineEntry.instance is null.
                    Objects.requireNonNull(MineEntry.instance);
                    break;
                }
                // live room, only for logged-in users
                case 1: {
                    // A logged-out user gets no room and no message.
                    if (!UserManager.instance.isLoggedIn()) {
                        return;
                    }
                    int source = 6;

                    // The source is mapped as follows: LETTER gives 4, BANNER 5, SPLASH 6,
                    // OPERATION 9, WEB_LINK 3 and FB_DEEPLINK 99. Any other source gives 0, so the
                    // initial 6 is always replaced.
                    if (target.getSource() == GotoStaticUtil.SOURCE.LETTER) {
                        source = 4;
                    } else if (target.getSource() == GotoStaticUtil.SOURCE.BANNER) {
                        source = 5;
                    } else if (target.getSource() == GotoStaticUtil.SOURCE.SPLASH) {
                        source = 6;
                    } else if (target.getSource() == GotoStaticUtil.SOURCE.OPERATION) {
                        source = 9;
                    } else if (target.getSource() == GotoStaticUtil.SOURCE.WEB_LINK) {
                        source = 3;
                    } else if (target.getSource() == GotoStaticUtil.SOURCE.FB_DEEPLINK) {
                        source = 99;
                    } else {
                        source = 0;
                    }
                    Uri uri = null;
                    String extra = "";
                    if (object instanceof Uri) {
                        uri = (Uri) object;
                        extra = uri.getQueryParameter(StringDecoder.decode("", ""));
                        try {
                            // A non-numeric value only prints a stack trace; the launch below
                            // still happens.
                            Integer.parseInt(extra);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // 这里真正启动Activity了
                    LiveRoomActivity.startLiveRoomSimple(activity, null, source);
                    break;
                }
                // live room opened from a video id
                case 6: {
                    if (object == null) {
                        return;
                    }
                    // These defaults apply to object types that no branch matches. A banner item
                    // sets 8 and 23 and takes its programme id from extra, giving 0 when extra is
                    // not a number. A chat message holder sets exitType 14, and a String or Uri
                    // sets pageFrom 21.
                    int exitType = 5;
                    int pageFrom = 7;
                    String vid = "";
                    int programmeId = 0;
                    if (object instanceof TaskSystemBannerItemData) {
                        itemData = (TaskSystemBannerItemData) object;
                        vid = itemData.title;
                        programmeId = BackgroundUtils.Parsers.parseIntOrZero(itemData.extra);
                        exitType = 8;
                        pageFrom = 23;
                    } else if (object instanceof app.chat4.ChatMessage.MessageItemHolder) {
                        app.chat4.ChatMessage.MessageItemHolder holder = (app.chat4.ChatMessage.MessageItemHolder) object;
                        vid = holder.videoId;
                        exitType = 14;

                    } else if (object instanceof String) {
                        String s = (String) object;
                        vid = s;
                        pageFrom = 21;

                    } else if (object instanceof Uri) {
                        Uri uri = (Uri) object;
                        vid = uri.getQueryParameter(StringDecoder.decode("", ""));
                        pageFrom = 21;

                    }
                    // Nothing opens when no video id was found, for example from a Uri that lacks
                    // the parameter.
                    if (!TextUtils.isEmpty(vid)) {
                        GameItem item = new GameItem("");
                        // The id and the programme id are written into the item's raw JSON before
                        // reload and before the intent extras are built from the item.
                        item.rawJson.access_vid(vid, 2);
                        item.rawJson.access_programme_id(programmeId, 2);

                        item.reload();

                        Intent intent = new Intent(activity, liveroom.LiveRoomActivity.class);
                        LiveRoomFragment.withBagExtras(activity, intent, item, null, exitType);
                        intent.putExtra(StringDecoder.decode("", ""), (byte) 0);
                        // pageFrom is narrowed to a byte. Every value it can take here (7, 21, 23)
                        // fits.
                        intent.putExtra(StringDecoder.decode("", ""), (byte) pageFrom);
                        activity.startActivity(intent);
                    }

                    break;
                }
                default:
            }
        } else if (target.getType() == GotoStaticUtil.TYPE.OUTER) {
            // Outer targets act only for banner or operation sources and only with a
            // TaskSystemBannerItemData; any other object returns.
            if (target.getSource() == GotoStaticUtil.SOURCE.BANNER ||
                    target.getSource() == GotoStaticUtil.SOURCE.OPERATION) {
                if (object instanceof TaskSystemBannerItemData) {
                    itemData = (TaskSystemBannerItemData) object;
                } else {
                    return;
                }
                if (itemData != null) {
                    // When extra holds a link it is tried first, and url is tried only if no
                    // activity resolves extra. If neither resolves, nothing opens. Without extra,
                    // url opens in the in-app WebActivity.
                    if (!TextUtils.isEmpty(itemData.extra)) {
                        if (!openUrl(activity, itemData.extra)) {
                            openUrl(activity, itemData.url);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, app.launch.WebActivity.class);
                        intent.putExtra(StringDecoder.decode("", ""), itemData.url);
                        activity.startActivity(intent);
                    }
                }
            }
        } else if (target.getType() == GotoStaticUtil.TYPE.ERROR) {
            StringDecoder.decode("", "");
        }
    }

}
