/*
 * Builds the side menu as a grid of MenuItem2 entries, each with an id, a group key stored in
 * icon, a drawable, a label and a click listener that receives this presenter. The constructor
 * first appends the candidate entries to items, with enabled decided from user state, remote
 * config, switches and stored preferences. It then buckets enabled entries by group key, pads each
 * bucket to whole rows of columnCount before Android O, and rebuilds selectedItems group by group
 * as an optional header, the entries and, for non-zero groups, a closing entry. One trailing entry
 * is appended after all groups.
 */
package app.listeners2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.dialog6.DialogClickHandler;
import app.dispatch.ClickDispatcher3;
import app.handlers.ClickDispatcher;
import app.AppRuntime;
import app.codec.TextHelper;
import app.settings3.PrefsStore;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.settings.SwitchConfig;
import app.stats3.ReportUtils;
import app.config10.RemoteConfig;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.checkin.presenter.utils.CheckInUtil;
import com.tallavik.immsgmodel.BaseContent;

import context.ConfigManager;

import util.strings.StringDecoder;

import ui.item.BaseMenuPanel;
import ui.item.MenuItem2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Inherits items and selectedItems from BaseMenuPanel: items collects the candidate entries, and
 * selectedItems ends up as the laid-out grid with headers, padding and closing entries.
 */
public class SideMenuPresenter extends BaseMenuPanel {
    public long lastClickTime;
    /**
     * Cells per row; read only during construction, by the pre-O padding and the final row count,
     * so changing it later leaves the built list unchanged.
     */
    public int columnCount = 4;


    /**
     * Subtitle text for item 1001; the two constants below serve items 1009 and 3014 the same way.
     */
    public static final String KEY_ITEM_1001 = StringDecoder.decode("",
            "");


    public static final String KEY_ITEM_1009 = StringDecoder.decode("", "");
    public static final String KEY_ITEM_3014 = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }


    /**
     * ctx and type go to BaseMenuPanel; all other input comes from singletons and stored settings
     * read right here, so the menu reflects their state at the moment of construction.
     */
    public SideMenuPresenter(Context ctx, int type) {
        super(ctx, type);
        UserManager im = UserManager.instance;
        RoomInfo userData = im.getUser();
        // Each entry follows the same pattern: a new Builder with the entry id, enabled to decide
        // visibility, icon as the group key used by the layout pass below, then build() appended
        // to items.
        MenuItem2.Builder builder = new MenuItem2.Builder(1001);
        builder.enabled = CommonsSDK.isAnchor() || CommonsSDK.isAdmin();
        builder.icon = 0;
        builder.title = R.drawable.ddeepp;
        builder.subTitle = KEY_ITEM_1001;
        builder.subContent = R.string.aajjxx;
        builder.clickListener = new ThrottledActionListener(this);
        items.add(builder.build());

        // isVip chooses the label of 1002 and is also handed to its ToggleListener, so both see
        // the same value for this menu.
        boolean isVip = ErrorReporter.isSpecialAccount();
        builder = new MenuItem2.Builder(1002);
        builder.enabled = CommonsSDK.isAnchor();
        builder.icon = 0;
        builder.title = R.drawable.ddeess;
        builder.subContent = isVip ? R.string.aakkaa : R.string.aajjzz;
        builder.clickListener = new ToggleListener(this, isVip);
        items.add(builder.build());

        builder = new MenuItem2.Builder(1003);
        // Visible only when the switch reads exactly 1, with 0 passed as the fallback, and
        // RemoteConfig reports a non-empty user agent.
        builder.enabled = 1 == SwitchConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) && !TextUtils.isEmpty(RemoteConfig.getUserAgent());
        builder.icon = 0;
        builder.title = R.drawable.ddffgg;
        builder.subContent = R.string.ffuuaa;
        builder.clickListener = new OpenPageListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(3014);
        // Requires both RemoteConfig's blocked flag and room ownership; either one false hides
        // 3014.
        builder.enabled = RemoteConfig.isBlockedFlag() && CommonsSDK.isRoomOwner();
        builder.selected = false;
        builder.icon = 0;
        builder.title = R.drawable.ccjjoo;
        builder.subTitle = KEY_ITEM_3014;
        builder.subContent = R.string.eeccvv;
        builder.clickListener = new OpenSelectorClickListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(1012);
        builder.enabled = true;
        builder.selected = false;
        builder.icon = 0;
        builder.title = R.drawable.ffeevv;
        builder.subContent = R.string.iivvuu;
        builder.clickListener = new VipLevelResetListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(3010);
        builder.enabled = true;
        builder.selected = false;
        builder.icon = 0;
        builder.title = R.drawable.ffcccc;
        builder.subContent = R.string.ffmm;
        builder.clickListener = new OpenClickListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(2006);
        builder.enabled = true;
        // selected is true only when the stored KEY_FLAG equals 1; the fallback 0 or any other
        // value leaves it false.
        builder.selected = ConfigManager.getInstance().getInt(ConfigManager.KEY_FLAG, 0) == 1;
        builder.icon = 0;
        builder.title = R.drawable.ddeenn;
        builder.subContent = R.string.aajjyy;
        builder.clickListener = new CheckInClickListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(1007);
        builder.enabled = true;
        // selected mirrors a stored boolean, with false passed as the fallback when the preference
        // was never written.
        builder.selected = PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.KEY_OPTION_ENABLED, false);
        builder.icon = 0;
        builder.title = R.drawable.ffww;
        builder.subContent = R.string.qqkk;
        builder.clickListener = new LiveCenterClickListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(1008);
        builder.enabled = true;
        builder.icon = 0;
        builder.title = R.drawable.bbmmss;
        builder.subContent = R.string.eeyynn;
        builder.clickListener = new OpenWebClickListener(this);
        items.add(builder.build());
        // This switch passes 1 as its fallback, the opposite of the others; when it reads anything
        // else, 1009 is left out of items entirely instead of being added disabled.
        if (1 == SwitchConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 1)) {
            builder = new MenuItem2.Builder(1009);
            builder.enabled = true;
            builder.icon = 0;
            builder.title = R.drawable.ddqqcc;
            builder.subTitle = KEY_ITEM_1009;
            builder.subContent = R.string.ffttyy;
            builder.clickListener = new OpenTaskClickListener(this);
            items.add(builder.build());
        }

        builder = new MenuItem2.Builder(4011);
        builder.enabled = true;
        builder.icon = 0;
        builder.title = R.drawable.cckknn;
        builder.subContent = R.string.hhwwbb;
        builder.clickListener = new OpenUrlClickListener(this);
        // Only the drawable changes; the label and listener stay the same in both cases.
        if (CheckInUtil.isCheckInOpen() && !CommonsSDK.isDarkMode()) {
            builder.title = R.drawable.bbvvnn;
        }
        items.add(builder.build());

        builder = new MenuItem2.Builder(4012);
        builder.enabled = RemoteConfig.isLiveEnabled();
        builder.icon = 0;
        builder.title = R.drawable.cckkoo;
        builder.subContent = R.string.eerrww;
        builder.clickListener = new ServiceOpenListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(1013);
        // && binds tighter than ||, so this is whitelist || (SDK above 22 && switch is 1 && backup
        // address non-empty): a whitelisted user sees 1013 whatever the SDK, switch or address.
        builder.enabled = ReportUtils.isInWhiteList() || (Build.VERSION.SDK_INT > 22 && 1 == SwitchConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0)) && !TextUtils.isEmpty(RemoteConfig.getBackupServerAddress());
        builder.icon = 0;
        builder.title = R.drawable.ddzzii;
        builder.subContent = R.string.ffttpp;
        builder.clickListener = new ShareInviteListener(this);
        items.add(builder.build());

        // show stays false unless the switch reads 1 and the user's nobility info has an
        // entranceInfo with a non-zero entranceLevel; an entranceLevel of 0 hides 1014.
        boolean show = false;
        if (1 == SwitchConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0)) {
            BaseContent.NobilityVipInfo vipInfo = userData.nobilityInfo;
            show = vipInfo != null && null != vipInfo.entranceInfo && vipInfo.entranceInfo.entranceLevel != 0;
        }
        builder = new MenuItem2.Builder(1014);
        builder.enabled = show;
        builder.icon = 0;
        builder.title = R.drawable.ddeexx;
        builder.subContent = R.string.eezzbb;
        builder.clickListener = new DialogClickHandler(this, 20);
        items.add(builder.build());

        UserManager im2 = UserManager.instance;
        RoomInfo userData2 = im2.getUser();
        // show is reused: 1015 needs a current user, a non-null shopInfo and isShowShop()
        // returning true.
        show = userData2 != null && userData2.shopInfo != null && userData2.shopInfo.isShowShop();
        builder = new MenuItem2.Builder(1015);
        builder.enabled = show;
        builder.icon = 0;
        builder.title = R.drawable.ddjjdd;
        builder.subContent = R.string.hhnnbb;
        builder.clickListener = new ClickDispatcher3(this, 21);
        items.add(builder.build());

        // Entries from here through 3004 use group key 1 and so are bucketed together as group 1.
        builder = new MenuItem2.Builder(3013);
        builder.enabled = true;
        builder.icon = 1;
        builder.title = R.drawable.ccllee;
        builder.subContent = R.string.ddggqq;
        builder.clickListener = new OpenChatListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(3013);
        builder.enabled = true;
        builder.icon = 1;
        builder.title = R.drawable.ddqqxx;
        builder.subContent = R.string.bboomm;
        builder.clickListener = new OpenAttributeListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(3011);
        builder.enabled = true;
        builder.icon = 1;
        builder.title = R.drawable.bbrree;
        builder.subContent = R.string.ccmmkk;
        builder.clickListener = new ShareClickListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(1010);
        builder.enabled = true;
        builder.icon = 1;
        builder.title = R.drawable.ccqqll;
        builder.subContent = R.string.iieekk;
        builder.style = 0;
        builder.clickListener = new SaveProfileListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(2005);
        builder.enabled = true;
        builder.icon = 1;
        builder.title = R.drawable.bbhhnn;
        builder.subContent = R.string.bbttii;
        builder.clickListener = new VisitListListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(3001);
        builder.enabled = true;
        builder.icon = 1;
        builder.title = R.drawable.ddjjee;
        builder.subContent = R.string.eeaavv;
        builder.clickListener = new LegionInfoListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(3004);
        builder.enabled = true;
        builder.icon = 1;
        builder.title = R.drawable.ddeeqq;
        builder.subContent = R.string.ffttuu;
        builder.clickListener = new OpenCheckInListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(2001);
        // Hidden only when privilegeFlag is exactly 1; this is the first entry of group 2.
        builder.enabled = !(im2.getUser().privilegeFlag == 1);
        builder.icon = 2;

        // Both branches keep the same drawable; only the label differs, the first used when logged
        // in with payStatus 1.
        if (im2.isLoggedIn() && im2.getUser().payStatus == 1) {
            builder.title = R.drawable.ddbbbb;
            builder.subContent = R.string.ddttjj;
        } else {
            builder.title = R.drawable.ddbbbb;
            builder.subContent = R.string.ddttii;
        }
        builder.clickListener = new OpenRuleListener(this);
        items.add(builder.build());

        // Unlock state is looked up by user id and later decides whether 3015 is visible.
        boolean useModel = PrefsStore.getInstance(AppRuntime.getContext()).hasUnlocked(im.getUserId());

        builder = new MenuItem2.Builder(3003);
        builder.enabled = true;
        builder.icon = 2;
        builder.title = R.drawable.eehhyy;
        builder.subContent = R.string.ggzzdd;
        builder.clickListener = new OpenWebListener(this);
        items.add(builder.build());

        userData2 = im.getUser();
        // seatIndex 1 swaps both the drawable and the label of 3009.
        boolean disvipMode = userData2.seatIndex == 1;

        builder = new MenuItem2.Builder(3009);
        builder.enabled = true;
        builder.icon = 2;
        builder.title = disvipMode ? R.drawable.ccgghh : R.drawable.ccgggg;
        builder.subContent = disvipMode ? R.string.eeyyyy : R.string.eeyyxx;
        builder.clickListener = new OpenUriTagListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(3008);
        builder.enabled = true;
        builder.icon = 2;
        builder.title = R.drawable.ccggff;
        builder.subContent = R.string.eeyyww;
        builder.clickListener = new ShareTextListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(2003);
        // Guests never see 2003; others see it only when the switch reads 1, with fallback 0.
        builder.enabled = !CommonsSDK.isGuest() && SwitchConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0) == 1;
        builder.icon = 2;
        builder.title = R.drawable.aajjtt;
        builder.subContent = R.string.aaiivv;
        builder.clickListener = new ShareLinkListener(this);
        items.add(builder.build());

        builder = new MenuItem2.Builder(3015);
        builder.enabled = useModel;
        builder.icon = 2;
        builder.title = R.drawable.ccllss;
        builder.subContent = R.string.ffkkvv;
        builder.clickListener = new ClickDispatcher(this, 19);
        items.add(builder.build());

        builder = new MenuItem2.Builder(4005);
        builder.enabled = true;
        // Sole member of group 4, so on pre-O it is followed by 4 - 1 % 4 = 3 blank cells to fill
        // its row.
        builder.icon = 4;
        builder.title = R.drawable.bbiitt;
        builder.subContent = R.string.ffttnn;
        builder.clickListener = new OpenShopClickListener(this);
        items.add(builder.build());

        // 自定义分组
        Map<Integer, List<MenuItem2>> groups = new HashMap<>();
        // 1，确保 items 不为空
        if (items == null || items.size() == 0) {
            this.items = new ArrayList<>();
        }
        // 2，进行分组，只保留可见的条目
        selectedItems.clear();
        // selectedItems briefly holds a copy of items to iterate; it is cleared and rebuilt as the
        // final layout in step 4.
        selectedItems.addAll(this.items);
        for (MenuItem2 item : selectedItems) {
            // A bucket is made for every key met, even when none of its entries are enabled, so a
            // key can map to an empty list, which steps 3 and 4 skip.
            if (groups.get(item.icon) == null) {
                groups.put(item.icon, new ArrayList<MenuItem2>());
            }
            List<MenuItem2> children = groups.get(item.icon);
            // Disabled entries are dropped; enabled ones keep the order they were added to items.
            if (item.enabled) {
                children.add(item);
            }
        }

        // 3，低于 Android O 时，用空白项把每组补齐到整行

        Set<Integer> keys = groups.keySet();
        // Only pre-O builds pad; on O and later a group may end in a partial row.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { //26
            for (Integer key : keys) {
                List<MenuItem2> datas = groups.get(key);
                if (datas.size() == 0) {
                    continue;
                }
                // Blanks needed to finish the last row: with 4 columns, 6 entries give 4 - 6 % 4 =
                // 2 blanks, and 8 entries give 0.
                int presetCount = (datas.size() % columnCount == 0 ? 0 : columnCount - datas.size() % columnCount);
                for (int i = 0; i < presetCount; i++) {
                    // Blank cells use id 99999, are enabled and carry the group key, and are
                    // appended to the same list, so they appear after the real entries.
                    final MenuItem2.Builder presetItemBuilder = new MenuItem2.Builder(99999);
                    presetItemBuilder.enabled = true;
                    presetItemBuilder.selected = false;
                    presetItemBuilder.icon = key;
                    datas.add(presetItemBuilder.build());
                }
            }
        }

        // 4，按分组依次加入标题项、条目和分组结尾项

        selectedItems.clear();

        // Group order: sorted with IntegerComparator on pre-O; on O and later it is the HashMap
        // key iteration order, which HashMap does not specify.
        ArrayList<Integer> set = new ArrayList<>();
        set.addAll(keys);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { //26
            Collections.sort(set, new IntegerComparator(this));
        }
        for (Integer key : set) {
            List<MenuItem2> datas = groups.get(key);
            // In dark mode the element getFromEnd(datas, 1) returns is marked selected; on pre-O
            // this can be a blank cell, since padding was appended before this step.
            if (CommonsSDK.isDarkMode() && datas != null && datas.size() > 0) {
                ((MenuItem2) app.format.TextHelper.getFromEnd(datas, 1)).selected = true;
            }
            if (datas == null || datas.isEmpty()) {
                continue;
            }
            // Non-zero groups get a 99997 header whose label is picked by key; keys other than 1
            // to 4 fall back to a default label.
            if (key != 0) {
                int groupTitle;
                switch (key) {
                    case 1:
                        groupTitle = R.string.ggiiff;
                        break;
                    case 2:
                        groupTitle = R.string.iiqqll;
                        break;
                    case 3:
                        groupTitle = R.string.oozz;
                        break;
                    case 4:
                        groupTitle = R.string.eejjhh;
                        break;
                    default:
                        groupTitle = R.string.ssee;
                        break;
                }
                final MenuItem2.Builder dataItemBuilder = new MenuItem2.Builder(99997);
                dataItemBuilder.enabled = true;
                dataItemBuilder.selected = false;
                dataItemBuilder.subContent = groupTitle;
                dataItemBuilder.icon = key;
                selectedItems.add(dataItemBuilder.build());
            } else if (key == 0 && CommonsSDK.isDarkMode()) {
                final MenuItem2.Builder dataItemBuilder = new MenuItem2.Builder(99997);
                dataItemBuilder.enabled = true;
                dataItemBuilder.selected = false;
                dataItemBuilder.subContent = R.string.ggiihh;
                dataItemBuilder.icon = key;
                selectedItems.add(dataItemBuilder.build());
            }
            // Entries, including any padding, follow the header in their list order.
            selectedItems.addAll(datas);
            // Every non-zero group is closed by a 99996 entry; group 0 never gets one.
            if (key != 0) {
                final MenuItem2.Builder presetItemBuilder = new MenuItem2.Builder(99996);
                presetItemBuilder.enabled = true;
                presetItemBuilder.selected = false;
                presetItemBuilder.icon = key;
                selectedItems.add(presetItemBuilder.build());
            }
        }

        // Split mode needs both lists non-null, non-empty and equal in length: 2 IPs with 2
        // domains pass, 2 with 3 fail.
        boolean splitModel = RemoteConfig.getSplitIpList() != null && RemoteConfig.getSplitIpList().length > 0
                && RemoteConfig.getSplitDomainList() != null && RemoteConfig.getSplitDomainList().length > 0
                && RemoteConfig.getSplitIpList().length == RemoteConfig.getSplitDomainList().length;

        // Exactly one trailing entry follows all groups: 4010 with its own listener in split mode
        // outside dark mode, otherwise a 99998 entry whose icon 99998 matches none of the group
        // keys above.
        if (splitModel && !CommonsSDK.isDarkMode()) {
            final MenuItem2.Builder dataItemBuilder = new MenuItem2.Builder(4010);
            dataItemBuilder.icon = 4;
            dataItemBuilder.clickListener = new Item4010ClickListener(this);
            selectedItems.add(dataItemBuilder.build());
        } else {
            final MenuItem2.Builder dataItemBuilder = new MenuItem2.Builder(99998);
            dataItemBuilder.enabled = true;
            dataItemBuilder.selected = false;
            dataItemBuilder.icon = 99998;
            selectedItems.add(dataItemBuilder.build());
        }
        // Integer division ignores a partial last row: 10 entries across 4 columns give 2.
        int rowCount = selectedItems.size() / columnCount;
    }

}
