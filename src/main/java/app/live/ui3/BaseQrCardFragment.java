package app.live.ui3;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.LinkedList;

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
    /* 选中的分享渠道编号：列表页由条目回调写入，卡片页由点中的渠道入口得出 */
    public int selectedIndex;
    public String watermarkText = "";
    public LinkedList<HomeChannelConfig.ChannelEntry> channels = new LinkedList<>();
    /* 渠道入口视图与图标的 id，按渠道顺序，由子类的布局给出 */
    public int[] channelViewIds = new int[0];
    public int[] channelIconIds = new int[0];
    public View[] channelViews;
    public BitmapSafeImageView[] channelIcons;
    /* 最近一次分享的渠道；离开去别的应用分享时留下待报的分享结果，回到页面时报出 */
    public int lastChannel;
    public boolean pendingShareResult;

    public static void open(FromType fromType, int type, int itemId, int clickId)
    {
        QrCardFragment.reportStatistics(fromType, type, itemId, clickId);
    }

    /* 取出分享处理器按分享类型和图片模式给出的渠道 */
    public void loadChannels()
    {
        channels.clear();
        if (shareHandler == null)
        {
            return;
        }
        shareHandler.initChannels();
        for (HomeChannelConfig.ChannelEntry entry : shareHandler.channels)
        {
            if (entry != null)
            {
                channels.add(entry);
            }
        }
    }

    public void initQrView(View root)
    {
        contentView = root;
    }

    /* 分享到选中的渠道：点中的是渠道入口视图时先取它的渠道 */
    @Override
    public void onClick(View v)
    {
        if (v != null && channelViews != null)
        {
            for (int i = 0; i < channelViews.length && i < channels.size(); i++)
            {
                if (channelViews[i] == v)
                {
                    selectedIndex = channels.get(i).id;
                }
            }
        }
        GameItem item = getShareParams();
        if (shareHandler == null || item == null)
        {
            return;
        }
        MessageTextHelper.MessageInfo info = new MessageTextHelper.MessageInfo();
        info.user = shareHandler;
        info.msg = item;
        info.code = getShareType();
        info.status = selectedIndex;
        info.count = getSourceFlag();
        info.type = getExtraFlag();
        lastChannel = selectedIndex;
        pendingShareResult = true;
        shareHandler.share(info);
    }

    /* 从别的应用的分享页回来：分享出去了就按渠道报出结果 */
    public void handleShareResult(boolean shared)
    {
        if (shared)
        {
            onShareResult(lastChannel);
        }
    }

    public boolean isActivityAlive()
    {
        Activity activity = getActivity();
        return activity != null && isAdded() && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void onCancel(int cause)
    {
    }

    /* 分享请求发出中/结束：各分享页只覆写 setLoading、setLoadingVisible、onSendStateChanged 之一，这里三者都告知 */
    public void setLoading(boolean loading)
    {
        setLoadingVisible(loading);
        onSendStateChanged(loading);
    }

    public void setLoadingVisible(boolean visible)
    {
    }

    public void onSendStateChanged(boolean isSending)
    {
    }

    /* 某渠道分享成功（渠道编号） */
    public void onShareResult(int channelId)
    {
    }

    /* 分享结果（是否成功），由子类给出 */
    public void onShareResult(boolean success)
    {
    }

    /* 选中分享渠道（是否选中，渠道），由子类给出 */
    public void onChannelSelected(boolean selected, int channel)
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

    public GameItem getShareParams()
    {
        return null;
    }

    public int getSourceType()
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

    /* 分享面板的事件：分享失败（原因）、面板收起、展开/收起更多渠道，由子类处理 */
    public void onShareFailed(int reason)
    {
    }

    public void onPanelDismissed()
    {
    }

    public void onExpandToggled(boolean expanded)
    {
    }

    /* 卡片页是否正显示给用户 */
    public boolean isUserVisible()
    {
        return isVisible();
    }
}
