package androidx.constraintlayout.core.state;

import android.content.DialogInterface;
import android.os.Message;

import app.bonuschest.BonusChestDialog;
import app.bonuschest.SelectPopup;
import app.chat.send.GiftPanelFragment;
import app.chat4.ChatActivity;
import app.chat4.ChatFragment;
import app.commodity.Commodity;
import app.common.callback.ErrorResultListener;
import app.dialog5.ActionPanelView;
import app.dialog5.VideoShareDialog;
import app.gift3.SimpleResultRequest;
import app.guild2.GuildChannelPresenter;
import app.home.adapter.TagAdapter2;
import app.json.model.PayloadModel;
import app.launch.DialogPanel;
import app.legion.LegionManager;
import app.legion.view.MsgUserListView;
import app.listener2.Callback;
import app.media.thumb.FeedbackDialog;
import app.net3.TagSelectActivity;
import app.recommend.RecommendFollowActivity;
import app.request2.DetailRequest;
import app.settings3.PrefsStore;
import app.task5.MainHandler;
import app.topic.ui.LegionMembersActivity;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.legion.adapter.LegionBaseRecyclerAdapter;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.view.adapter.PicAdapter;
import com.hl.user.fra.LiveRecordFragment;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.first.FirstRechargeBaseController;
import com.valnelor.video.chat.presenter.sticker.up.IStickerUpPresenter;
import com.valnelor.video.chat.sticker.StickerBoardFragment;

import itemmodel.ItemInfo;

import java.util.List;

import live.room.HomeActivity;
import nft.ui.NftDetailActivity;
import app.assets.ResourceHelper;

/**
 * The merged (target, kind) listener: {@link #b} is the object a caller hands over, {@link #a} selects what is done
 * for it. Each request kind answers its host's request ({@link #onResult}); the other kinds are the listeners
 * that their hosts set on a dialog, popup or adapter.
 */
public final class h_2
    implements Callback, GiftPanelFragment.Callback, SelectPopup.ItemSelectListener, FeedbackDialog.FeedbackListener,
        DialogPanel.ResultCallback, DialogInterface.OnDismissListener, BaseDialog.DismissListener,
        StickerBoardFragment.AdapterCallback, TagAdapter2.OnTagClickListener,
        LegionBaseRecyclerAdapter.OnItemClickListener<ItemInfo>, ActionPanelView.Listener, PicAdapter.PicSelectListener,
        MsgUserListView.Host
{

    public final int a;
    public final Object b;

    public h_2(Object target, int kind)
    {
        a = kind;
        b = target;
    }

    // the answer of the request each kind's host sends
    @Override
    public final void onResult(final int code, final Object result)
    {
        switch (a) {
            case 0: {
                // ChatActivity.fetchUserDetails: the legion group's notice
                final ChatActivity activity = (ChatActivity) b;
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 1 && result instanceof DetailRequest.DetailEntry && activity.canShowDialog()) {
                            DetailRequest.DetailEntry entry = (DetailRequest.DetailEntry) result;
                            if (entry.enabled) {
                                activity.showNoticeDialog(entry.subtitle, true);
                            }
                        }
                    }
                });
                return;
            }
            case 1: {
                // LiveApi.requestList
                ErrorResultListener listener = (ErrorResultListener) b;
                if (code == 1 && result instanceof List) {
                    listener.onSuccess(result);
                } else {
                    listener.onError(code, ResourceHelper.getInstance().getString(R.string.aaxxjj));
                }
                return;
            }
            case 2:
                // TagSelectActivity: the tag groups
                MainHandler.post2(new app.ad.model.DispatchRunnable(b, code, result, 0));
                return;
            case 3: {
                // RecommendFollowActivity: the follow button's request with the search text, answered as the follow result
                RecommendFollowActivity activity = (RecommendFollowActivity) b;
                Message msg = Message.obtain();
                msg.obj = result;
                msg.what = 11;
                msg.arg1 = code;
                activity.uiHandler.sendMessage(msg);
                return;
            }
            case 5:
                // LegionManager.fetchLegion: keep the legion, then hand the answer on to the caller's callback
                if (code == 1 && result instanceof LegionBasicInfo) {
                    LegionManager.setLegion((LegionBasicInfo) result);
                }
                MainHandler.post2(new app.ad.model.DispatchRunnable(b, code, result, 3));
                return;
            case 10: {
                // GuildChannelPresenter.updateChannel: the edited channel shows once the list is loaded again
                final GuildChannelPresenter presenter = (GuildChannelPresenter) b;
                if (code == 1) {
                    presenter.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            presenter.requestPage(1);
                        }
                    });
                }
                return;
            }
            case 12:
                // PrivatePayLiveTopGiftFragment / HttpRequestTask: one page of the list (the loading state, the empty layout)
                MainHandler.post2(new app.inputpanel.DispatchRunnable(b, code, result, 8));
                return;
            case 13:
                // FeedbackDialog: the posted feedback
                MainHandler.post2(new app.inputpanel.DispatchRunnable(b, code, result, 10));
                return;
            case 14: {
                // NftDetailActivity.requestNft: connected (3) or not (1)
                final NftDetailActivity activity = (NftDetailActivity) b;
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            activity.setViewState(code == 1 ? 3 : 1);
                        }
                    }
                });
                return;
            }
            case 15: {
                // HomeActivity: the monthly reward is fetched once a month
                HomeActivity activity = (HomeActivity) b;
                if (code == 1) {
                    PrefsStore.getInstance(activity).setLastFetchTime(UserManager.instance.getUid(), System.currentTimeMillis());
                }
                return;
            }
            default:
                return;
        }
    }

    // ChatFragment: the gift bag is loaded
    @Override
    public final void onReady()
    {
        ((ChatFragment) b).needsReload = true;
    }

    // BonusChestDialog: a rank picked in its popup
    @Override
    public final void onSelected(Object item)
    {
        BonusChestDialog dialog = (BonusChestDialog) b;
        if (item instanceof SimpleResultRequest.GiftEntry) {
            SimpleResultRequest.GiftEntry entry = (SimpleResultRequest.GiftEntry) item;
            dialog.extraMode = entry.code;
            if (dialog.rankText != null) {
                dialog.rankText.setText(entry.text);
            }
        }
        if (dialog.popup != null) {
            dialog.popup.dismiss();
        }
    }

    // LiveRecordActions: the report is sent, the records are loaded again
    @Override
    public final void onSubmitted()
    {
        LiveRecordFragment fragment = (LiveRecordFragment) b;
        if (fragment.adapter != null) {
            fragment.adapter.noMoreData = false;
        }
        fragment.loadFirstPage();
    }

    // FirstRechargeBaseController: its tips panel is closed
    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        ((FirstRechargeBaseController) b).tipsDialog = null;
    }

    // VideoShareDialog: the dialog's closing work (stops the video, tells its listener, keeps the favourite)
    @Override
    public final void onDismiss(BaseDialog dialog)
    {
        ((VideoShareDialog) b).onEnter();
    }

    // LegionMembersActivity: the member that was clicked is the one the member actions work on
    @Override
    public final void onItemClick(ItemInfo item, int pos)
    {
        ((LegionMembersActivity) b).viewModel.selectedMember.set(item);
    }

    // DialogPanel (the first-recharge tips panel): a commodity picked on its page is paid for in the page's mode
    public final void q(Commodity item, int mode)
    {
        ((FirstRechargeBaseController) b).handleResult(item, 1, mode);
    }

    // StickerBoardFragment: the picked sticker goes to the presenter that places stickers, and the board closes
    public final void r(PayloadModel model)
    {
        StickerBoardFragment fragment = (StickerBoardFragment) b;
        if (fragment.boardListener instanceof IStickerUpPresenter) {
            ((IStickerUpPresenter) fragment.boardListener).scheduleSticker(model);
        }
        fragment.dismiss();
    }
}
