/*
 * Reacts to a new sticker list. When the shared manager's writeState is 1, it shows the panel,
 * adds a sticker with a display report for each supported item, and queues position restore after
 * layout. It then submits the list with the room id through a TelneVelSubmitRequest.
 */
package sticker4;

import android.view.View;

import app.net3.ApiManager;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.presenter.sticker.up.StickerUpPresenter;
import com.valnelor.video.chat.presenter.sticker.viewmodel.StickerViewModel;

import app.util2.Analytics;

import app.json.model.PayloadModel;

import app.listcache.ChatListManager;
import app.listcache.ListChangeListener;

import app.live.net.TelneVelSubmitRequest;

import in.DispatchClickListener;

import java.util.List;
import java.util.Objects;

/**
 * 贴纸列表更新器
 */
public final class StickerListUpdater implements ListChangeListener {
    public final StickerUpPresenter presenter;

    public StickerListUpdater(StickerUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onListChanged(List list) {
        StickerUpPresenter presenter = this.presenter;
        Objects.requireNonNull(presenter);
        ChatListManager cache = ChatListManager.InstanceHolder.instance;
        if (cache.writeState == 1) {
            // This return also skips the upload below, so with writeState 1 a missing panel or an
            // empty or null list sends nothing.
            if (presenter.stickerPanel == null || list == null || list.size() == 0)
                return;
            presenter.stickerPanel.setVisibility(View.VISIBLE);
            for (PayloadModel item : (List<PayloadModel>) list) {
                // Items with any other duration value are neither added nor reported.
                if (item.duration == 1102) {// 自定义贴纸
                    //统计贴纸展示
                    Analytics.report(presenter.fragment.getRoomId(), item.title, 1, 3);
                    presenter.stickerPanel.addStickerWithContent(item.title, item.cover, item.label,
                            new DispatchClickListener(presenter, 8));
                } else if (item.duration == 1101) {// 大图贴纸
                    //统计贴纸展示
                    Analytics.report(presenter.fragment.getRoomId(), item.title, 2, 3);
                    presenter.stickerPanel.addSticker(item.title, item.cover);
                }
            }
            // 重新给贴纸布局中贴纸设置之前上传位置
            presenter.stickerPanel.getViewTreeObserver().addOnGlobalLayoutListener(
                    new StickerLayoutListener(presenter, list));
        }

        // 上传
        StickerViewModel viewModel = presenter.viewModel;
        String uid = presenter.fragment.getRoomId();
        Objects.requireNonNull(viewModel);
        // When writeState is not 1, the list is submitted without being shown, even if it is null
        // or empty.
        ApiManager.BaseRequest req = new TelneVelSubmitRequest(uid, list);
        // The request is tied to the view model's stateData before sending.
        req.liveData = viewModel.stateData;
        HttpManager.getInstance().sendRequest(req);
    }
}
