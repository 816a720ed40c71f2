/*
 * Holds one user's account, profile and live-room record, and moves it between server JSON, an
 * app-side JSON snapshot and Android Parcels. fromJson unwraps a response and hands the user
 * object to parseRoomObject. It then layers room-level data on top: quality, battle stats,
 * posters, banners, labels, keywords and PK data. toJsonObject writes a nested snapshot, while
 * writeToParcel and the Parcel constructor carry a long field list that must stay in one order.
 * equals, hashCode and getUid all go by the inherited key. Static helpers turn login codes,
 * levels, ranks, badge numbers and flag strings into report indexes, drawables or labels, and
 * sendRoomEnterStat reports a room entry through the app tracker.
 */
package app.net3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.bridge3.AppBridge;
import app.codec.TextHelper;
import app.format2.UiHelper;
import app.home.adapter.TagItem;
import app.json.model3.PkRoomInfo;
import app.logging.FileLogger;
import app.model3.ImageItem;
import app.numfmt.ViewHelper;
import app.net3.RequestManager.Payload;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.hostTag.model.TagModel;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;
import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.NameTailLightBean;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends HashBucket, whose key, label, note, extra, tag, createdAt and seed fields this class
 * reads and writes without declaring them. On a Parcel, the superclass writes its part first and
 * super(parcel) reads it first, so the fields written here always follow that block.
 */
public class RoomInfo extends HashBucket {
    /**
     * Appended into the log line that sendRoomEnterStat writes for an unlisted login type; the
     * static block sets it to an empty string.
     */
    public static String logTag;
    /**
     * getBadgeIcon returns this for every badge number without its own icon; the static block sets
     * it to -1 so callers can test for no resource.
     */
    public static int defaultIconRes;
    /**
     * Rebuilds records through the Parcel constructor, which reads the superclass block and then
     * every field in the exact order writeToParcel writes them.
     */
    public static final Parcelable.Creator<RoomInfo> CREATOR;
    /**
     * Set only by fromJson, and only when the response carries the event object. Otherwise it
     * stays null, and clone, toJsonObject and the parcel methods never carry it.
     */
    public ExtraInfo extraInfo;
    public int extraValue;
    /**
     * Replaced on every fromJson call by ImageItem.parse of the stream string; getStreamUrl reads
     * its imageUrl.
     */
    public ImageItem streamInfo;
    /**
     * Filled only when the user object holds the PK object; otherwise it stays null.
     */
    public PkRoomInfo pkRoomInfo;
    /**
     * isFollowedUser tests this for 1; parseRoomObject falls back to 0 when the value is absent.
     * writeToParcel does not write it, so a parcelled copy always reads 0.
     */
    public int followState;
    public boolean isAnchor;
    /**
     * Parsed with Payload.parse from the user object; hasBadgeInfo is true only when its detail
     * carries a non-empty label.
     */
    public Payload badgeInfo;
    public boolean extraFlag;
    /**
     * Starts at type code 100, and parseRoomObject swaps in a new object holding the server's
     * code. sendRoomEnterStat, getLoginTypeCode, isSpecialLogin and isLoggedIn all read typeCode
     * without a null check, so this field must never be set to null.
     */
    public ILoginRunner$LOGIN_TYPE loginType = new ILoginRunner$LOGIN_TYPE(100);
    public String accountId = "";
    public String nickname = "";
    public String headUrl = "";
    public String cityName = "";
    public String sign = "";
    /**
     * setGender narrows whatever the server sends to two accepted values or a computed fallback
     * before it lands here.
     */
    public String gender = TextHelper.combine("", "");
    public int age = 0;
    public double balance = 0.0;
    public double goldCoin = 0.0;
    public double money = 0.0;
    public double diamond = 0.0;
    public String headImage = "";
    public String backgroundUrl = "";
    public int accountType = 0;
    public String languageCode = TextHelper.combine("", "");
    public int authStatus = 0;
    public String phone = "";
    public String email = "";
    public String qq = "";
    public String wxId = "";
    public String appVersion = "";
    public String deviceId = "";
    public String ip = "";
    public String areaCode = "";
    public String regionCode = "";
    public String countryName = "";
    public String passport = "";
    public String token = "";
    public String sessionKey = "";
    public String roomTitle = "";
    public String roomNotice = "";
    public String roomTag = "";
    public String roomLogo = "";
    public String roomUrl = "";
    public String bgmName = "";
    public String bgmUrl = "";
    /**
     * fromJson replaces this list with parsePosters output. The Parcel constructor instead fills
     * the initial empty list in place with readTypedList, so the initializer must stay.
     */
    public ArrayList<PosterItem> posters = new ArrayList<>();
    public ArrayList<TagItem> bannerList = new ArrayList<>();
    public ArrayList<String> labels = new ArrayList<>();
    public ArrayList<String> keywords = new ArrayList<>();
    /**
     * parseRoomObject sets each of the six allow flags to true unless its server value is exactly
     * 1. For example, a sent 1 gives false, while 0, 2 or an absent value gives true.
     */
    public boolean allowEnter = true;
    public boolean allowGift = false;
    public boolean allowMic = true;
    public boolean allowSpeak = true;
    public boolean allowDanmu = true;
    public boolean allowVideo = true;
    public String announcement = "";
    public String welcomeText = "";
    public String shopUrl = "";
    public String shopName = "";
    public boolean isVerified = false;
    public int pkLevel = 0;
    public String startTime = "";
    public String endTime = "";
    public double latitude = 0.0;
    public double longitude = 0.0;
    public String address = "";
    public String city = "";
    public String district = "";
    public String street = "";
    public int roomType = 0;
    public String locationText = "";
    /**
     * Replaced only when the whole tag array string parses; any failure part-way leaves this list
     * as it was.
     */
    public List<TagModel> tagModels = new ArrayList<>();
    /**
     * fromJson falls back to 1 when the response lacks the value, matching this initializer.
     */
    public int quality = 1;
    public String iconUrl = "";
    public String frameUrl = "";
    public String bubbleUrl = "";
    public String badgeUrl = "";
    public int vipEntryType = 0;
    public boolean isHidden = false;
    public String rankText = "";
    /**
     * Starts at -1, but parseRoomObject reads it with an implicit 0 fallback, so a parsed record
     * missing the value holds 0 rather than -1.
     */
    public int ranking = -1;
    public String hostNo = "";
    public String hostAvatar = "";
    /**
     * Both the initializer and parseRoomObject use -1, so an absent seat index reads the same
     * either way.
     */
    public int seatIndex = -1;
    public String lastGiftName = "";
    public String lastGiftIcon = "";
    public int actionMask = 0;
    public int followCount = 2;
    // how many users the account follows; follow results keep it in step (homepage FollowResultCallback)
    public String ownerId = "";
    public String ownerName = "";
    public int userRole = 0;
    public int guardLevel = 0;
    public int fansLevel = 0;
    public int coinCount = 0;
    public long lastActiveTime = 0L;
    /**
     * The initializer and parseRoomObject's fallback are both 1 for micState and chatState, and
     * both 0 for giftState.
     */
    public int micState = 1;
    public int chatState = 1;
    public int giftState = 0;
    public String pendant = "";
    public String nameplate = "";
    public String mountIcon = "";
    public int wealthLevel = 0;
    /**
     * loveLevel and starLevel both start at 2 and also fall back to 2 when parsed.
     */
    public int loveLevel = 2;
    public int starLevel = 2;
    public int starCount = 0;
    public int charmLevel = 0;
    public String medalIcon = "";
    public String medalName = "";
    public int medalLevel = 0;
    public int rankLevel = 0;
    public String tagText = "";
    public String remark = "";
    /**
     * fromJson fills these five counts, along with streakCount and comboCount, from the settings
     * object. winCount and attackCount are read with getInt, so a response missing either one
     * makes the whole parse return null.
     */
    public int attackCount;
    public int defenseCount;
    public int winCount;
    public int loseCount;
    public int drawCount;
    public int rankScore;
    public int serverCode;
    public long createTime;
    public long updateTime;
    public long expireTime;
    public int feeCount;
    public boolean hasFlag;
    public int vipType;
    public int cardType;
    public int consumeCount;
    public int noticeType;
    public int repeatCount;
    public int pointCount;
    public int pointType;
    public int isBanned;
    public int isMuted;
    public int onlineCount;
    // a chat row's status and bind flag (UserInfo.status/msgType): app.letter.MessageConverter.convertToBoe writes them,
    // UserInfo.fromRemote and InviteMemberFragment.toUserInfo read them back
    public long status;
    public int bindFlag;
    public int maxCount;
    public int minCount;
    public int hitCount;
    public int missCount;
    public int streakCount;
    public int comboCount;
    public int liveLimit;
    public int minBalance;
    public int maxBalance;
    public int giftCount;
    public int sendCount;
    public int receiveCount;
    public int rechargeCount;
    public int consumeTotal;
    public int levelCount;
    public int contributionScore;
    public int contributionRank;
    public int isFriend;
    public int isAdmin;
    public String hostNickName;
    public int isSystemUser;
    public long lastSeenTime;
    public int spamLevel;
    public int reportCount;
    public BaseContent.VipLevelInfo vipLevelInfo;
    public BaseContent.NobilityVipInfo nobilityInfo;
    /**
     * parseRoomObject falls back to 1, so an absent value counts as subscribed for
     * isSubscribedState and canShowLevel.
     */
    public int isSubscribed;
    public int isChecked;
    public int giftPoint;
    public int giftRank;
    public int isLockedRoom;
    /**
     * isOpenRoom is true when this is 0, so a record parsed without the value counts as open.
     */
    public int isOpen;
    public int voteCount;
    public int voteScore;
    /**
     * parseRoomObject falls back to -1 for isFreeChat, fanChange and hotRank, so an absent value
     * stays distinct from a sent 0.
     */
    public int isFreeChat;
    public int fanChange;
    /**
     * Read straight from the user object; getStreamUrl does not use it and reads streamInfo
     * instead.
     */
    public String streamUrl;
    public String flvUrl;
    public int hotRank;
    public int liveTag;
    public String extraTag;
    public ItemDetail decorInfo;
    public BadgeStyle guardInfo;
    public ShopInfo shopInfo;
    public int luckyLevel;
    public NameTailLightBean nameTailLight;
    public int sceneType;
    // kept by RequestHelper: the list entry's subtitle, tag and badge, and the user's data version
    public static String DEFAULT_NICKNAME = "";
    public String subtitle = "";
    public int tagType;
    public boolean isLocked;
    public int badgeType;
    public String badgeText = "";
    public long version;
    public long versionTime;
    public long versionStart;
    public long versionEnd;
    public String versionName = "";
    // a list entry's score: request5.ListRequest fills it from the entry and FeedRequest clears it; FollowListAdapter and AppHelper read it
    public long score;
    // set and read by the callers (no other field holds these)
    public static String errorTag = "";
    public boolean hasRecharged;
    // the first-recharge offer's state; the recharge page sets it to 0 once a first recharge with a bonus went through
    public int firstRechargeState;
    public String captchaToken = "";
    public String captchaCode = "";
    public String password = "";
    public String birthday = "";
    public String groupId = "";
    // the home screen: the level name a level-up letter tells of (level 3 and up), and the NFT flag (0: none) that gates the NFT origin dialog
    public String liveLevel = "";
    public int nftFlag;
    // read by the call and live reports and the bag reports (AppHelper.kt) and the support chat (ZalnoTroManager.kt); no other field holds them
    public String promoId = "";
    public int mobile;
    public String profileTag = "";
    public String installTime = "";
    public String serviceGroupId = "";
    public String serviceLeaveGroupId = "";
    public int goldbeanCount;
    // the account brand ErrorReporter.isSpecialAccount compares, the key its appendQueryParams puts in links, and the home page DeepLinkRouter page 30 opens
    public String brand = "";
    public String accessKey = "";
    public String homeUrl = "";
    // the cover-upload rules page (UploadCoverDialog, UploadCoverClickListener), the call's emoji guide switch
    // (NineBeamVcallPresenter), the Apollo level (TaskWatchLivePresenter), the task page's banner count (TaskAdapter),
    // the login count (GuideTipController) and the system-notice flag LetterDataBridge sets; no other field holds them
    public String ruleLink = "";
    public int emojiGuideSwitch;
    public int apolloLevel;
    public int bannerCount;
    public long loginCount;
    public int sysNoticeFlag;
    // the new host guide's state (AnimationEndListener shows the guide at 1) and the submit state the launch report sends
    public int guideStatus;
    public int submitState;
    // the list entry's count request2.ListRequest fills and LiveListFragment's rows show; no other field holds it
    public int count;
    // the page and module a followed anchor was found on (AnchorFollowView's follow reports, before the page's own),
    // the anchor card's freeze flag (AnchorInfoDialog shows its mark at 1), the time the user took a seat (SeatApplyTask),
    // and a recommended row's report source and type (RecommendFra); no other field holds them
    public String sourcePage = "";
    public String sourceModule = "";
    public int freezeState;
    public long joinTime;
    public String statSource = "";
    public String statType = "";
    /** Fields the report, room-list, poster and profile callers set or read on the user/room record. */
    public String roomId;
    public String anchorId;
    public String userTag;
    public String userExtra;
    public String userType;
    public String shortName;
    public String pid;
    public String coverUrl;
    public int countFlag;
    public int levelFlag;
    public int rankFlag;
    public int privilegeFlag;
    public int payStatus;
    public int vipState;
    public int pkInfo;
    public int messageCount;
    public int fansCount;
    public int primaryCount;
    public int secondaryCount;
    public int tracerId;
    // the account's session id the play report reads (app.ui.anim.CommonHelper.reportEvent)
    public long sessionId;
    public long badgeCode;
    public long iconType;
    public long levelTotal;
    public long levelMax;
    public long levelBase;
    public long syncSizeLimit;
    // the account's register type the room's beam-config report sends (live.room.LiveRoomActivity); no other field holds it
    public int registerType;

    static {
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        logTag = "";
        // -1 is not a valid resource id, so it serves as the no-icon result from getBadgeIcon.
        defaultIconRes = -1;
        CREATOR = new Parcelable.Creator() {
            // Goes through RoomInfo(Parcel), which requires the parcel to have been written by
            // writeToParcel in the same field order.
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new RoomInfo(parcel);
            }

            // Sized array for the Parcelable framework; its slots start out null.
            @Override
            public Object[] newArray(int i) {
                return new RoomInfo[i];
            }
        };
    }

    /**
     * Leaves every field at its declared initializer; parseRoomObject, clone and
     * createDefaultVipInfo's callers build on this blank state.
     */
    public RoomInfo() {
    }

    /**
     * Maps the record's login type code to a report index, then reports a room entry carrying that
     * index, the caller's source and the record's key. For example, 112 gives 12, 301 gives 20,
     * 104, 106 and 107 all give 7, and 108 and 109 give 9. Code 120 returns before anything is
     * reported. Any other unlisted code is logged along with a JSON dump of the record and
     * reported as 0. The table differs from getLoginTypeCode's: 102 gives 3 here but 5 there.
     */
    public static void sendRoomEnterStat(RoomInfo roomInfo, int source) {
        // Reads loginType without a null check; the initializer and parseRoomObject both set a
        // non-null object.
        int typeCode = roomInfo.loginType.typeCode;
        int loginIndex;
        if (typeCode != 112) {
            if (typeCode != 301) {
                switch (typeCode) {
                    case 101:
                        loginIndex = 1;
                        break;
                    case 102:
                        loginIndex = 3;
                        break;
                    case 103:
                        loginIndex = 2;
                        break;
                    case 104:
                    case 106:
                    case 107:
                        loginIndex = 7;
                        break;
                    case 105:
                        loginIndex = 5;
                        break;
                    case 108:
                    case 109:
                        loginIndex = 9;
                        break;
                    case 110:
                        loginIndex = 11;
                        break;
                    // 120 is checked inside the default branch because it has no case label;
                    // returning here means that type sends no event at all.
                    default: {
                        if (typeCode == 120) {
                            return;
                        }
                        // 未知登录类型，记录日志
                        String logKey = TextHelper.combine("", "");
                        StringBuilder builder = new StringBuilder();
                        builder.append(TextHelper.combine("", ""));
                        // The type code goes into the message through ViewHelper.appendIntPair,
                        // then logTag and the JSON dump follow. If toJsonString returns null,
                        // StringBuilder appends the text null.
                        ViewHelper.appendIntPair(builder, roomInfo.loginType.typeCode, "", "");
                        FileLogger.logMessage(logKey,
                                builder.append(logTag).append(TextHelper.combine("", ""))
                                        .append(roomInfo.toJsonString()).toString());
                        // Unlisted types still produce an event, with index 0.
                        loginIndex = 0;
                        break;
                    }
                }
            } else {
                loginIndex = 20;
            }
        } else {
            loginIndex = 12;
        }
        // A fresh map per call. UiHelper.putIndexed stores the login index and then the source,
        // and the inherited key goes in last under its own entry.
        HashMap<String, String> map = new HashMap<>();
        UiHelper.putIndexed(loginIndex, "", map, TextHelper.combine("", ""));
        UiHelper.putIndexed(source, "", map, TextHelper.combine("", ""));
        map.put(TextHelper.combine("", ""), roomInfo.key);
        // AppRuntime.tracker must be a NotifyBridge at run time, or the cast below throws
        // ClassCastException before any event is sent.
        AppRuntime.Tracker tracker = AppRuntime.tracker;
        String eventName = TextHelper.combine("", "");
        ((NotifyBridge) tracker).reportWithParams(eventName, map, true, true, false);
    }

    /**
     * Parses a whole response string into a RoomInfo. It returns null for empty input, when
     * parseRoomObject returns null, or on any JSONException along the way. The object under the
     * root's key is mainObject. If it holds the room object, the user and settings objects inside
     * that are required. If not, the user, settings and poster array are looked up on mainObject
     * itself, and the poster fallback below may run. mode passes through to parseRoomObject, where
     * 1 leaves seed untouched.
     */
    public static RoomInfo fromJson(String jsonString, int mode) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            // getJSONObject throws when the root lacks this object, so a response without it ends
            // in the catch and returns null.
            JSONObject mainObject = new JSONObject(jsonString).getJSONObject(TextHelper.combine("", ""));
            JSONObject roomInfoObject = mainObject.optJSONObject(TextHelper.combine("", ""));
            JSONObject eventObject = mainObject.optJSONObject(TextHelper.combine("", ""));
            String streamJson = mainObject.optString(TextHelper.combine("", ""));
            String hostNo = mainObject.optString(TextHelper.combine("", ""));
            String hostAvatar = mainObject.optString(TextHelper.combine("", ""));
            JSONObject userObject;
            // The two response shapes differ only in where the user, settings and poster data sit.
            // Checking for the room object first chooses the shape for all three lookups.
            if (roomInfoObject == null) {
                userObject = mainObject.optJSONObject(TextHelper.combine("", ""));
            } else {
                // getJSONObject makes the user object required in the room-object shape, while the
                // other shape uses optJSONObject.
                userObject = roomInfoObject.getJSONObject(TextHelper.combine("", ""));
            }
            // parseRoomObject returns null when the user object lacks its key, and that null
            // passes straight out to the caller.
            RoomInfo roomMessage = parseRoomObject(userObject, mode);
            if (roomMessage == null) {
                return null;
            }
            // parseRoomObject never sets quality, so this is the only place a parsed record gets a
            // value other than the initializer.
            roomMessage.quality = mainObject.optInt(TextHelper.combine("", ""), 1);
            // Only the room-object shape carries an active time; in the other shape lastActiveTime
            // stays 0.
            if (roomInfoObject != null) {
                roomMessage.lastActiveTime = Long.valueOf(roomInfoObject.optLong(TextHelper.combine("", "")));
            }
            // Each of the three ExtraInfo strings falls back to an empty string when absent,
            // because optString's default is the empty string.
            if (eventObject != null) {
                ExtraInfo extraInfo = new ExtraInfo();
                extraInfo.name = eventObject.optString(TextHelper.combine("", ""));
                extraInfo.icon = eventObject.optString(TextHelper.combine("", ""));
                extraInfo.url = eventObject.optString(TextHelper.combine("", ""));
                roomMessage.extraInfo = extraInfo;
            }
            // Runs for both shapes. When the stream string is absent, optString hands
            // ImageItem.parse an empty string.
            roomMessage.streamInfo = ImageItem.parse(streamJson);
            JSONObject setting;
            // The settings object follows the same shape choice as the user object: required
            // inside the room object, optional on mainObject.
            if (roomInfoObject == null) {
                setting = mainObject.optJSONObject(TextHelper.combine("", ""));
            } else {
                setting = roomInfoObject.getJSONObject(TextHelper.combine("", ""));
            }
            // getInt throws for a missing or non-numeric value and makes the whole parse return
            // null, while the five optInt reads below fall back to 0.
            roomMessage.winCount = setting.getInt(TextHelper.combine("", ""));
            roomMessage.attackCount = setting.getInt(TextHelper.combine("", ""));
            roomMessage.defenseCount = setting.optInt(TextHelper.combine("", ""));
            roomMessage.loseCount = setting.optInt(TextHelper.combine("", ""));
            roomMessage.drawCount = setting.optInt(TextHelper.combine("", ""));
            roomMessage.streakCount = setting.optInt(TextHelper.combine("", ""));
            roomMessage.comboCount = setting.optInt(TextHelper.combine("", ""));
            // parsePosters returns an empty list for a null array, so posters is never null after
            // this line.
            ArrayList<PosterItem> posters = roomMessage.posters = parsePosters(roomInfoObject == null
                    ? mainObject.optJSONArray(TextHelper.combine("", ""))
                    : roomInfoObject.optJSONArray(TextHelper.combine("", "")));
            // parsePosters always gives each item an empty text, so hasNoText is true for every
            // poster it builds. As a result, in the shape without the room object, this block runs
            // every time.
            if (roomInfoObject == null && (posters.size() == 0 || roomMessage.posters.get(0).hasNoText)) {
                JSONArray posterArray = mainObject.optJSONArray(TextHelper.combine("", ""));
                String posterName = "";
                int posterType;
                String cover;
                // Only the first element of the array is used; without a usable array, posterName
                // stays empty and no item is added below.
                if (posterArray != null && posterArray.length() > 0) {
                    JSONObject posterEvent = posterArray.optJSONObject(0);
                    cover = posterEvent.optString(TextHelper.combine("", ""));
                    posterName = posterEvent.optString(TextHelper.combine("", ""));
                    posterType = posterEvent.optInt(TextHelper.combine("", ""));
                } else {
                    cover = "";
                    posterType = 0;
                }
                // Both the name and the cover must be non-empty. For example, a first element with
                // a name but no cover adds nothing.
                if (!TextUtils.isEmpty(posterName) && !TextUtils.isEmpty(cover)) {
                    // Uses the four-argument constructor: both URL fields get posterName, text
                    // gets the cover and count gets posterType. Since the cover is non-empty,
                    // hasNoText is false for this item.
                    roomMessage.posters.add(0, new PosterItem(posterName, posterName, cover, posterType));
                }
                // For an admin record (isAdmin equal to 1), a poster built from hostNickName for
                // both URLs with position 1 goes in front. contains uses PosterItem.equals, which
                // compares both URLs, so an existing item with the same pair is not added twice.
                // Because this insert comes second at index 0, the admin item ends up ahead of the
                // event item.
                if (roomMessage.isAdminUser()) {
                    String hostName;
                    PosterItem posterItem = new PosterItem(hostName = roomMessage.hostNickName, hostName, 1);
                    if (!roomMessage.posters.contains(posterItem)) {
                        roomMessage.posters.add(0, posterItem);
                    }
                }
            }
            // bannerList, labels and keywords always come from the user object, whichever shape
            // the response had.
            roomMessage.bannerList = TagItem.fromJsonString(userObject.optString(TextHelper.combine("", "")));
            roomMessage.labels = splitToList(userObject.optString(TextHelper.combine("", "")));
            roomMessage.keywords = splitToList(userObject.optString(TextHelper.combine("", "")));
            // Overwrites the host number and avatar that parseRoomObject took from the user
            // object; the mainObject values win, and become empty strings when absent.
            roomMessage.hostNo = hostNo;
            roomMessage.hostAvatar = hostAvatar;
            // Owner id and name exist only at mainObject level; parseRoomObject never reads them.
            roomMessage.ownerId = mainObject.optString(TextHelper.combine("", ""));
            roomMessage.ownerName = mainObject.optString(TextHelper.combine("", ""));
            // pkRoomInfo stays null unless the user object carries the PK object.
            JSONObject pkObject = userObject.optJSONObject(TextHelper.combine("", ""));
            if (pkObject != null) {
                roomMessage.pkRoomInfo = PkRoomInfo.parseDetailed(pkObject);
            }
            return roomMessage;
        } catch (JSONException e) {
            TextHelper.combine("", "");
            e.toString();
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies one user object's fields into a fresh RoomInfo. It returns null only when getString
     * cannot read the value for the inherited key, or when another JSONException escapes the
     * optional blocks. Nearly every other field uses an optX read, so an absent value falls back
     * to the default in the call, or to 0, false or an empty string when none is given. These
     * fallbacks can differ from the field initializers. Mode 1 leaves seed at its inherited value;
     * every other mode derives it.
     */
    public static RoomInfo parseRoomObject(JSONObject jSONObject, int i) {
        try {
            RoomInfo roomInfo = new RoomInfo();
            // The one required read: a user object without this value makes the method return
            // null.
            roomInfo.key = jSONObject.getString(TextHelper.combine("", ""));
            roomInfo.streamUrl = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.flvUrl = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.label = jSONObject.optString(TextHelper.combine("", ""));
            // setGender replaces any value other than its two accepted ones, so gender never holds
            // raw server text.
            roomInfo.setGender(jSONObject.optString(TextHelper.combine("", "")));
            roomInfo.note = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.phone = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.rankScore = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.balance = jSONObject.optDouble(TextHelper.combine("", ""), 0.0);
            // headUrl is filled only on main, lite, scheme and pro builds; on other builds it
            // keeps its empty initializer.
            if (CommonsSDK.isMainBuild() || CommonsSDK.isLiteBuild() || CommonsSDK.isSchemeBuild() || CommonsSDK.isProBuild()) {
                roomInfo.headUrl = jSONObject.optString(TextHelper.combine("", ""));
            }
            roomInfo.nickname = jSONObject.optString(TextHelper.combine("", ""), "");
            roomInfo.goldCoin = jSONObject.optDouble(TextHelper.combine("", ""), 0.0);
            roomInfo.money = jSONObject.optDouble(TextHelper.combine("", ""), 0.0);
            roomInfo.diamond = jSONObject.optDouble(TextHelper.combine("", ""), 0.0);
            roomInfo.headImage = jSONObject.optString(TextHelper.combine("", ""), "");
            roomInfo.backgroundUrl = jSONObject.optString(TextHelper.combine("", ""), "");
            // accountType falls back to 2 rather than its initializer of 0; vipType below does the
            // same.
            roomInfo.accountType = jSONObject.optInt(TextHelper.combine("", ""), 2);
            roomInfo.authStatus = jSONObject.optInt(TextHelper.combine("", ""), 0);
            // The fallback here is a computed string rather than the empty string used for most
            // other text fields.
            roomInfo.wxId = jSONObject.optString(TextHelper.combine("", ""), TextHelper.combine("", ""));
            roomInfo.email = jSONObject.optString(TextHelper.combine("", ""), "");
            roomInfo.qq = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.cityName = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.sign = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.extra = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.appVersion = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.serverCode = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.giftRank = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.deviceId = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.age = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.isAnchor = jSONObject.optBoolean(TextHelper.combine("", ""));
            roomInfo.ip = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.createdAt = jSONObject.optLong(TextHelper.combine("", ""));
            // Seed is the HashBucket.crc32 value of the key XORed with createdAt. For example,
            // with createdAt 0 the seed equals the crc32 value alone. Mode 1 skips this, so seed
            // keeps whatever HashBucket gives a new object.
            if (i != 1) {
                roomInfo.seed = HashBucket.crc32(roomInfo.key) ^ roomInfo.createdAt;
            }
            roomInfo.isBanned = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.isMuted = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.roomUrl = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.onlineCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.maxCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.minCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.createTime = jSONObject.optLong(TextHelper.combine("", ""));
            roomInfo.updateTime = jSONObject.optLong(TextHelper.combine("", ""));
            roomInfo.expireTime = jSONObject.optLong(TextHelper.combine("", ""));
            roomInfo.feeCount = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.tag = jSONObject.optString(TextHelper.combine("", ""), "");
            roomInfo.roomTitle = jSONObject.optString(TextHelper.combine("", ""), "");
            roomInfo.roomNotice = jSONObject.optString(TextHelper.combine("", ""), "");
            roomInfo.roomTag = jSONObject.optString(TextHelper.combine("", ""), "");
            roomInfo.roomLogo = jSONObject.optString(TextHelper.combine("", ""), "");
            roomInfo.vipType = jSONObject.optInt(TextHelper.combine("", ""), 2);
            roomInfo.cardType = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.consumeCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.noticeType = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.giftPoint = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.actionMask = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.repeatCount = jSONObject.optInt(TextHelper.combine("", ""), 0);
            // A new login type object holds the server's code. An absent value gives code 0, which
            // isLoggedIn treats as logged in, getLoginTypeCode maps to 3, and sendRoomEnterStat
            // logs and reports as 0.
            roomInfo.loginType = new ILoginRunner$LOGIN_TYPE(jSONObject.optInt(TextHelper.combine("", "")));
            roomInfo.pointCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.pointType = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.languageCode = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.bgmName = jSONObject.optString(TextHelper.combine("", ""), "");
            roomInfo.bgmUrl = jSONObject.optString(TextHelper.combine("", ""), "");
            roomInfo.hitCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.missCount = jSONObject.optInt(TextHelper.combine("", ""));
            // Each allow flag is the negation of a server value of 1; any other value, including
            // an absent one read as 0, means allowed.
            roomInfo.allowMic = jSONObject.optInt(TextHelper.combine("", "")) != 1;
            roomInfo.allowSpeak = jSONObject.optInt(TextHelper.combine("", "")) != 1;
            roomInfo.allowDanmu = jSONObject.optInt(TextHelper.combine("", "")) != 1;
            roomInfo.allowVideo = jSONObject.optInt(TextHelper.combine("", "")) != 1;
            roomInfo.allowGift = jSONObject.optInt(TextHelper.combine("", "")) != 1;
            roomInfo.allowEnter = jSONObject.optInt(TextHelper.combine("", "")) != 1;
            roomInfo.announcement = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.welcomeText = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.shopUrl = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.shopName = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.liveLimit = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.city = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.district = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.street = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.roomType = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.minBalance = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.maxBalance = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.giftCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.sendCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.receiveCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.rechargeCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.consumeTotal = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.locationText = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.levelCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.lastGiftName = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.lastGiftIcon = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.contributionScore = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.contributionRank = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.iconUrl = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.frameUrl = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.bubbleUrl = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.badgeUrl = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.badgeInfo = Payload.parse(jSONObject.optJSONObject(TextHelper.combine("", "")));
            roomInfo.isFriend = jSONObject.optInt(TextHelper.combine("", ""));
            // Falls back to 0 here even though the field starts at 2, so a parsed record missing
            // the value holds 0.
            roomInfo.followCount = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.isAdmin = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.hostNickName = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.isSystemUser = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.ranking = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.lastSeenTime = jSONObject.optLong(TextHelper.combine("", ""));
            roomInfo.spamLevel = jSONObject.optInt(TextHelper.combine("", ""));
            roomInfo.hostNo = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.hostAvatar = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.reportCount = jSONObject.optInt(TextHelper.combine("", ""));
            // -1 here matches the initializer, so an absent seat index keeps the same sentinel.
            roomInfo.seatIndex = jSONObject.optInt(TextHelper.combine("", ""), -1);
            roomInfo.vipEntryType = jSONObject.optInt(TextHelper.combine("", ""));
            // Only an exact 1 sets isHidden; isNameHidden returns it.
            roomInfo.isHidden = jSONObject.optInt(TextHelper.combine("", "")) == 1;
            roomInfo.rankText = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.followState = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.isLockedRoom = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.coinCount = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.isOpen = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.voteCount = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.voteScore = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.voteScore = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.micState = jSONObject.optInt(TextHelper.combine("", ""), 1);
            roomInfo.chatState = jSONObject.optInt(TextHelper.combine("", ""), 1);
            roomInfo.giftState = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.loveLevel = jSONObject.optInt(TextHelper.combine("", ""), 2);
            roomInfo.starLevel = jSONObject.optInt(TextHelper.combine("", ""), 2);
            roomInfo.starCount = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.charmLevel = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.medalIcon = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.medalName = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.medalLevel = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.rankLevel = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.tagText = jSONObject.optString(TextHelper.combine("", ""));
            roomInfo.extraTag = jSONObject.optString(TextHelper.combine("", ""));
            // The five goods values are set only when the goods object is present; otherwise
            // pendant, nameplate, mountIcon, wealthLevel and guardInfo keep their defaults.
            JSONObject goodsObj = jSONObject.optJSONObject(TextHelper.combine("", ""));
            if (goodsObj != null) {
                roomInfo.setPendant(goodsObj.optString(TextHelper.combine("", "")));
                roomInfo.setNameplate(goodsObj.optString(TextHelper.combine("", "")));
                roomInfo.setMountIcon(goodsObj.optString(TextHelper.combine("", "")));
                roomInfo.setWealthLevel(goodsObj.optInt(TextHelper.combine("", "")));
                roomInfo.setGuardInfo(BadgeStyle.parse(goodsObj.optJSONObject(TextHelper.combine("", ""))));
            }
            roomInfo.liveTag = jSONObject.optInt(TextHelper.combine("", ""));
            // With two or more parts, the first two become the start and end times and the rest
            // are ignored. With exactly one part, only endTime is set and startTime stays empty.
            String dateRange = jSONObject.optString(TextHelper.combine("", ""));
            if (dateRange != null && !TextUtils.isEmpty(dateRange)) {
                String[] dates = dateRange.split(TextHelper.combine("", ""));
                if (dates.length > 1) {
                    roomInfo.startTime = dates[0];
                    roomInfo.endTime = dates[1];
                } else if (dates.length == 1) {
                    roomInfo.endTime = dates[0];
                }
            }
            // Fewer than two parts leaves both coordinates at 0.0. The Double constructor throws
            // NumberFormatException for text that is not a number, and the JSONException handler
            // below does not catch that.
            String region = jSONObject.optString(TextHelper.combine("", ""));
            if (region != null && !TextUtils.isEmpty(region)) {
                String[] locs = region.split(TextHelper.combine("", ""));
                if (locs.length > 1) {
                    roomInfo.latitude = new Double(locs[0]);
                    roomInfo.longitude = new Double(locs[1]);
                }
            }
            // tagModels is assigned only after the loop finishes, so any exception part-way
            // through leaves the previous list and drops the partly built one.
            String tagArray = jSONObject.optString(TextHelper.combine("", ""));
            if (tagArray != null) {
                try {
                    if (!TextUtils.isEmpty(tagArray)) {
                        JSONArray tagJsonArray = new JSONArray(tagArray);
                        ArrayList<TagModel> list = new ArrayList<>();
                        for (int i1 = 0; i1 < tagJsonArray.length(); i1++) {
                            TagModel tagModel = new TagModel();
                            // A non-object entry makes optJSONObject return null. The setter call
                            // then throws, and the catch below drops the whole tag list.
                            JSONObject obj2 = tagJsonArray.optJSONObject(i1);
                            tagModel.setTagId(obj2.optString(TextHelper.combine("", "")));
                            tagModel.setName(obj2.optString(TextHelper.combine("", "")));
                            tagModel.setUrl(obj2.optString(TextHelper.combine("", "")));
                            tagModel.setText(obj2.optString(TextHelper.combine("", "")));
                            list.add(tagModel);
                        }
                        roomInfo.tagModels = list;
                    }
                } catch (Exception e) {
                    TextHelper.combine("", "");
                    e.toString();
                }
            }
            roomInfo.isChecked = jSONObject.optInt(TextHelper.combine("", ""));
            // Falls back to 1, so a missing value counts as subscribed.
            roomInfo.isSubscribed = jSONObject.optInt(TextHelper.combine("", ""), 1);
            JSONObject vipObj = jSONObject.optJSONObject(TextHelper.combine("", ""));
            if (vipObj != null) {
                roomInfo.setVipLevelInfo(new BaseContent.VipLevelInfo(vipObj));
            }
            JSONObject nobilityObj = jSONObject.optJSONObject(TextHelper.combine("", ""));
            if (nobilityObj != null) {
                roomInfo.setNobilityInfo(new BaseContent.NobilityVipInfo(nobilityObj));
            }
            String idPrefix = UserManager.idPrefix;
            roomInfo.userRole = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.guardLevel = jSONObject.optInt(TextHelper.combine("", ""));
            // The -1 fallbacks for isFreeChat, fanChange and hotRank keep an absent value apart
            // from a sent 0; toJsonObject writes these three at root level.
            roomInfo.isFreeChat = jSONObject.optInt(TextHelper.combine("", ""), -1);
            roomInfo.fanChange = jSONObject.optInt(TextHelper.combine("", ""), -1);
            roomInfo.hotRank = jSONObject.optInt(TextHelper.combine("", ""), -1);
            roomInfo.luckyLevel = jSONObject.optInt(TextHelper.combine("", ""), 0);
            roomInfo.sceneType = jSONObject.optInt(TextHelper.combine("", ""), 0);
            // shopInfo stays null without the shop object, and toJsonObject then leaves its entry
            // out.
            JSONObject shopObj = jSONObject.optJSONObject(TextHelper.combine("", ""));
            if (shopObj != null) {
                roomInfo.setShopInfo(ShopInfo.parse(shopObj));
            }
            // Decor data is parsed only when the string is non-empty and not the sentinel value
            // compared below. A JSONException from ItemDetail.fromJson is swallowed, and decorInfo
            // stays null.
            try {
                String decorJson = jSONObject.optString(TextHelper.combine("", ""));
                if (!TextUtils.isEmpty(decorJson) && !TextHelper.combine("", "").equals(decorJson)) {
                    roomInfo.decorInfo = ItemDetail.fromJson(decorJson);
                }
            } catch (JSONException e) {
                TextHelper.combine("", "");
                e.toString();
            }
            // The name tail light stays null unless its object is present.
            JSONObject tailLightObj = jSONObject.optJSONObject(TextHelper.combine("", ""));
            if (tailLightObj != null) {
                roomInfo.nameTailLight = NameTailLightBean.fromJson(tailLightObj);
            }
            roomInfo.remark = jSONObject.optString(TextHelper.combine("", ""));
            return roomInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one PosterItem per array element: the first string becomes imageUrl, the second
     * linkUrl, text is empty and the int goes to count. A null array gives an empty list. A
     * non-object element stops the loop, and the items built so far are returned; for example, a
     * three-element array whose second entry is not an object gives a one-item list.
     */
    public static ArrayList<PosterItem> parsePosters(JSONArray jSONArray) {
        ArrayList<PosterItem> posters = new ArrayList<>();
        if (jSONArray != null) {
            try {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String poster = jSONObject.optString(TextHelper.combine("", ""));
                    String cover = jSONObject.optString(TextHelper.combine("", ""));
                    int posterPosition = jSONObject.optInt(TextHelper.combine("", ""));
                    posters.add(new PosterItem(poster, cover, "", posterPosition));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return posters;
    }

    /**
     * Splits str into a list in order. Null or empty input gives an empty list, and a string
     * without the separator gives a one-element list holding the whole string. String.split drops
     * trailing empty pieces, so a trailing separator adds no empty entry.
     */
    public static ArrayList<String> splitToList(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (str != null && !TextUtils.isEmpty(str)) {
            try {
                String[] split = str.split(TextHelper.combine("", ""));
                for (int i = 0; i < split.length; i++) {
                    arrayList.add(split[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Matches str against two gender strings in turn. Within a match, levels 1, 3, 4, 5 and 6
     * return their own drawable, and every other level, including 2 and 0, returns that set's
     * default drawable. When str matches neither string, the result is -1.
     */
    public static int getLevelIcon(String str, int i) {
        if (TextHelper.combine("", "").equals(str)) {
            if (i == 3) return R.drawable.ic_level_male_3;
            if (i == 1) return R.drawable.ic_level_male_1;
            if (i == 4) return R.drawable.ic_level_male_4;
            if (i == 5) return R.drawable.ic_level_male_5;
            if (i == 6) return R.drawable.ic_level_male_6;
            return R.drawable.ic_level_male_default;
        }
        if (TextHelper.combine("", "").equals(str)) {
            if (i == 3) return R.drawable.ic_level_female_3;
            if (i == 1) return R.drawable.ic_level_female_1;
            if (i == 4) return R.drawable.ic_level_female_4;
            if (i == 5) return R.drawable.ic_level_female_5;
            if (i == 6) return R.drawable.ic_level_female_6;
            return R.drawable.ic_level_female_default;
        }
        return -1;
    }

    /**
     * Picks a label by ten-wide bands: 1 to 9, 10 to 19 and so on up to 190 to 199, then 200 and
     * above, for 21 possible assignments. For example, 25 takes the 20-to-29 label. Zero and
     * negative values keep the initial label, because the first band requires j greater than 0.
     */
    public static String getRankLabel(long j) {
        String label = TextHelper.combine("", "");
        if (j >= 0L) {
            if (j > 0L && j < 10L) {
                label = TextHelper.combine("", "");
            } else if (j >= 10L && j < 20L) {
                label = TextHelper.combine("", "");
            } else if (j >= 20L && j < 30L) {
                label = TextHelper.combine("", "");
            } else if (j >= 30L && j < 40L) {
                label = TextHelper.combine("", "");
            } else if (j >= 40L && j < 50L) {
                label = TextHelper.combine("", "");
            } else if (j >= 50L && j < 60L) {
                label = TextHelper.combine("", "");
            } else if (j >= 60L && j < 70L) {
                label = TextHelper.combine("", "");
            } else if (j >= 70L && j < 80L) {
                label = TextHelper.combine("", "");
            } else if (j >= 80L && j < 90L) {
                label = TextHelper.combine("", "");
            } else if (j >= 90L && j < 100L) {
                label = TextHelper.combine("", "");
            } else if (j >= 100L && j < 110L) {
                label = TextHelper.combine("", "");
            } else if (j >= 110L && j < 120L) {
                label = TextHelper.combine("", "");
            } else if (j >= 120L && j < 130L) {
                label = TextHelper.combine("", "");
            } else if (j >= 130L && j < 140L) {
                label = TextHelper.combine("", "");
            } else if (j >= 140L && j < 150L) {
                label = TextHelper.combine("", "");
            } else if (j >= 150L && j < 160L) {
                label = TextHelper.combine("", "");
            } else if (j >= 160L && j < 170L) {
                label = TextHelper.combine("", "");
            } else if (j >= 170L && j < 180L) {
                label = TextHelper.combine("", "");
            } else if (j >= 180L && j < 190L) {
                label = TextHelper.combine("", "");
            } else if (j >= 190L && j < 200L) {
                label = TextHelper.combine("", "");
            } else if (j >= 200L) {
                label = TextHelper.combine("", "");
            }
        }
        return label;
    }

    /**
     * Maps a login type to a report code. A null record or null loginType gives 4, and any
     * unlisted code, including the default 100 and 301, gives 3. For example, 105 gives 2 here
     * while sendRoomEnterStat reports 105 as 5.
     */
    public static int getLoginTypeCode(RoomInfo roomInfo) {
        if (roomInfo != null) {
            ILoginRunner$LOGIN_TYPE loginType = roomInfo.loginType;
            if (loginType != null) {
                int code;
                switch (loginType.typeCode) {
                    case 101:
                        code = 1;
                        break;
                    case 102:
                        code = 5;
                        break;
                    case 103:
                        code = 8;
                        break;
                    case 104:
                    case 106:
                    case 107:
                        code = 7;
                        break;
                    case 105:
                        code = 2;
                        break;
                    case 108:
                    case 109:
                        code = 9;
                        break;
                    case 110:
                        code = 11;
                        break;
                    case 112:
                        code = 12;
                        break;
                    default:
                        code = 3;
                        break;
                }
                return code;
            }
        }
        return 4;
    }

    /**
     * Returns -1 when both prerogative and rewardRight are empty. Otherwise guardType 2 gives 11,
     * and guardType 1 or 3 gives 1. Any other guardType gives 4 only when prerogative's second
     * character is '1', and -1 otherwise. For example, a prerogative of 01 with guardType 5 gives
     * 4, while an empty prerogative with a non-empty rewardRight and guardType 5 gives -1.
     */
    public static int getMessageType(BaseContent.CommonData data) {
        String prerogative = data.prerogative;
        String rewardRight = data.rewardRight;
        int guardType = data.guardType;
        boolean empty = TextUtils.isEmpty(prerogative);
        int type = -1;
        if (!empty || !TextUtils.isEmpty(rewardRight)) {
            if (guardType == 2) {
                type = 11;
            } else {
                int flag = 1;
                if (guardType != 1 && guardType != 3) {
                    // prerogative 第二位为 '1'
                    char[] chars;
                    // A one-character prerogative fails the length test, so it can never reach
                    // type 4.
                    if (TextUtils.isEmpty(prerogative) || (chars = prerogative.toCharArray()) == null
                            || 1 >= chars.length || chars[1] != '1') {
                        flag = 0;
                    }
                    if (flag != 0) {
                        type = 4;
                    }
                } else {
                    type = 1;
                }
            }
        }
        return type;
    }

    /**
     * On builds other than main, lite and pro, str comes back unchanged even when empty or null;
     * the scheme build falls in that group here, unlike in parseRoomObject's headUrl check. On
     * those three builds, str2 replaces str when str is empty or equals the sentinel string.
     */
    public static String chooseName(String str, String str2) {
        if (!CommonsSDK.isMainBuild() && !CommonsSDK.isLiteBuild() && !CommonsSDK.isProBuild()) {
            return str;
        }
        if (!TextUtils.isEmpty(str) && !str.equals(TextHelper.combine("", ""))) {
            return str;
        }
        return str2;
    }

    /**
     * Ten badge numbers have their own icon: 3, 6, 8 to 15. Every other number, such as 7 or 0,
     * returns defaultIconRes, which is -1.
     */
    public static int getBadgeIcon(int a) {
        if (a == 3) {
            return R.mipmap.ic_badge_3;
        }
        if (a == 6) {
            return R.mipmap.ic_badge_6;
        }
        if (a == 8) {
            return R.mipmap.ic_badge_8;
        }
        if (a == 9) {
            return R.mipmap.ic_badge_9;
        }
        if (a == 10) {
            return R.mipmap.ic_badge_10;
        }
        if (a == 11) {
            return R.mipmap.ic_badge_11;
        }
        if (a == 12) {
            return R.mipmap.ic_badge_12;
        }
        if (a == 14) {
            return R.mipmap.ic_badge_14;
        }
        if (a == 13) {
            return R.mipmap.ic_badge_13;
        }
        if (a == 15) {
            return R.mipmap.ic_badge_15;
        }
        return defaultIconRes;
    }

    /**
     * 从末尾数第 index 位是否为 '1'
     */
    public static boolean isFlagSet(String a, int index) {
        // Null and empty strings report no flag set.
        if (TextUtils.isEmpty(a)) {
            return false;
        }
        char[] charArray = a.toCharArray();
        // Index 0 is the last character. For example, with 0100 and index 2 the read lands on
        // position 4 minus 3, which is '1', so the result is true. An index at or past the length
        // returns false.
        return charArray != null && index < charArray.length && charArray[charArray.length - (index + 1)] == '1';
    }

    // the callers' name for the user's id (UserManager.getUid() reads it from key)
    public String getUid() {
        return key;
    }

    /**
     * userRole falls back to 0 in parseRoomObject, so a record without the value counts as a
     * common role.
     */
    public boolean isCommonRole() {
        return userRole == 0;
    }

    /**
     * Accepts exactly three gender strings. setGender stores either one of its two accepted values
     * or its fallback, so the result depends on which of those strings appear in this list.
     */
    public boolean isValidGender() {
        return gender.equals(TextHelper.combine("", "")) || gender.equals(TextHelper.combine("", ""))
                || gender.equals(TextHelper.combine("", ""));
    }

    /**
     * fromJson's poster fallback uses this test to add the host-name poster.
     */
    public boolean isAdminUser() {
        return isAdmin == 1;
    }

    // the own avatar takes the hive frame on this test (DynamicDetailActivity; WhisperConvAdapter on ChatItem.isPinned, which MessageConverter keeps in isAdmin)
    public boolean isHiveUser() {
        return isAdminUser();
    }

    /**
     * True only when isLockedRoom is exactly 1; parseRoomObject falls back to 0.
     */
    public boolean isSchemeRule() {
        return isLockedRoom == 1;
    }

    /**
     * On a scheme build this is true for every record, whatever isSystemUser holds.
     */
    public boolean isSystemAccount() {
        return isSystemUser == 1 || CommonsSDK.isSchemeBuild();
    }

    // the user's level (UserManager.setLevel keeps it in onlineCount)
    public static int levelOf(RoomInfo user) {
        return user.onlineCount;
    }

    /**
     * Uses the app-wide AppBridge.isAnchor() rather than this record's isAnchor field, together
     * with onlineCount. For example, an anchor whose value is 3 counts as new and one with 4 does
     * not.
     */
    public boolean isNewbie() {
        return AppBridge.isAnchor() && onlineCount <= 3;
    }

    public boolean isFriendRelation() {
        return isFriend == 1;
    }

    public boolean isFreeChatOn() {
        return isFreeChat == 1;
    }

    public boolean isBannedState() {
        return isBanned == 1;
    }

    /**
     * Inverted compared with the other state tests: 0 means open, so any non-zero value, including
     * 1, returns false.
     */
    public boolean isOpenRoom() {
        return isOpen == 0;
    }

    public boolean isSubscribedState() {
        return isSubscribed == 1;
    }

    // the level badge is shown on the same test AnchorInfoDialog and ProfileHeaderView make before theirs
    public boolean canShowLevel() {
        return isSubscribedState();
    }

    /**
     * True only for a followState of exactly 1.
     */
    public boolean isFollowedUser() {
        return followState == 1;
    }

    public boolean isCheckedState() {
        return isChecked == 1;
    }

    /**
     * Code 301 becomes index 20 in sendRoomEnterStat but falls to 3 in getLoginTypeCode.
     */
    public boolean isSpecialLogin() {
        return loginType.typeCode == 301;
    }

    /**
     * Keeps the value only when it equals one of the two accepted strings. Anything else,
     * including null, becomes a third computed string. For example, an empty value is replaced
     * rather than stored.
     */
    public void setGender(String gender) {
        if (!TextHelper.combine("", "").equals(gender) && !TextHelper.combine("", "").equals(gender)) {
            this.gender = TextHelper.combine("", "");
        } else {
            this.gender = gender;
        }
    }

    public void setGuardInfo(BadgeStyle guardInfo) {
        this.guardInfo = guardInfo;
    }

    public void setMountIcon(String mountIcon) {
        this.mountIcon = mountIcon;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setNameplate(String nameplate) {
        this.nameplate = nameplate;
    }

    public void setNobilityInfo(BaseContent.NobilityVipInfo info) {
        nobilityInfo = info;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * Builds a snapshot with a constant entry at the root. Most user fields sit three objects
     * deep, beside lastActiveTime and a battle-stats object; that is the same depth fromJson walks
     * through mainObject, the room object and its user and settings objects. Root level also gets
     * the role, guard, free-chat, fan-change and hot-rank values, the goods object, liveTag,
     * starLevel and the optional decor and tail-light objects. Posters, banners, labels, keywords
     * and tag models are not written. It returns null on JSONException.
     */
    public JSONObject toJsonObject() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
            JSONObject jSONObject2 = new JSONObject();
            JSONObject jSONObject3 = new JSONObject();
            JSONObject innerDataJO = new JSONObject();
            innerDataJO.put(TextHelper.combine("", ""), key);
            innerDataJO.put(TextHelper.combine("", ""), label);
            // org.json's put removes the entry when the value is null, so string fields that were
            // never set, such as streamUrl on a blank record, produce no entry at all.
            innerDataJO.put(TextHelper.combine("", ""), streamUrl);
            innerDataJO.put(TextHelper.combine("", ""), flvUrl);
            innerDataJO.put(TextHelper.combine("", ""), note);
            innerDataJO.put(TextHelper.combine("", ""), nickname);
            innerDataJO.put(TextHelper.combine("", ""), phone);
            innerDataJO.put(TextHelper.combine("", ""), rankScore);
            innerDataJO.put(TextHelper.combine("", ""), balance);
            innerDataJO.put(TextHelper.combine("", ""), gender);
            innerDataJO.put(TextHelper.combine("", ""), loginType.typeCode);
            innerDataJO.put(TextHelper.combine("", ""), goldCoin);
            innerDataJO.put(TextHelper.combine("", ""), money);
            innerDataJO.put(TextHelper.combine("", ""), diamond);
            innerDataJO.put(TextHelper.combine("", ""), headImage);
            innerDataJO.put(TextHelper.combine("", ""), backgroundUrl);
            innerDataJO.put(TextHelper.combine("", ""), accountType);
            innerDataJO.put(TextHelper.combine("", ""), authStatus);
            innerDataJO.put(TextHelper.combine("", ""), wxId);
            innerDataJO.put(TextHelper.combine("", ""), email);
            innerDataJO.put(TextHelper.combine("", ""), qq);
            innerDataJO.put(TextHelper.combine("", ""), cityName);
            innerDataJO.put(TextHelper.combine("", ""), sign);
            innerDataJO.put(TextHelper.combine("", ""), extra);
            innerDataJO.put(TextHelper.combine("", ""), appVersion);
            innerDataJO.put(TextHelper.combine("", ""), serverCode);
            innerDataJO.put(TextHelper.combine("", ""), age);
            innerDataJO.put(TextHelper.combine("", ""), ip);
            innerDataJO.put(TextHelper.combine("", ""), isAnchor);
            innerDataJO.put(TextHelper.combine("", ""), createdAt);
            innerDataJO.put(TextHelper.combine("", ""), createTime);
            innerDataJO.put(TextHelper.combine("", ""), updateTime);
            innerDataJO.put(TextHelper.combine("", ""), expireTime);
            innerDataJO.put(TextHelper.combine("", ""), feeCount);
            innerDataJO.put(TextHelper.combine("", ""), tag);
            innerDataJO.put(TextHelper.combine("", ""), roomTitle);
            innerDataJO.put(TextHelper.combine("", ""), roomNotice);
            innerDataJO.put(TextHelper.combine("", ""), roomTag);
            innerDataJO.put(TextHelper.combine("", ""), roomLogo);
            innerDataJO.put(TextHelper.combine("", ""), vipType);
            innerDataJO.put(TextHelper.combine("", ""), cardType);
            innerDataJO.put(TextHelper.combine("", ""), consumeCount);
            innerDataJO.put(TextHelper.combine("", ""), noticeType);
            innerDataJO.put(TextHelper.combine("", ""), repeatCount);
            innerDataJO.put(TextHelper.combine("", ""), pointCount);
            innerDataJO.put(TextHelper.combine("", ""), pointType);
            innerDataJO.put(TextHelper.combine("", ""), languageCode);
            innerDataJO.put(TextHelper.combine("", ""), seed);
            innerDataJO.put(TextHelper.combine("", ""), isBanned);
            innerDataJO.put(TextHelper.combine("", ""), isMuted);
            innerDataJO.put(TextHelper.combine("", ""), roomUrl);
            innerDataJO.put(TextHelper.combine("", ""), onlineCount);
            innerDataJO.put(TextHelper.combine("", ""), maxCount);
            innerDataJO.put(TextHelper.combine("", ""), minCount);
            innerDataJO.put(TextHelper.combine("", ""), bgmName);
            innerDataJO.put(TextHelper.combine("", ""), bgmUrl);
            innerDataJO.put(TextHelper.combine("", ""), hitCount);
            innerDataJO.put(TextHelper.combine("", ""), missCount);
            innerDataJO.put(TextHelper.combine("", ""), shopUrl);
            innerDataJO.put(TextHelper.combine("", ""), city);
            innerDataJO.put(TextHelper.combine("", ""), district);
            innerDataJO.put(TextHelper.combine("", ""), street);
            innerDataJO.put(TextHelper.combine("", ""), roomType);
            innerDataJO.put(TextHelper.combine("", ""), liveLimit);
            innerDataJO.put(TextHelper.combine("", ""), minBalance);
            innerDataJO.put(TextHelper.combine("", ""), maxBalance);
            innerDataJO.put(TextHelper.combine("", ""), giftCount);
            innerDataJO.put(TextHelper.combine("", ""), sendCount);
            innerDataJO.put(TextHelper.combine("", ""), receiveCount);
            innerDataJO.put(TextHelper.combine("", ""), rechargeCount);
            innerDataJO.put(TextHelper.combine("", ""), consumeTotal);
            innerDataJO.put(TextHelper.combine("", ""), locationText);
            innerDataJO.put(TextHelper.combine("", ""), levelCount);
            innerDataJO.put(TextHelper.combine("", ""), contributionScore);
            innerDataJO.put(TextHelper.combine("", ""), contributionRank);
            // One entry always holds a computed constant rather than a field value.
            innerDataJO.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
            innerDataJO.put(TextHelper.combine("", ""), iconUrl);
            innerDataJO.put(TextHelper.combine("", ""), frameUrl);
            innerDataJO.put(TextHelper.combine("", ""), bubbleUrl);
            innerDataJO.put(TextHelper.combine("", ""), badgeUrl);
            innerDataJO.put(TextHelper.combine("", ""), vipEntryType);
            innerDataJO.put(TextHelper.combine("", ""), isHidden);
            innerDataJO.put(TextHelper.combine("", ""), rankText);
            innerDataJO.put(TextHelper.combine("", ""), isFriend);
            innerDataJO.put(TextHelper.combine("", ""), followCount);
            innerDataJO.put(TextHelper.combine("", ""), isAdmin);
            innerDataJO.put(TextHelper.combine("", ""), hostNickName);
            innerDataJO.put(TextHelper.combine("", ""), isSystemUser);
            innerDataJO.put(TextHelper.combine("", ""), ranking);
            innerDataJO.put(TextHelper.combine("", ""), lastSeenTime);
            innerDataJO.put(TextHelper.combine("", ""), spamLevel);
            innerDataJO.put(TextHelper.combine("", ""), hostNo);
            innerDataJO.put(TextHelper.combine("", ""), hostAvatar);
            innerDataJO.put(TextHelper.combine("", ""), reportCount);
            innerDataJO.put(TextHelper.combine("", ""), lastGiftName);
            innerDataJO.put(TextHelper.combine("", ""), lastGiftIcon);
            innerDataJO.put(TextHelper.combine("", ""), shopName);
            innerDataJO.put(TextHelper.combine("", ""), isSubscribed);
            innerDataJO.put(TextHelper.combine("", ""), isChecked);
            innerDataJO.put(TextHelper.combine("", ""), seatIndex);
            innerDataJO.put(TextHelper.combine("", ""), giftPoint);
            innerDataJO.put(TextHelper.combine("", ""), giftRank);
            innerDataJO.put(TextHelper.combine("", ""), actionMask);
            innerDataJO.put(TextHelper.combine("", ""), isLockedRoom);
            innerDataJO.put(TextHelper.combine("", ""), coinCount);
            innerDataJO.put(TextHelper.combine("", ""), isOpen);
            innerDataJO.put(TextHelper.combine("", ""), voteCount);
            innerDataJO.put(TextHelper.combine("", ""), voteScore);
            innerDataJO.put(TextHelper.combine("", ""), micState);
            innerDataJO.put(TextHelper.combine("", ""), chatState);
            innerDataJO.put(TextHelper.combine("", ""), giftState);
            innerDataJO.put(TextHelper.combine("", ""), starCount);
            innerDataJO.put(TextHelper.combine("", ""), charmLevel);
            innerDataJO.put(TextHelper.combine("", ""), medalIcon);
            innerDataJO.put(TextHelper.combine("", ""), medalName);
            innerDataJO.put(TextHelper.combine("", ""), medalLevel);
            innerDataJO.put(TextHelper.combine("", ""), rankLevel);
            innerDataJO.put(TextHelper.combine("", ""), tagText);
            innerDataJO.put(TextHelper.combine("", ""), extraTag);
            // Shop, VIP-level and nobility data go in only when present, so a null object leaves
            // no entry.
            if (shopInfo != null) {
                innerDataJO.put(TextHelper.combine("", ""), shopInfo.getShopInfoJson());
            }
            if (vipLevelInfo != null) {
                innerDataJO.put(TextHelper.combine("", ""), vipLevelInfo.toJson());
            }
            if (nobilityInfo != null) {
                innerDataJO.put(TextHelper.combine("", ""), nobilityInfo.toJson());
            }
            // The user fields and the active time share the object that also receives the stats
            // object below.
            jSONObject3.put(TextHelper.combine("", ""), innerDataJO);
            jSONObject3.put(TextHelper.combine("", ""), lastActiveTime);
            // The seven counts here are the same set fromJson reads from the settings object.
            JSONObject jSONObject4 = new JSONObject();
            jSONObject4.put(TextHelper.combine("", ""), attackCount);
            jSONObject4.put(TextHelper.combine("", ""), winCount);
            jSONObject4.put(TextHelper.combine("", ""), defenseCount);
            jSONObject4.put(TextHelper.combine("", ""), loseCount);
            jSONObject4.put(TextHelper.combine("", ""), drawCount);
            jSONObject4.put(TextHelper.combine("", ""), streakCount);
            jSONObject4.put(TextHelper.combine("", ""), comboCount);
            jSONObject3.put(TextHelper.combine("", ""), jSONObject4);
            jSONObject2.put(TextHelper.combine("", ""), jSONObject3);
            jSONObject.put(TextHelper.combine("", ""), jSONObject2);
            jSONObject.put(TextHelper.combine("", ""), fansLevel);
            jSONObject.put(TextHelper.combine("", ""), userRole);
            jSONObject.put(TextHelper.combine("", ""), guardLevel);
            jSONObject.put(TextHelper.combine("", ""), isFreeChat);
            jSONObject.put(TextHelper.combine("", ""), fanChange);
            jSONObject.put(TextHelper.combine("", ""), hotRank);
            // The goods object is always written. Its five entries match the ones parseRoomObject
            // reads from its goods object, and BadgeStyle.toJson receives guardInfo even when it
            // is null.
            JSONObject goodsObj = new JSONObject();
            goodsObj.put(TextHelper.combine("", ""), getPendant());
            goodsObj.put(TextHelper.combine("", ""), getNameplate());
            goodsObj.put(TextHelper.combine("", ""), getMountIcon());
            goodsObj.put(TextHelper.combine("", ""), getWealthLevel());
            goodsObj.put(TextHelper.combine("", ""), BadgeStyle.toJson(getGuardInfo()));
            jSONObject.put(TextHelper.combine("", ""), goodsObj);
            jSONObject.put(TextHelper.combine("", ""), liveTag);
            jSONObject.put(TextHelper.combine("", ""), starLevel);
            if (decorInfo != null) {
                jSONObject.put(TextHelper.combine("", ""), ItemDetail.toJson(decorInfo));
            }
            if (nameTailLight != null) {
                jSONObject.put(TextHelper.combine("", ""), NameTailLightBean.toJson(nameTailLight));
            }
            return jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setVipLevelInfo(BaseContent.VipLevelInfo info) {
        vipLevelInfo = info;
    }

    /**
     * Returns null whenever toJsonObject failed, so callers that append or parse the result must
     * allow for null.
     */
    public String toJsonString() {
        JSONObject json = toJsonObject();
        if (json != null) {
            return json.toString();
        }
        return null;
    }

    /**
     * Equality uses only the inherited key. Two records with different contents but the same key
     * are equal, and two records whose keys are both null are equal too, through TextUtils.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RoomInfo) {
            return TextUtils.equals(key, ((RoomInfo) obj).key);
        }
        return false;
    }

    /**
     * Hashes the key so that records equal by key land in the same hash bucket; a null key falls
     * back to the superclass hash.
     */
    @Override
    public int hashCode() {
        String key = this.key;
        if (key != null) {
            return key.hashCode();
        }
        return super.hashCode();
    }

    /**
     * Only loginType gets a new object. Lists and nested objects such as posters, bannerList,
     * labels, keywords, tagModels, badgeInfo, vipLevelInfo, decorInfo, guardInfo and shopInfo are
     * the same objects in both records, so changing a list through one record changes it for the
     * other. Fields not assigned here keep their initializer values in the copy.
     */
    @Override
    public RoomInfo clone() {
        RoomInfo info = new RoomInfo();
        ILoginRunner$LOGIN_TYPE loginType = this.loginType;
        info.loginType = new ILoginRunner$LOGIN_TYPE(loginType.typeCode);
        info.key = key;
        info.label = label;
        info.deviceId = deviceId;
        info.note = note;
        info.areaCode = areaCode;
        info.gender = gender;
        info.winCount = winCount;
        info.attackCount = attackCount;
        info.defenseCount = defenseCount;
        info.loseCount = loseCount;
        info.drawCount = drawCount;
        info.phone = phone;
        info.rankScore = rankScore;
        info.balance = balance;
        info.nickname = nickname;
        info.goldCoin = goldCoin;
        info.money = money;
        info.diamond = diamond;
        info.headImage = headImage;
        info.backgroundUrl = backgroundUrl;
        info.accountType = accountType;
        info.authStatus = authStatus;
        info.wxId = wxId;
        info.email = email;
        info.qq = qq;
        info.cityName = cityName;
        info.sign = sign;
        info.extra = extra;
        info.appVersion = appVersion;
        info.serverCode = serverCode;
        info.age = age;
        info.headUrl = headUrl;
        info.ip = ip;
        info.isAnchor = isAnchor;
        info.createdAt = createdAt;
        info.createTime = createTime;
        info.updateTime = updateTime;
        info.expireTime = expireTime;
        info.feeCount = feeCount;
        info.tag = tag;
        info.hasFlag = hasFlag;
        info.roomTitle = roomTitle;
        info.roomNotice = roomNotice;
        info.roomTag = roomTag;
        info.roomLogo = roomLogo;
        info.vipType = vipType;
        info.cardType = cardType;
        info.consumeCount = consumeCount;
        info.noticeType = noticeType;
        info.repeatCount = repeatCount;
        info.pointCount = pointCount;
        info.pointType = pointType;
        info.languageCode = languageCode;
        info.seed = seed;
        info.isBanned = isBanned;
        info.isMuted = isMuted;
        info.roomUrl = roomUrl;
        info.onlineCount = onlineCount;
        info.maxCount = maxCount;
        info.minCount = minCount;
        info.bgmName = bgmName;
        info.bgmUrl = bgmUrl;
        info.hitCount = hitCount;
        info.missCount = missCount;
        info.streakCount = streakCount;
        info.comboCount = comboCount;
        info.posters = posters;
        info.bannerList = bannerList;
        info.labels = labels;
        info.keywords = keywords;
        info.allowEnter = allowEnter;
        info.allowMic = allowMic;
        info.allowGift = allowGift;
        info.allowSpeak = allowSpeak;
        info.allowDanmu = allowDanmu;
        info.allowVideo = allowVideo;
        info.announcement = announcement;
        info.welcomeText = welcomeText;
        info.shopUrl = shopUrl;
        info.shopName = shopName;
        info.isVerified = isVerified;
        info.startTime = startTime;
        info.endTime = endTime;
        info.latitude = latitude;
        info.longitude = longitude;
        info.liveLimit = liveLimit;
        info.address = address;
        info.pkLevel = pkLevel;
        info.city = city;
        info.roomType = roomType;
        info.minBalance = minBalance;
        info.maxBalance = maxBalance;
        info.giftCount = giftCount;
        info.sendCount = sendCount;
        info.receiveCount = receiveCount;
        info.rechargeCount = rechargeCount;
        info.locationText = locationText;
        info.levelCount = levelCount;
        info.consumeTotal = consumeTotal;
        info.tagModels = tagModels;
        info.contributionScore = contributionScore;
        info.contributionRank = contributionRank;
        info.quality = quality;
        info.iconUrl = iconUrl;
        info.badgeUrl = badgeUrl;
        info.bubbleUrl = bubbleUrl;
        info.frameUrl = frameUrl;
        info.badgeInfo = badgeInfo;
        info.vipEntryType = vipEntryType;
        info.isHidden = isHidden;
        info.rankText = rankText;
        info.followState = followState;
        info.lastActiveTime = lastActiveTime;
        info.isFriend = isFriend;
        info.followCount = followCount;
        info.isAdmin = isAdmin;
        info.hostNickName = hostNickName;
        info.isSystemUser = isSystemUser;
        info.ranking = ranking;
        info.lastSeenTime = lastSeenTime;
        info.spamLevel = spamLevel;
        info.hostNo = hostNo;
        info.reportCount = reportCount;
        info.lastGiftName = lastGiftName;
        info.lastGiftIcon = lastGiftIcon;
        info.vipLevelInfo = vipLevelInfo;
        info.nobilityInfo = nobilityInfo;
        info.isSubscribed = isSubscribed;
        info.isChecked = isChecked;
        info.hostAvatar = hostAvatar;
        info.seatIndex = seatIndex;
        info.giftPoint = giftPoint;
        info.giftRank = giftRank;
        info.actionMask = actionMask;
        info.fansLevel = fansLevel;
        info.ownerId = ownerId;
        info.ownerName = ownerName;
        info.isLockedRoom = isLockedRoom;
        info.coinCount = coinCount;
        info.isOpen = isOpen;
        info.voteCount = voteCount;
        info.voteScore = voteScore;
        info.userRole = userRole;
        info.guardLevel = guardLevel;
        info.isFreeChat = isFreeChat;
        info.fanChange = fanChange;
        info.streamUrl = streamUrl;
        info.flvUrl = flvUrl;
        info.hotRank = hotRank;
        info.micState = micState;
        info.chatState = chatState;
        info.giftState = giftState;
        info.pendant = pendant;
        info.nameplate = nameplate;
        info.mountIcon = mountIcon;
        info.wealthLevel = wealthLevel;
        info.liveTag = liveTag;
        info.starLevel = starLevel;
        info.starCount = starCount;
        info.charmLevel = charmLevel;
        info.medalIcon = medalIcon;
        info.medalName = medalName;
        info.medalLevel = medalLevel;
        info.rankLevel = rankLevel;
        info.tagText = tagText;
        info.extraTag = extraTag;
        info.decorInfo = decorInfo;
        info.guardInfo = guardInfo;
        info.shopInfo = shopInfo;
        info.luckyLevel = luckyLevel;
        info.nameTailLight = nameTailLight;
        info.remark = remark;
        info.sceneType = sceneType;
        return info;
    }

    /**
     * Formats money with Chinese-locale grouping and at most NumberFormat's default of three
     * fraction digits, for example 1234567.891 as 1,234,567.891 and 1.23456 as 1.235. It then runs
     * replaceAll, whose first argument is a regular expression, to remove every match of the
     * computed pattern.
     */
    public String formatMoney() {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
        numberFormat.setMinimumFractionDigits(0);
        if (!TextUtils.isEmpty(numberFormat.format(money))) {
            return numberFormat.format(money).replaceAll(TextHelper.combine("", ""), "");
        }
        return numberFormat.format(money);
    }

    /**
     * Returns a new level-0, rank-1 object on each call and does not store it on the record.
     */
    public BaseContent.VipLevelInfo createDefaultVipInfo() {
        BaseContent.VipLevelInfo vipLevelInfo = new BaseContent.VipLevelInfo();
        vipLevelInfo.level = 0;
        vipLevelInfo.avatarUrl = TextHelper.combine("", "");
        vipLevelInfo.headFrameUrl = TextHelper.combine("", "");
        vipLevelInfo.rank = 1;
        return vipLevelInfo;
    }

    public BadgeStyle getGuardInfo() {
        return guardInfo;
    }

    public String getMountIcon() {
        return mountIcon;
    }

    public String getPendant() {
        return pendant;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public String getNameplate() {
        return nameplate;
    }

    /**
     * Reads the parsed stream item, not the streamUrl field. The result is an empty string when
     * streamInfo is null or its image URL is empty.
     */
    public String getStreamUrl() {
        ImageItem item = streamInfo;
        if (item != null && !TextUtils.isEmpty(item.imageUrl)) {
            return streamInfo.imageUrl;
        }
        return "";
    }

    /**
     * Writes the superclass block and then every parcelled field in a fixed order that the Parcel
     * constructor reads back one for one. Adding, removing or reordering a write without the same
     * change there shifts every later read. Fields with no write here, such as followState,
     * fansLevel, isAnchor, badgeInfo, extraInfo, streamInfo and pkRoomInfo, arrive with their
     * initializer values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(loginType, i);
        parcel.writeString(headUrl);
        parcel.writeInt(attackCount);
        parcel.writeInt(defenseCount);
        parcel.writeInt(winCount);
        parcel.writeInt(loseCount);
        parcel.writeInt(drawCount);
        parcel.writeString(phone);
        parcel.writeInt(rankScore);
        parcel.writeDouble(balance);
        parcel.writeString(gender);
        parcel.writeString(areaCode);
        parcel.writeString(nickname);
        parcel.writeDouble(goldCoin);
        parcel.writeDouble(money);
        parcel.writeDouble(diamond);
        parcel.writeString(headImage);
        parcel.writeString(backgroundUrl);
        parcel.writeInt(accountType);
        parcel.writeInt(authStatus);
        parcel.writeString(wxId);
        parcel.writeString(email);
        parcel.writeString(qq);
        parcel.writeString(cityName);
        parcel.writeString(sign);
        parcel.writeString(appVersion);
        parcel.writeInt(serverCode);
        parcel.writeInt(age);
        parcel.writeString(deviceId);
        parcel.writeString(ip);
        parcel.writeLong(createTime);
        parcel.writeLong(updateTime);
        parcel.writeLong(expireTime);
        parcel.writeInt(feeCount);
        // Booleans go out as a single byte, 1 for true, and the reader tests for non-zero.
        parcel.writeByte((byte) (hasFlag ? 1 : 0));
        parcel.writeString(roomTitle);
        parcel.writeString(roomNotice);
        parcel.writeString(roomTag);
        parcel.writeString(roomLogo);
        parcel.writeInt(vipType);
        parcel.writeInt(cardType);
        parcel.writeInt(consumeCount);
        parcel.writeInt(noticeType);
        parcel.writeInt(repeatCount);
        parcel.writeInt(pointCount);
        parcel.writeInt(pointType);
        parcel.writeString(languageCode);
        parcel.writeInt(isBanned);
        parcel.writeInt(isMuted);
        parcel.writeString(roomUrl);
        parcel.writeInt(onlineCount);
        parcel.writeInt(maxCount);
        parcel.writeInt(minCount);
        parcel.writeString(bgmName);
        parcel.writeString(bgmUrl);
        parcel.writeInt(hitCount);
        parcel.writeInt(missCount);
        parcel.writeInt(streakCount);
        parcel.writeInt(comboCount);
        // Each PosterItem writes only its two URLs, so text, count, position and hasNoText come
        // back as their defaults after a round trip.
        parcel.writeTypedList(posters);
        parcel.writeTypedList(bannerList);
        parcel.writeStringList(labels);
        parcel.writeStringList(keywords);
        // 开关按取反方式写入
        parcel.writeByte((byte) (!allowMic ? 1 : 0));
        parcel.writeByte((byte) (!allowEnter ? 1 : 0));
        parcel.writeByte((byte) (!allowGift ? 1 : 0));
        parcel.writeByte((byte) (!allowDanmu ? 1 : 0));
        parcel.writeByte((byte) (!allowSpeak ? 1 : 0));
        parcel.writeByte((byte) (!allowVideo ? 1 : 0));
        parcel.writeString(announcement);
        parcel.writeString(welcomeText);
        parcel.writeString(shopUrl);
        parcel.writeString(shopName);
        parcel.writeByte((byte) (isVerified ? 1 : 0));
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeInt(liveLimit);
        parcel.writeString(address);
        parcel.writeInt(pkLevel);
        parcel.writeString(city);
        parcel.writeInt(roomType);
        parcel.writeInt(minBalance);
        parcel.writeInt(maxBalance);
        parcel.writeInt(giftCount);
        parcel.writeInt(sendCount);
        parcel.writeInt(receiveCount);
        parcel.writeInt(rechargeCount);
        parcel.writeInt(consumeTotal);
        parcel.writeString(locationText);
        parcel.writeInt(levelCount);
        // Written as a typed list; the reader uses createTypedArrayList with TagModel.CREATOR,
        // which replaces the list rather than filling it.
        parcel.writeTypedList(tagModels);
        parcel.writeInt(contributionScore);
        parcel.writeInt(contributionRank);
        parcel.writeInt(quality);
        parcel.writeString(iconUrl);
        parcel.writeString(frameUrl);
        parcel.writeString(bubbleUrl);
        parcel.writeString(badgeUrl);
        parcel.writeInt(vipEntryType);
        // Written as an int holding 1 when the name is not hidden. For example, isHidden true
        // writes 0, and the reader's comparison with 1 turns that back into true.
        parcel.writeInt((byte) (!isHidden ? 1 : 0));
        parcel.writeLong(lastActiveTime);
        parcel.writeString(rankText);
        parcel.writeInt(isFriend);
        parcel.writeInt(followCount);
        parcel.writeInt(isAdmin);
        parcel.writeString(hostNickName);
        parcel.writeInt(isSystemUser);
        parcel.writeInt(ranking);
        parcel.writeLong(lastSeenTime);
        parcel.writeInt(spamLevel);
        parcel.writeString(hostNo);
        parcel.writeInt(reportCount);
        parcel.writeString(lastGiftName);
        parcel.writeString(lastGiftIcon);
        // A null parcelable writes a null marker, and readParcelable returns null for it, so
        // absent nested objects survive the round trip as null.
        parcel.writeParcelable(vipLevelInfo, i);
        parcel.writeParcelable(nobilityInfo, i);
        parcel.writeInt(isSubscribed);
        parcel.writeInt(isChecked);
        parcel.writeString(hostAvatar);
        parcel.writeInt(seatIndex);
        parcel.writeInt(giftPoint);
        parcel.writeInt(giftRank);
        parcel.writeInt(actionMask);
        parcel.writeString(ownerId);
        parcel.writeString(ownerName);
        parcel.writeInt(isLockedRoom);
        parcel.writeInt(coinCount);
        parcel.writeInt(isOpen);
        parcel.writeInt(voteCount);
        parcel.writeInt(voteScore);
        parcel.writeInt(userRole);
        parcel.writeInt(guardLevel);
        parcel.writeInt(isFreeChat);
        parcel.writeInt(fanChange);
        parcel.writeString(streamUrl);
        parcel.writeString(flvUrl);
        parcel.writeInt(hotRank);
        parcel.writeInt(micState);
        parcel.writeInt(chatState);
        parcel.writeInt(giftState);
        parcel.writeString(pendant);
        parcel.writeString(nameplate);
        parcel.writeString(mountIcon);
        parcel.writeInt(wealthLevel);
        parcel.writeInt(liveTag);
        parcel.writeInt(starLevel);
        parcel.writeInt(charmLevel);
        parcel.writeInt(starCount);
        parcel.writeString(medalIcon);
        parcel.writeString(medalName);
        parcel.writeInt(medalLevel);
        parcel.writeInt(rankLevel);
        parcel.writeString(tagText);
        parcel.writeString(extraTag);
        parcel.writeParcelable(decorInfo, i);
        parcel.writeParcelable(guardInfo, i);
        parcel.writeParcelable(shopInfo, i);
        parcel.writeInt(luckyLevel);
        parcel.writeParcelable(nameTailLight, i);
        parcel.writeString(remark);
        parcel.writeInt(sceneType);
    }

    /**
     * The cut-off is inclusive: charmLevel 70 counts as high, 69 does not.
     */
    public boolean isHighLevel() {
        return charmLevel >= 70;
    }

    // authStatus: 1 once the account is verified
    public boolean isAuthorized() {
        return authStatus == 1;
    }

    // the same test as UserManager.isLoggedIn() (f()), on this user: login type 100 is the signed-out one
    public boolean isLoggedIn() {
        return loginType.typeCode != 100;
    }

    public boolean isNameHidden() {
        return isHidden;
    }

    /**
     * True only when a badge payload exists, has a detail, and that detail's label is non-empty.
     */
    public boolean hasBadgeInfo() {
        Payload payload = badgeInfo;
        if (payload != null) {
            RequestManager.Entry item = payload.detail;
            if (item != null && !TextUtils.isEmpty(item.label)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads in exactly the order and types writeToParcel writes, starting with the superclass
     * block through super(parcel). Field initializers run before this body, so posters and
     * bannerList are fresh empty lists that the typed reads fill in place.
     */
    public RoomInfo(Parcel parcel) {
        super(parcel);
        loginType = (ILoginRunner$LOGIN_TYPE) parcel.readParcelable(ILoginRunner$LOGIN_TYPE.class.getClassLoader());
        if (label == null) {
            UserManager manager = UserManager.instance;
        }
        headUrl = parcel.readString();
        attackCount = parcel.readInt();
        defenseCount = parcel.readInt();
        winCount = parcel.readInt();
        loseCount = parcel.readInt();
        drawCount = parcel.readInt();
        phone = parcel.readString();
        rankScore = parcel.readInt();
        balance = parcel.readDouble();
        gender = parcel.readString();
        areaCode = parcel.readString();
        nickname = parcel.readString();
        goldCoin = parcel.readDouble();
        money = parcel.readDouble();
        diamond = parcel.readDouble();
        headImage = parcel.readString();
        backgroundUrl = parcel.readString();
        accountType = parcel.readInt();
        authStatus = parcel.readInt();
        wxId = parcel.readString();
        email = parcel.readString();
        qq = parcel.readString();
        cityName = parcel.readString();
        sign = parcel.readString();
        appVersion = parcel.readString();
        serverCode = parcel.readInt();
        age = parcel.readInt();
        deviceId = parcel.readString();
        ip = parcel.readString();
        createTime = parcel.readLong();
        updateTime = parcel.readLong();
        expireTime = parcel.readLong();
        feeCount = parcel.readInt();
        hasFlag = parcel.readByte() != 0;
        roomTitle = parcel.readString();
        roomNotice = parcel.readString();
        roomTag = parcel.readString();
        roomLogo = parcel.readString();
        vipType = parcel.readInt();
        cardType = parcel.readInt();
        consumeCount = parcel.readInt();
        noticeType = parcel.readInt();
        repeatCount = parcel.readInt();
        pointCount = parcel.readInt();
        pointType = parcel.readInt();
        languageCode = parcel.readString();
        isBanned = parcel.readInt();
        isMuted = parcel.readInt();
        roomUrl = parcel.readString();
        onlineCount = parcel.readInt();
        maxCount = parcel.readInt();
        minCount = parcel.readInt();
        bgmName = parcel.readString();
        bgmUrl = parcel.readString();
        hitCount = parcel.readInt();
        missCount = parcel.readInt();
        streakCount = parcel.readInt();
        comboCount = parcel.readInt();
        // Appends the parcelled items to the empty list the initializer made, so this read assumes
        // the list starts empty.
        parcel.readTypedList(posters, PosterItem.CREATOR);
        parcel.readTypedList(bannerList, TagItem.CREATOR);
        labels = parcel.createStringArrayList();
        keywords = parcel.createStringArrayList();
        // The six switch reads follow the write order (mic, enter, gift, danmu, speak, video),
        // which is not the declaration order; reordering either side swaps the flags.
        allowMic = parcel.readByte() != 1;
        allowEnter = parcel.readByte() != 1;
        allowGift = parcel.readByte() != 1;
        allowDanmu = parcel.readByte() != 1;
        allowSpeak = parcel.readByte() != 1;
        allowVideo = parcel.readByte() != 1;
        announcement = parcel.readString();
        welcomeText = parcel.readString();
        shopUrl = parcel.readString();
        shopName = parcel.readString();
        isVerified = parcel.readByte() != 0;
        startTime = parcel.readString();
        endTime = parcel.readString();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        liveLimit = parcel.readInt();
        address = parcel.readString();
        pkLevel = parcel.readInt();
        city = parcel.readString();
        roomType = parcel.readInt();
        minBalance = parcel.readInt();
        maxBalance = parcel.readInt();
        giftCount = parcel.readInt();
        sendCount = parcel.readInt();
        receiveCount = parcel.readInt();
        rechargeCount = parcel.readInt();
        consumeTotal = parcel.readInt();
        locationText = parcel.readString();
        levelCount = parcel.readInt();
        tagModels = parcel.createTypedArrayList(TagModel.CREATOR);
        contributionScore = parcel.readInt();
        contributionRank = parcel.readInt();
        quality = parcel.readInt();
        iconUrl = parcel.readString();
        frameUrl = parcel.readString();
        bubbleUrl = parcel.readString();
        badgeUrl = parcel.readString();
        vipEntryType = parcel.readInt();
        // Undoes the inverted int write: a stored 0 means hidden.
        isHidden = parcel.readInt() != 1;
        lastActiveTime = parcel.readLong();
        rankText = parcel.readString();
        isFriend = parcel.readInt();
        followCount = parcel.readInt();
        isAdmin = parcel.readInt();
        hostNickName = parcel.readString();
        isSystemUser = parcel.readInt();
        ranking = parcel.readInt();
        lastSeenTime = parcel.readLong();
        spamLevel = parcel.readInt();
        hostNo = parcel.readString();
        reportCount = parcel.readInt();
        lastGiftName = parcel.readString();
        lastGiftIcon = parcel.readString();
        // Each nested parcelable is read with its own class's loader, in the same position it was
        // written.
        vipLevelInfo = (BaseContent.VipLevelInfo) parcel.readParcelable(BaseContent.VipLevelInfo.class.getClassLoader());
        nobilityInfo = (BaseContent.NobilityVipInfo) parcel.readParcelable(BaseContent.NobilityVipInfo.class.getClassLoader());
        isSubscribed = parcel.readInt();
        isChecked = parcel.readInt();
        hostAvatar = parcel.readString();
        seatIndex = parcel.readInt();
        giftPoint = parcel.readInt();
        giftRank = parcel.readInt();
        actionMask = parcel.readInt();
        ownerId = parcel.readString();
        ownerName = parcel.readString();
        isLockedRoom = parcel.readInt();
        coinCount = parcel.readInt();
        isOpen = parcel.readInt();
        voteCount = parcel.readInt();
        voteScore = parcel.readInt();
        userRole = parcel.readInt();
        guardLevel = parcel.readInt();
        isFreeChat = parcel.readInt();
        fanChange = parcel.readInt();
        streamUrl = parcel.readString();
        flvUrl = parcel.readString();
        hotRank = parcel.readInt();
        micState = parcel.readInt();
        chatState = parcel.readInt();
        giftState = parcel.readInt();
        pendant = parcel.readString();
        nameplate = parcel.readString();
        mountIcon = parcel.readString();
        wealthLevel = parcel.readInt();
        liveTag = parcel.readInt();
        starLevel = parcel.readInt();
        charmLevel = parcel.readInt();
        starCount = parcel.readInt();
        medalIcon = parcel.readString();
        medalName = parcel.readString();
        medalLevel = parcel.readInt();
        rankLevel = parcel.readInt();
        tagText = parcel.readString();
        extraTag = parcel.readString();
        decorInfo = (ItemDetail) parcel.readParcelable(ItemDetail.class.getClassLoader());
        guardInfo = (BadgeStyle) parcel.readParcelable(BadgeStyle.class.getClassLoader());
        shopInfo = (ShopInfo) parcel.readParcelable(ShopInfo.class.getClassLoader());
        luckyLevel = parcel.readInt();
        nameTailLight = (NameTailLightBean) parcel.readParcelable(NameTailLightBean.class.getClassLoader());
        remark = parcel.readString();
        sceneType = parcel.readInt();
    }

    /**
     * True for 50001 and for 50008; 50008 also passes isSpecialId50003.
     */
    public static boolean isSpecialId50001(int id) {
        return id == 50001 || id == 50008;
    }

    public static boolean isSpecialId50003(int id) {
        return id == 50003 || id == 50008;
    }

    /**
     * True only for 50008, the one code both other checks accept.
     */
    public static boolean isSpecialId50008(int id) {
        return id == 50008;
    }

    /**
     * Accepts 3, 6, 8, 9 and 10, each of which also has its own icon in getBadgeIcon.
     */
    public static boolean isSpecialType(int a) {
        return a == 3 || a == 6 || a == 9 || a == 8 || a == 10;
    }

    /**
     * Swaps 50003 and 50008, sends 50009 to 50001, and sends 50001 or any other code to 50009. For
     * example, 12345 gives 50009, and applying the method again gives 50001.
     */
    public static int getOppositeCode(int code) {
        if (code != 50001) {
            if (code == 50003) {
                return 50008;
            }
            if (code == 50008) {
                return 50003;
            }
            if (code == 50009) {
                return 50001;
            }
        }
        return 50009;
    }

    /**
     * No special parcel contents, such as file descriptors, are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds the three event strings fromJson reads from the event object, each defaulting to an
     * empty string.
     */
    public static class ExtraInfo {
        public String name = "";
        public String icon = "";
        public String url = "";
    }

    /**
     * A poster entry whose constructors fill different fields. The three-argument form sets
     * position and leaves text empty with hasNoText true. The other two set text and derive
     * hasNoText from it, and the four-argument form sets count rather than position. Only the two
     * URLs cross a Parcel.
     */
    public static class PosterItem implements Parcelable {
        public static final Creator<PosterItem> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new PosterItem(parcel);
            }

            @Override
            public Object[] newArray(int i) {
                return new PosterItem[i];
            }
        };
        public String imageUrl = "";
        public String linkUrl = "";
        public String text = "";
        public String id;
        /**
         * Stays true unless a text-taking constructor receives a non-empty text; fromJson's poster
         * fallback tests the first item's value.
         */
        public boolean hasNoText = true;
        public int position;
        public int count;

        public PosterItem(String str, String str2, int i) {
            this.imageUrl = str;
            this.linkUrl = str2;
            this.position = i;
        }

        /**
         * Two posters are equal when both URLs match. A String equals a poster when it matches
         * either URL; for example, a string equal to imageUrl matches even if linkUrl differs.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof PosterItem) {
                PosterItem posterItem = (PosterItem) obj;
                return posterItem.imageUrl.equals(this.imageUrl) && posterItem.linkUrl.equals(this.linkUrl);
            }
            if (obj instanceof String) {
                String str = String.valueOf(obj);
                return str.equals(this.imageUrl) || str.equals(this.linkUrl);
            }
            return false;
        }

        /**
         * Only imageUrl and linkUrl are written, in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.imageUrl);
            parcel.writeString(this.linkUrl);
        }

        public PosterItem(String str, String str2, String text) {
            this.imageUrl = str;
            this.linkUrl = str2;
            this.text = text;
            this.hasNoText = TextUtils.isEmpty(text);
        }

        public PosterItem(String str, String str2, String text, int i) {
            this.imageUrl = str;
            this.linkUrl = str2;
            this.text = text;
            this.count = i;
            this.hasNoText = TextUtils.isEmpty(text);
        }

        /**
         * Reads the two URLs back; text, count, position and hasNoText keep their initializer
         * values.
         */
        public PosterItem(Parcel parcel) {
            this.imageUrl = parcel.readString();
            this.linkUrl = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
