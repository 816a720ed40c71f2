/*
 * Bottom-anchored dialog showing the live-room games in a three-column grid. onCreate fills the
 * grid at once from the registry's cached list, shows the loading view and sends an
 * ItemListRequest. GameListCallback later rebuilds the registry's ordered states and the grid, and
 * GameItemClickListener handles taps. Both helpers work directly on this dialog's public fields
 * (gameData, gameAdapter, games, listener, handler, roomId), so all start paths share one
 * registry. Starting a game notifies the listener, which must be a
 * LiveRoomController.GameSelectedHandler.
 */
package app.game.dialog;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.settings3.PrefsStore;
import app.live.room.LiveRoomController;
import app.list.ItemListRequest;
import app.report4.EventReporter;
import app.ui.dialog.SafeDialog;
import app.widget5.BitmapSafeImageView;
import app.widget5.ServerImageView;

import app.format.TextHelper;
import androidx.browser.trusted.p_2;
import util.strings.StringDecoder;
import sticker3.CircularProgressView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;
import com.hl.game.LiveGame;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import game.GameInfo;
import game.GameRegistry;

/**
 * 直播间游戏列表对话框
 */
public class GameSelectDialog extends SafeDialog {
    /**
     * Collects the raw server items appended by GameListCallback; the grid is fed from gameData,
     * not from this list.
     */
    public final List<GameInfo> games;
    public GameAdapter gameAdapter;
    public GameRegistry gameData;
    /**
     * Bound to the main looper so that GameListCallback can post network results onto the UI
     * thread.
     */
    public Handler handler;
    public String roomId;
    public GridView gridView;
    public View loadingView;
    public Context hostContext;
    /**
     * gameType and autoStart are read only after the server list arrives, to decide whether to
     * start the PK game automatically.
     */
    public int gameType;
    public boolean autoStart;
    public GameSelectDialog.OnGameSelectedListener listener;
    public static final int initialFlag = 0;

    public GameSelectDialog(@NonNull Context context, String id, GameRegistry registry, boolean autoStart, GameSelectDialog.OnGameSelectedListener listener , int game) {
        super(context, R.style.aaeexx);
        this.games = new ArrayList<GameInfo>();
        this.handler = new Handler(Looper.getMainLooper());
        // A null registry is replaced by an empty one so the later requireNonNull checks on
        // gameData hold; in that case the state is not shared with the caller.
        if (registry != null)
            this.gameData = registry;
        else
            this.gameData = new GameRegistry();
        this.hostContext = context;
        this.listener = listener;
        this.roomId = id;
        this.autoStart = autoStart;
        this.gameType = game;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Starts the PK game only when PK is in orderedGameStates, no other game is selected and its
     * rank is 0. Ranks 10 and 14 each show their own toast, and any other nonzero rank returns
     * silently. A start reports a status event, notifies the listener, clears locked on PK's
     * ordered and base GameInfo, refreshes the grid and stores a started flag in preferences.
     */
    public final void startRendaBex() {
        GameRegistry gameRegistry = this.gameData;
        LiveGame gamePk = LiveGame.GAMEPK;
        Objects.requireNonNull(gameRegistry);
        GameInfo orderedState;

        if (gamePk == null) {
            orderedState = null;
        } else {
            orderedState = gameRegistry.orderedGameStates.get(gamePk);
        }

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Objects.toString(orderedState);

        // PK is absent until GameListCallback has run, so a call made before the list loads does
        // nothing.
        if (orderedState == null) {
            return;
        } else {
            LiveGame selectedGame = this.gameData.getSelectedGame();
            // For example, when VOTE is already selected, a PK start shows the toast and stops; a
            // null selection or PK itself continues.
            if (selectedGame != null && selectedGame != gamePk) {
                TextHelper.showToastApp(R.string.bbiirr, AppRuntime.application, 0);
                return;
            } else {
                if (orderedState.rank != 0) {
                    if(orderedState.rank == 10){
                        TextHelper.showToastApp(R.string.ffxxzz, AppRuntime.application, 0);
                        return;
                    }
                    if(orderedState.rank == 14){
                        TextHelper.showToastApp(R.string.ffxxyy, AppRuntime.application, 0);
                        return;
                    }
                    return;
                }
                EventReporter.saveStatus(42, 1, this.roomId, 3);

                GameSelectDialog.OnGameSelectedListener listener = this.listener;
                if (listener != null) {
                    ((LiveRoomController.GameSelectedHandler) listener).onGameSelected(gamePk);
                }

                GameRegistry registry = this.gameData;
                Objects.requireNonNull(registry);
                // Both maps are cleared because GameListCallback puts the gameStates instance into
                // orderedGameStates, and the adapter draws the lock icon from that flag.
                if (gamePk != null) {
                    GameInfo sgi = registry.orderedGameStates.get(gamePk);
                    if (sgi != null) {
                        sgi.locked = false;
                    }

                    sgi = registry.gameStates.get(gamePk);
                    if (sgi != null) {
                        sgi.locked = false;
                    }
                }

                BaseAdapter baseAdapter = this.gameAdapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                }

                // The flag is set again after every successful PK start.
                PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_PK_GAME_STARTED, true);
                return;
            }
        }
    }

    public final void setLoadingVisible(boolean z) {
        // A no-op when the dialog is not showing, so a network callback that arrives after dismiss
        // does not touch its views.
        if (!isShowing()) {
            return;
        }
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aaggkk);
        this.gridView = findViewById(R.id.bbzzyy);
        this.loadingView = findViewById(R.id.bbzzww);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // 80 is Gravity.BOTTOM; with MATCH_PARENT width and WRAP_CONTENT height, the dialog
        // appears as a full-width panel along the bottom edge.
        window.setGravity(80);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.aaddzz);

        this.gridView.setNumColumns(3);

        this.gameAdapter = new GameAdapter(getContext());
        // Filling from the registry before the request lets cached games show immediately;
        // GameListCallback replaces the items when the response arrives.
        this.gameAdapter.setItems(this.gameData.getGameList());
        this.gridView.setAdapter(this.gameAdapter);
        this.gridView.setOnItemClickListener(new GameItemClickListener(this));
        setLoadingVisible(true);
        HttpMsg request = new ItemListRequest(new GameListCallback(this), roomId);
        request.tag = null;
        HttpManager.getInstance().send(request);
    }

    /**
     * Has no methods; every caller casts the listener to LiveRoomController.GameSelectedHandler to
     * call onGameSelected.
     */
    public interface OnGameSelectedListener {

    }

    public static class GameAdapter extends BaseAdapter {
        public final Context context;
        public java.util.List<GameInfo> items = null;
        public LayoutInflater inflater;

        public GameAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps a reference to the given list and removes any PK entry with rank 0 from that same
         * list, so the caller's list changes too; the name match ignores case. For example, [PK
         * rank 0, VOTE rank 0] becomes [VOTE]. A null list throws, and no refresh is triggered
         * here, so callers call notifyDataSetChanged themselves.
         */
        public void setItems(List<GameInfo> list) {
            this.items = list;
            Iterator<GameInfo> iter = list.iterator();
            while (iter.hasNext()) {
                GameInfo gameInfo = iter.next();
                if (gameInfo != null && gameInfo.name.equalsIgnoreCase(LiveGame.GAMEPK.getName())) {
                    if (gameInfo.rank == 0) {
                        iter.remove();
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return this.items != null ? this.items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // A position at or beyond the size returns null instead of throwing, and the click
            // listener relies on this.
            return (this.items == null || this.items.size() <= i) ? null : this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * Recycles views by keeping a ViewHolder2 in the view's tag, so every state field must be
         * set again on each bind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            int i = position;
            GameSelectDialog.ViewHolder2 vh2 = null;
            if (view == null) {
                view = this.inflater.inflate(R.layout.aannoo, null);
                vh2 = new ViewHolder2();
                vh2.container = view.findViewById(R.id.ddgggg);
                vh2.statusIcon = view.findViewById(R.id.ddggff);
                vh2.avatar = view.findViewById(R.id.ddeerr);
                vh2.stateText = (LMTextView) view.findViewById(R.id.ddeess);
                vh2.progress = view.findViewById(R.id.ddffxx);
                vh2.titleText = (LMTextView) view.findViewById(R.id.ddffll);
                view.setTag(vh2);
            } else {
                vh2 = (GameSelectDialog.ViewHolder2) view.getTag();
            }

            if (this.items != null && position < this.items.size()) {
                GameInfo info = this.items.get(i);
                if (info == null) {
                    return view;
                }
                vh2.avatar.setSelected(true);
                vh2.titleText.setText(info.title);
                if (vh2.progress.getVisibility() != View.GONE) {
                    vh2.progress.setVisibility(View.GONE);
                }
                vh2.avatar.showImage(info.description);
                vh2.titleText.setText(info.title);
                // Rank 4 shows the level in the bbiivv format and disables the title and the
                // container. Rank 5 shows the points in the same format, rank 9 shows a fixed
                // string, and both disable the container. Any other rank hides the text (8 is
                // GONE) and enables the container.
                switch (info.rank) {
                    case 4:
                        vh2.avatar.setSelected(false);
                        vh2.stateText.setVisibility(0);
                        vh2.stateText.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbiivv, String.valueOf(info.level)));
                        vh2.titleText.setEnabled(false);
                        vh2.container.setEnabled(false);
                        break;
                    case 5:
                        vh2.stateText.setVisibility(0);
                        vh2.stateText.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbiivv, String.valueOf(info.points)));
                        vh2.container.setEnabled(false);
                        break;
                    case 9:
                        vh2.stateText.setVisibility(0);
                        p_2.d(R.string.bbiill, vh2.stateText);
                        vh2.container.setEnabled(false);
                        break;
                    default:
                        vh2.stateText.setVisibility(8);
                        vh2.container.setEnabled(true);
                        break;
                }
                // The lock icon follows the locked flag, which startRendaBex clears after a PK
                // start.
                vh2.statusIcon.setVisibility(info.locked ? View.VISIBLE : View.GONE);

                // Only rank 0 keeps the avatar in the selected state set at the top of the bind.
                if (info.rank != 0) {
                    vh2.avatar.setSelected(false);
                }
            }

            return view;
        }
    }

    /**
     * Caches a grid cell's child views so getView can skip findViewById when it reuses a view.
     */
    public static class ViewHolder2 {
        public LinearLayout container;
        public BitmapSafeImageView statusIcon;
        public ServerImageView avatar;
        public TextView stateText;
        public CircularProgressView progress;
        public TextView titleText;
    }
}
