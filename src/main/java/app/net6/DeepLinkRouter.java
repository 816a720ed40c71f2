/*
 * Routes navigation requests to screens by a numeric page code, or sends banner links out to a
 * browser. Callers pass route() a GotoTarget, which supplies a type, a page code and a source,
 * along with a payload object. INNER targets go through a chain of nested switches. Each code
 * reads an id, name or url from whichever payload type it gets (Uri, MessageItemHolder,
 * TaskSystemBannerItemData, CodedText, String or Integer), checks login where needed and starts
 * the matching activity. OUTER targets open a banner's links in an external browser or in
 * WebActivity. dispatchUri turns incoming Uris that DeepLinkTarget accepts into a DeepLinkTarget
 * and forwards them with the Uri itself as payload. The single instance lives in SingletonHolder.
 */
package app.net6;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import app.net3.ApiManager;
import app.net3.ContentItem;
import app.net3.UserManager;
import app.weldarex.WeldaRexActivity;
import app.melriro.MelriRoActivity;
import app.bridge2.NotifyBridge;
import app.bridge2.FollowConstants.PageKind;
import events.EventDispatcher;
import app.dialog13.GoldCardActivity;
import channel.ChannelActivity;
import app.util2.ActivityStack;
import app.util2.BackgroundUtils;
import app.config10.RemoteConfig;
import app.net.json.DialogFactoryProvider;
import app.settings3.PrefsStore;
import app.config.VersionInfo;
import content.ContentPageActivity;
import live.discover.DiscoverActivity;
import app.follow.dynamic.DynamicDetailActivity;
import app.beam.util.AppEnvironment;
import app.exchange.RecordListActivity;
import featured.FeaturedFeedActivity;
import app.feed2.HomeFeedActivity;
import follow.FollowListActivity;
import gamematch.GameListActivity;
import handlers.EventRecorder;
import homepage2.HomePageActivity;
import live.tabs.TabBase.TabType;
import launcher.LiveRoomLauncher;
import app.topic.ui.LegionDetailsActivity;
import app.topic.ui.LegionPowerSquareActivity;
import live.room.GameItem;
import live.room.HomeActivity;
import live.room.LiveRoomActivity;
import live.room.MusicActivity;
import live.room.PlaygroundActivity;
import live.room.SplashActivity;
import app.logging.FileLogger;
import app.login7.ContainerActivity;
import app.login7.LoginActivity2;
import app.main.MainApplication;
import app.chat4.ChatActivity;
import app.chat4.FamilyListActivity;
import com.hl.letter.message.rong.MessageJsonUtil.MessageItemHolder;
import model.CodedText;
import nft.ui.NftDetailActivity;
import pages.NumberedPageActivity;
import app.dialog.fragment.TabPagerActivity;
import ui.item.BaseMenuPanel;
import app.chat3.FragmentHostActivity;
import app.publish.PublishDynamicActivity;
import app.group.dialog.RankActivity;
import app.chat6.UrlHelper;
import result.ResultPageActivity;
import base.BaseActivity;
import live.room2.LiveRoomFragment;
import app.AppRuntime;
import app.scan.ScanPagerActivity;
import app.livelist.SearchActivity;
import app.net.json.SessionHolder;
import app.social.tab.SocialPageState;
import app.zalnotro.ZalnoTroManager;
import app.follow.TabsActivity;
import app.group.ui.DeepLinkTarget;
import app.group.ui.GotoTarget;
import target.GroupGotoTarget;
import app.lang.KeyCombiner;
import app.home.adapter.TopicDetailActivity;
import app.home.adapter.TopicItem;
import topicdetail.TopicListActivity;
import app.ui7.LevelDetailActivity;
import app.ui7.UserListActivity;
import app.ui7.UserProfileLauncher;
import app.form.VerifyActivity;
import app.videolist.GenderVideoListActivity;
import app.videolist.TalentVideoListActivity;
import app.launch.WebActivity;

import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.GotoStaticUtil;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own. Every decision reads shared state from singletons such as
 * UserManager, MainApplication, ApiManager and RemoteConfig at the moment of the call, so repeated
 * calls with the same target can route differently after login or logout.
 */
public class DeepLinkRouter {

    /**
     * Private so that the only instance is SingletonHolder.INSTANCE. The static helpers isUrl and
     * openInBrowser need no instance at all.
     */
    private DeepLinkRouter() {
    }

    /**
     * Returns false for null or empty input before matching, because Pattern.matches would throw a
     * NullPointerException on a null string. Case 7 of route uses the result to decide whether a
     * Uri query value gets Base64-decoded.
     */
    public static boolean isUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Pattern.matches compiles the pattern on each call and requires the whole string to
        // match, not just a prefix or substring.
        return Pattern.matches(KeyCombiner.combine("", ""), str);
    }

    /**
     * Builds a view-style intent for the parsed url and asks the PackageManager which activities
     * can handle it. It returns true only when at least one does, after handing the intent to
     * CommonsSDK.startActivitySafely. When none resolves it starts nothing and returns false; the
     * OUTER banner branch uses that false to retry with a second url.
     */
    public static boolean openInBrowser(Context context, String url) {
        Intent browserIntent = new Intent(KeyCombiner.combine("", ""), Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK is needed because the parameter is a plain Context. Starting an
        // activity from a non-Activity context without this flag throws on Android.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // MATCH_DEFAULT_ONLY limits the result to activities that declare the default category,
        // which is what startActivity itself would consider. True is returned once the list is
        // non-empty, whatever startActivitySafely then does.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            String str;
            str = ErrorReporter.osVersion;
            CommonsSDK.startActivitySafely(context, browserIntent);
            return true;
        }
        return false;
    }

    /**
     * Unlike route, a null activity here is ignored silently instead of throwing.
     */
    public void dispatchUri(Activity context, Uri uri) {
        if (context == null) {
            return;
        }
        // Uris that DeepLinkTarget.isDeepLink rejects are dropped with no navigation. Accepted
        // ones reach route with the Uri as payload, so every case that reads a query parameter
        // through an instanceof Uri check applies to them.
        if (DeepLinkTarget.isDeepLink(uri)) {
            GotoTarget deepLink = new DeepLinkTarget(uri);
            route(context, deepLink, uri);
        }
    }

    /**
     * Page codes that build a two-intent back stack check whether the app has running activities.
     * Almost every code returns directly after starting its screen; only codes 2 and 23 break out
     * to the shared fallback at the end of the INNER branch. Codes with no case end at the
     * innermost default and do nothing.
     */
    public void route(Activity context, GotoTarget gotoTarget, Object payload) {
        if (context == null || gotoTarget == null) {
            // A null activity or target is a caller error here and raises NullPointerException,
            // while dispatchUri tolerates a null activity.
            throw new NullPointerException(KeyCombiner.combine("", ""));
        }
        // INNER targets are in-app pages chosen by getPage(); OUTER and ERROR targets are handled
        // after this branch.
        if (gotoTarget.getType() == GotoStaticUtil.TYPE.INNER) {
            // The nested default switches only group codes by range. Each level's default hands
            // the same code to the next level, so the nesting changes nothing about which case
            // runs.
            int code = gotoTarget.getPage();
            switch (code) {
                // Code 18 opens the page url from ErrorReporter in WebActivity without any login
                // or payload check.
                case 18:
                    WebActivity.startWithHeader(context, ErrorReporter.getPageUrl(), false);
                    return;
                // Code 28 needs a logged-in user. Every login redirect in route passes the
                // application instance instead of the activity, except the one in case 1.
                case 28:
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                        return;
                    } else {
                        HomeActivity.startWithAction(context, 5, 2);
                        return;
                    }
                // Code 30 acts only on a MessageItemHolder payload; any other payload returns
                // without navigation.
                case 30:
                    // Builds a ContentItem from the current user rather than from the message. The
                    // title is the user id, the url is the user's homeUrl and the status is -1.
                    // Only the message's extra field is passed through to ContainerActivity.
                    if (payload instanceof MessageItemHolder) {
                        MessageItemHolder item = (MessageItemHolder) payload;
                        ContentItem contentItem = new ContentItem();
                        contentItem.setTitle(UserManager.getInstance().getUserId());
                        contentItem.setUrl(UserManager.getInstance().getUser().homeUrl);
                        contentItem.setStatus(-1);
                        ContainerActivity.start(context, contentItem, 4, item.extra, true);
                        return;
                    }
                    return;
                // Code 38 opens NumberedPageActivity at a page number. The page defaults to 0 and
                // is parsed from payload.toString() only when the source is WEB_LINK.
                case 38: {
                    int page = 0;
                    // Example: a WEB_LINK payload whose string form is "3" gives page 3. A
                    // non-numeric string throws, the exception is caught and printed, and page
                    // stays 0.
                    if (payload != null && gotoTarget.getSource() == GotoStaticUtil.SOURCE.WEB_LINK) {
                        try {
                            page = Integer.parseInt(payload.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A zero activity count means the link is starting the app from nothing. In
                    // that case HomeActivity and the target are started together with
                    // startActivities, which puts the last intent on top and the earlier one
                    // beneath it, so Back from the target lands on home instead of leaving the
                    // app. The same pattern recurs in many cases below.
                    if (MainApplication.getInstance().getActivityCount() == 0) {
                        if (!UserManager.getInstance().isLoggedIn()) {
                            SplashActivity.launch(context);
                        } else {
                            // The home intent carries a false boolean extra, just as the
                            // cold-start home intents in cases 22 and 33 do. The page number
                            // travels as an int extra on the second intent.
                            Intent[] intentArray = new Intent[2];
                            Intent intentHome = BaseActivity.createIntent(context, HomeActivity.class);
                            intentHome.putExtra(KeyCombiner.combine("", ""), false);
                            intentArray[0] = intentHome;
                            intentArray[1] = BaseActivity.createIntent(context, NumberedPageActivity.class);
                            intentArray[1].putExtra(KeyCombiner.combine("", ""), page);
                            context.startActivities(intentArray);
                        }
                    } else if (!UserManager.getInstance().isLoggedIn()) {
                        // When activities are already running, a logged-out user is sent to
                        // SplashActivity rather than LoginActivity2; case 22 does the same.
                        SplashActivity.launch(context);
                    } else {
                        NumberedPageActivity.start(context, page);
                    }
                    return;
                }
                // Codes 2 and 23 are the only codes that leave the switch and reach the fallback
                // after it.
                case 2:
                    break;
                // Code 1 opens a live room and requires login. Without it the user goes to login
                // with the activity as context.
                case 1:
                    if (UserManager.getInstance().isLoggedIn()) {
                        // Maps the source to a number passed to LiveRoomActivity: LETTER 4, BANNER
                        // 5, SPLASH 6, OPERATION 9, WEB_LINK 3, FB_DEEPLINK 99. Any other source,
                        // SPLASH excluded, keeps 0.
                        int flag = 0;
                        if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.LETTER) {
                            flag = 4;
                        } else if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.BANNER) {
                            flag = 5;
                        } else if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.SPLASH) {
                            flag = 6;
                        } else if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.OPERATION) {
                            flag = 9;
                        } else if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.WEB_LINK) {
                            flag = 3;
                        } else if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.FB_DEEPLINK) {
                            flag = 99;
                        }
                        // anchorId comes from a Uri query parameter. A missing parameter makes
                        // Integer.parseInt(null) throw NumberFormatException, which is caught, so
                        // anchorId stays 0; "abc" behaves the same.
                        int anchorId = 0;
                        if (payload instanceof Uri) {
                            try {
                                anchorId = Integer.parseInt(((Uri) payload).getQueryParameter(KeyCombiner.combine("", "")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // With no running activities, the anchor id goes into the live-room intent
                        // placed above HomeActivity.
                        if (MainApplication.getInstance().getActivityCount() == 0) {
                            context.startActivities(new Intent[]{BaseActivity.createIntent(context, HomeActivity.class), LiveRoomActivity.createLiveRoomIntent(context, flag, anchorId)});
                            return;
                        } else {
                            // With activities already running, the room is started with a null
                            // second argument and the source flag only.
                            LiveRoomActivity.startLiveRoomSimple(context, null, flag);
                            return;
                        }
                    }
                    LoginActivity2.launchLogin(context, 2, 2);
                    return;
                // Code 3 opens ChannelActivity and requires login.
                case 3: {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                        return;
                    }
                    // The cold-start channel intent carries no extra. The warm-start intent below
                    // adds an int extra of 1 under a key from KeyCombiner.
                    if (MainApplication.getInstance().getActivityCount() == 0) {
                        context.startActivities(new Intent[]{BaseActivity.createIntent(context, HomeActivity.class), BaseActivity.createIntent(context, ChannelActivity.class)});
                        return;
                    }
                    Intent channelIntent = new Intent();
                    channelIntent.setClass(context, ChannelActivity.class);
                    channelIntent.putExtra(KeyCombiner.combine("", ""), 1);
                    context.startActivity(channelIntent);
                    return;
                }
                // Code 4 opens a topic detail screen. The topic name, the id and an index passed
                // to TopicDetailActivity all come from the payload type.
                case 4: {
                    if (payload == null) {
                        return;
                    }
                    String name = "";
                    String id = "";
                    int index = 0;
                    // Banner payloads supply title, id and bannertype. They are the only payload
                    // type that sets a non-empty id.
                    if (payload instanceof TaskSystemBannerItemData) {
                        TaskSystemBannerItemData item2 = (TaskSystemBannerItemData) payload;
                        name = item2.title;
                        id = item2.id;
                        index = item2.bannertype;
                        KeyCombiner.combine("", "");
                        ContentValues value = new ContentValues();
                        value.put(KeyCombiner.combine("", ""), Integer.valueOf(3));
                    } else if (payload instanceof CodedText) {
                        // CodedText gives index 6, MessageItemHolder 7 and a Uri 99; for these the
                        // id stays empty.
                        name = ((CodedText) payload).getText();
                        index = 6;
                    } else if (payload instanceof MessageItemHolder) {
                        name = ((MessageItemHolder) payload).text;
                        index = 7;
                    } else if (payload instanceof Uri) {
                        name = ((Uri) payload).getQueryParameter(KeyCombiner.combine("", ""));
                        index = 99;
                    }
                    // An empty or null name, or a payload of any other type, ends the case with no
                    // screen opened.
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    // The TopicItem's own index field is fixed at -1. The payload-derived index
                    // travels as a separate argument to TopicDetailActivity.start.
                    TopicItem item3 = new TopicItem();
                    item3.name = name;
                    item3.id = id;
                    item3.index = -1;
                    TopicDetailActivity.start(context, item3, index, null);
                    return;
                }
                // Code 5 opens another user's profile. targetUid comes from a banner title,
                // CodedText or message text, a plain String, or a Uri query parameter.
                case 5: {
                    if (payload == null) {
                        return;
                    }
                    String targetUid = "";
                    if (payload instanceof TaskSystemBannerItemData) {
                        targetUid = ((TaskSystemBannerItemData) payload).title;
                    } else if (payload instanceof CodedText) {
                        targetUid = ((CodedText) payload).getText();
                    } else if (payload instanceof MessageItemHolder) {
                        targetUid = ((MessageItemHolder) payload).text;
                    } else if (payload instanceof String) {
                        targetUid = (String) payload;
                    } else if (payload instanceof Uri) {
                        targetUid = ((Uri) payload).getQueryParameter(KeyCombiner.combine("", ""));
                    }
                    // The login check runs after the uid is extracted, so a logged-out user is
                    // sent to login even when the uid turned out empty.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                        return;
                    }
                    // An empty uid, or one equal to the current user's id, opens nothing. The
                    // profile screen is only for other users.
                    if (!TextUtils.isEmpty(targetUid) && !TextUtils.equals(targetUid, UserManager.getInstance().getUserId())) {
                        // Cold start stacks the profile intent, built with source 19, above
                        // HomeActivity. The warm path calls UserProfileLauncher.open instead.
                        if (MainApplication.getInstance().getActivityCount() == 0) {
                            context.startActivities(new Intent[]{BaseActivity.createIntent(context, HomeActivity.class), UserProfileLauncher.createIntent(context, targetUid, 19)});
                            return;
                        }
                        UserProfileLauncher.open(context, targetUid, null, 0, true);
                    }
                    return;
                }
                // Code 6 opens a live room for a program id. Each payload type fixes the program
                // id, a numeric programme id, a from-home flag, a goto type and a source.
                case 6: {
                    if (payload == null) {
                        return;
                    }
                    String programId;
                    int programmeId;
                    boolean isFromHome;
                    int gotoType;
                    int source;
                    // Banner case: the program id is the title and the programme id is parsed from
                    // extra by parseIntOrZero. isFromHome is true only when the calling activity
                    // is a HomeActivity; goto type is 23 and source is 8.
                    if (payload instanceof TaskSystemBannerItemData) {
                        TaskSystemBannerItemData item4 = (TaskSystemBannerItemData) payload;
                        programId = item4.title;
                        programmeId = BackgroundUtils.Parsers.parseIntOrZero(item4.extra);
                        isFromHome = context instanceof HomeActivity;
                        gotoType = 23;
                        source = 8;
                    } else {
                        if (payload instanceof MessageItemHolder) {
                            programId = ((MessageItemHolder) payload).text;
                            gotoType = 7;
                            source = 14;
                        } else if (payload instanceof String) {
                            programId = (String) payload;
                            gotoType = 21;
                            source = 5;
                        } else if (payload instanceof Uri) {
                            programId = ((Uri) payload).getQueryParameter(KeyCombiner.combine("", ""));
                            gotoType = 21;
                            source = 5;
                        } else {
                            programId = "";
                            gotoType = 0;
                            source = 0;
                        }
                        // Only banners carry a programme id or the from-home flag. All other
                        // payloads use 0 and false.
                        programmeId = 0;
                        isFromHome = false;
                    }
                    // Each of the three branches below builds the same GameItem and intent: an
                    // empty GameItem gets the program and programme ids through access_vid and
                    // access_programme_id, then reload() before it is attached with withBagExtras.
                    if (!TextUtils.isEmpty(programId)) {
                        Intent intentHome;
                        // Cold start tries to stack the room above HomeActivity.
                        if (MainApplication.getInstance().getActivityCount() == 0) {
                            try {
                                intentHome = BaseActivity.createIntent(context, HomeActivity.class);
                                GameItem gameItem = new GameItem("");
                                gameItem.rawJson.access_vid(programId, 2);
                                gameItem.rawJson.access_programme_id(programmeId, 2);
                                gameItem.reload();
                                // liveroom.LiveRoomActivity is a different class from the imported
                                // live.room.LiveRoomActivity that case 1 uses.
                                Intent intentMyHome = new Intent(context, liveroom.LiveRoomActivity.class);
                                LiveRoomFragment.withBagExtras(context, intentMyHome, gameItem, null, source);
                                // Both flags go out as byte extras. isFromHome becomes 1 or 0, and
                                // goto type values up to 23 fit in a byte unchanged.
                                intentMyHome.putExtra(KeyCombiner.combine("", ""), (byte) (isFromHome ? 1 : 0));
                                intentMyHome.putExtra(KeyCombiner.combine("", ""), (byte) gotoType);
                                context.startActivities(new Intent[]{intentHome, intentMyHome});
                            } catch (Exception e2) {
                                // If anything in the cold-start path throws, the intent is rebuilt
                                // from scratch and the room is started alone, without HomeActivity
                                // beneath it.
                                e2.printStackTrace();
                                GameItem gameItem = new GameItem("");
                                gameItem.rawJson.access_vid(programId, 2);
                                gameItem.rawJson.access_programme_id(programmeId, 2);
                                gameItem.reload();
                                Intent intentMyHome = new Intent(context, liveroom.LiveRoomActivity.class);
                                LiveRoomFragment.withBagExtras(context, intentMyHome, gameItem, null, source);
                                intentMyHome.putExtra(KeyCombiner.combine("", ""), (byte) (isFromHome ? 1 : 0));
                                intentMyHome.putExtra(KeyCombiner.combine("", ""), (byte) gotoType);
                                context.startActivity(intentMyHome);
                            }
                            return;
                        }
                        // Warm start launches the room directly on the current task.
                        GameItem gameItem = new GameItem("");
                        gameItem.rawJson.access_vid(programId, 2);
                        gameItem.rawJson.access_programme_id(programmeId, 2);
                        gameItem.reload();
                        intentHome = new Intent(context, liveroom.LiveRoomActivity.class);
                        LiveRoomFragment.withBagExtras(context, intentHome, gameItem, null, source);
                        intentHome.putExtra(KeyCombiner.combine("", ""), (byte) (isFromHome ? 1 : 0));
                        intentHome.putExtra(KeyCombiner.combine("", ""), (byte) gotoType);
                        context.startActivity(intentHome);
                        return;
                    }
                    return;
                }
                // Code 7 opens a web page or a room. The handling differs entirely between LETTER
                // messages and every other source.
                case 7: {
                    if (payload == null) {
                        return;
                    }
                    String url = null;
                    // LETTER targets accept only a MessageItemHolder and skip the login check.
                    // holder.text selects the action and holder.url is the destination.
                    if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.LETTER) {
                        if (payload instanceof MessageItemHolder) {
                            MessageItemHolder holder = (MessageItemHolder) payload;
                            // The first key is compared case-insensitively and opens the url as a
                            // live room through LiveRoomLauncher.
                            if (KeyCombiner.combine("", "").equalsIgnoreCase(holder.text)) {
                                LiveRoomLauncher.getInstance().openRoom(holder.url, context);
                                return;
                            } else if (TextUtils.equals(KeyCombiner.combine("", ""), holder.text)) {
                                // The next two keys are matched exactly and both open WebActivity
                                // with true. Any other text opens it with false.
                                WebActivity.startWithHeader(context, holder.url, true);
                                return;
                            } else if (TextUtils.equals(KeyCombiner.combine("", ""), holder.text)) {
                                WebActivity.startWithHeader(context, holder.url, true);
                                return;
                            } else {
                                WebActivity.startWithHeader(context, holder.url, false);
                                return;
                            }
                        }
                        return;
                    }
                    // For other sources the url comes from CodedText text, a plain String, or a
                    // Uri query parameter.
                    if (payload instanceof CodedText) {
                        url = ((CodedText) payload).getText();
                    } else if (payload instanceof String) {
                        url = (String) payload;
                    } else if (payload instanceof Uri) {
                        // Uri values that isUrl accepts are then Base64-decoded with default flags
                        // and read as UTF-8.
                        url = ((Uri) payload).getQueryParameter(KeyCombiner.combine("", ""));
                        if (isUrl(url)) {
                            try {
                                byte[] bytes = Base64.decode(url, 0);
                                url = new String(bytes, StandardCharsets.UTF_8);
                            } catch (IllegalArgumentException e3) {
                                // Invalid Base64 throws IllegalArgumentException; it is logged
                                // with the raw value and that raw value is kept as the url.
                                e3.printStackTrace();
                                FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + url + KeyCombiner.combine("", "") + e3.toString());
                            }
                        }
                    }
                    // The emptiness and login checks apply only to non-LETTER sources. Cold start
                    // stacks a WebActivity intent above HomeActivity.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                        return;
                    } else if (MainApplication.getInstance().getActivityCount() == 0) {
                        context.startActivities(new Intent[]{BaseActivity.createIntent(context, HomeActivity.class), WebActivity.createIntent(context, url, false)});
                        return;
                    } else {
                        WebActivity.startWithHeader(context, url, false);
                        return;
                    }
                }
                // Code 8 opens search with no login or payload check.
                case 8:
                    SearchActivity.launch(context);
                    return;
                // Code 9 takes a channel string from a banner title, message text or Uri query
                // parameter. Plain String payloads are not read and end the case with no screen
                // opened.
                case 9:
                    if (payload == null) {
                        return;
                    }
                    String payChannel = "";
                    if (payload instanceof TaskSystemBannerItemData) {
                        payChannel = ((TaskSystemBannerItemData) payload).title;
                    } else if (payload instanceof MessageItemHolder) {
                        payChannel = ((MessageItemHolder) payload).text;
                    } else if (payload instanceof Uri) {
                        payChannel = ((Uri) payload).getQueryParameter(KeyCombiner.combine("", ""));
                    }
                    // Opens FragmentHostActivity with the channel. No login check is made.
                    if (!TextUtils.isEmpty(payChannel)) {
                        FragmentHostActivity.start(context, payChannel);
                        return;
                    }
                    return;
                // Code 10 opens GoldCardActivity. A String payload becomes rule_id, and the source
                // chooses the apply-from code.
                case 10: {
                    int applyFrom;
                    String rule_id = null;
                    if (payload != null && payload.getClass().isAssignableFrom(String.class)) {
                        rule_id = (String) payload;
                    }
                    // BANNER maps to 601, SPLASH to 802 and LETTER to 302; every other source uses
                    // 0.
                    if (GotoStaticUtil.SOURCE.BANNER == gotoTarget.getSource()) {
                        applyFrom = 601;
                    } else if (GotoStaticUtil.SOURCE.SPLASH == gotoTarget.getSource()) {
                        applyFrom = 802;
                    } else if (GotoStaticUtil.SOURCE.LETTER == gotoTarget.getSource()) {
                        applyFrom = 302;
                    } else {
                        GotoStaticUtil.SOURCE source = GotoStaticUtil.SOURCE.OPERATION;
                        gotoTarget.getSource();
                        applyFrom = 0;
                    }
                    // LETTER targets go straight to GoldCardActivity with fixed arguments (101, 3,
                    // 302, null), before the login check and without using rule_id.
                    if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.LETTER) {
                        GoldCardActivity.start(context, 101, 3, 302, null);
                        return;
                    }
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                        return;
                    }
                    // Cold start stacks the gold card intent above a HomeActivity carrying an int
                    // extra of 1. The warm path passes -1 as the first argument.
                    if (MainApplication.getInstance().getActivityCount() == 0) {
                        Intent[] intentArray = new Intent[2];
                        intentArray[0] = BaseActivity.createIntent(context, HomeActivity.class);
                        intentArray[0].putExtra(KeyCombiner.combine("", ""), 1);
                        intentArray[1] = GoldCardActivity.createIntent(context, 5, applyFrom, rule_id);
                        context.startActivities(intentArray);
                        return;
                    } else {
                        GoldCardActivity.start(context, -1, 5, applyFrom, rule_id);
                        return;
                    }
                }
                // Code 11 opens home, optionally on a specific tab, with a source type: LETTER 6,
                // WEB_LINK 3, FB_DEEPLINK 99, otherwise 1.
                case 11: {
                    int type2;
                    TabType tab = null;
                    if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.LETTER) {
                        type2 = 6;
                    } else if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.WEB_LINK) {
                        // A tab is resolved only for a WEB_LINK target whose payload is a String.
                        // A Uri from dispatchUri leaves tab null.
                        if (payload instanceof String) {
                            tab = TabType.getTabType((String) payload);
                        }
                        type2 = 3;
                    } else if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.FB_DEEPLINK) {
                        type2 = 99;
                    } else {
                        type2 = 1;
                    }
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                        return;
                    } else if (tab != null) {
                        // Example: a WEB_LINK String that getTabType resolves gives
                        // startWithTab(context, 7, tabNumber, 3). An unresolved name gives a null
                        // tab and startDefault with type 3.
                        HomeActivity.startWithTab(context, 7, tab.getTabNumber(), type2);
                        return;
                    } else {
                        HomeActivity.startDefault(context, type2);
                        return;
                    }
                }
                // Code 12 reaches LevelDetailActivity for every source and payload, with no login
                // check.
                case 12:
                    if (gotoTarget.getSource() != GotoStaticUtil.SOURCE.LETTER) {
                        gotoTarget.getSource();
                        GotoStaticUtil.SOURCE source1 = GotoStaticUtil.SOURCE.FB_DEEPLINK;
                    }
                    LevelDetailActivity.launch(context);
                    return;
                // Code 13 opens an external browser on a link taken from a message url or a Uri
                // query parameter. It first appends the user id, the API token and the app channel
                // as query parameters.
                case 13: {
                    if (payload == null) {
                        return;
                    }
                    String info = "";
                    if (payload instanceof MessageItemHolder) {
                        info = ((MessageItemHolder) payload).url;
                    } else if (payload instanceof Uri) {
                        info = ((Uri) payload).getQueryParameter(KeyCombiner.combine("", ""));
                    }
                    // An empty link opens nothing. The three values are read before the builder
                    // runs, so a logged-out user's empty or null values go into the url as they
                    // are.
                    if (!TextUtils.isEmpty(info)) {
                        String userId = UserManager.getInstance().getUserId();
                        String token = ApiManager.getInstance().getToken();
                        String channelId = ErrorReporter.getAppChannel(context);
                        try {
                            UrlBuilder builder = new UrlBuilder(info);
                            builder.setParam(KeyCombiner.combine("", ""), userId);
                            builder.setParam(KeyCombiner.combine("", ""), token);
                            builder.setParam(KeyCombiner.combine("", ""), channelId);
                            String url = builder.toString();
                            // The result of openInBrowser is ignored, so the link is logged even
                            // when no browser handled it.
                            openInBrowser(context, url);
                            // The built URL carries the session token, so only the original link is logged.
                            FileLogger.logMessage(KeyCombiner.combine("", ""), info);
                            return;
                        } catch (Exception e4) {
                            // Any exception from building the url is reported through
                            // UrlHelper.logError with code 2019, and the message ends with the
                            // original link. Nothing is opened.
                            UrlHelper.logError(2019, 0, androidx.appcompat.widget.c_2.t(e4).append(e4.getMessage()).append(KeyCombiner.combine("", "")).append(info).toString());
                            return;
                        }
                    }
                    return;
                }
                // Codes 14, 15 and 16 start their screens directly, with no login or payload
                // check.
                case 14:
                    ContentPageActivity.launch(context);
                    return;
                case 15:
                    UserListActivity.start(context, 0);
                    return;
                case 16:
                    ContentPageActivity.launchDetail(context);
                    return;
                // Codes not matched above fall into the next range; the same hand-off repeats at
                // each nested default.
                default:
                    switch (code) {
                        // Code 20 requires login.
                        case 20:
                            if (UserManager.getInstance().isLoggedIn()) {
                                // The cold-start and warm-start paths open different screens. Cold
                                // start stacks FamilyListActivity above home, while a running app
                                // gets UserListActivity's KINGDOM page.
                                if (MainApplication.getInstance().getActivityCount() == 0) {
                                    context.startActivities(new Intent[]{BaseActivity.createIntent(context, HomeActivity.class), BaseActivity.createIntent(context, FamilyListActivity.class)});
                                    return;
                                } else {
                                    UserListActivity.startPage(context, PageKind.KINGDOM, 0);
                                    return;
                                }
                            }
                            LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                            return;
                        // Code 21 opens the follow list on a tab chosen by source: LETTER 3,
                        // BANNER 2, OPERATION 6, WEB_LINK 4, FB_DEEPLINK 99. Any other source,
                        // SPLASH included, uses 0.
                        case 21:
                            int tabNum = 0;
                            if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.LETTER) {
                                tabNum = 3;
                            } else if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.BANNER) {
                                tabNum = 2;
                            } else if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.OPERATION) {
                                tabNum = 6;
                            } else if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.WEB_LINK) {
                                tabNum = 4;
                            } else if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.FB_DEEPLINK) {
                                tabNum = 99;
                            }
                            if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                                return;
                            } else if (MainApplication.getInstance().getActivityCount() == 0) {
                                context.startActivities(new Intent[]{BaseActivity.createIntent(context, HomeActivity.class), FollowListActivity.createIntent(context, tabNum)});
                                return;
                            } else {
                                FollowListActivity.start(context, tabNum);
                                return;
                            }
                        // Code 22 opens the scanner and has the same cold/warm and splash
                        // structure as code 38.
                        case 22:
                            if (MainApplication.getInstance().getActivityCount() == 0) {
                                if (UserManager.getInstance().isLoggedIn()) {
                                    Intent intentHome = BaseActivity.createIntent(context, HomeActivity.class);
                                    intentHome.putExtra(KeyCombiner.combine("", ""), false);
                                    context.startActivities(new Intent[]{
                                            intentHome,
                                            BaseActivity.createIntent(context, ScanPagerActivity.class)
                                    });
                                } else {
                                    SplashActivity.launch(context);
                                }
                            } else if (UserManager.getInstance().isLoggedIn()) {
                                ScanPagerActivity.launchScanner(context);
                            } else {
                                SplashActivity.launch(context);
                            }
                            return;
                        // Code 23 breaks out of this inner switch. The break after the nested
                        // switches then leaves the outer one too, so it reaches the shared
                        // fallback.
                        case 23:
                            break;
                        // Code 24 checks isAuthorized first. That branch goes home with action 1,
                        // 3 without consulting isLoggedIn.
                        case 24:
                            if (UserManager.getInstance().isAuthorized()) {
                                HomeActivity.startWithAction(context, 1, 3);
                                return;
                            } else if (UserManager.getInstance().isLoggedIn()) {
                                // The special-account flag selects the url
                                // ErrorReporter.buildUserAgent returns and is inverted for
                                // WebActivity's third argument. Example: flag true opens that url
                                // with false.
                                boolean flag = ErrorReporter.isSpecialAccount();
                                if (MainApplication.getInstance().getActivityCount() == 0) {
                                    context.startActivities(new Intent[]{BaseActivity.createIntent(context, HomeActivity.class), WebActivity.createIntent(context, ErrorReporter.buildUserAgent(flag), !flag)});
                                    return;
                                } else {
                                    WebActivity.startWithHeader(context, ErrorReporter.buildUserAgent(flag), !flag);
                                    return;
                                }
                            } else {
                                LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                                return;
                            }
                        // Code 25 opens MusicActivity. LETTER targets open it at once with (1, 0,
                        // "") and skip the login check.
                        case 25:
                            if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.LETTER) {
                                MusicActivity.start(context, 1, 0, "");
                            } else if (UserManager.getInstance().isLoggedIn()) {
                                // When HomeActivity reports dialogs cannot be shown, the user is
                                // sent home with action 1, 3 instead of to music.
                                boolean canShowDialogs = HomeActivity.canShowDialogs();
                                if (!canShowDialogs) {
                                    HomeActivity.startWithAction(context, 1, 3);
                                } else if (MainApplication.getInstance().getActivityCount() == 0) {
                                    context.startActivities(new Intent[]{BaseActivity.createIntent(context, HomeActivity.class), MusicActivity.createIntent(context, 1, canShowDialogs ? 1 : 0)});
                                } else {
                                    // In both branches below, canShowDialogs is true, so each
                                    // ternary passes 1.
                                    MusicActivity.start(context, 1, canShowDialogs ? 1 : 0, null);
                                }
                            } else {
                                LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                            }
                            return;
                        default:
                            switch (code) {
                                // Code 32 opens MelriRoActivity for the current user's id, with no
                                // login check.
                                case 32:
                                    MelriRoActivity.start(context, UserManager.getInstance().getUserId());
                                    return;
                                // Code 33 opens VerifyActivity with a non-zero state taken from an
                                // Integer payload or a Uri query parameter.
                                case 33: {
                                    if (payload == null) {
                                        return;
                                    }
                                    int state = 0;
                                    // A missing or non-numeric query value throws
                                    // NumberFormatException, which is caught, leaving state 0. Any
                                    // other payload type also leaves 0.
                                    if (payload instanceof Integer) {
                                        state = (Integer) payload;
                                    } else if (payload instanceof Uri) {
                                        Uri uri2 = (Uri) payload;
                                        try {
                                            state = Integer.parseInt(uri2.getQueryParameter(KeyCombiner.combine("", "")));
                                        } catch (NumberFormatException e5) {
                                            e5.printStackTrace();
                                        }
                                    }
                                    // State 0 opens nothing. This covers an Integer payload of 0
                                    // as well as every parse failure.
                                    if (state == 0) {
                                        return;
                                    }
                                    // Cold start with login stacks VerifyActivity above a
                                    // HomeActivity with a false boolean extra. Without login, both
                                    // cold and warm paths go to login.
                                    if (MainApplication.getInstance().getActivityCount() == 0) {
                                        if (UserManager.getInstance().isLoggedIn()) {
                                            Intent[] intentArray = new Intent[2];
                                            intentArray[0] = BaseActivity.createIntent(context, HomeActivity.class);
                                            intentArray[0].putExtra(KeyCombiner.combine("", ""), false);
                                            intentArray[1] = BaseActivity.createIntent(context, VerifyActivity.class);
                                            intentArray[1].putExtra(KeyCombiner.combine("", ""), state);
                                            context.startActivities(intentArray);
                                            return;
                                        }
                                        LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                                        return;
                                    } else if (UserManager.getInstance().isLoggedIn()) {
                                        VerifyActivity.start(context, state);
                                        return;
                                    } else {
                                        LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                                        return;
                                    }
                                }
                                // startForResult uses request code 1000, so any result comes back
                                // to the calling activity's onActivityResult.
                                case 34:
                                    ResultPageActivity.startForResult(context, 1000, null);
                                    return;
                                default:
                                    switch (code) {
                                        // Codes 41 and 42 start their screens directly with fixed
                                        // arguments 3 and 1.
                                        case 41:
                                            PlaygroundActivity.start(context, 3);
                                            return;
                                        case 42:
                                            HomePageActivity.launch(context, 1);
                                            return;
                                        // Code 43 needs a Uri with both an activity id and name
                                        // parameter; either one missing opens nothing. Code 108
                                        // has the same body.
                                        case 43: {
                                            if (payload == null) {
                                                return;
                                            }
                                            String activityId;
                                            String activityName;
                                            activityName = "";
                                            activityId = "";
                                            if (payload instanceof Uri) {
                                                Uri uri = (Uri) payload;
                                                activityId = uri.getQueryParameter(KeyCombiner.combine("", ""));
                                                activityName = uri.getQueryParameter(KeyCombiner.combine("", ""));
                                            }
                                            // topicdetail.TopicDetailActivity is a different class
                                            // from app.home.adapter.TopicDetailActivity used in
                                            // code 4.
                                            if (!TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(activityName)) {
                                                topicdetail.TopicDetailActivity.start(context, activityId, activityName, (byte) 0);
                                                return;
                                            } else {
                                                return;
                                            }
                                        }
                                        // Code 44 with a Uri payload starts no activity. It posts
                                        // a SocialPageState on EventDispatcher, and the posted
                                        // event reaches only whatever subscribers are registered
                                        // at that moment.
                                        case 44:
                                            if (payload == null) {
                                                return;
                                            }
                                            if (payload instanceof Uri) {
                                                SocialPageState state = new SocialPageState();
                                                state.setFeatureTab(TabType.TAB_PARTY);
                                                EventDispatcher.getDefault().post(state);
                                                return;
                                            }
                                            // Other non-null payloads open home on a tab named by
                                            // a KeyCombiner key, with type 3.
                                            HomeActivity.startWithTab(context, 7, KeyCombiner.combine("", ""), 3);
                                            return;
                                        // Code 45 follows code 44 exactly but selects TAB_NEARBY.
                                        case 45:
                                            if (payload == null) {
                                                return;
                                            }
                                            if (payload instanceof Uri) {
                                                SocialPageState state = new SocialPageState();
                                                state.setFeatureTab(TabType.TAB_NEARBY);
                                                EventDispatcher.getDefault().post(state);
                                                return;
                                            }
                                            HomeActivity.startWithTab(context, 7, KeyCombiner.combine("", ""), 3);
                                            return;
                                        // Code 46 with a Uri stores the channel query value in
                                        // PrefsStore, keyed by the current user's id. It then
                                        // posts TAB_WORLD with that channel as title.
                                        case 46:
                                            if (payload instanceof Uri) {
                                                Uri uri = (Uri) payload;
                                                String worldoChannelKey = KeyCombiner.combine("", "");
                                                String worldoChannel = uri.getQueryParameter(KeyCombiner.combine("", ""));
                                                PrefsStore.getInstance(AppRuntime.getApplication()).put(UserManager.getInstance().getUserId(), worldoChannel);
                                                SocialPageState state = new SocialPageState();
                                                state.setFeatureTab(TabType.TAB_WORLD);
                                                state.setTitle(worldoChannel);
                                                EventDispatcher.getDefault().post(state);
                                                return;
                                            }
                                            // For any other payload, String.valueOf turns the
                                            // payload into the tab argument; a null payload
                                            // becomes the four-character string "null".
                                            HomeActivity.startWithTab(context, 7, String.valueOf(payload), 3);
                                            return;
                                        // Code 47 accepts only a String feed id. Home is started
                                        // first and the dynamic detail right after, so the detail
                                        // is the later launch.
                                        case 47:
                                            if (payload == null || !(payload instanceof String)) {
                                                return;
                                            }
                                            HomeActivity.startDefault(context, 3);
                                            DynamicDetailActivity.launchWithFeedId(context, (String) payload, 11);
                                            return;
                                        // Codes 48 and 49 also start home first and then their own
                                        // screen, with no payload or login check.
                                        case 48:
                                            HomeActivity.startDefault(context, 3);
                                            HomeActivity.startWithTab(context, 8, KeyCombiner.combine("", ""), 100);
                                            return;
                                        case 49:
                                            HomeActivity.startDefault(context, 3);
                                            PublishDynamicActivity.start(context, 11);
                                            return;
                                        // Code 50 starts home for every payload. Only a Uri goes
                                        // on to a legion screen: the details for a non-empty
                                        // legion id, or the power square when the id is missing or
                                        // empty.
                                        case 50:
                                            HomeActivity.startDefault(context, 3);
                                            if (payload instanceof Uri) {
                                                String legionId = ((Uri) payload).getQueryParameter(KeyCombiner.combine("", ""));
                                                if (!TextUtils.isEmpty(legionId)) {
                                                    LegionDetailsActivity.start(context, legionId);
                                                    return;
                                                } else {
                                                    LegionPowerSquareActivity.start(context);
                                                    return;
                                                }
                                            }
                                            return;
                                        // Code 51 requires login. It goes home with action 3, 4
                                        // and then opens the BaseMenuPanel url in WebActivity, but
                                        // only if that url is non-empty.
                                        case 51:
                                            if (UserManager.getInstance().isLoggedIn()) {
                                                HomeActivity.startWithAction(context, 3, 4);
                                                String url3 = BaseMenuPanel.getBaseUrl();
                                                if (TextUtils.isEmpty(url3)) {
                                                    return;
                                                }
                                                WebActivity.startWithHeader(context, url3, true);
                                                return;
                                            }
                                            LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                                            return;
                                        // Code 52 starts home and, for a Uri, opens
                                        // NftDetailActivity with two Base64-decoded query values
                                        // and source 209.
                                        case 52:
                                            HomeActivity.startDefault(context, 3);
                                            if (payload instanceof Uri) {
                                                Uri nftUri = (Uri) payload;
                                                // Both values are decoded with default Base64 flags
                                                // and turned into Strings with the platform default
                                                // charset, which is UTF-8 on Android.
                                                NftDetailActivity.start(context, new String(Base64.decode(nftUri.getQueryParameter(KeyCombiner.combine("", "")), 0)), new String(Base64.decode(nftUri.getQueryParameter(KeyCombiner.combine("", "")), 0)), 209);
                                                return;
                                            }
                                            return;
                                        default:
                                            switch (code) {
                                                // Codes 101, 103 to 107 start their screens
                                                // directly. 103 and 104 differ only in the argument,
                                                // 25 versus 26, and 106 passes the current time in
                                                // milliseconds.
                                                case 101:
                                                    TabsActivity.launch(context);
                                                    return;
                                                // Code 102 requires a non-null payload but does not
                                                // read it. RankActivity always gets the same
                                                // KeyCombiner key.
                                                case 102:
                                                    if ((payload == null)) {
                                                        return;
                                                    }
                                                    RankActivity.launch(context, KeyCombiner.combine("", ""));
                                                    return;
                                                case 103:
                                                    GenderVideoListActivity.start(context, 25);
                                                    return;
                                                case 104:
                                                    GenderVideoListActivity.start(context, 26);
                                                    return;
                                                case 105:
                                                    TalentVideoListActivity.start(context);
                                                    return;
                                                case 106:
                                                    HomeFeedActivity.start(context, System.currentTimeMillis());
                                                    return;
                                                case 107:
                                                    TopicListActivity.start(context, 0);
                                                    return;
                                                case 108: {
                                                    if (payload == null) {
                                                        return;
                                                    }
                                                    String activityId;
                                                    String activityName;
                                                    activityName = "";
                                                    activityId = "";
                                                    if (payload instanceof Uri) {
                                                        Uri uri = (Uri) payload;
                                                        activityId = uri.getQueryParameter(KeyCombiner.combine("", ""));
                                                        activityName = uri.getQueryParameter(KeyCombiner.combine("", ""));
                                                    }
                                                    if (!TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(activityName)) {
                                                        topicdetail.TopicDetailActivity.start(context, activityId, activityName, (byte) 0);
                                                        return;
                                                    } else {
                                                        return;
                                                    }
                                                }
                                                // The shared static EventRecorder.eventCode is set
                                                // to 102 before the launch, so it already holds that
                                                // value when GameListActivity starts.
                                                case 109:
                                                    EventRecorder.eventCode = 102;
                                                    GameListActivity.start(context);
                                                    return;
                                                case 110:
                                                    FeaturedFeedActivity.start(context);
                                                    return;
                                                // Code 111 follows code 44's pattern with TAB_GAME.
                                                // The non-Uri fallback uses type 6 instead of 3.
                                                case 111:
                                                    if (payload == null) {
                                                        return;
                                                    }
                                                    if (payload instanceof Uri) {
                                                        SocialPageState state = new SocialPageState();
                                                        state.setFeatureTab(TabType.TAB_GAME);
                                                        EventDispatcher.getDefault().post(state);
                                                        return;
                                                    }
                                                    HomeActivity.startWithTab(context, 7, KeyCombiner.combine("", ""), 6);
                                                    return;
                                                // Code 112 posts a SocialPageState whose tab depends
                                                // on a numeric game id from a Uri query parameter.
                                                case 112: {
                                                    if (payload == null) {
                                                        return;
                                                    } else {
                                                        int gameId = 0;
                                                        String gameIdentify = "";
                                                        if (payload instanceof Uri) {
                                                            gameIdentify = ((Uri) payload).getQueryParameter(KeyCombiner.combine("", ""));
                                                        }
                                                        // Non-Uri payloads, empty values and non-numeric
                                                        // values all leave gameId 0.
                                                        if (!TextUtils.isEmpty(gameIdentify)) {
                                                            try {
                                                                gameId = Integer.parseInt(gameIdentify);
                                                            } catch (NumberFormatException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        SocialPageState state = new SocialPageState();
                                                        // Only id 1 selects TAB_PK; every other value, 0 and
                                                        // 2 included, selects TAB_PARTY.
                                                        if (gameId == 1) {
                                                            state.setFeatureTab(TabType.TAB_PK);
                                                        } else if (gameId == 2) {
                                                            state.setFeatureTab(TabType.TAB_PARTY);
                                                        } else {
                                                            state.setFeatureTab(TabType.TAB_PARTY);
                                                        }
                                                        EventDispatcher.getDefault().post(state);
                                                        return;
                                                    }
                                                }
                                                // Code 113 acts only on LETTER targets with a
                                                // MessageItemHolder payload. Its text, compared
                                                // case-insensitively with two keys, picks
                                                // TabPagerActivity page 0 or 1; any other text opens
                                                // nothing.
                                                case 113:
                                                    if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.LETTER && (payload instanceof MessageItemHolder)) {
                                                        MessageItemHolder messageHolder = (MessageItemHolder) payload;
                                                        if (KeyCombiner.combine("", "").equalsIgnoreCase(messageHolder.text)) {
                                                            TabPagerActivity.start(context, 0);
                                                            return;
                                                        } else if (KeyCombiner.combine("", "").equalsIgnoreCase(messageHolder.text)) {
                                                            TabPagerActivity.start(context, 1);
                                                            return;
                                                        } else {
                                                            return;
                                                        }
                                                    }
                                                    return;
                                                // Codes 114 and 115 start their screens with fixed
                                                // arguments and no login check.
                                                case 114:
                                                    ZalnoTroManager.INSTANCE.openLeaveMessage(context, 3, true);
                                                    return;
                                                case 115:
                                                    UserManager.getInstance().getUserId();
                                                    RecordListActivity.launchForTab(context, 5);
                                                    return;
                                                default:
                                                    switch (code) {
                                                        // Code 150 reads a JSON object from the message text
                                                        // into status, senderuid and recvuid. optInt and
                                                        // optString yield 0 and "" when a field is missing,
                                                        // and malformed JSON is printed and ignored.
                                                        case 150:
                                                            if (payload != null && (payload instanceof MessageItemHolder)) {
                                                                MessageItemHolder item3 = (MessageItemHolder) payload;
                                                                try {
                                                                    JSONObject msgdata = new JSONObject(item3.text);
                                                                    int status = msgdata.optInt(KeyCombiner.combine("", ""));
                                                                    String senderuid = msgdata.optString(KeyCombiner.combine("", ""));
                                                                    String recvuid = msgdata.optString(KeyCombiner.combine("", ""));
                                                                    // Both uids must be non-empty. When the current user
                                                                    // is the sender, the gold card opens whatever the
                                                                    // status. When the user is the receiver, the status
                                                                    // decides.
                                                                    if (!TextUtils.isEmpty(senderuid) && !TextUtils.isEmpty(recvuid)) {
                                                                        if (senderuid.equals(UserManager.getInstance().getUserId())) {
                                                                            GoldCardActivity.start(context, -1, 15, 302, null);
                                                                        } else if (recvuid.equals(UserManager.getInstance().getUserId())) {
                                                                            // Example: receiver with status 1 opens the gold
                                                                            // card. Status 2 or 5 opens a web page. Any other
                                                                            // status, or a user who is neither party, opens
                                                                            // nothing.
                                                                            switch (status) {
                                                                                case 1:
                                                                                    GoldCardActivity.start(context, -1, 15, 302, null);
                                                                                    return;
                                                                                case 2:
                                                                                case 5:
                                                                                    // The web url is the default host followed by the
                                                                                    // message url, with one query parameter set to the
                                                                                    // environment parameters from AppEnvironment.
                                                                                    WebActivity.startWithMode(context, UrlBuilder.setParamInUrl(AppConfig.getDefaultHost() + item3.url, KeyCombiner.combine("", ""), AppEnvironment.getEnvParams()), 15, true);
                                                                                    return;
                                                                                default:
                                                                                    return;
                                                                            }
                                                                        }
                                                                        return;
                                                                    }
                                                                    return;
                                                                } catch (JSONException e6) {
                                                                    e6.printStackTrace();
                                                                    return;
                                                                }
                                                            }
                                                            return;
                                                        // Codes 151 and 152 act only when
                                                        // RemoteConfig.isCrashReportEnabled() is true. Both
                                                        // cast the session to DialogFactoryProvider, and
                                                        // that cast throws ClassCastException for any other
                                                        // session type.
                                                        case 151:
                                                            if (RemoteConfig.isCrashReportEnabled()) {
                                                                ((DialogFactoryProvider) SessionHolder.getInstance().getSession()).openResultActivity(context, -1, -1, null);
                                                                return;
                                                            }
                                                            return;
                                                        case 152:
                                                            if (RemoteConfig.isCrashReportEnabled()) {
                                                                ((DialogFactoryProvider) SessionHolder.getInstance().getSession()).openPageWithId(context, -1);
                                                                return;
                                                            }
                                                            return;
                                                        // Code 153 inside a ChatActivity finishes that
                                                        // activity first. The profile then opens on the
                                                        // first activity the ActivityStack lookup returns;
                                                        // an empty list means nothing opens after the chat
                                                        // closes.
                                                        case 153:
                                                            if (context instanceof ChatActivity) {
                                                                context.finish();
                                                                ArrayList<Activity> list = ActivityStack.getInstance().findActivitiesBySimpleName("");
                                                                if (list.size() > 0) {
                                                                    ((NotifyBridge) AppRuntime.getTracker()).openUserProfile(list.get(0), -1, -1);
                                                                    return;
                                                                }
                                                                return;
                                                            }
                                                            ((NotifyBridge) AppRuntime.getTracker()).openUserProfile(context, -1, -1);
                                                            // Outside a chat, the profile opens on the current
                                                            // activity. The tracker object must be a
                                                            // NotifyBridge for the cast to succeed, as in codes
                                                            // 154 and 155.
                                                            return;
                                                        case 154:
                                                            ((NotifyBridge) AppRuntime.getTracker()).openLegionHome(context);
                                                            return;
                                                        case 155:
                                                            ((NotifyBridge) AppRuntime.getTracker()).openLegionRank(context);
                                                            return;
                                                        // Code 156 takes a url from a Uri query parameter, a
                                                        // message url or a plain String, and opens it in an
                                                        // external browser. A null or other payload leaves
                                                        // url4 null and opens nothing.
                                                        case 156:
                                                            String url4 = null;
                                                            if (payload != null) {
                                                                if (payload instanceof Uri) {
                                                                    url4 = ((Uri) payload).getQueryParameter(KeyCombiner.combine("", ""));
                                                                } else if (payload instanceof MessageItemHolder) {
                                                                    url4 = ((MessageItemHolder) payload).url;
                                                                } else if (payload instanceof String) {
                                                                    url4 = (String) payload;
                                                                }
                                                            }
                                                            if (!TextUtils.isEmpty(url4)) {
                                                                openInBrowser(context, url4);
                                                                return;
                                                            }
                                                            return;
                                                        // 268435456 is the value of
                                                        // Intent.FLAG_ACTIVITY_NEW_TASK, the same flag
                                                        // openInBrowser sets by name.
                                                        case 157:
                                                            Intent inetntApp = new Intent();
                                                            inetntApp.addFlags(268435456);
                                                            inetntApp.setAction(KeyCombiner.combine("", ""));
                                                            // Uri.fromParts builds an opaque Uri from a scheme,
                                                            // the value VersionInfo.getSdkVersion() returns and
                                                            // no fragment.
                                                            Uri uriApp = Uri.fromParts(KeyCombiner.combine("", ""), VersionInfo.getSdkVersion(), null);
                                                            inetntApp.setData(uriApp);
                                                            context.startActivity(inetntApp);
                                                            return;
                                                        // Code 158 picks the record list tab. A
                                                        // GroupGotoTarget whose message holder has a
                                                        // tabIndex of 0 or more uses that tab; every other
                                                        // case uses 34.
                                                        case 158:
                                                            if (gotoTarget instanceof GroupGotoTarget) {
                                                                MessageItemHolder item3 = ((GroupGotoTarget) gotoTarget).getMessageHolder();
                                                                // Example: tabIndex 2 opens tab 2, while tabIndex -1
                                                                // or a null holder falls back to 34.
                                                                if (item3 != null && item3.tabIndex >= 0) {
                                                                    UserManager.getInstance().getUserId();
                                                                    RecordListActivity.launchForTab(context, item3.tabIndex);
                                                                    return;
                                                                }
                                                                UserManager.getInstance().getUserId();
                                                                RecordListActivity.launchForTab(context, 34);
                                                                return;
                                                            }
                                                            UserManager.getInstance().getUserId();
                                                            RecordListActivity.launchForTab(context, 34);
                                                            return;
                                                        default:
                                                            switch (code) {
                                                                // Code 162 opens DiscoverActivity with no checks.
                                                                case 162:
                                                                    DiscoverActivity.start(context);
                                                                    return;
                                                                // Code 163 appends a KeyCombiner suffix to the API
                                                                // url only for banner payloads. CodedText and every
                                                                // other payload open the bare API url.
                                                                case 163:
                                                                    if (payload != null && (payload instanceof TaskSystemBannerItemData)) {
                                                                        WebActivity.startWithHeader(context, AppConfig.getApiUrl() + KeyCombiner.combine("", ""), true);
                                                                        return;
                                                                    } else if (payload != null && (payload instanceof CodedText)) {
                                                                        WebActivity.startWithHeader(context, AppConfig.getApiUrl(), true);
                                                                        return;
                                                                    } else {
                                                                        WebActivity.startWithHeader(context, AppConfig.getApiUrl(), true);
                                                                        return;
                                                                    }
                                                                // Code 164 opens the upload url from AppConfig in
                                                                // WebActivity with false.
                                                                case 164:
                                                                    WebActivity.startWithHeader(context, AppConfig.getUploadUrl(), false);
                                                                    return;
                                                                // Codes 165 and 166 share one body. Only a
                                                                // GroupGotoTarget carries a message holder, which is
                                                                // passed to CacheEntry.openItem with 14 as it is,
                                                                // possibly null; other target types open nothing.
                                                                case 165:
                                                                case 166:
                                                                    if (gotoTarget instanceof GroupGotoTarget) {
                                                                        MessageItemHolder messageItemHolder = ((GroupGotoTarget) gotoTarget).getMessageHolder();
                                                                        CacheEntry.openItem(context, 14, messageItemHolder);
                                                                        return;
                                                                    }
                                                                    return;
                                                                // Code 167 requires login and passes the current
                                                                // user's id and nickname to WeldaRexActivity.
                                                                case 167:
                                                                    if (!UserManager.getInstance().isLoggedIn()) {
                                                                        LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
                                                                        return;
                                                                    } else {
                                                                        WeldaRexActivity.start(context, UserManager.getInstance().getUserId(), UserManager.getInstance().getUser().nickname);
                                                                        return;
                                                                    }
                                                                // Code 168 casts the session to
                                                                // DialogFactoryProvider, as codes 151 and 152 do,
                                                                // but has no remote-config check.
                                                                case 168:
                                                                    ((DialogFactoryProvider) SessionHolder.getInstance().getSession()).openPageWithIdAndType(context, -1, 1);
                                                                    return;
                                                                // Codes matched nowhere end here without navigation
                                                                // and without the shared fallback.
                                                                default:
                                                                    return;
                                                            }
                                                    }
                                            }
                                    }
                            }
                    }
                    break;
            }
            // Codes that break out of the switch share this fallback.
            if (gotoTarget.getSource() == GotoStaticUtil.SOURCE.LETTER && payload != null && (payload instanceof MessageItemHolder)) {
                // LETTER messages go home with their text as an extra and no login check. Other
                // sources are sent to login, or home with action 3, 4 when logged in.
                MessageItemHolder item2 = (MessageItemHolder) payload;
                HomeActivity.startWithExtra(context, 3, 4, item2.text, 1);
            } else if (!UserManager.getInstance().isLoggedIn()) {
                LoginActivity2.launchLogin(MainApplication.getInstance(), 2, 15);
            } else {
                HomeActivity.startWithAction(context, 3, 4);
            }
        } else if (gotoTarget.getType() == GotoStaticUtil.TYPE.OUTER) {
            // OUTER targets act only for BANNER or OPERATION sources with a banner payload. Every
            // other combination returns without navigation.
            TaskSystemBannerItemData banner;
            if ((gotoTarget.getSource() == GotoStaticUtil.SOURCE.BANNER || gotoTarget.getSource() == GotoStaticUtil.SOURCE.OPERATION) && (payload instanceof TaskSystemBannerItemData)) {
                banner = (TaskSystemBannerItemData) payload;
                if (banner == null) {
                    return;
                }
                // A non-empty extra is tried first in an external browser. If no activity resolves
                // it, the same is tried with banner.url, whose own result is ignored.
                if (!TextUtils.isEmpty(banner.extra)) {
                    if (!openInBrowser(context, banner.extra)) {
                        openInBrowser(context, banner.url);
                    }
                } else if (TextUtils.isEmpty(banner.url)) {
                    // With an empty extra, an empty url opens nothing. Otherwise, example: extra
                    // "" and a non-empty url open that url inside WebActivity as a string extra.
                    return;
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(context, WebActivity.class);
                    mIntent.putExtra(KeyCombiner.combine("", ""), banner.url);
                    context.startActivity(mIntent);
                }
            }
        } else if (gotoTarget.getType() == GotoStaticUtil.TYPE.ERROR) {
            // ERROR targets start nothing. Types other than INNER, OUTER and ERROR fall through
            // all branches and also do nothing.
            KeyCombiner.combine("", "");
        }
    }

    /**
     * Holds the single router instance. The JVM creates it when this holder class is first
     * initialised, which happens at most once even across threads.
     */
    public static class SingletonHolder {
        /**
         * Public and final, so every caller shares this one instance and it cannot be replaced.
         */
        public static final DeepLinkRouter INSTANCE;

        static {
            INSTANCE = new DeepLinkRouter();
        }
    }
}
