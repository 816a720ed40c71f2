/*
 * Loads banner items for one placement type, filters them through a listener, and controls a
 * BannerView's playback, visibility and event reports. load sends a request chosen by type. For
 * the default type, under a config condition, it also sends a second request handled by
 * BannerDataCallback. Both responses run on the main thread and meet in populateItems, which
 * merges the lists and passes the result to the bound view. release sets a flag, and both response
 * handlers check it so they ignore late replies.
 */
package app.welretra;

import app.banner.BannerView;
import banner.BannerCallback;
import app.gift3.LayoutUtils;
import app.listener2.Callback;
import app.location.BannerRequest;
import app.location.ZensaVanRequest;
import app.net3.UserManager;
import app.task5.MainHandler;
import app.config10.RemoteConfig;
import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import java.util.ArrayList;

public class ZensaVanPresenter {
    public BannerView bannerView;
    /**
     * remoteData comes from the main request and fallbackData from the extra request. items is the
     * displayed list, and banner click and show positions index into it.
     */
    public TaskSystemBannerData remoteData;
    public TaskSystemBannerData fallbackData;
    public ArrayList<TaskSystemBannerItemData> items = new ArrayList<>();
    public BannerListener listener;
    public int type = -1;
    /**
     * Set on any main response, including failure, so a later load replays the cached data instead
     * of sending the request again.
     */
    public boolean loaded = false;
    public boolean released = false;
    public boolean autoPlayBlocked = false;

    public ZensaVanPresenter(int type) {
        this.type = type;
    }

    public void pause() {
        if (bannerView != null) {
            bannerView.setPlaying(false);
        }
    }

    public void resume() {
        if (bannerView != null) {
            bannerView.setPlaying(true);
        }
    }

    /**
     * remoteData and items are not cleared here. Only the flag stops posted responses from
     * touching the presenter.
     */
    public void release() {
        released = true;
        if (bannerView != null) {
            bannerView.setPlaying(false);
        }
        listener = null;
        bannerView = null;
        loaded = false;
        fallbackData = null;
    }

    public void load() {
        if (released) {
            return;
        }
        if (loaded) {
            populateItems();
            if (listener != null) {
                listener.onItemsLoaded(items);
            }
            return;
        }
        int reqId;
        // Type 1 maps to 1101, type 2 to 1102, and any other type to 1103. Only 1103 can trigger
        // the extra request below.
        switch (type) {
            case 1:
                reqId = 1101;
                break;
            case 2:
                reqId = 1102;
                break;
            default:
                reqId = 1103;
                break;
        }
        ZensaVanRequest dataRequest = new ZensaVanRequest(reqId, new Callback() {
            @Override
            public void onResult(int i, Object o) {
                // Posting keeps all state and view changes on the main thread, the same thread
                // BannerDataCallback uses.
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released) {
                            return;
                        }
                        loaded = true;
                        if (i == 1 && o instanceof TaskSystemBannerData) {
                            remoteData = (TaskSystemBannerData) o;
                            // The list is rebuilt only when data is non-empty, yet the listener is
                            // still told. It then receives the previous, possibly empty, items.
                            if (remoteData.data != null && !remoteData.data.isEmpty()) {
                                populateItems();
                            }
                            if (listener != null) {
                                listener.onItemsLoaded(items);
                            }
                        } else {
                            // Failed
                            if (listener != null) {
                                listener.onLoadFailed();
                            }
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().send(dataRequest);
        if (reqId == 1103) {
            int PKRoomTagType = UserManager.instance.getConfig().pkRoom.tagType;
            // The extra request is sent for tag type 3, or for tag type 2 when chat is enabled.
            // For example, tag type 2 with chat disabled sends nothing extra.
            if ((PKRoomTagType == 2 && RemoteConfig.isChatEnabled()) || PKRoomTagType == 3) {
                HttpManager.getInstance().send(new BannerRequest(new BannerDataCallback(this)));
            }
        }
    }
    public void updateVisibility(boolean isVisibile) {
        // The banner is hidden when autoplay is blocked, the caller says it is not visible, or
        // there are no items to show.
        if (autoPlayBlocked || !isVisibile || items == null || items.isEmpty()) {
            LayoutUtils.hideWithSlide(this.bannerView);
        } else {
            LayoutUtils.showWithSlide(this.bannerView);
        }
    }
    public final void populateItems() {
        if (remoteData != null && remoteData.data != null) {
            items.clear();
            boolean hasShown = false;
            // With a listener, each remote item goes through shouldDisplay. The scan also notes
            // whether the special decoded id appears, checking before the filter runs. Without a
            // listener, all items are copied and hasShown stays false.
            if (listener != null) {
                for (int i = 0; i < remoteData.data.size(); i++) {
                    TaskSystemBannerItemData item = remoteData.data.get(i);
                    if (StringDecoder.decode("", "").equals(item.id)) {
                        hasShown = true;
                    }
                    if (listener.shouldDisplay(item)) {
                        items.add(item);
                    }
                }
            } else {
                items.addAll(remoteData.data);
            }
            // Put the first fallback item in front unless the special item is already among the remote items
            if (!hasShown && fallbackData != null && fallbackData.data != null && !fallbackData.data.isEmpty()) {
                // Example: remote [a, b] without the special id and fallback [f, g] give [f, a,
                // b].
                items.add(0, fallbackData.data.get(0));
            }
            if (items == null || items.isEmpty()) {
                return;
            }
            TaskSystemBannerData adapterData = new TaskSystemBannerData();
            // The wrapper holds the same list object, not a copy.
            adapterData.data = items;

            bannerView.setAutoPlaying(true);
            bannerView.setBannerData(adapterData);
        }
    }

    public void bindView(BannerView bv) {
        this.bannerView = bv;
        if (bannerView == null) {
            return;
        }
        bannerView.setNeedAutoJump(false);
        bannerView.setBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Out-of-range positions are ignored. A click is reported only while a listener is
                // set.
                if (position < 0 || position >= items.size()) {
                    return;
                }
                if (listener != null) {
                    TaskSystemBannerItemData item = items.get(position);
                    if (item != null) {
                        listener.onItemClicked(item);
                        int monitor = 14;
                        // Type 2 gives 13, type 3 gives 15, and any other type keeps 14.
                        switch (type) {
                            case 2:
                                monitor = 13;
                                break;
                            case 1:
                                monitor = 14;
                                break;
                            case 3:
                                monitor = 15;
                                break;
                        }
                        BannerView.reportBannerEvent(monitor, 2, item.id);
                    }
                }
            }
        });
        bannerView.setBannerItemShowListener(new BannerCallback() {

            @Override
            public void onItemShow(int position, int page) {
                // page is the index into items. Show events are skipped before remote data exists
                // or past the end of the list.
                if (remoteData == null || items.size() <= page || items.get(page) == null) {
                    return;
                }

                int monitor = 14;
                switch (type) {
                    case 2:
                        monitor = 13;
                        break;
                    case 1:
                        monitor = 14;
                        break;
                    case 3:
                        monitor = 15;
                        break;
                }
                // The special decoded id always reports code 8, whatever the type. Show events
                // pass 1, where clicks pass 2.
                if (StringDecoder.decode("", "").equals(items.get(page).id)) {
                    monitor = 8;
                }
                BannerView.reportBannerEvent(monitor, 1, items.get(page).id);
            }
        });
    }

    /**
     * shouldDisplay runs for each remote item during populateItems. onLoadFailed comes only from a
     * failed main request.
     */
    public interface BannerListener {

        boolean shouldDisplay(TaskSystemBannerItemData item);

        void onItemsLoaded(ArrayList<TaskSystemBannerItemData> items);

        void onLoadFailed();

        void onItemClicked(TaskSystemBannerItemData item);
    }
}
