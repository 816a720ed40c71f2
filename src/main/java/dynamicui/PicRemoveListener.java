/*
 * Handles removal of a picture or video on the publishing page. It drops the matching uploaded URL
 * and the adapter item at the same index, then restores or clears the trailing add entry and
 * redraws. Last, it lowers the presenter's picture or video count and reports both counts back to
 * the page. The URL list and the adapter items are indexed together, so they must stay in the same
 * order.
 */
package dynamicui;

import com.hl.live.utils.CommonsSDK;

import app.format.TextHelper;

import com.hl.dynamic.view.adapter.DynamicPublishImageAdapter;

import com.hl.follow.bean.PicInfo;

import app.task2.DynamicPublishPresenter;

import app.publish.PublishDynamicActivity;

/**
 * 发布界面上删除图片/视频后的事件监听器
 */
public class PicRemoveListener implements DynamicPublishImageAdapter.ImageActionListener {
    public final PublishDynamicActivity publishPage;
    /** The same page, under the name the adapters read. */
    public final PublishDynamicActivity activity;

    public PicRemoveListener(PublishDynamicActivity host) {
        publishPage = host;
        this.activity = host;
    }

    /**
     * adapterIndex is used in both the URL list and the adapter list. isImage chooses which
     * presenter counter goes down, and repeated quick taps are ignored by the fast-click guard.
     */
    public void removeImage(int adapterIndex, boolean isImage) {
        if (CommonsSDK.isFastClick()) {
            return;
        }
        // The URL list can be shorter than the adapter list, so it is trimmed only when it holds
        // that index.
        if (publishPage.uploadedUrls.size() > adapterIndex) {
            publishPage.uploadedUrls.remove(adapterIndex);
        }
        DynamicPublishImageAdapter publishImageAdapter = publishPage.imageAdapter;
        publishImageAdapter.items.remove(adapterIndex);
        // 列表剩 8 项且最后一项是图片时，补回添加项
        if (publishImageAdapter.items.size() == 8 && TextHelper.getFromEnd(publishImageAdapter.items, 1) instanceof PicInfo) {
            // For example, nine pictures minus one leaves eight, and the last one is a picture, so
            // the entry 0 is appended.
            publishImageAdapter.items.add(0);
        } else if (publishImageAdapter.items.size() == 1) {
            // When only one entry is left after the removal, that entry is dropped too, which
            // leaves the list empty.
            publishImageAdapter.items.clear();
        }
        publishImageAdapter.notifyDataSetChanged();
        DynamicPublishPresenter presenter = publishPage.presenter;
        if (presenter != null) {
            if (isImage) {
                presenter.uploadedCount--;
            } else {
                presenter.videoCount--;
            }
            DynamicPublishPresenter.PublishCallback callback = presenter.callback;
            if (callback != null) {
                int uploadedCount = presenter.uploadedCount;
                int videoCount = presenter.videoCount;
                // The presenter's callback must be the page's CountCallback; any other
                // implementation would throw ClassCastException here.
                PublishDynamicActivity.CountCallback callback2 = (PublishDynamicActivity.CountCallback) callback;
                callback2.onCountChanged(uploadedCount, videoCount);
            }
        }
    }
}
