/*
 * Shows a share sheet for an invite QR card. The constructor passes the invite link and code to
 * the app tracker. onCreateView builds either the QR view or a row of share-channel entries,
 * chosen by fromType. Taps and cancels go to reportStatistics, which turns the source page,
 * selected item and clicked view id into numeric codes. The host BaseActivity's loading indicator
 * is hidden on resume, cancel and destroy, each time behind the isHostAlive check. getShareParams
 * builds the shared content and falls back to the current user when userInfo is unset.
 */
package app.live.ui3;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.net3.RoomInfo;
import app.net3.UserManager;
import base.BaseActivity;
import app.live.callback.UserFaceLoadListener;
import constants.Constants;
import live.room.GameItem;
import app.share.InviteInfo;
import app.lang.KeyCombiner;
import app.report2.ReportUtils;
import app.assets.ResourceHelper;
import app.AppRuntime;
import app.net6.AppConfig;
import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;
import app.util2.ActivityLifecycleTracker2;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.hl.common.listener.QRCardUserFaceLoadLis;

import java.util.Objects;

public class QrCardFragment extends BaseQrCardFragment {

    static {
        KeyCombiner.combine("", "");
    }

    /**
     * Set on every click so onCancel can report which view was tapped last; stays 0 until the
     * first click.
     */
    public int lastClickedId;

    public Bitmap qrBitmap;

    @Nullable
    public InviteInfo qrCardData;

    /**
     * Picks the layout branch in onCreateView, the container's visibility and the channel code in
     * reportStatistics; null is handled as a separate case.
     */
    public FromType fromType;
    public RoomInfo userInfo;

    public LinearLayout layoutContainer;

    /**
     * With a non-null info the invite is stored and the tracker is asked to show the card with the
     * share link, the invite code and the NORMAL card type. The listener wraps this fragment. A
     * null info leaves qrCardData null and makes no tracker call.
     */
    public QrCardFragment(@Nullable InviteInfo info) {
        super();
        if (info != null) {
            qrCardData = info;
            ((ActivityLifecycleTracker2) AppRuntime.tracker).showQRCard(info.shareLink, info.inviteCode, QRCardUserFaceLoadLis.QRCardType.NORMAL, new UserFaceLoadListener(this));
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // The host check has to come first, because it is what makes the BaseActivity casts below
        // valid.
        if (!isHostAlive()) {
            return;
        }

        if (visible) {
            ((BaseActivity) getActivity()).showLoadingSafely();
        } else {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    /* 卡片上的渠道入口有多少，就最多取多少个渠道 */
    @Override
    public void loadChannels() {
        // The base class fills channels; any surplus is then trimmed from the end until the count
        // fits both id arrays. For example, 7 channels with 5 view ids and 6 icon ids loses 2,
        // leaving 5. The binding loop in onCreateView indexes both arrays by channel position, so
        // it depends on this.
        super.loadChannels();
        while (channels.size() > channelViewIds.length || channels.size() > channelIconIds.length) {
            channels.removeLast();
        }
    }

    public final boolean isHostAlive() {
        // True only when an activity is attached, is not finishing, and is a BaseActivity.
        return getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof BaseActivity;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the id is then stored and reported as event type
        // 2 together with the current selectedIndex.
        super.onClick(v);
        lastClickedId = v.getId();
        reportStatistics(fromType, 2, selectedIndex, v.getId());
    }

    @Override
    public void onCancel(int cause) {
        // A cancel is reported as event type 3, using the id of the last clicked view rather than
        // a view of its own.
        QrCardFragment.reportStatistics(fromType, 3, selectedIndex, lastClickedId);
        setLoadingVisible(false);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent. When the host is not alive, this view is still
        // returned, but without a share handler and without bound channels.
        rootView = View.inflate(getActivity(), R.layout.aaggff, null);
        if (isHostAlive()) {
            if (fromType != null && fromType == FromType.FROM_QR) {
                // The 211 passed to ShareHandler matches the value getShareType returns.
                shareHandler = new ShareHandler(this, 211);
                initQrView(rootView);
            } else {
                rootView.setBackgroundColor(Color.parseColor(KeyCombiner.combine("", "")));

                shareHandler = new ShareHandler(this, 211);

                View root = rootView;
                // loadChannels must run before the arrays are sized, so that size never exceeds
                // channelViewIds or channelIconIds.
                loadChannels();
                // bind each share channel's entry view and icon
                int size = channels.size();
                channelViews = new View[size];
                channelIcons = new BitmapSafeImageView[size];
                for (int i = 0; i < size; i++) {
                    HomeChannelConfig.ChannelEntry channel = channels.get(i);
                    channelViews[i] = root.findViewById(channelViewIds[i]);
                    channelViews[i].setOnClickListener(this);
                    channelViews[i].setVisibility(View.VISIBLE);
                    channelIcons[i] = (BitmapSafeImageView) root.findViewById(channelIconIds[i]);
                    channelIcons[i].setImageResource(channel.iconId);
                }
            }
        }

        layoutContainer = rootView.findViewById(R.id.bbbbhh);
        // A null fromType hides the container, FROM_QR shows it, and the user or anchor page hides
        // it. Any other value, such as FROM_SEARCH_PAGE, keeps whatever visibility the layout
        // declares.
        if (fromType == null) {
            layoutContainer.setVisibility(View.GONE);
        } else {
            switch (fromType) {
                case FROM_QR:
                    layoutContainer.setVisibility(View.VISIBLE);
                    break;
                case FROM_USER_PAGE:
                case FROM_ANCHOR_PAGE:
                    layoutContainer.setVisibility(View.GONE);
                    break;
            }
        }
        // The click listener is attached whatever the visibility, so the container answers taps
        // whenever it is shown.
        layoutContainer.setOnClickListener(new ShareCardClickListener(this));

        return rootView;
    }

    // Maps the source page, share item and clicked view to report codes.
    public static void reportStatistics(FromType fromType, int type, int itemId, int clickId) {
        // Source page code: QR gives 2, user page 1, search page 3, and anything else, null
        // included, stays 0.
        int channelId = 0;
        if (fromType == FromType.FROM_QR) {
            channelId = 2;
        } else if (fromType == FromType.FROM_USER_PAGE) {
            channelId = 1;
        } else if (fromType == FromType.FROM_SEARCH_PAGE) {
            channelId = 3;
        }

        // Item codes in the table are remapped, for example 100 becomes 2 and 114 becomes 14.
        // Values not listed, such as 104, pass through unchanged.
        switch (itemId) {
            case 100:
                itemId = 2;
                break;
            case 101:
                itemId = 5;
                break;
            case 103:
                itemId = 12;
                break;
            case 105:
                itemId = 8;
                break;
            case 106:
                itemId = 3;
                break;
            case 107:
                itemId = 10;
                break;
            case 108:
                itemId = 6;
                break;
            case 109:
                itemId = 4;
                break;
            case 110:
                itemId = 11;
                break;
            case 111:
                itemId = 7;
                break;
            case 112:
                itemId = 9;
                break;
            case 114:
                itemId = 14;
                break;
        }

        int shareResult = -1;
        // In QR mode the container id bbbbhh takes code 1, so every channel id sits one higher
        // than in other modes. For example, bbccff gives 3 from QR and 2 elsewhere. Ids not listed
        // leave shareResult at -1.
        if (fromType == FromType.FROM_QR) {
            if (clickId == R.id.bbbbhh) {
                shareResult = 1;
            } else if (clickId == R.id.bbbbtt) {
                shareResult = 2;
            } else if (clickId == R.id.bbccff) {
                shareResult = 3;
            } else if (clickId == R.id.bbccrr) {
                shareResult = 4;
            } else if (clickId == R.id.bbbbzz) {
                shareResult = 5;
            } else if (clickId == R.id.bbbbqq) {
                shareResult = 6;
            } else if (clickId == R.id.bbccll) {
                shareResult = 7;
            } else if (clickId == R.id.bbccii) {
                shareResult = 8;
            } else if (clickId == R.id.bbbbkk) {
                shareResult = 9;
            } else if (clickId == R.id.bbcccc) {
                shareResult = 10;
            } else if (clickId == R.id.bbccoo) {
                shareResult = 11;
            } else if (clickId == R.id.bbbbnn) {
                shareResult = 12;
            } else if (clickId == R.id.bbccxx) {
                shareResult = 13;
            } else if (clickId == R.id.bbccuu) {
                shareResult = 14;
            }
        } else {
            if (clickId == R.id.bbbbtt) {
                shareResult = 1;
            } else if (clickId == R.id.bbccff) {
                shareResult = 2;
            } else if (clickId == R.id.bbccrr) {
                shareResult = 3;
            } else if (clickId == R.id.bbbbzz) {
                shareResult = 4;
            } else if (clickId == R.id.bbbbqq) {
                shareResult = 5;
            } else if (clickId == R.id.bbccll) {
                shareResult = 6;
            } else if (clickId == R.id.bbccii) {
                shareResult = 7;
            } else if (clickId == R.id.bbbbkk) {
                shareResult = 8;
            } else if (clickId == R.id.bbcccc) {
                shareResult = 9;
            } else if (clickId == R.id.bbccoo) {
                shareResult = 10;
            } else if (clickId == R.id.bbbbnn) {
                shareResult = 11;
            } else if (clickId == R.id.bbccxx) {
                shareResult = 12;
            } else if (clickId == R.id.bbccuu) {
                shareResult = 13;
            }
        }

        KeyCombiner.combine("", "");
        ContentValues values = new ContentValues();

        // A null user id becomes empty, and the replacement runs only on a non-empty id.
        String tmpId = UserManager.instance.getUserId();
        if (tmpId == null) {
            tmpId = "";
        }
        if (!TextUtils.isEmpty(tmpId)) {
            tmpId = tmpId.replace(Constants.getValue("", ""), Constants.getValue("", ""));
        }
        // The values gather the user id, connection state, channel code, event type, item code and
        // share result.
        values.put(KeyCombiner.combine("", ""), tmpId);
        values.put(KeyCombiner.combine("", ""), ReportUtils.getConnectionState());
        values.put(KeyCombiner.combine("", ""), channelId);
        values.put(KeyCombiner.combine("", ""), type);
        values.put(KeyCombiner.combine("", ""), itemId);
        values.put(KeyCombiner.combine("", ""), shareResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading indicator is hidden before the bitmap reference and the share handler are
        // released; the handler is resumed and then destroyed.
        setLoadingVisible(false);

        qrBitmap = null;

        if (shareHandler != null) {
            shareHandler.resume();
            shareHandler.destroy();
        }

        // Throws NullPointerException if the app tracker is null.
        Objects.requireNonNull(AppRuntime.tracker);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always clears any loading indicator left over from a share that was started.
        setLoadingVisible(false);
    }

    @Override
    public GameItem getShareParams() {
        GameItem item = new GameItem("");
        // Lazily falls back to the current user. The nickname reads below assume getUser returned
        // a user.
        if (userInfo == null) {
            userInfo = UserManager.instance.getUser();
        }

        item.rawJson.access_videocapture(userInfo.nickname, 2);
        item.rawJson.access_uname(userInfo.nickname, 2);
        // The title is a prefix string joined to a formatted resource string containing the
        // nickname; the capture and uname fields both carry the nickname as well.
        item.rawJson.access_title(KeyCombiner.combine("", "") + ResourceHelper.getInstance().getFormattedString(R.string.ggnnvv, userInfo.nickname), 2);
        item.rawJson.access_shareurl(AppConfig.imageBase, 2);
        // reload is called after all the rawJson fields are set, just before the item is returned.
        item.reload();
        return item;
    }

    @Override
    public int getShareType() {
        return 211;
    }

    @Override
    public int getSourceFlag() {
        return 0;
    }

    @Override
    public int getExtraFlag() {
        return 27;
    }
}
