/*
 * Implements ShareHost and sends a GameItem to several channels: in-app group chat messages, a
 * share client, VK, Twitter, PlusShare intents and video publishing. Three fields hold state
 * across calls. twitterHelper lives from bindFragment until onActivityResult. authHolder is reused
 * for the VK authorization that openShareActivity starts. shareClient is created lazily by
 * hasPendingShare or shareToPlatform and released by clearShareState or dismissDialog. The host
 * must pass activity results to onActivityResult so the Twitter and VK flows can finish. Many
 * methods choose their behavior by checking the concrete type of the calling fragment.
 */
package app.net6;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.chat6.ChatMessageSender;
import app.settings3.PrefsStore;
import app.dialog5.VideoShareDialog;
import app.dialog5.VideoSharePlayerDialog;
import app.dispatch.ChatHelper;
import app.download2.CallbackDispatcher;
import app.events.AuthResult;
import app.events.EventCenter;
import app.lang.KeyCombiner;
import app.legion.LegionManager;
import app.listener2.Callback;
import app.live.ui3.BaseQrCardFragment;
import app.live.ui3.LivePrepareFragment;
import app.live.ui3.MessageListFragment;
import app.live.ui3.MessageTextHelper;
import app.live.ui3.PrivatePayLiveTabFragment;
import app.live.ui3.QrCardFragment;
import app.live.ui3.ShareDialog;
import app.liveroom.NobilityManager;
import app.logging.FileLogger;
import app.login5.FacebookLogin;
import app.login5.LoginState;
import app.login8.FacebookHelper;
import app.media3.ActionReceiver;
import util.strings.StringDecoder;
import app.net.json.SuccessCallback;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.mirovan.MiroVan;
import app.report4.GalleryImageSaver;
import app.legion.request.DetailedInfoRequest;
import app.request2.GroupListRequest;
import context.ConfigManager;
import app.share.client.DefaultShareClient;
import app.share.client.ShareApi;
import app.share.client.ShareClient;
import app.share.model.ImageObject;
import app.share.model.MediaMessage;
import app.share.model.ShareRequest;
import app.social2.TweetTask;
import app.social2.TwitterManager;
import app.social2.TwitterSessionHolder;
import app.strings.BuilderUtils;
import app.task3.TaskManager;
import app.task5.MainHandler;
import app.task5.ThreadPools;
import app.text.TextDecoder;
import com.twitter.sdk.android.tweetcomposer.TweetShare;
import com.twitter.sdk.android.core.AuthCallback;
import com.twitter.sdk.android.core.TwitterSession;
import app.util8.ThreadHandlers;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallUtils;
import app.vk.VkStrings;
import app.vk.request.ApiError;
import app.vkauth.VkAuthState;
import app.vkauth.VkServiceLauncher;
import app.vktoken.VkErrors;
import app.vktoken.VkResultCallback;
import app.vktoken.VkToken;

import live.room.EasterEggActivity;
import live.room.GameItem;
import live.room.LiveRoomActivity;
import live.room2.LiveRoomFragment;

import com.google.android.gms.plus.PlusShare;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.dynamic.view.fragment.DynamicPublishShareFragment;
import com.hl.dynamic.view.fragment.SolraFenFragment;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;
import com.hl.shortvideo.presenter.PublishVidInfo;
import com.hl.user.snsUtils.SnsBaseFragment;
import com.lorbenix.lmdialogcomponent.LMDialogFragment;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.msgcontent.ShareVideoMsgContent;
import com.live.imutil.IMManager;
import com.tallavik.immsgmodel.BaseContent;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public class ShareManager implements ShareHost {

    /**
     * Set by bindFragment and cleared by onActivityResult; while it is non-null, a Twitter
     * authorization started by bindFragment may still be waiting for its result.
     */
    public TwitterSessionHolder twitterHelper;
    /**
     * Created once by openShareActivity and then kept; each call replaces only its listener.
     * onActivityResult reads its resultCallback only while it is non-null.
     */
    public RequestHolder authHolder;
    /**
     * Share client shared by hasPendingShare, shareToPlatform and the image load listener.
     * clearShareState and dismissDialog release it and set it to null, so the next use creates and
     * registers a fresh client.
     */
    public ShareApi shareClient;

    // Builds the group chat message that carries a shared item; the message code depends on the share type.
    public static GroupMsg buildGroupMessage(ShareManager me, GameItem bag, Object info, MessageTextHelper.MessageInfo messageInfo, int shareType) {
        // Fails fast with a NullPointerException when me is null.
        Objects.requireNonNull(me);
        GroupMsg groupMsg = new GroupMsg();
        groupMsg.mediaUrl = UserManager.instance.getUserId();

        // Only LegionBasicInfo and GroupDetailBo are recognized. For any other info object, the
        // title, target, sender and avatar fields are left unset.
        if (info instanceof LegionBasicInfo) {
            LegionBasicInfo basicInfo = (LegionBasicInfo) info;
            // The chained assignment stores the group id both as the title and, on the next lines,
            // as targetId.
            String groupId = groupMsg.title = basicInfo.groupId;
            groupMsg.direction = basicInfo.state;
            groupMsg.targetId = groupId;
            groupMsg.senderId = basicInfo.name;
            groupMsg.extra = basicInfo.avatar;
            // retryCount is set to 2 only on the legion path; the group-detail path keeps the
            // default.
            groupMsg.retryCount = 2;
        } else {
            if (info instanceof GroupDetailBo) {
                GroupDetailBo detailBo = (GroupDetailBo) info;
                // For GroupDetailBo, the remark from getUserInfo() fills both title and targetId,
                // while account and avatar are read from the userInfo field directly.
                groupMsg.title = detailBo.getUserInfo().remark;
                groupMsg.direction = detailBo.rank;
                groupMsg.targetId = detailBo.getUserInfo().remark;
                UserInfo owner = detailBo.userInfo;
                groupMsg.senderId = owner.account;
                groupMsg.extra = owner.avatarUrl;
            }
        }

        groupMsg.appversion = messageInfo.emptyText;
        // The following fields come from the current UserManager user, so getUser() must return a
        // loaded user here.
        groupMsg.nickname = UserManager.instance.getUser().nickname;
        groupMsg.picUrl = UserManager.instance.getUser().gender;
        groupMsg.status = UserManager.instance.getUser().accountType;
        groupMsg.receiver = UserManager.instance.getUser().receiverName;
        groupMsg.linkUrl = UserManager.instance.getUser().note;

        // A single time reading fills both createTime and its string form, so the two always
        // match.
        long nowTime = System.currentTimeMillis();
        groupMsg.createTime = nowTime;
        groupMsg.timestamp = String.valueOf(nowTime);

        // Maps shareType to a message code. Types 0 and 3 switch to 1048633 when
        // bag.isStatusEleven() is true. Types not listed, such as 2, 7 or 9, leave messageCode at
        // its default. Type 51 also overwrites the nickname set above with messageInfo.msg.picUrl.
        switch (shareType) {
            case 0:
                if (bag.isStatusEleven()) {
                    groupMsg.messageCode = 1048633;
                } else {
                    groupMsg.messageCode = 1048589;
                }
                break;
            case 1:
                groupMsg.messageCode = 1048588;
                break;
            case 3:
                if (bag.isStatusEleven()) {
                    groupMsg.messageCode = 1048633;
                } else {
                    groupMsg.messageCode = 1048585;
                }
                break;
            case 4:
                groupMsg.messageCode = 1048587;
                break;
            case 5:
                groupMsg.messageCode = 1048597;
                break;
            case 10:
                groupMsg.messageCode = 1048624;
                break;
            case 51:
                groupMsg.messageCode = 1048627;
                groupMsg.nickname = messageInfo.msg.picUrl;
                break;
            default:
                break;
        }

        // Type 10 sends messageInfo.title as the whole payload. Every other type serializes a JSON
        // object into localPath.
        if (shareType == 10) {
            groupMsg.localPath = messageInfo.title;
        } else {
            JSONObject obj = new JSONObject();
            try {
                // Type 51 uses its own fixed set of six keys and none of the type-dependent extras
                // below.
                if (shareType == 51) {
                    obj.put(KeyCombiner.combine("", ""), bag.gameKey);
                    obj.put(KeyCombiner.combine("", ""), bag.downloadUrl);
                    obj.put(KeyCombiner.combine("", ""), bag.sizeText);
                    obj.put(KeyCombiner.combine("", ""), UserManager.instance.getUser().nickname);
                    obj.put(KeyCombiner.combine("", ""), messageInfo.emptyText);
                    obj.put(KeyCombiner.combine("", ""), messageInfo.level);
                } else {
                    obj.put(KeyCombiner.combine("", ""), bag.gameKey);
                    obj.put(KeyCombiner.combine("", ""), bag.downloadUrl);
                    obj.put(KeyCombiner.combine("", ""), messageInfo.emptyText);
                    obj.put(KeyCombiner.combine("", ""), bag.shareType);
                    obj.put(KeyCombiner.combine("", ""), messageInfo.level);

                    // A zero size is replaced by the current time in whole seconds; for example,
                    // 12345678 ms becomes 12345.
                    if (bag.size == 0L) {
                        obj.put(KeyCombiner.combine("", ""), System.currentTimeMillis() / 1000L);
                    } else {
                        obj.put(KeyCombiner.combine("", ""), bag.size);
                    }

                    // Types 3 and 4 add the sender's id and nickname. Types 0 and 1 add appId and
                    // sizeText, and type 5 adds those two plus packageId. Other types add nothing
                    // more.
                    if (shareType == 3 || shareType == 4 || shareType == 51) {
                        obj.put(KeyCombiner.combine("", ""), UserManager.instance.getUserId());
                        obj.put(KeyCombiner.combine("", ""), UserManager.instance.getUser().nickname);
                    } else if (shareType == 0 || shareType == 1) {
                        obj.put(KeyCombiner.combine("", ""), bag.appId);
                        obj.put(KeyCombiner.combine("", ""), bag.sizeText);
                    } else if (shareType == 5) {
                        obj.put(KeyCombiner.combine("", ""), bag.appId);
                        obj.put(KeyCombiner.combine("", ""), bag.sizeText);
                        obj.put(KeyCombiner.combine("", ""), bag.packageId);
                    }
                }
            } catch (JSONException e) {
                KeyCombiner.combine("", "");
                e.toString();
                // A JSON failure is only logged. The keys put before the failure are still
                // serialized below, so the payload can be partial.
                FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + e.toString());
            }
            groupMsg.localPath = obj.toString();
        }

        FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + groupMsg.localPath);
        // level is read from NobilityManager's count for a fixed key, and expand2 carries the
        // user's extraInfo.
        groupMsg.level = NobilityManager.getInstance().getCount(KeyCombiner.combine("", ""));
        groupMsg.expand2 = UserManager.instance.getUser().extraInfo;
        return groupMsg;
    }

    @Override
    public boolean isFragmentReady(Fragment fragment) {
        // True only for NewUpLiveEndFragment; a null fragment fails the instanceof test and
        // returns false.
        if (fragment != null && fragment instanceof NewUpLiveEndFragment) {
            return true;
        }
        return false;
    }

    @Override
    public String getShareTitle() {
        // Returns the current VK access token, or an empty string when no token exists.
        VkToken token = VkToken.current();
        return token != null ? token.accessToken : "";
    }

    @Override
    public void startShare(GameItem bag, Fragment fragment, GameItem shareCallback, ShareHost.ShareResult callback, String text1, String text2) {
        // Turns the item's downloadUrl file path into a Uri. It then hands that Uri, the fragment,
        // both callbacks and both texts to MiroVan.impl.handleUri with the application context.
        Uri uri = FileUris.fromPath(bag.downloadUrl);
        FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + uri);
        MiroVan.impl.handleUri(AppRuntime.application, uri, fragment, shareCallback, callback, text1, text2);
    }

    @Override
    public void showShareDialog(GameItem bag, Bitmap bitmap, FragmentManager fm, Fragment fragment, MessageTextHelper.OnResultListener callback, String name, String empty) {
        // Builds a VK share dialog with four parts: a one-photo attachment list, the bitmap as an
        // upload image, the app name from a resource, and the item's extraPath link.
        VKPhotoArray photos = new VKPhotoArray();
        // The photo id ends with the current time in whole minutes (ms / 1000 / 60). For example,
        // 600000 ms gives 10, so repeated calls within one minute with the same empty argument
        // produce the same id.
        String photoId = KeyCombiner.combine("", "") + empty + KeyCombiner.combine("", "")
                + System.currentTimeMillis() / 1000L / 60L;
        VKApiPhoto photo = new VKApiPhoto(photoId);
        photos.a.add(photo);

        try {
            com.vk.sdk.dialogs.m_2 shareDialog = new com.vk.sdk.dialogs.m_2();
            shareDialog.e = name;
            shareDialog.d = photos;
            Object o = VKUploadImage.CREATOR;
            VKImageParameters params = new VKImageParameters();
            params.c = VKImageParameters.f.b;
            shareDialog.c = new VKUploadImage[] { new VKUploadImage(bitmap, params) };
            String appName = ResourceHelper.getInstance().getString(R.string.nnaa);
            String url = bag.extraPath;
            shareDialog.a = appName;
            shareDialog.b = url;
            // On a dialog error, callback (if given) is told the share failed with code 113, and
            // the error detail is logged.
            shareDialog.f = new com.vk.sdk.dialogs.m_2.c_2() {
                @Override
                public void a(ApiError error) {
                    if (callback != null) {
                        callback.onResult(false, 113);
                    }
                    String tag = KeyCombiner.combine("", "");
                    ChatHelper.appendAndLog(new StringBuilder().append(KeyCombiner.combine("", "")), error.detail, tag);
                }
            };
            String dialogTag = KeyCombiner.combine("", "");
            new VKShareDialog(shareDialog).show(fm, dialogTag);
        } catch (IllegalStateException e) {
            FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + e.toString());
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Twitter login is judged only from stored credentials. Both the token and the secret that
        // bindFragment saves must be non-empty; neither is checked against the server.
        Objects.requireNonNull(TwitterManager.getInstance());
        String token = ConfigManager.getInstance().getString(TwitterManager.ACTION_RESULT, null);
        String secret = ConfigManager.getInstance().getString(TwitterManager.EXTRA_KEY, null);
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(secret);
    }

    @Override
    public void onFragmentPaused(Fragment fragment) {
        // Turns on the loading state for three kinds of fragment: BaseQrCardFragment,
        // LivePrepareFragment, and an LMDialogFragment whose proxy is a VideoShareDialog. Null and
        // any other fragment are ignored. onFragmentCreated turns the loading state off for a
        // similar set.
        if (fragment == null) {
            return;
        }
        if (fragment instanceof BaseQrCardFragment) {
            BaseQrCardFragment cardFragment = (BaseQrCardFragment) fragment;
            cardFragment.setLoading(true);
        } else {
            if (fragment instanceof LivePrepareFragment) {
                LivePrepareFragment prepareFragment = (LivePrepareFragment) fragment;
                prepareFragment.setLoading(true);
            } else {
                if (fragment instanceof LMDialogFragment) {
                    LMDialogFragment dialogFragment = (LMDialogFragment) fragment;
                    LMDialogFragmentProxy proxy = dialogFragment.proxy;
                    if (proxy instanceof VideoShareDialog) {
                        VideoShareDialog shareDialog = (VideoShareDialog) proxy;
                        shareDialog.setLoadingVisible(true);
                    }
                }
            }
        }
    }

    @Override
    public boolean isFragmentAttached(Fragment fragment) {
        // True for DynamicPublishShareFragment and SolraFenFragment only.
        return fragment instanceof DynamicPublishShareFragment || fragment instanceof SolraFenFragment;
    }

    @Override
    public void saveImage(Fragment fragment, String text1, String text2, Uri uri) {
        String s = KeyCombiner.combine("", "");
        FileLogger.logMessage(s, KeyCombiner.combine("", "") + text2
                + KeyCombiner.combine("", "") + uri);

        Intent intent = null;
        // With an image uri, the intent shares text1 and text2 joined by a newline, plus the image
        // stream. Without one, it shares text1 alone. In both cases text2 is parsed as the content
        // URL.
        if (uri != null) {
            String typeImage = KeyCombiner.combine("", "");
            Uri webUri = Uri.parse(text2);
            // fragment.getActivity() must be non-null here and at the launch below.
            intent = new PlusShare.Builder(fragment.getActivity())
                    .setType(typeImage)
                    .setText(text1 + "\n" + text2)
                    .setStream(uri)
                    .setContentUrl(webUri)
                    .getIntent();
        } else {
            String typeText = KeyCombiner.combine("", "");
            Uri webUri = Uri.parse(text2);
            intent = new PlusShare.Builder(fragment.getActivity())
                    .setType(typeText)
                    .setText(text1)
                    .setContentUrl(webUri)
                    .getIntent();
        }

        try {
            int requestCode = 291;
            // Launched with request code 291, so the result comes back through the activity's
            // onActivityResult. Any exception, such as no activity able to handle the intent, is
            // printed and logged rather than thrown.
            fragment.getActivity().startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            String s1 = KeyCombiner.combine("", "");
            FileLogger.logMessage(s1, KeyCombiner.combine("", "") + e.toString());
        }
    }

    @Override
    public void reportShare(MessageTextHelper.ImageInfo2 info, MessageTextHelper.MessageInfo messageInfo, String name) {
        // Each call registers a new ActionReceiver on the application context. Its listener,
        // SharePresenter.ResultCallback, carries messageInfo and name for when the broadcast
        // arrives.
        ActionReceiver receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter(KeyCombiner.combine("", ""));
        receiver.listener = new SharePresenter.ResultCallback(receiver, messageInfo, name);
        AppRuntime.application.getApplicationContext().registerReceiver(receiver, filter);

        TwitterManager mgr = TwitterManager.getInstance();
        String shareUrl = info.name;
        String topicName = info.url;
        Bitmap image = info.bitmap;

        Objects.requireNonNull(mgr);
        // This is the same stored credential check that isLoggedIn performs.
        String token = ConfigManager.getInstance().getString(TwitterManager.ACTION_RESULT, null);
        String secret = ConfigManager.getInstance().getString(TwitterManager.EXTRA_KEY, null);

        // Only when both values are present does it build a twitter4j client on the TwitterManager
        // with consumer keys and the stored access token. It then runs the tweet on a named thread
        // with priority 10; otherwise nothing is posted.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(secret)) {
            mgr.twitter = new TwitterFactory().getInstance();
            mgr.twitter.setOAuthConsumer(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
            AccessToken at = new AccessToken(token, secret);
            mgr.twitter.setOAuthAccessToken(at);
            int priority = 10;
            // TweetTask receives info.url first, then info.name, then the bitmap.
            ThreadPools.startNamedThread(new TweetTask(mgr, topicName, shareUrl, image), KeyCombiner.combine("", ""), priority);
        }
    }

    /**
     * Sends a shared item to the user's chat groups, or for types 7 and 9 opens the in-room
     * message list instead. All network results arrive in callbacks, and user feedback is posted
     * to the main thread.
     */
    @Override
    public void sendShare(GameItem bag, Fragment fragment, MessageTextHelper.MessageInfo messageInfo, String localPath, int shareType, SuccessCallback cb) {
        // A null item is logged and ignored before any request is made.
        if (bag == null) {
            FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
            return;
        }
        FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + shareType);

        // Types 7 and 9 are not sent as chat messages. Any VideoShareDialog or
        // VideoSharePlayerDialog proxy is dismissed, and showProgress opens the message list with
        // segment index 0.
        if (shareType == 7 || shareType == 9) {
            if (fragment instanceof LMDialogFragment) {
                LMDialogFragment dialog = (LMDialogFragment) fragment;
                LMDialogFragmentProxy proxy = dialog.proxy;
                if (proxy instanceof VideoShareDialog) {
                    VideoShareDialog shareDialog = (VideoShareDialog) proxy;
                    shareDialog.dismiss();
                }
            }
            if (fragment instanceof LMDialogFragment) {
                LMDialogFragmentProxy proxy = ((LMDialogFragment) fragment).proxy;
                if (proxy instanceof VideoSharePlayerDialog) {
                    VideoSharePlayerDialog playerDialog = (VideoSharePlayerDialog) proxy;
                    playerDialog.dismiss();
                }
            }
            showProgress(bag, fragment, shareType, 0);
            return;
        }

        // Status 121 sends to one legion group fetched with DetailedInfoRequest. Any other status
        // fetches the user's group list and sends one message to each group.
        if (messageInfo.status == 121) {
            LegionManager lm = LegionManager.INSTANCE;
            Callback legionCb = new Callback() {
                @Override
                public void onResult(int resCode, Object extra) {
                    // Only result code 1 with a LegionBasicInfo payload is handled; other codes
                    // and payloads end silently.
                    if (resCode == 1) {
                        if (extra == null || !(extra instanceof LegionBasicInfo)) {
                            return;
                        }
                        LegionBasicInfo info = (LegionBasicInfo) extra;
                        // A legion without a group id cannot be messaged, so the user only sees a
                        // toast.
                        if (TextUtils.isEmpty(info.groupId)) {
                            MainHandler.post2(new Runnable() {
                                @Override
                                public void run() {
                                    Context app2 = AppRuntime.application.getApplicationContext();
                                    ToastCompat.showResToast(app2, R.string.ffjjss, 2500);
                                    String s = KeyCombiner.combine("", "");
                                    FileLogger.logMessage(s, KeyCombiner.combine("", ""));
                                }
                            });
                        } else {
                            // A legion in state 7 gets a different toast instead of a message.
                            if (info.state == 7) {
                                MainHandler.post2(new Runnable() {
                                    @Override
                                    public void run() {
                                        Context app2 = AppRuntime.application.getApplicationContext();
                                        ToastCompat.showResToast(app2, R.string.eessgg, 2500);
                                    }
                                });
                            } else {
                                GroupMsg groupMsg = buildGroupMessage(ShareManager.this, bag, info, messageInfo, shareType);
                                // A new UserInfo with rank 2 is passed to the legion send, while
                                // the group-list path passes null.
                                UserInfo dummyUser = new UserInfo();
                                dummyUser.rank = 2;
                                ChatMessageSender.getInstance().sendMessage(groupMsg, dummyUser, new IMManager.MessageSendCallback() {
                                    @Override
                                    public void onProgress(int p1) {
                                    }

                                    @Override
                                    public void onMessage(String p1) {
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        String s = KeyCombiner.combine("", "");
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(KeyCombiner.combine("", ""));
                                        VcallUtils.appendStringPair(sb, groupMsg.nickname, "", "");
                                        VcallUtils.appendStringPair(sb, groupMsg.senderId, "", "");
                                        androidx.appcompat.widget.c_2.A(sb, shareType, s);
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        String s = KeyCombiner.combine("", "");
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(KeyCombiner.combine("", ""));
                                        VcallUtils.appendStringPair(sb, groupMsg.nickname, "", "");
                                        VcallUtils.appendStringPair(sb, groupMsg.senderId, "", "");
                                        androidx.appcompat.widget.c_2.A(sb, shareType, s);
                                    }
                                });
                                // For types 0, 1, 3, 5 and 10, the success toast is posted right
                                // after the send is queued, without waiting for onSuccess. Type 10
                                // uses a different string.
                                if (shareType == 0 || shareType == 1 || shareType == 3 || shareType == 5 || shareType == 10) {
                                    MainHandler.post2(new Runnable() {
                                        @Override
                                        public void run() {
                                            Context app2 = AppRuntime.application.getApplicationContext();
                                            int res = R.string.hhmmhh;
                                            if (shareType == 10) {
                                                res = R.string.hhmmll;
                                            }
                                            ToastCompat.showResToast(app2, res, 2500);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            };
            DetailedInfoRequest detailedInfoRequest = new DetailedInfoRequest(StringDecoder.decode("", ""), new CallbackDispatcher(legionCb, 4));
            HttpManager.getInstance().send(detailedInfoRequest);
        } else {
            String userId = UserManager.instance.getUserId();
            Callback groupListCb = new Callback() {
                @Override
                public void onResult(int resCode, Object data) {
                    if (resCode == 1) {
                        if (data == null) return;
                        // The cast is unchecked, so for result code 1 the data must be a List of
                        // GroupDetailBo.
                        List<GroupDetailBo> list = (List<GroupDetailBo>) data;
                        // An empty list means the user is in no group. A toast says so, except for
                        // type 4, and nothing is sent.
                        if (list.isEmpty()) {
                            if (shareType != 4) {
                                MainHandler.post2(new Runnable() {
                                    @Override
                                    public void run() {
                                        Context app2 = AppRuntime.application.getApplicationContext();
                                        ToastCompat.showResToast(app2, R.string.ffjjmm, 2500);
                                        String s = KeyCombiner.combine("", "");
                                        FileLogger.logMessage(s, KeyCombiner.combine("", ""));
                                    }
                                });
                            }
                            return;
                        }
                        for (GroupDetailBo item : list) {
                            // Before each send, the current time is saved in PrefsStore under a
                            // key built from the current user id and the group's userId.
                            PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                            String userId = UserManager.instance.getUserId();
                            String remark = item.getUserInfo().userId;
                            long now = System.currentTimeMillis();
                            prefs.putLong(androidx.appcompat.widget.c_2.p(androidx.browser.trusted.p_2.c(prefs, userId), PrefsStore.KEY_PREFIX, remark), now);
                            // A separate GroupMsg is built for each group, so each message carries
                            // its own target and a fresh timestamp.
                            GroupMsg groupMsg = buildGroupMessage(ShareManager.this, bag, item, messageInfo, shareType);
                            ChatMessageSender.getInstance().sendMessage(groupMsg, null, new IMManager.MessageSendCallback() {
                                @Override
                                public void onProgress(int p1) {
                                }

                                @Override
                                public void onMessage(String p1) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    String s = KeyCombiner.combine("", "");
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(KeyCombiner.combine("", ""));
                                    VcallUtils.appendStringPair(sb, groupMsg.nickname, "", "");
                                    VcallUtils.appendStringPair(sb, groupMsg.senderId, "", "");
                                    androidx.appcompat.widget.c_2.A(sb, shareType, s);
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    String s = KeyCombiner.combine("", "");
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(KeyCombiner.combine("", ""));
                                    VcallUtils.appendStringPair(sb, groupMsg.nickname, "", "");
                                    VcallUtils.appendStringPair(sb, groupMsg.senderId, "", "");
                                    androidx.appcompat.widget.c_2.A(sb, shareType, s);
                                }
                            });
                        }

                        // After queuing all messages, types 0, 1, 3, 5 and 51 show a success
                        // toast. All of them except 5 also report event 2 with localPath.
                        if (shareType == 0 || shareType == 1 || shareType == 3 || shareType == 5 || shareType == 51) {
                            if (shareType != 5) {
                                ShareHelper.reportEvent(messageInfo, 2, localPath);
                            }
                            MainHandler.post2(new Runnable() {
                                @Override
                                public void run() {
                                    // For type 0, when task 6 is complete and a fragment was
                                    // given, an own-message ShareVideoMsgContent built from the
                                    // current user is also posted on EventCenter.
                                    if (shareType == 0 && TaskManager.getInstance().isCompletedState(6) && fragment != null) {
                                        RoomInfo userInfo = UserManager.instance.getUser();
                                        BaseContent content = new ShareVideoMsgContent(userInfo.note, userInfo.nickname, userInfo.getUid(), "");
                                        content.setIsMine(true);
                                        EventCenter.getDefault().post(content);
                                    }
                                    Context app2 = AppRuntime.application.getApplicationContext();
                                    int res = R.string.hhmmhh;
                                    ToastCompat.showResToast(app2, res, 2500);
                                }
                            });
                        }
                    } else if (resCode == 2) {
                        String s2 = KeyCombiner.combine("", "");
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(KeyCombiner.combine("", ""));
                        VcallUtils.appendStringPair(sb2, UserManager.instance.getUser().nickname, "", "");
                        androidx.appcompat.widget.c_2.A(sb2, shareType, s2);
                    }
                }
            };

            GroupListRequest req = new GroupListRequest(userId, groupListCb);
            HttpManager.getInstance().send(req);
        }
    }

    @Override
    public boolean canShare(GameItem bag, Fragment fragment) {
        // Returns true at once when the item already has a link, or when the fragment is not a
        // PrivatePayLiveTabFragment.
        if (!TextUtils.isEmpty(bag.extraPath) || !(fragment instanceof PrivatePayLiveTabFragment)) {
            return true;
        }
        // Otherwise it tries to fill the link from the live room's URL. The cast requires the
        // fragment's activity to be a LiveRoomActivity.
        bag.rawJson.access_shareurl(UrlBuilder.normalizeUrl(((LiveRoomActivity) fragment.getActivity()).getLiveUrl()), 2);
        if (!TextUtils.isEmpty(bag.extraPath)) {
            return true;
        }
        // If the link is still empty, a toast is shown and sharing is refused.
        ToastCompat.showResToast(fragment.getActivity(), R.string.bbbbkk, 0);
        String s = KeyCombiner.combine("", "");
        FileLogger.logMessage(s, KeyCombiner.combine("", ""));
        return false;
    }

    @Override
    public boolean isSharing(Fragment fragment) {
        // True only for LivePrepareFragment.
        if (fragment != null && fragment instanceof LivePrepareFragment) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isShareEnabled() {
        int state = LoginState.currentState;
        // Always returns true, whatever the login state.
        return true;
    }

    @Override
    public void bindFragment(Fragment fragment, SnsBaseFragment.SnsCallback callback) {
        // Each call replaces twitterHelper with a new holder. onActivityResult later uses it to
        // deliver the result of the authorization started here.
        twitterHelper = new TwitterSessionHolder();
        FragmentActivity activity = fragment.getActivity();
        AuthCallback<TwitterSession> loginCallback = new AuthCallback<TwitterSession>() {
            @Override
            public void failure(TwitterException exception) {
                String s = KeyCombiner.combine("", "");
                FileLogger.logMessage(s, KeyCombiner.combine("", "") + exception.toString());
                if (callback != null) {
                    int loginSourceDefault = SnsBaseFragment.defaultMode;
                    // The callback gets (1, false) on failure and (1, true) on success.
                    callback.onResult(1, false);
                }
            }

            @Override
            public void success(AuthResult response) {
                TwitterManager manager = TwitterManager.getInstance();
                TwitterSession session = (TwitterSession) response.data;
                Objects.requireNonNull(manager);
                // The token and secret are stored only when the session carries an auth token.
                // isLoggedIn and reportShare read these same keys.
                if (session != null && session.authToken != null) {
                    ConfigManager.getInstance().putString(TwitterManager.ACTION_RESULT, ((TwitterAuthToken) session.authToken).token);
                    ConfigManager.getInstance().putString(TwitterManager.EXTRA_KEY, ((TwitterAuthToken) session.authToken).secret);
                }
                if (callback != null) {
                    int loginSourceDefault = SnsBaseFragment.defaultMode;
                    callback.onResult(1, true);
                }
            }
        };
        // authorize needs the fragment to be attached, since it uses the fragment's activity.
        twitterHelper.getSession().authorize(activity, loginCallback);
    }

    @Override
    public Bitmap captureScreen(Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        // Only a QrCardFragment yields a bitmap, its qrBitmap; getScreenshot below behaves the
        // same way.
        if (fragment instanceof QrCardFragment) {
            QrCardFragment qrFrag = (QrCardFragment) fragment;
            return qrFrag.qrBitmap;
        } else {
            return null;
        }
    }

    @Override
    public void onFragmentCreated(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Clears the loading state for BaseQrCardFragment, LivePrepareFragment and ShareDialog;
        // null and any other fragment are ignored.
        if (fragment instanceof BaseQrCardFragment) {
            BaseQrCardFragment cardFragment = (BaseQrCardFragment) fragment;
            cardFragment.setLoading(false);
        } else {
            if (fragment instanceof LivePrepareFragment) {
                LivePrepareFragment prepareFragment = (LivePrepareFragment) fragment;
                prepareFragment.setLoading(false);
            } else if (fragment instanceof ShareDialog) {
                ShareDialog dialog = (ShareDialog) fragment;
                dialog.setLoading(false);
            }
        }
    }

    @Override
    public void clearShareState() {
        // After the release, the next hasPendingShare or shareToPlatform call creates and
        // registers a new client.
        if (shareClient != null) {
            ((ShareClient) shareClient).release();
            shareClient = null;
        }
    }

    @Override
    public void updateShareInfo(Fragment fragment, String path, String text) {
        // Needs a fragment that is attached to an activity; otherwise it logs and returns without
        // composing.
        if (fragment == null) {
            String s = KeyCombiner.combine("", "");
            FileLogger.logMessage(s, KeyCombiner.combine("", ""));
            return;
        }
        if (fragment.getActivity() == null) {
            String s2 = KeyCombiner.combine("", "");
            FileLogger.logMessage(s2, KeyCombiner.combine("", ""));
            return;
        }
        Uri imageUri = FileUris.fromPath(path);
        String s3 = KeyCombiner.combine("", "");
        FileLogger.logMessage(s3, KeyCombiner.combine("", "") + imageUri);
        try {
            // Opens the tweet composer with the text and the local image. If no activity can show
            // it, the ActivityNotFoundException is printed and logged.
            TweetShare.Builder builder = new TweetShare.Builder(fragment.getActivity());
            builder.text(text);
            builder.image(imageUri);
            builder.show();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            String s4 = KeyCombiner.combine("", "");
            FileLogger.logMessage(s4, KeyCombiner.combine("", "") + e.toString());
        }
    }

    @Override
    public boolean hasPendingShare() {
        // Calling this creates and registers shareClient when it is absent, then reports whether
        // the client is available.
        if (shareClient == null) {
            shareClient = new DefaultShareClient(AppRuntime.application, ShareHandler.SHARE_KEY, false);
            ((ShareClient) shareClient).register(ShareHandler.SHARE_KEY);
        }
        return ((ShareClient) shareClient).isAvailable();
    }

    @Override
    public void dispatchShare(MessageTextHelper.ImageInfo2 info, Fragment fragment, GameItem shareCallback, ShareHost.ShareResult callback, int shareType, boolean flag) {
        // Passes every argument unchanged to MiroVan.impl.startFragmentPay with the application
        // context.
        MiroVan.impl.startFragmentPay(AppRuntime.application, info, fragment, shareCallback, callback, shareType, flag);
    }

    @Override
    public void dismissDialog() {
        // Cleanup runs as a task on the secondary handler. It scans the pictures directory and
        // deletes each file whose path ends with a given suffix and does not contain
        // GalleryImageSaver.prefix.
        ThreadHandlers.postSecondary(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(GalleryImageSaver.picturesDir)) {
                    return;
                }
                File dir = new File(GalleryImageSaver.getPicturesDir());
                // Stops early when the directory path is empty, is not a directory, or does not
                // exist.
                if (!dir.isDirectory() || !dir.exists()) {
                    return;
                }
                File[] files = dir.listFiles();
                // listFiles returns null on an I/O error, so that case also ends the task.
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    String name = file.getPath();
                    if (name.endsWith(TextDecoder.decode("", "")) && !name.contains(GalleryImageSaver.prefix)) {
                        TextDecoder.decode("", "");
                        file.getAbsolutePath();
                        file.delete();
                    }
                }
            }
        });
        // The share client is released on the calling thread right away, independent of the
        // cleanup task.
        if (shareClient != null) {
            ((ShareClient) shareClient).release();
            shareClient = null;
        }
    }

    @Override
    public void openShareActivity(Activity activity, GameItem bag, ShareHost.ShareOption callback) {
        // When the activity is null, destroyed or finishing, it only logs, because the login
        // activity is started from it.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            if (authHolder == null) {
                authHolder = new RequestHolder();
            }

            // The listener is replaced on each call, so only the latest ShareOption receives the
            // token. A result code other than 1 only logs.
            authHolder.listener = new Callback() {
                @Override
                public void onResult(int resCode, Object data) {
                    if (resCode == 1) {
                        VkToken token = (VkToken) data;
                        ShareHost.ShareOption cb = callback;
                        if (cb != null) {
                            String accessToken = token.accessToken;
                            // callback must be a ShareHolder, or the cast throws a
                            // ClassCastException; its owner then loads the image and shares it
                            // with the token.
                            ShareHolder owner = (ShareHolder) cb;
                            owner.owner.loadImageAndShare(owner.shareInfo, accessToken);
                        }
                    } else {
                        String s = KeyCombiner.combine("", "");
                        FileLogger.logMessage(s, KeyCombiner.combine("", ""));
                    }
                }
            };

            String[] scope = RequestHolder.TAGS;
            Handler handler = VkAuthState.handler;
            // A null scope array is treated as empty, and one required scope is appended if it is
            // missing. For example, [a] becomes [a, x], while [x] stays [x].
            String[] sc = scope == null ? new String[0] : scope;
            ArrayList<String> scopeList = new ArrayList<String>(Arrays.asList(sc));
            if (!scopeList.contains(VkStrings.decode("", ""))) {
                scopeList.add(VkStrings.decode("", ""));
            }
            // The same scope list is stored in VkAuthState and put into the login intent.
            VkAuthState.scopes = scopeList;
            String key = VkServiceLauncher.KEY;

            Context appCtx = activity.getApplicationContext();
            VkServiceLauncher.VKServiceType serviceType = VkServiceLauncher.VKServiceType.Authorization;
            Intent loginIntent = VkServiceLauncher.createIntent(appCtx, serviceType);
            loginIntent.putStringArrayListExtra(VkServiceLauncher.EXTRA_SCOPE, scopeList);
            // The request code is the Authorization service type's outer code, which
            // onActivityResult matches to finish the VK flow.
            activity.startActivityForResult(loginIntent, serviceType.getOuterCode());
        } else {
            String s = KeyCombiner.combine("", "");
            FileLogger.logMessage(s, KeyCombiner.combine("", ""));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On every result, any pending Twitter authorization is cancelled and the helper is
        // dropped. The result is forwarded to the Twitter session only for request code 140.
        if (twitterHelper != null) {
            twitterHelper.getSession().cancelAuthorize();
            int twitterRequestCode = 140;
            if (requestCode == twitterRequestCode) {
                twitterHelper.getSession().onActivityResult(requestCode, resultCode, data);
            }
            twitterHelper = null;
        }
        // Every result is also passed to MiroVan.impl, whatever its request code.
        MiroVan.impl.onActivityResult(requestCode, resultCode, data);

        if (authHolder != null) {
            // When the VK request code arrives, authHolder.resultCallback must be non-null.
            VkResultCallback<VkToken> callback = authHolder.resultCallback;
            Handler handler = VkAuthState.handler;
            int code = VkServiceLauncher.VKServiceType.Authorization.getOuterCode();
            // For the VK authorization code, RESULT_OK (-1) delivers the current token.
            // RESULT_CANCELED (0) delivers an error built from the error id extra, which is 0 when
            // data is null. Other result codes are ignored.
            if (requestCode == code) {
                int result = -1;
                if (resultCode == result) {
                    callback.onResult(VkToken.current());
                } else if (resultCode == 0) {
                    long errId = data != null ? data.getLongExtra(VkAuthState.EXTRA_ERROR_ID, 0L) : 0L;
                    callback.onError((ApiError) VkErrors.fromId(errId));
                }
            }
        }
    }

    @Override
    public void shareToPlatform(Fragment fragment, GameItem bag, int shareType, String text1, String text2) {
        // Lazily creates and registers the client, as hasPendingShare does; the fragment must be
        // attached to an activity.
        if (shareClient == null) {
            Context appCtx = fragment.getActivity().getApplicationContext();
            String s = ShareHandler.SHARE_KEY;
            shareClient = new DefaultShareClient(appCtx, s, false);
            ((ShareClient) shareClient).register(ShareHandler.SHARE_KEY);
        }
        ShareClient client = ((ShareClient) shareClient);
        // When the client is unavailable, a toast is shown, ShareHelper.attachToFragment is called
        // and the share stops.
        if (!client.isAvailable()) {
            ToastCompat.showResToast(fragment.getActivity(), R.string.hhlltt, 0);
            ShareHelper.attachToFragment(fragment);
            String tag = KeyCombiner.combine("", "");
            FileLogger.logMessage(tag, KeyCombiner.combine("", ""));
            return;
        }

        if (shareType == 0) {
            // Type 0 shares a webpage whose thumbnail is loaded on the secondary handler. The
            // runnable receives text2 as its text and text1 as its title.
            ThreadHandlers.postSecondary(new ShareManager$ShareImageRunnable(this, bag, fragment, text2, text1));
            return;
        }

        // Other types share the local image file directly. If createThumbnail returns null,
        // nothing is sent.
        Bitmap original = LMBitmapHelper.decodeFile(bag.downloadUrl);
        Bitmap watermarkBgDest = LMBitmapHelper.createThumbnail(original);
        if (watermarkBgDest == null) {
            return;
        }
        ImageObject bitmapItem = new ImageObject(original);
        MediaMessage shareItem = new MediaMessage(bitmapItem);
        // The description is text2, a newline, then the item's extraPath link.
        shareItem.description = BuilderUtils.start(text2, "\n").append(bag.extraPath).toString();
        shareItem.title = ResourceHelper.getInstance().getString(R.string.nnaa);
        shareItem.setThumbImage(watermarkBgDest);

        ShareRequest shareContainer = new ShareRequest();
        // As in the load listener, the current time in milliseconds is the transaction id.
        shareContainer.transaction = String.valueOf(System.currentTimeMillis());
        shareContainer.message = shareItem;
        ((ShareClient) shareClient).sendRequest(shareContainer);
    }

    @Override
    public Bitmap getScreenshot(Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        if (fragment instanceof QrCardFragment) {
            QrCardFragment qrFrag = (QrCardFragment) fragment;
            return qrFrag.qrBitmap;
        } else {
            return null;
        }
    }

    @Override
    public void showProgress(GameItem bag, Fragment fragment, int shareType, int segmentIndex) {
        // Four placements. In a LiveRoomActivity, the message list replaces panel eeeeii and video
        // is turned off. For a ShareDialog, EasterEggActivity starts with 8 and 0. When the
        // grandparent fragment is a LiveRoomFragment, the list fills that fragment's panel and
        // chat and scrolling are turned off. For any other LMDialogFragment, EasterEggActivity
        // starts with 10 and 212.
        if (fragment.getActivity() instanceof LiveRoomActivity) {
            LiveRoomActivity liveActivity = (LiveRoomActivity) fragment.getActivity();
            liveActivity.parentFragment = MessageListFragment.newInstance(bag, shareType, 0);
            View panel = liveActivity.findViewById(R.id.eeeeii);
            panel.setVisibility(View.VISIBLE);
            FragmentTransaction ft = liveActivity.getSupportFragmentManager().beginTransaction();
            // commitAllowingStateLoss lets the replacement run even after the activity has saved
            // its state; the change may then be lost if the state is restored.
            ft.replace(R.id.eeeeii, liveActivity.parentFragment)
                    .commitAllowingStateLoss();
            liveActivity.setVideoEnabled(false);
        } else {
            if (fragment instanceof ShareDialog) {
                ShareDialog shareDialog = (ShareDialog) fragment;
                EasterEggActivity.start(fragment.getActivity(), bag, 8, 0);
                return;
            }

            if (fragment.getParentFragment() != null &&
                    fragment.getParentFragment().getParentFragment() != null &&
                    fragment.getParentFragment().getParentFragment() instanceof LiveRoomFragment) {

                LiveRoomFragment roomFragment = (LiveRoomFragment) fragment.getParentFragment().getParentFragment();
                roomFragment.childFra = MessageListFragment.newInstance(bag, shareType, 0);
                View panel = roomFragment.captureView.findViewById(R.id.eeeeii);
                panel.setVisibility(View.VISIBLE);
                roomFragment.getChildFragmentManager().beginTransaction()
                        .replace(R.id.eeeeii, roomFragment.childFra)
                        .commitAllowingStateLoss();
                roomFragment.setChatEnabled(false);
                roomFragment.updateScrollState(false);
            } else {
                if (fragment instanceof LMDialogFragment) {
                    if (segmentIndex == 232) {
                        EasterEggActivity.start(fragment.getActivity(), bag, 10, 212);
                    } else {
                        EasterEggActivity.start(fragment.getActivity(), bag, 10, 212);
                    }
                }
            }
        }
    }

    @Override
    public boolean isFragmentVisible(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        // True only for an LMDialogFragment whose proxy is a VideoShareDialog or a
        // VideoSharePlayerDialog.
        if (fragment instanceof LMDialogFragment) {
            LMDialogFragment dialog = (LMDialogFragment) fragment;
            LMDialogFragmentProxy proxy = dialog.proxy;
            if (proxy instanceof VideoShareDialog || proxy instanceof VideoSharePlayerDialog) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isNetworkAvailable() {
        Handler handler = VkAuthState.handler;
        // Reports whether a current VK token exists and has not expired.
        VkToken token = VkToken.current();
        return token != null && !token.isExpired();
    }

    @Override
    public void resetShare() {
        int code = FacebookLogin.DEFAULT_CODE;
        // Calls the Facebook login helper with a null first argument and false.
        FacebookHelper.loginWithFacebook(null, false);
    }

    @Override
    public void saveToGallery(Fragment fragment, String url, Uri bitmapUri, String vkText) {
        String tag = KeyCombiner.combine("", "");
        FileLogger.logMessage(tag, KeyCombiner.combine("", "") + url
                + KeyCombiner.combine("", "") + bitmapUri);

        // Without an activity, nothing is composed.
        if (fragment.getActivity() == null) {
            return;
        }

        try {
            // Both branches compose a tweet with vkText and an optional link. The image is
            // attached only when bitmapUri is non-null.
            if (bitmapUri != null) {
                TweetShare.Builder builder = new TweetShare.Builder(fragment.getActivity());
                builder.text(vkText);
                builder.image(bitmapUri);
                if (!TextUtils.isEmpty(url)) {
                    // A non-empty url that is not a valid URL throws a MalformedURLException,
                    // which is logged; the composer is then never shown.
                    URL obj = new URL(url);
                    builder.url(obj);
                }
                builder.show();
            } else {
                TweetShare.Builder builder2 = new TweetShare.Builder(fragment.getActivity());
                builder2.text(vkText);
                if (!TextUtils.isEmpty(url)) {
                    URL obj = new URL(url);
                    builder2.url(obj);
                }
                builder2.show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            String s = KeyCombiner.combine("", "");
            FileLogger.logMessage(s, KeyCombiner.combine("", "") + e.toString());
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            String s = KeyCombiner.combine("", "");
            FileLogger.logMessage(s, KeyCombiner.combine("", "") + e.toString());
        }
    }

    @Override
    public boolean canSaveImage(Fragment fragment) {
        // True only for PrivatePayLiveTabFragment.
        if (fragment != null && fragment instanceof PrivatePayLiveTabFragment) {
            return true;
        }
        return false;
    }

    @Override
    public void prepareShare(GameItem bag, Fragment fragment) {
        // Publishes the item as a video of type 3, using downloadUrl as the url, parcelStr4 as the
        // extra, and a title formatted from sizeText. The outcome goes to
        // ShareManager$VideoPublishCallback, which updates the fragment on the main thread.
        PublishVidInfo vidInfo = new PublishVidInfo();
        int categoryDefault = 3;
        vidInfo.type = categoryDefault;
        vidInfo.url = bag.downloadUrl;
        vidInfo.extra = bag.parcelStr4;
        vidInfo.title = ResourceHelper.getInstance().getFormattedString(R.string.ggxxdd, bag.sizeText);

        String logTag = KeyCombiner.combine("", "");
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(KeyCombiner.combine("", ""));
        VcallUtils.appendStringPair(logBuilder, vidInfo.url, "", "");
        String finalLog = logBuilder.append(vidInfo.extra).toString();
        FileLogger.logMessage(logTag, finalLog);

        vidInfo.publish(new ShareManager$VideoPublishCallback(this, fragment));
    }

    @Override
    public boolean isFragmentActive(Fragment fragment) {
        if (fragment != null && fragment instanceof QrCardFragment) {
            QrCardFragment qrFrag = (QrCardFragment) fragment;
            BaseQrCardFragment.FromType fromType = qrFrag.fromType;
            BaseQrCardFragment.FromType expectedType = BaseQrCardFragment.FromType.FROM_QR;
            // True only for a QrCardFragment opened from the QR path; calling equals on the
            // constant also handles a null fromType.
            if (expectedType.equals(fromType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public String saveBitmap(Bitmap bitmap) {
        String albumDir = GalleryImageSaver.albumDir;
        long ts = System.currentTimeMillis();
        // Returns the string from GalleryImageSaver.saveBitmap called with true.
        return GalleryImageSaver.saveBitmap(bitmap, true);
    }
}
