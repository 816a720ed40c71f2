/*
 * Drives an official live channel page: attachView binds it to a live-room fragment and creates a
 * countdown presenter that is handed this presenter as its view. The show and on callbacks turn
 * data into toasts, chat messages, a delay confirmation dialog, an info dialog and a channel-list
 * popup anchored to the host view. Behaviour splits on the live type read from the fragment, with
 * broadcaster-only paths for UP_LIVE and an auto-closing popup for WATCH_LIVE. liveView is the
 * shared state most callbacks check; destroy detaches the countdown presenter and clears liveView,
 * so later callbacks return early.
 */
package com.valnelor.video.chat.presenter.official;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;

import app.format.TextHelper;

import app.util8.DisplayUtils;

import app.util2.BackgroundUtils;

import app.assets.ResourceHelper;

import app.widget5.SafePopupWindow;

import app.group.GroupInfo;

import app.net.request2.CodeRequest;

import app.net.request2.EmptyResultRequest;

import app.live.room.LiveRoomFragment3;

import live.room.GameItem;

import callback.DelayConfirmCallback;

import util.strings.StringDecoder;

import chatpage.ChatPageView;

import chatpage.PageLifecycleHandlers;

import chat.message.MessageTextHelper;

import zensaza.CountdownPresenter;

import zensaza.ProgressCallback;

import live.info.RoomInfoDialog;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.security.util.CustomAlertDialog;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.msgcontent.AnnounceMsgContent;
import com.valnelor.video.chat.msgcontent.GuideFollowMsgContent;
import com.valnelor.video.chat.official.live.view.OfficialChannelAdapter;
import live.feed.ItemInfo;
import com.valnelor.video.chat.presenter.common.LiveType;
import com.tallavik.immsgmodel.BaseContent;

public class LiveOfficialPresenter implements ILiveOfficialPresenter {
    /**
     * Message code that popupHandler acts on by closing the channel popup; it is posted with a
     * 5000 ms delay in WATCH_LIVE and removed when the popup closes or the list is touched.
     */
    private static final int INFORM_POPUP_DISMISS = 101;
    public RoomInfoDialog loadingDialog;
    /**
     * Set by attachView and cleared by destroy; it is cast to LiveRoomFragment3 and BaseFra
     * throughout, so it must be such a fragment.
     */
    public ChatPageView liveView;
    /**
     * WATCH_LIVE until attachView replaces it with the fragment's own live type.
     */
    public LiveType liveType = LiveType.WATCH_LIVE;
    public CountdownPresenter chatPresenter;
    /**
     * Latest channel from showPlaylist, read by requestChannelEnter and showChannelPopup;
     * onDataReady leaves it unchanged.
     */
    public GroupInfo channel;
    /**
     * The recycler, popup and adapter are built together in showChannelPopup and reused only while
     * that popup is still showing.
     */
    public RecyclerView channelRecycler;
    public PopupWindow channelPopup;
    public OfficialChannelAdapter channelAdapter;
    /**
     * Non-null only while the delay dialog is open; each way out resets it to null, so showDelay
     * can open a new dialog later.
     */
    public CustomAlertDialog confirmDialog;

    @Override
    public void showNextVideo(String nextVid, long duration) {
        if (liveView == null)
            return;

        // In WATCH_LIVE the toast appears only when the view reports itself disabled; in other
        // modes it appears when nextVid differs from the current title.
        if (liveType == LiveType.WATCH_LIVE) {
            if (liveView.isEnabled()) return;

            showToast(ResourceHelper.getInstance().getString(R.string.iiddxx));
        } else {
            if (!TextUtils.equals(nextVid, liveView.getTitle())) {
                // duration/60 is integer division: 185 becomes 3, and 59 becomes 0.
                showToast(ResourceHelper.getInstance().getFormattedString(R.string.ddyyaa, (duration/60) + ""));
            }
        }
    }

    @Override
    public void showStatus(String channelId, boolean inTopList) {
        // Nothing is posted while the fragment is in link state.
        if (liveView == null || ((LiveRoomFragment3) liveView).isInLinkState())
            return;

        // A top-list status sends a follow-guide message with the feed id, host id and the synced
        // item's createTime, or 0 when there is none; otherwise an announcement marked as the
        // user's own is sent.
        if (inTopList) {
            LiveRoomFragment3 fra = (LiveRoomFragment3) liveView;
            String hostVid = fra.feedId;
            liveView.getUserId();
            String hostId = fra.hostId;
            long reqTime = fra.syncChatState() != null ? fra.syncChatState().createTime : 0L;
            GuideFollowMsgContent content = new GuideFollowMsgContent(hostVid, hostId, reqTime, channelId);
            liveView.onSendMessage(content);
        } else {
            BaseContent content = new AnnounceMsgContent(channelId, StringDecoder.decode("", ""));
            content.setIsMine(true);
            liveView.onSendMessage(content);
        }
    }

    @Override
    public void showPreparedItem(GameItem bag) {
        if (liveView != null)
            liveView.showGift(bag);
    }

    @Override
    public void showDelay(int delay) {
    	if (liveView == null)
    		return;
    	
    	FragmentActivity activity = liveView.getActivity();
    	
        // Only the broadcaster sees this, at most one dialog at a time, and only while the
        // activity is alive.
        if (liveType == LiveType.UP_LIVE && confirmDialog == null && ((BaseFra) liveView).isActivityAlive()) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
            String message = ResourceHelper.getInstance().getFormattedString(R.string.ddxxyy, TextHelper.concatIntString(delay, ""));
            builder.params.message = message;
            builder.setPositiveButton(R.string.ffoocc, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmDialog = null;
                    // chatPresenter is read at click time, not when the dialog was built; the
                    // confirm request goes out only if a presenter exists then.
                    CountdownPresenter presenter = chatPresenter;
                    if (presenter != null) {
                        EmptyResultRequest request = new EmptyResultRequest(new DelayConfirmCallback(presenter));
                        HttpManager.getInstance().send(request);
                    }
                }
            });
            builder.setNegativeButton(R.string.aallee, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmDialog = null;
                }
            });
            confirmDialog = builder.create();
            // The dismiss listener also clears the field for dismissals that go through neither
            // button.
            confirmDialog.dismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    confirmDialog = null;
                }
            };
            confirmDialog.show();
        }
    }

    @Override
    public void showDialog() {
    	if (liveView == null)
    		return;
    	
    	final FragmentActivity activity = liveView.getActivity();
    	
        // An info dialog that is still showing is kept rather than stacked under a second one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        String title = liveView != null ? liveView.getTitle() : "";
        loadingDialog = new RoomInfoDialog(activity, title);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.show();
    }

    @SuppressLint("HandlerLeak")
    public final Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INFORM_POPUP_DISMISS: {
                    dismissPopup();
                    break;
                }
            }
        }
    };

    @Override
    public boolean attachView(@NonNull View view, ChatPageView liveView) {
        this.liveView = liveView;
        // liveView must be a LiveRoomFragment3; its live type decides which branches the other
        // methods take.
        this.liveType = ((LiveRoomFragment3) liveView).getLiveType();
        if (this.liveView != null) {
        		LiveRoomFragment3 fra = (LiveRoomFragment3) liveView;
        		boolean isHost = fra.isAnchor;
        		String hostVid = liveView.getTitle();
			boolean firstStart = fra.isBarrageShown();
			boolean isCurChannel = liveView.isInputShown();
			// A new countdown presenter is made on each attach, given this presenter, the anchor
			// flag and the current title.
			chatPresenter = new CountdownPresenter(this, isHost, hostVid);
			// When the fragment reports its barrage shown, the first load uses the synced item's
			// count as the id, loads the score only when the input isn't shown, and passes true as
			// the last flag.
			if (firstStart) {
				boolean loadScore = !isCurChannel;
				GameItem bag = ((LiveRoomFragment3) liveView).syncChatState();
				if (bag != null) {
					int guiId = bag.count;
					chatPresenter.requestData("" + guiId, loadScore, true);
				}
			}
        }
        return false;
    }

    @Override
    public void requestChannelEnter() {
    	if (channel == null || chatPresenter == null)
    		return;
        // A channel count of 1 maps to flag 1; any other count, such as 0 or 2, maps to 0.
        boolean top = channel.count == 1;
        String channelId = channel.name;
        // The callback is built around chatPresenter, which is why the method needs both it and a
        // channel.
        ProgressCallback cb = new ProgressCallback(chatPresenter);
        CodeRequest request = new CodeRequest(channelId, top ? 1 : 0, cb);
        HttpManager.getInstance().send(request);
    }

    @Override
    public void onDataReady(GroupInfo channel) {
    	// The channel argument shadows the field, so the host and treasure pendant presenters get
    	// this new info while the stored channel stays as it was.
    	if (liveView == null)
    		return;
    	
    	LiveRoomFragment3 fra = ((LiveRoomFragment3) liveView);
    	
    	if (fra.hostPresenter != null)
        	fra.hostPresenter.onHostEvent(channel);
    	
    	if (fra.treasurePendantPresenter != null)
        	fra.treasurePendantPresenter.onGroupInfoChanged(channel);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showChannelPopup(boolean inact) {
    	if (liveView == null)
    		return;
    	
    	FragmentActivity activity = liveView.getActivity();
    	String title = liveView.getTitle();
    	
        GroupInfo channelInfo = channel;
        // Without a channel, a live activity and a host view to anchor to, no popup is shown or
        // refreshed.
        if (channelInfo == null || !((BaseFra) liveView).isActivityAlive()) return;

    		LiveRoomFragment3 fra = (LiveRoomFragment3) liveView;
    		View anchor = fra.hostPresenter != null ? fra.hostPresenter.getHostView() : null;
        if (anchor == null) return;

        if (channelPopup != null && channelPopup.isShowing()) {
            // refresh the shown channel list
            channelAdapter.channelList = channelInfo;
            if (channelInfo != null)
                channelAdapter.channels = channelInfo.items;
            channelAdapter.notifyDataSetChanged();
            LinearLayoutManager relLayoutManager = (LinearLayoutManager) channelRecycler.getLayoutManager();
            // Scrolls so the row at index channelInfo.total sits at the top; with total 3 the
            // fourth row comes first.
            relLayoutManager.scrollToPositionWithOffset(channelInfo.total, 0);
        } else {
        		int containerWidth = anchor.getWidth();
            // A width of 0, as before the anchor is laid out, would give a zero-width popup, so
            // the method returns instead.
            if (containerWidth == 0) return;
            
            View channelContainer = LayoutInflater.from(activity).inflate(R.layout.bbqqhh, null);
            channelRecycler = (RecyclerView) channelContainer.findViewById(R.id.ggssuu);

            LinearLayoutManager relLayoutManager = new LinearLayoutManager(activity);
            relLayoutManager.setAutoMeasureEnabled(false);
            channelRecycler.setLayoutManager(relLayoutManager);
            OfficialChannelAdapter adapter = new OfficialChannelAdapter(activity, channel, title);
            this.channelAdapter = adapter;
            OfficialChannelAdapter.OnChannelClickListener onChannelClickListener = new OfficialChannelAdapter.OnChannelClickListener() {
                @Override
                public void onClick(ItemInfo item) {
                    // a channel entry is a user: the page shows that user's card
                    if (liveView != null) {
                        liveView.showCard(item);
                    }
                }
            };
            adapter.channelClickListener = onChannelClickListener;
            channelRecycler.setAdapter(adapter);
            relLayoutManager.scrollToPositionWithOffset(channelInfo.total, 0);

            anchor.getHeight();

            // The popup matches the anchor's width and is 405 dp tall, converted to pixels for the
            // device.
            channelPopup = new SafePopupWindow(channelContainer, containerWidth, DisplayUtils.dpToPx(405.0F));
            channelPopup.setTouchable(true);
            // Being focusable and outside-touchable lets a tap outside the popup close it.
            channelPopup.setFocusable(true);
            channelPopup.setOutsideTouchable(true);
            ChatHelper.setTransparentBackground(channelPopup);
            if (liveType == LiveType.WATCH_LIVE) {
                // In WATCH_LIVE a pending auto-close is dropped once the popup closes or the list
                // is touched; the touch listener returns false so the list still scrolls.
                channelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupHandler.removeMessages(INFORM_POPUP_DISMISS);
                    }
                });
                channelRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                    		popupHandler.removeMessages(INFORM_POPUP_DISMISS);
                        return false;
                    }
                });
            }
            channelPopup.showAsDropDown(anchor, 0, 0, Gravity.TOP);

            // Only a WATCH_LIVE popup opened with inact set closes by itself, 5000 ms later unless
            // a touch cancels it; a popup refreshed in place gets no new timer.
            if (liveType == LiveType.WATCH_LIVE && inact) {
            		popupHandler.sendEmptyMessageDelayed(INFORM_POPUP_DISMISS, 5000);
            }
        }
    }

    @Override
    public void destroy() { 
      CountdownPresenter presenter = chatPresenter;
      
      if (presenter != null) {
          if (s40.g_2.c().h(presenter)) {
              s40.g_2.c().q(presenter);
          }

          if (presenter.viewRef != null) {
              presenter.viewRef.clear();
              presenter.viewRef = null;
          }

          // The null token removes every pending callback and message on the presenter's handler.
          presenter.handler.removeCallbacksAndMessages(null);
      }
      
      // The popup is closed and liveView cleared, but chatPresenter stays set, so loadHistory
      // still forwards to it afterwards.
      dismissPopup();
      liveView = null;
    }

    @Override
    public void loadHistory(String bannedId, boolean newEnd, boolean newStart) {
        if (chatPresenter != null)
            chatPresenter.requestData(bannedId, newEnd, newStart);
    }

    public void showToast(String text) {
    	MessageTextHelper.makeToast(text).show();
    }

    @Override
    public void onVideoStarted(String title) {
        // Only an UP_LIVE page shows the started title, as the input hint.
        if (liveType != LiveType.UP_LIVE || liveView == null) return;

        liveView.setHint(title);
    }

    @Override
    public void showPlaylist(GroupInfo channel, boolean inact) {
        if (liveView == null || !((BaseFra) liveView).isActivityAlive()) {
            return;
        }

        // The channel is stored first because showChannelPopup reads the field; for live types
        // other than WATCH_LIVE and UP_LIVE it is stored but no popup appears.
        this.channel = channel;

        if (liveType == LiveType.WATCH_LIVE) {
            showChannelPopup(inact);
        } else if(liveType == LiveType.UP_LIVE) {
            showChannelPopup(inact);
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        // Each lifecycle method hands this presenter to the matching page handler.
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @Override
    public void dismissPopup() {
    	// Does nothing when there is no popup or it is hidden; the object stays, and since it no
    	// longer shows, the next showChannelPopup builds a new one.
    	if (channelPopup != null && channelPopup.isShowing())
    		channelPopup.dismiss();
    }

    @Override
    public void sendNotification(String title, String value) {
    	if (liveView == null)
    		return;
    	
        // Only an UP_LIVE page with a live activity reacts.
        if (liveType != LiveType.UP_LIVE) return;
        if (!((BaseFra) liveView).isActivityAlive()) return;

        // The title goes out as the data id with both flags false before the synced item is
        // updated.
        if (chatPresenter != null)
            chatPresenter.requestData(title, false, false);

        showToast(ResourceHelper.getInstance().getString(R.string.ddxxzz));

        GameItem bag = ((LiveRoomFragment3) liveView).syncChatState();
        if (bag != null) {
            // The synced item's programme id becomes the title run through parseIntOrZero and its
            // name becomes value, both with 2, and then the item reloads.
            bag.rawJson.access_programme_id(BackgroundUtils.Parsers.parseIntOrZero(title), 2);
            bag.rawJson.access_programme_name(value, 2);
            bag.reload();
        }

        // The loading state is hidden even when there is no synced item.
        liveView.hideLoading();
    }
}
