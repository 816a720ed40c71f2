/*
 * Runs a one-to-one chat screen. onViewCreated reads the peer user, room, source and video from
 * the arguments, creates a ChatPresenter, and fills a reversed RecyclerView from the presenter's
 * message list. The presenter's onX callbacks each re-post their work to uiHandler and then guard
 * with isAdded, isActivityAlive or a null check before touching views or the adapter. Typing,
 * sending and the gift and emoji panels live in ChatInputView, which shares this presenter and the
 * fragment's inputListener. inputListener is attached in onStart and detached in onStop, and
 * presenter listeners are unregistered in onDestroyView.
 */
package app.chat.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat4.ChatMessage;
import app.chat4.TouchRecyclerView;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.LetterRiskWarningMsg;
import com.hl.letter.view.emoji.EmojiPopup;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.whisper.adapter.WhisperChatAdapter;
import com.valnelor.video.chat.whisper.presenter.WhisperContracts$SOURCE;

import app.util2.ChatUtils;

import app.ui4.EmojiPanelTouchListener;
import app.ui4.WhisperChatCallback;
import app.ui4.SetHintRunnable;
import app.ui4.ChatScrollListener;
import app.ui4.PanelOpenClickListener;
import app.ui4.ButtonClickListener;
import app.ui4.CallbackRunnable;
import app.ui4.LoginClickListener;
import app.ui4.NoOpClickListener;
import app.ui4.ChatRefreshListener;
import app.ui4.ChatCallbackHolder;

import java.util.List;

import util.strings.StringDecoder;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;

import live.room.GameItem;

import app.report4.AppUtils;

import app.format.TextHelper;

import chat.session.ChatSessionApi;
import chat.session.ChatEventMarker;
import chat.session.ChatView;
import chat.session.MessageMarker;
import chat.session.ChatPresenter;

import app.assets.ResourceHelper;

public class WhisperChatFragment extends BaseFra implements ChatView {
    public static final String TAG = "WhisperChatFragment";
    /**
     * Bundle keys for the peer UserInfo, the RoomInfo, the source ordinal and the video GameItem,
     * all read in onViewCreated, so callers must store the arguments under these same keys.
     */
    public static final String ARG_USER_INFO  = StringDecoder.decode("", "");
    public static final String ARG_ROOM_INFO  = StringDecoder.decode("", "");
    public static final String ARG_SOURCE  = StringDecoder.decode("", "");
    public static final String ARG_VIDEO_INFO  = StringDecoder.decode("", "");

    /**
     * Peer user from the arguments; its userId becomes the targetId of every local notice message
     * added here, so it must be non-null when risk warnings or room info arrive.
     */
    public UserInfo userInfo;
    /**
     * Only read by refreshConversations, which casts it to WhisperTabsFragment.Holder, so whatever
     * is assigned must be that type.
     */
    public ChatEventMarker callback;
    /**
     * Starts as WHISPER from the constructor, is replaced by the argument ordinal in
     * onViewCreated, and is passed on in refreshConversations.
     */
    public WhisperContracts$SOURCE source;

    public TouchRecyclerView messageList;
    public SwipeRefreshLayout refreshLayout;
    public TextView disabledHint;
    /**
     * Assigned only through setPresenter; onViewCreated, onStop and the posted callbacks call it
     * directly, so it must be set before the view is created.
     */
    public ChatSessionApi presenter;
    public RoomInfo roomInfo;
    public WhisperChatAdapter chatAdapter;
    public BitmapSafeImageView topBar, emojiButton;
    public LMTextView titleView;
    public LabelImageView bannerView;
    public BitmapSafeImageView giftButton;
    public EmojiPopup emojiPopup;
    public GameItem videoInfo;
    public FrameLayout overlayLayout;
    public ChatInputView inputPanel;

    public WhisperChatFragment() {
        source = WhisperContracts$SOURCE.WHISPER;
    }

    /**
     * One instance per fragment, handed to both the adapter and the input panel in onStart and
     * removed from both in onStop.
     */
    public MessageMarker inputListener = new SendListener(this);

    /** The input panel's listener: ChatInputView sends a typed message through its fragment's presenter. */
    public static class SendListener implements MessageMarker {
        public final WhisperChatFragment fragment;

        public SendListener(WhisperChatFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * The work is re-posted to uiHandler. A success with a null result only reaches the gift
     * panel, and only while that panel is resumed and has a coin text view, using the account's
     * current rankScore. A failure or a non-null result goes, with the success flag and code, to
     * CallbackRunnable on the handler AppUtils returns for the input panel's context.
     */
    @Override
    public void onSendResult(final Object result, final boolean success, final int code) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (inputPanel != null) {
                    if (result == null && success) {
                        if (inputPanel.giftPanelFra != null && inputPanel.giftPanelFra.isResumed()) {
                            if (inputPanel.giftPanelFra.coinText != null) {
                                androidx.appcompat.widget.c_2.z(
                                    TextHelper.newBuilder(""),
                                    UserManager.instance.getAccount().rankScore,
                                    inputPanel.giftPanelFra.coinText
                                );
                            }
                        }
                    } else {
                        AppUtils.getHandler(inputPanel.context).post(new CallbackRunnable(inputPanel, success, result, code));
                    }
                }
            }
        });
    }


    @Override
    public Activity getActivity3() {
        return this.getActivity();
    }

    /**
     * Only a true flag changes the UI by hiding the overlay; false leaves the overlay as
     * onRoomInfoLoaded last set it. The liveness check sits inside the posted task because the
     * fragment may be gone by the time it runs.
     */
    @Override
    public void onBlockChanged(final boolean blocked) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityAlive() && isAdded()) {
                    if (blocked) {
                        overlayLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Hops twice: first onto uiHandler, then onto the handler AppUtils returns for the input
     * panel's context, where SetHintRunnable works on the panel.
     */
    @Override
    public void onRoomStateUpdated() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (inputPanel != null) {
                    Context context = inputPanel.context;
                    Handler handler2 = AppUtils.getHandler(context);
                    handler2.post(new SetHintRunnable(inputPanel));
                }
            }
        });
    }

    /**
     * position indexes the presenter's message list, where index 0 is drawn at the bottom of the
     * reversed list.
     */
    @Override
    public void onMessageChanged(final int position) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                if (chatAdapter != null) {
                    chatAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * The cast throws ClassCastException for anything that is not a ChatSessionApi; this is the
     * only place presenter is assigned.
     */
    @Override
    public void setPresenter(Object aPresenter) {
        this.presenter = (ChatSessionApi) aPresenter;
    }

    /**
     * Handles a whole-list change: it stops the refresh spinner, rebinds every row and jumps to
     * position 0, which the reversed layout shows at the bottom.
     */
    @Override
    public void onListChanged() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
                messageList.scrollToPosition(0);
            }
        });
    }

    /**
     * Forwards every activity result, with no filtering on the request code, to the input panel's
     * gift panel fragment when one exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (inputPanel != null) {
            if (inputPanel.getGiftPanelFra() != null) {
                inputPanel.getGiftPanelFra().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s40.g_2.c().o(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        contentView = inflater.inflate(R.layout.aaddmm, null);

        topBar = contentView.findViewById(R.id.ccuuzz);
        emojiButton = contentView.findViewById(R.id.ccvvjj);
        titleView = contentView.findViewById(R.id.jjhhuu);
        bannerView = contentView.findViewById(R.id.eexxii);
        giftButton = contentView.findViewById(R.id.xxhh);
        overlayLayout = contentView.findViewById(R.id.ddzzjj);
        refreshLayout = contentView.findViewById(R.id.eeddff);
        messageList = contentView.findViewById(R.id.kkbbjj);
        inputPanel = contentView.findViewById(R.id.ddccoo);
        disabledHint = contentView.findViewById(R.id.kkbbkk);
        // The emoji popup is built around the input panel. Each of its four callbacks gets its own
        // WhisperChatCallback instance pointing back at this fragment.
        com.hl.letter.view.emoji.EmojiPopup.Builder builder = new com.hl.letter.view.emoji.EmojiPopup.Builder(inputPanel);
        builder.shownListener = new WhisperChatCallback(this);
        builder.dismissCallback = new WhisperChatCallback(this);
        builder.heightListener = new WhisperChatCallback(this);
        builder.listener = new WhisperChatCallback(this);
        builder.animationStyle = R.style.aaffcc;
        // The popup is bound to the panel's edit text and kept both in emojiPopup and in the
        // panel.
        com.hl.letter.view.emoji.EmojiPopup popup = emojiPopup = builder.build(inputPanel.getEmjIconEditText());
        inputPanel.setEmjPopup(popup);
        return contentView;
    }

    /**
     * Releases what the input panel holds for this screen: it detaches the keyboard watcher, drops
     * the selected item and the input listener, and then closes the gift panel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inputPanel != null) {
            if (inputPanel.keyboardWatcher != null) {
                inputPanel.keyboardWatcher.detach();
            }
            // 清除一些监听和状态
            inputPanel.selectedItem = null;
            inputPanel.inputListener = null;
            inputPanel.toggleGiftPanel(false);
        }
        s40.g_2.c().q(this);
    }

    /**
     * Presenter listeners go with the view, while the presenter reference itself is kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.unregisterListeners();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Turns a risk warning into a local notice in the chat. Level 1 adds a type 54 message with
     * one string and level 2 a type 55 message with another, both addressed to the peer's userId;
     * any other level is ignored. Nothing happens before a presenter exists or once the activity
     * is gone.
     */
    public void onEventMainThread(LetterRiskWarningMsg event) {
        if (presenter == null) {
            return;
        }
        if (!isActivityAlive()) {
            return;
        }
        if (event.level == 1) {
            ChatMessage msg = new ChatMessage();
            msg.targetId = userInfo.userId;
            msg.type = 54;
            msg.text = ResourceHelper.getInstance().getString(R.string.ddjjjj);
            presenter.addLocalMessage(msg);
        } else if (event.level == 2) {
            ChatMessage msg = new ChatMessage();
            msg.type = 55;
            msg.text = ResourceHelper.getInstance().getString(R.string.ddjjii);
            msg.targetId = userInfo.userId;
            presenter.addLocalMessage(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Attaches the click, refresh, touch and scroll listeners, each wrapping this fragment.
     * inputListener is given to the adapter when it is already built, and always to the input
     * panel.
     */
    @Override
    public void onStart() {
        super.onStart();
        overlayLayout.setOnClickListener(new NoOpClickListener(this));
        topBar.setOnClickListener(new ButtonClickListener(this));
        giftButton.setOnClickListener(new LoginClickListener(this));
        emojiButton.setOnClickListener(new PanelOpenClickListener(this));
        refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
        refreshLayout.setOnTouchListener(new EmojiPanelTouchListener(this));
        messageList.addOnScrollListener(new ChatScrollListener(this));
        messageList.setOnTouchEventCallBack(new ChatCallbackHolder(this));
        if (chatAdapter != null) {
            chatAdapter.listener = inputListener;
        }
        inputPanel.setOnInputListener(inputListener);
    }

    /**
     * Detaches inputListener from the adapter and the panel, calls clearUnread and hides the
     * keyboard. presenter and inputPanel must both be set by now.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (chatAdapter != null) {
            chatAdapter.listener = null;
        }
        inputPanel.setOnInputListener(null);
        presenter.clearUnread();
        inputPanel.toggleKeyboard(false);
    }

    /**
     * Reads the arguments, creates the presenter, builds the list and then starts loading. Missing
     * arguments or a missing UserInfo mark the setup invalid, but the exception is thrown only
     * when ChatUtils.initialized is true; otherwise setup goes on.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts true. A missing Bundle leaves it set, a Bundle clears it, and a null UserInfo
        // sets it again. Example: arguments with a UserInfo give false and no throw; arguments
        // without one give true.
        boolean shouldThrow = true;
        Bundle args = getArguments();
        if (args != null) {
            shouldThrow = false;
            roomInfo = args.getParcelable(ARG_ROOM_INFO);
            userInfo = args.getParcelable(ARG_USER_INFO);
            // getInt returns 0 when the key is absent, which selects the first constant; an
            // ordinal at or past the number of constants throws ArrayIndexOutOfBoundsException.
            source = WhisperContracts$SOURCE.values()[args.getInt(ARG_SOURCE)];
            videoInfo = args.getParcelable(ARG_VIDEO_INFO);
            if (userInfo == null) {
                shouldThrow = true;
            } else {
                // The new presenter is not stored here; presenter is filled only by setPresenter,
                // and the setup below relies on it.
                new ChatPresenter(this, userInfo, roomInfo, videoInfo);
            }
        }
        if (shouldThrow && ChatUtils.initialized) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        messageList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        // Reverse layout puts adapter position 0 at the bottom of the screen.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(false);
        messageList.setLayoutManager(layoutManager);
        WhisperChatAdapter adapter = new WhisperChatAdapter(presenter.getMessages(),
                presenter.getUserInfos(), videoInfo, getActivity(), uiHandler);
        chatAdapter = adapter;
        adapter.callback = new WhisperChatCallback(this);
        messageList.setAdapter(adapter);
        titleView.setAppText(presenter.getCurrentUser().account);
        // The avatar banner is shown only for a non-empty avatarUrl; a null or empty URL hides it.
        if (!TextUtils.isEmpty(presenter.getCurrentUser().avatarUrl)) {
            bannerView.loadImage(presenter.getCurrentUser().avatarUrl, -1, null);
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }

        // Clears unread, then requests history and user info. The list itself is refreshed only
        // when the presenter calls back.
        presenter.clearUnread();
        presenter.loadHistory();
        presenter.loadUserInfo();
        // The panel shares this presenter and gets this fragment as its parent; video info is
        // passed on only when present.
        inputPanel.setPresenter(presenter);
        inputPanel.setParentFra(this);
        if (videoInfo != null) {
            if (inputPanel != null) {
                inputPanel.setVideoInfo(videoInfo);
            }
        }
        // The banned state is read once, here. A banned account gets the disabled hint in place of
        // the input panel.
        if (UserManager.instance.getAccount().isBannedState()) {
            inputPanel.setVisibility(View.GONE);
            disabledHint.setVisibility(View.VISIBLE);
        } else {
            inputPanel.setVisibility(View.VISIBLE);
            disabledHint.setVisibility(View.GONE);
        }
    }

    /**
     * Same as onListChanged except that it does not scroll, so the current scroll position is kept
     * after history arrives.
     */
    @Override
    public void onHistoryLoaded() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reports the closing conversation to the tab host with the first message, or null for a null
     * or empty list, along with the source and the presenter's current user. It does nothing
     * unless both callback and presenter are set.
     */
    public void refreshConversations() {
        if (callback != null && presenter != null) {
            List<ChatMessage> list = presenter.getMessages();
            ChatMessage firstMsg = null;
            if (list != null && list.size() != 0) {
                firstMsg = list.get(0);
            }
            // 用最新一条消息刷新会话列表
            ((WhisperTabsFragment.Holder) callback).onChatClosed(firstMsg, source, presenter.getCurrentUser());
        }
    }

    /**
     * When the room state is disabled, a type 54 notice with its own string is added. Separately,
     * the overlay is shown unless RoomInfo.isSpecialId50001 accepts the current user's statusCode,
     * in which case it is hidden; onBlockChanged(true) can hide it later.
     */
    @Override
    public void onRoomInfoLoaded() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAlive()) {
                    return;
                }
                UserInfo user = presenter.getCurrentUser();
                if (!presenter.getRoomState().enabled) {
                    ChatMessage msg = new ChatMessage();
                    msg.targetId = userInfo.userId;
                    msg.type = 54;
                    msg.text = ResourceHelper.getInstance().getString(R.string.ddkknn);
                    presenter.addLocalMessage(msg);
                }
                if (!RoomInfo.isSpecialId50001(user.statusCode)) {
                    overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    overlayLayout.setVisibility(View.GONE);
                }
            }
        });

    }
}
