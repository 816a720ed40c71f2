/*
 * Loads a list for the current user into a GroupListAdapter and sends a BaseMsg, then leaves the
 * screen on success. onCreateView inflates the layout once, shows loading and enqueues a
 * GroupListRequest2. On a what == 1 message, resultHandler fills the adapter or shows the empty
 * view. sendMessage picks chatType from msgType before sending, and SendCallback goes back and
 * records the send time when the send succeeds.
 */
package app.live.ui3;

import android.content.ContentValues;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.net3.UserManager;
import app.group.ui.GroupListAdapter;
import app.AppRuntime;
import app.live.callback.CloseAndBackListener;
import app.live.callback.EmptyCallback;
import app.live.callback.MessageSendListener;
import app.live.callback.NoopClickListener;
import app.chat6.ChatMessageSender;
import gift.player.AppLog;
import app.settings3.PrefsStore;
import app.vcall.ninebeam.VcallUtils;
import app.request2.GroupListRequest2;
import live.room.GameItem;
import util.strings.StringDecoder;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.user.fra.BaseFra;
import com.live.imutil.IMManager;

import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class MessageListFragment extends BaseFra {
    public static final int DEFAULT_STATE;
    public GroupListAdapter adapter;
    public View backView;
    public View emptyView;
    public ListView listView;
    public int msgType;
    public GameItem message;
    public int targetId;
    public int chatType = 1;
    public boolean loadingData;
    public View rootView;
    /**
     * Handles only what == 1. The loading indicator is dismissed first, and the payload is used
     * only when arg1 == 1 and obj is a List; any other combination is logged and leaves the views
     * untouched.
     */
    public Handler resultHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                MessageListFragment.this.dismissLoading();
                if (message.arg1 != 1 || message.obj == null || !(message.obj instanceof List)) {
                    AppLog.logDebug(StringDecoder.decode("", ""));
                    return;
                }
                List infoList = (List) message.obj;
                // An empty list hides the ListView (GONE) and shows the empty view, so a zero-size
                // result never reaches the adapter.
                if (infoList.size() <= 0) {
                    MessageListFragment.this.listView.setVisibility(8);
                    MessageListFragment.this.emptyView.setVisibility(0);
                    return;
                }
                MessageListFragment.this.emptyView.setVisibility(8);
                MessageListFragment.this.listView.setVisibility(0);
                // The adapter's list reference is replaced, not merged, so each result fully
                // replaces the previous rows before notifyDataSetChanged redraws them.
                GroupListAdapter listAdapter = MessageListFragment.this.adapter;
                listAdapter.groupList = infoList;
                listAdapter.notifyDataSetChanged();
            }
        }
    };

    static {
        DEFAULT_STATE = 0;
        StringDecoder.decode("", "");
    }

    /**
     * Puts type, item and targetId in the arguments Bundle. onCreate reads them back with the same
     * decoded keys, so a key changed here must change there too.
     */
    public static MessageListFragment newInstance(GameItem item, int type, int targetId) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode("", ""), type);
        args.putParcelable(StringDecoder.decode("", ""), item);
        args.putInt(StringDecoder.decode("", ""), targetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override // com.hl.user.fra.BaseFra
    public void onLoadData() {
        // The dismissal goes through uiHandler's looper, while loadingData is cleared at once,
        // before the posted dismissal runs.
        this.uiHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MessageListFragment.this.dismissLoading();
            }
        });
        this.loadingData = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.msgType = getArguments().getInt(StringDecoder.decode("", ""));
        this.message = (GameItem) getArguments().getParcelable(StringDecoder.decode("", ""));
        // targetId falls back to 0 when the argument is absent, and msgType falls back to getInt's
        // own default of 0.
        this.targetId = getArguments().getInt(StringDecoder.decode("", ""), 0);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so a later onCreateView returns the same tree and sends no second
        // list request.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.aaeerr, container, false);
            this.rootView.findViewById(R.id.eeddmm).setOnClickListener(new NoopClickListener(this));
            this.backView = this.rootView.findViewById(R.id.hhffoo);
            this.backView.setOnClickListener(new CloseAndBackListener(this));
            this.listView = (ListView) this.rootView.findViewById(R.id.hhffpp);
            this.emptyView = this.rootView.findViewById(R.id.jjhhll);
            this.adapter = new GroupListAdapter(getActivity(), new EmptyCallback(this));
            this.listView.setAdapter(this.adapter);
            this.loadingData = true;
            showLoading();
            String userId = UserManager.instance.getUserId();
            MessageSendListener messageSendListener = new MessageSendListener(this);
            GroupListRequest2 myListRequest = new GroupListRequest2(userId, messageSendListener);
            HttpManager.getInstance().enqueue(myListRequest);
        }
        return this.rootView;
    }

    /**
     * Returns the length that MediaPlayer.getDuration reports in milliseconds, after a synchronous
     * prepare on the calling thread. Exceptions from setDataSource or prepare are only printed,
     * and release is called before the value is returned.
     */
    public final int getVideoDuration(String url) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        int duration = player.getDuration();
        player.release();
        return duration;
    }

    public final void sendMessage(BaseMsg base) {
        // chatType is set before sending because SendCallback reads it on success: msgType 6 gives
        // 2, 8 gives 1, and any other value, e.g. 0, gives 3.
        if (this.msgType == 6) {
            this.chatType = 2;
        } else if (this.msgType == 8) {
            this.chatType = 1;
        } else {
            this.chatType = 3;
        }
        ChatMessageSender.getInstance().sendMessage(base, null, new SendCallback(this, base));
    }

    /**
     * Holds the fragment only through a WeakReference, together with the sent BaseMsg. Each
     * callback that touches the UI first checks that the referenced fragment is still reachable.
     */
    public class SendCallback implements IMManager.MessageCallback {
        public WeakReference<Fragment> fragmentRef;
        public BaseMsg message;

        @Override // com.live.imutil.IMManager.MessageCallback
        public void onProgress(int code) {
        }

        public SendCallback(Fragment fragment, BaseMsg message) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.message = message;
        }

        @Override // com.live.imutil.IMManager.MessageCallback
        public void onError(io.rong.imlib.model.Message msg, RongIMClient.ErrorCode errorCode) {
            if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                MessageListFragment.this.dismissLoading();
                ToastCompat.showResToast(AppRuntime.application, R.string.iippss, 0);
            }
        }

        @Override // com.live.imutil.IMManager.MessageCallback
        public void onInfo(String s) {
        }

        @Override // com.live.imutil.IMManager.MessageCallback
        public void onSuccess(io.rong.imlib.model.Message msg) {
            if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                MessageListFragment.this.dismissLoading();
                // Going back, the success toast and recording the send happen only while the
                // fragment is still attached to an activity.
                if (MessageListFragment.this.getActivity() != null) {
                    MessageListFragment.this.getActivity().onBackPressed();
                    ToastCompat.showResToast(AppRuntime.application, R.string.hhmmhh, 0);
                    StringDecoder.decode("", "");
                    ContentValues contentValues = new ContentValues();
                    String typeKey = StringDecoder.decode("", "");
                    // putIntAndGet receives chatType, the ContentValues and typeKey, and the
                    // string it returns is the key under which targetId is stored.
                    contentValues.put(VcallUtils.putIntAndGet(MessageListFragment.this.chatType, contentValues, typeKey, "", ""), Integer.valueOf(MessageListFragment.this.targetId));
                    PrefsStore store = PrefsStore.getInstance(AppRuntime.application);
                    // The current time is stored with putLong under a key computed from the store,
                    // the current user id, SEND_TIME_KEY and the targetId of the message this
                    // callback was built with.
                    store.putLong(androidx.appcompat.widget.c_2.p(androidx.browser.trusted.p_2.c(store, UserManager.instance.getUserId()), PrefsStore.SEND_TIME_KEY, this.message.targetId), System.currentTimeMillis());
                }
            }
        }
    }
}
