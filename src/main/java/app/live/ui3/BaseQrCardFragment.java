/*
 * Serves as the base for the share and QR card pages. It keeps the root and content views, a share
 * handler, the clicked view's id and the visible share channels that fit the page's entry slots. A
 * subclass supplies the slot id arrays and overrides the hook methods (share type, report flags,
 * card size, game item). In the base class those hooks return 0 or null or do nothing. The loading
 * path runs from onSendStateChanged to setLoading to setLoadingVisible, so a subclass only needs
 * to override the last step.
 */
package app.live.ui3;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;
import app.widget5.BitmapSafeImageView;
import live.room.GameItem;

/* 分享/二维码卡片页的基类：持有根视图、分享处理器和分享渠道入口，子类给出分享参数和上报编号 */
public class BaseQrCardFragment extends Fragment implements View.OnClickListener
{
    public static String DEFAULT_IMAGE = "";

    /* 打开分享卡片的来源页面 */
    public enum FromType
    {
        FROM_QR, FROM_USER_PAGE, FROM_ANCHOR_PAGE, FROM_SEARCH_PAGE
    }

    public View rootView;
    public View contentView;
    public ShareHandler shareHandler;
    public int itemId;
    public String watermarkText = "";
    public List<HomeChannelConfig.ChannelEntry> channels = new ArrayList<>();
    /* 渠道入口视图与图标的 id，按渠道顺序，由子类的布局给出 */
    public int[] channelViewIds = new int[0];
    public int[] channelIconIds = new int[0];
    public View[] channelViews;
    public BitmapSafeImageView[] channelIcons;

    /**
     * Creates no page and only forwards the four values to QrCardFragment.reportStatistics.
     */
    public static void open(FromType fromType, int type, int itemId, int clickId)
    {
        QrCardFragment.reportStatistics(fromType, type, itemId, clickId);
    }

    /* 取出可见的分享渠道，最多与入口视图一样多 */
    public void loadChannels()
    {
        // Clearing first keeps repeated calls from appending the same entries again.
        channels.clear();
        for (HomeChannelConfig.ChannelEntry entry : HomeChannelConfig.configs.values())
        {
            // The cap is the shorter of the two id arrays and is checked before each entry. For
            // example, 3 view ids and 2 icon ids allow at most 2 channels, and the default empty
            // arrays allow none.
            if (channels.size() >= channelViewIds.length || channels.size() >= channelIconIds.length)
            {
                break;
            }
            // Null and hidden entries are skipped without counting toward the cap.
            if (entry != null && entry.visible)
            {
                channels.add(entry);
            }
        }
    }

    public void initQrView(View root)
    {
        contentView = root;
    }

    @Override
    public void onClick(View v)
    {
        if (v != null)
        {
            // Overwrites itemId with the clicked view's id, so it holds the last click rather than
            // the value set earlier.
            itemId = v.getId();
        }
    }

    public void onCancel(int cause)
    {
    }

    public void setLoading(boolean loading)
    {
        setLoadingVisible(loading);
    }

    public void setLoadingVisible(boolean visible)
    {
    }

    /* 分享请求发出中/结束：默认只显示或收起加载态 */
    public void onSendStateChanged(boolean isSending)
    {
        setLoading(isSending);
    }

    /* 某渠道分享成功（渠道编号） */
    public void onShareResult(int channelId)
    {
    }

    /* 分享处理器的分享类型与上报用的来源、附加标记，由子类给出 */
    public int getShareType()
    {
        return 0;
    }

    public int getSourceFlag()
    {
        return 0;
    }

    public int getExtraFlag()
    {
        return 0;
    }

    public Object getShareParams()
    {
        return null;
    }

    public int getPageId()
    {
        return 0;
    }

    public int getSourceType()
    {
        return 0;
    }

    public int getModuleId()
    {
        return 0;
    }

    public void setCardType(int type)
    {
    }

    public void setSelectable(boolean selectable)
    {
    }

    public int getCardWidth()
    {
        return 0;
    }

    public int getCardHeight()
    {
        return 0;
    }

    public int getCardPadding()
    {
        return 0;
    }

    public GameItem getGameItem()
    {
        return null;
    }
}
