/*
 * Shows a music list in a RecyclerView in which each row slides sideways and offers a delete
 * action. The adapter keeps its own copy of the items and remembers the row last slid open,
 * closing it when a different row is dragged. Taps on a row's action icon and on its delete text
 * reach a MusicSelectFragment through the listener, which must be a MusicPanelBinder. The icon
 * switches the panel's player to that track, first stopping party-mode music when that applies.
 * Delete asks the player to remove the track.
 */
package live.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.legion.view.SlidingButtonScrollView;
import app.live.room.LiveRoomFragment3;
import app.util2.Analytics;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.ServerImageView;
import app.text.TextDecoder;
import com.highlive.live.R;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.valnelor.video.chat.vcall.partymode.IPartyModePresenter;
import media.audio.AudioItem;

import java.util.ArrayList;

public class PartyMemberAdapter extends AbsRecyclerViewAdapter implements SlidingButtonScrollView.SlidingButtonListener{

    public Context context;
    public ArrayList<AudioItem> items = new ArrayList<AudioItem>();
    /**
     * Set by onSlideOpened and reset and cleared by onSlideDrag.
     */
    public SlidingButtonScrollView slidingItem = null;
    public ItemActionListener listener;

    public PartyMemberAdapter(Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSlideOpened(View view) {
        slidingItem = (SlidingButtonScrollView) view;
    }

    /**
     * A drag on the row that is already open leaves it alone; a drag on any other row closes the
     * open one first.
     */
    @Override
    public void onSlideDrag(SlidingButtonScrollView view) {
        boolean opened = (slidingItem != null);
        if (opened && slidingItem != view) {
            slidingItem.reset();
            slidingItem = null;
        }
    }

    /**
     * Each click listener reads the position at click time through getAdapterPosition rather than
     * capturing an index, so it stays correct after rows move.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView descView;
        public TextView timeView;
        public ServerImageView actionView;
        public TextView deleteView;
        public ViewGroup actionContainer;

        public ItemHolder(final View view) {
            super(view);
            nameView = (TextView)view.findViewById(R.id.ffllpp);
            descView = (TextView)view.findViewById(R.id.ffllhh);
            timeView = (TextView)view.findViewById(R.id.ffmmbb);
            actionView = (ServerImageView)view.findViewById(R.id.ffllii);
            deleteView = (TextView)view.findViewById(R.id.txt_delete);
            actionContainer = (ViewGroup) view.findViewById(R.id.aaqqbb);
            SlidingButtonScrollView scrollView=(SlidingButtonScrollView) view.findViewById(R.id.ggzzbb);
            scrollView.setNeedAdapterRTC(false);
            actionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position =getAdapterPosition();
                    // getAdapterPosition returns -1 while the holder has no adapter position, such
                    // as just after removal. The size check guards against a position beyond a
                    // list that setData has just replaced.
                    if(position < items.size() && position != -1){
                        if(listener != null){
                            AudioItem item =  items.get(position);
                            // The listener is cast to MusicPanelBinder to reach its controller
                            // panel, so any other implementation throws ClassCastException here.
                            MusicPanelBinder handler = (MusicPanelBinder) listener;
                            Analytics.report(1639);
                            MusicPlayer.log(TextDecoder.decode("", ""));
                            MusicSelectFragment panel = handler.controller;
                            MusicPlayer player = panel.player;
                            if (player != null) {
                                AudioItem current = player.currentMusic;
                                // Tapping the track that is already current does nothing. A
                                // different track, or no current track, starts playback. Media ids
                                // are compared with !=.
                                if (current == null || current.getMediaId() != item.getMediaId()) {
                                    MusicControlView playbackBar = panel.playerView;
                                    if (playbackBar != null) {
                                        playbackBar.setVolumePanelVisible(false);
                                    }
                                    MusicSelectFragment.PickListener partyListener = panel.pickListener;
                                    if (partyListener != null) {
                                        MusicPlayer partyPlayer = panel.player;
                                        // Applies only when a pickListener is set. If the player
                                        // is on source type 2 and the parent fragment has party
                                        // mode on with a presenter, the playing track is stopped
                                        // through the party presenter before local playback takes
                                        // over. The parent fragment must be a LiveRoomFragment3
                                        // for this cast to succeed.
                                        if (partyPlayer != null && partyPlayer.sourceType == 2) {
                                            AudioItem playing = partyPlayer.currentMusic;
                                            LiveRoomFragment3 room = (LiveRoomFragment3) panel.getParentFragment();
                                            IPartyModePresenter partyPresenter = room.partyModePresenter;
                                            if (partyPresenter != null && room.partyModeOn) {
                                                partyPresenter.stopMusic(playing);
                                            }
                                        }
                                    }
                                    MusicPlayer currentPlayer = panel.player;
                                    // The player is moved to source type 1 before play, so play
                                    // always runs with that type.
                                    if (currentPlayer != null && currentPlayer.sourceType != 1) {
                                        currentPlayer.setSourceType(1);
                                    }
                                    // A play result of -20 shows a toast; other results are not
                                    // inspected here.
                                    if (panel.player.play(item) == -20) {
                                        ToastCompat.show(AppRuntime.getContext(), R.string.ddxxbb, 0);
                                    }
                                }
                            }
                        }
                    }
                }

            });
            deleteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position =getAdapterPosition();
                    if(position < items.size() && position != -1){
                        if(listener != null){
                            AudioItem item =  items.get(position);
                            MusicPanelBinder handler = (MusicPanelBinder) listener;
                            // A null entry in items is skipped. Otherwise the volume panel is
                            // hidden and the player, when present, removes the track. The
                            // adapter's own list is not touched here and changes only when setData
                            // runs again.
                            if (item != null) {
                                MusicPlayer.log(TextDecoder.decode("", "") + item.getSrcFile());
                                MusicControlView playbackBar = handler.controller.playerView;
                                if (playbackBar != null) {
                                    playbackBar.setVolumePanelVisible(false);
                                }
                                MusicPlayer player = handler.controller.player;
                                if (player != null) {
                                    player.removeMusic(item);
                                }
                            }
                        }
                    }
                }
            });
            // The row content is sized to the full screen width, whatever the parent's width is.
            actionContainer.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            SlidingButtonScrollView itemLayout= (SlidingButtonScrollView)view;
            // The root view itself is the sliding row, and it reports opens and drags to this
            // adapter.
            itemLayout.setSlidingButtonListener(PartyMemberAdapter.this);
        }

    }

    /**
     * Copies the elements into the adapter's own list, so later edits to data are not seen until
     * setData runs again. data must not be null, since addAll throws on null. Every row is rebound
     * afterwards.
     */
    public void setData(ArrayList<AudioItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        AudioItem item = (AudioItem)items.get(position);
        String title =MusicUtils.cleanTitle(item.title);
        holder.nameView.setText(title);
        holder.descView.setText(item.data);
        holder.timeView.setText("" + MusicUtils.formatTime(item.duration));
        // The icon drawable is chosen by item.hidden alone.
        if(item.hidden){
            holder.actionView.setDrawableRes(R.drawable.ddeegg);
        }else{
            holder.actionView.setDrawableRes(R.drawable.ddeedd);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.aabboo, viewGroup,false);
        ItemHolder playerHead=new ItemHolder(view);
        return playerHead;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declares no methods. The row clicks need the listener to be a MusicPanelBinder.
     */
    public interface ItemActionListener{

    }
}
