/*
 * Abstract base for a tab screen inside LiveRoomActivity. A tab click listener keeps at most one
 * of nine tabs selected and records its view id and position. Tapping the selected tab again
 * clears the selection, and disabled tabs show a toast. As an OnResultListener, a successful
 * result with a code other than 100 runs refreshPayState. That method may report task 6, then
 * stores a pay-success flag and asks the host to remove its chat fragment. onDestroy clears the
 * pay controller's share state.
 */
package app.live.ui3;

import android.os.Bundle;
import android.view.View;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.user.snsUtils.SnsBaseFragment;

import java.util.LinkedList;

import widget.IconView;

import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;

import live.room.GameItem;
import live.room.LiveRoomActivity;

import app.util8.ToastCompat;

import app.task3.TaskManager;
import app.task3.TaskRequestManager;

import app.settings3.PrefsStore;

import app.live.ui3.MessageTextHelper.MessageInfo;
import app.live.ui3.MessageTextHelper.OnResultListener;

import util.strings.StringDecoder;

public abstract class PrivatePayLiveTabFragment  extends SnsBaseFragment implements OnResultListener {
    public LiveRoomActivity hostActivity11;

    public IconView[] tabViews;
    /**
     * Nine tab ids in the order that the click listener maps to selectedIndex 0 through 8.
     * tabViews must hold the matching views before any click.
     */
    public final int[] tabIds = new int[]{
            R.id.bbbbuu, R.id.bbccgg, R.id.bbccss, R.id.bbccaa, R.id.bbbbrr, R.id.bbccmm,
            R.id.bbccjj, R.id.bbbbll, R.id.bbccdd
    };
    public GameItem payMethod;
    public int selectedId;
    public int selectedIndex;
    public LinkedList<HomeChannelConfig.ChannelEntry> pendingItems;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws a ClassCastException unless the host activity is a LiveRoomActivity.
        this.hostActivity11 = (LiveRoomActivity) getActivity();
        pendingItems = new LinkedList<>();
        payParams = new MessageInfo();
    }

    @Override
    public void onDestroy() {
        // Runs only if a pay controller was set. Its inner share state is cleared first, then
        // resume is called, and the base teardown comes last.
        if (payController != null) {
            if (payController != null && payController.controller != null) {
                payController.controller.clearShareState();
            }
            payController.resume();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public ShareHandler payController = null;
    public MessageInfo payParams;
    public boolean payAllowed = false;

    @Override
    public void onResult(boolean success, int code) {
        // Example: (true, 100) does nothing, while (true, 200) calls refreshPayState(true, true).
        // A failed result never does anything.
        if (success && code != 100) {
            refreshPayState(true, true);
        }
    }

    public View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Each tab's tag must be a non-null Boolean. A false tag only shows the hhllll toast
            // and leaves the selection as it is.
            Boolean enabled = (Boolean) view.getTag();
            if (!enabled) {
                ToastCompat.showResToast(hostActivity11, R.string.hhllll, 0);
            } else {
                int id = view.getId();
                // Tapping the selected tab again clears everything. -1 matches none of the tab
                // ids, so every tab is deselected, and both the id and the index are reset to -1.
                if (selectedId == id) {
                    updateTabSelection(-1);
                    selectedId = -1;
                    selectedIndex = -1;
                    return;
                }
                updateTabSelection(id);
                selectedId = id;

                // Example: tapping bbccaa sets selectedIndex to 3, its place in tabIds. An id not
                // in the list keeps the previous index.
                if (selectedId == R.id.bbbbuu) {
                    selectedIndex = 0;
                } else if (selectedId == R.id.bbccgg) {
                    selectedIndex = 1;
                } else if (selectedId == R.id.bbccss) {
                    selectedIndex = 2;
                } else if (selectedId == R.id.bbccaa) {
                    selectedIndex = 3;
                } else if (selectedId == R.id.bbbbrr) {
                    selectedIndex = 4;
                } else if (selectedId == R.id.bbccmm) {
                    selectedIndex = 5;
                } else if (selectedId == R.id.bbccjj) {
                    selectedIndex = 6;
                } else if (selectedId == R.id.bbbbll) {
                    selectedIndex = 7;
                } else if (selectedId == R.id.bbccdd) {
                    selectedIndex = 8;
                }

            }
        }
    };

    public void updateTabSelection(int id) {
        // Leaves only the tab whose id matches selected. Passing -1 deselects them all.
        for (int i = 0; i < this.tabViews.length; i++) {
            IconView v = tabViews[i];
            if (v.getId() == id) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }




    public void refreshPayState(boolean isPaySuccess, boolean isNeedRemove) {
        // 支付成功且任务六满足条件时上报任务
        if (isPaySuccess && TaskManager.getInstance().isCompletedState(6)) {
            TaskRequestManager.instance.consumeTask(UserManager.instance.getUserId(),
                    StringDecoder.decode("", ""), hostActivity11.hashCode(), null);
        }
        // Both flags must hold here, while the task report above needs only success. The flag is
        // stored before the chat fragment is removed.
        if (isPaySuccess && isNeedRemove) {
            PrefsStore.getInstance(hostActivity11).putBoolean(PrefsStore.KEY_PAY_SUCCESS, true);
            hostActivity11.removeChatFragment();
        }
    }

}
