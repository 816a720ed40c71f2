/*
 * Lists songs in a ListView from the player's pendingTracks list and previews the chosen one
 * through a MediaPlayer held in playerState. mode, copied from musicInfo.kind, picks the row
 * layout and how the label is shown. In mode 1, position 0 is a header row; mode 3 shows the label
 * as-is with a fixed cover; other modes parse a minute count from it. Click listeners built in
 * getView call back into this adapter. A message with what 1 on playHandler marks the player
 * prepared and starts looping playback, while pausePlayback, releasePlayer and reset stop, release
 * or clear that state. The selected row's view is cached and returned unchanged for its position.
 */
package com.hl.shortvideo.view.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vcall.ninebeam.VcallUtils;

import app.live.ui3.MusicPlayerFragment;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import app.audio2.AudioPlayer;

import app.listing.MusicPlayClickListener;

import live.room.MusicActivity;
import live.room.VideoEditActivity;

import model.gift2.GiftItem;

import util.strings.StringDecoder;

import constants.Constants;

import java.io.Serializable;
import java.util.List;

public class SongAdapter extends BaseAdapter {

    public Context context;
    public Handler handler;
    public List<GiftItem> items;
    public AudioPlayer musicSource;
    public SongItemListener songListener;
    public AudioPlayer.TrackListener selectCallback;
    public MusicPlayerFragment.MusicInfo musicInfo;
    /**
     * Starts true and is set true again each time playHandler handles a prepared message.
     */
    public boolean prepared = true;
    /**
     * When set, the next prepared message skips start() once and then clears it, so a pause made
     * during preparation holds.
     */
    public boolean resumePending;
    /**
     * Once set by releasePlayer, a later prepared message releases the player instead of starting
     * it; reset clears it.
     */
    public boolean destroyed;
    /**
     * Id of the item matching musicInfo.rank, set by markSelected; -1 when none matched.
     */
    public int selectedId = -1;
    public int mode;
    /**
     * Position whose cached view and playing indicators are shown; -1 means none.
     */
    public int selectedPosition = -1;
    public PlayerState playerState;
    public ViewHolder selectedHolder;
    public View selectedView;

    public SongAdapter(Context ctx, Handler handler, AudioPlayer musicSource,
                       AudioPlayer.TrackListener selectCallback, MusicPlayerFragment.MusicInfo musicInfo) {
        context = ctx;
        this.handler = handler;
        this.musicSource = musicSource;
        this.selectCallback = selectCallback;
        items = musicSource.pendingTracks;
        this.musicInfo = musicInfo;
        // items and musicInfo must already be assigned, because markSelected scans both.
        markSelected();
        mode = musicInfo.kind;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only in mode 1 does position 0 use the header layout (type 0); every other row is a song
        // row (type 1), matching the count of 2 above.
        if (position == 0 && mode == 1) {
            return 0;
        }
        return 1;
    }

    public MediaPlayer getPlayer() {
        return playerState == null ? null : playerState.player;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The selected row keeps its live view, so its playing indicators survive scrolling and
        // refreshes until reset clears selectedView.
        if (position == selectedPosition && selectedView != null) {
            return selectedView;
        }

        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                // A fresh layout is inflated on every call, so any recycled convertView passed in
                // is discarded.
                convertView = LayoutInflater.from(context).inflate(R.layout.hhss, null);
                // The header's hhffrr view stays visible only when no track is selected and
                // musicInfo.active is false; in every other case it is hidden.
                if (selectedId == -1) {
                    if (musicInfo.active) {
                        convertView.findViewById(R.id.hhffrr).setVisibility(View.GONE);
                    }
                } else {
                    convertView.findViewById(R.id.hhffrr).setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new MusicPlayClickListener(this));
                break;
            case 1:

                convertView = LayoutInflater.from(context).inflate(R.layout.hhrr, null);
                ViewHolder viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
                GiftItem giftItem = items.get(position);
                if (TextUtils.isEmpty(giftItem.name)) {
                    VcallUtils.setTextFromId(R.string.hhppff, viewHolder.name);
                } else {
                    viewHolder.name.setAppText(giftItem.name);
                }

                if (TextUtils.isEmpty(giftItem.extra)) {
                    VcallUtils.setTextFromId(R.string.hhppee, viewHolder.author);
                } else {
                    viewHolder.author.setAppText(giftItem.extra);
                }

                int minutes;
                if (mode == 3) {
                    viewHolder.duration.setAppText(giftItem.label);
                    viewHolder.cover.setImageResource(R.drawable.ddooqq);
                    viewHolder.cover.loadImage(giftItem.url, R.drawable.ddooqq, null);
                } else {
                    viewHolder.cover.loadImage(giftItem.url, R.drawable.ddooqq, null);
                    // Outside mode 3, the label must begin with a whole number. The text before
                    // the separator is parsed, or the whole label if there is no separator. An
                    // empty or non-numeric label throws NumberFormatException.
                    if(!TextUtils.isEmpty(giftItem.label) && giftItem.label.contains(StringDecoder.decode("", ""))){
                        String minutesText = giftItem.label.substring(0, giftItem.label.indexOf(StringDecoder.decode("", "")));
                        minutes = Integer.parseInt(minutesText);
                    }
                    else {
                        minutes = Integer.parseInt(giftItem.label);
                    }

                    // Counts below 10 and from 10 up get different prefix strings; for example, 7
                    // and 12 each get their own prefix before the number.
                    if (minutes < 10) {
                        viewHolder.duration.setAppText(StringDecoder.decode("", "") + minutes);
                    } else {
                        viewHolder.duration.setAppText(StringDecoder.decode("", "") + minutes);
                    }
                }

                if (position == selectedPosition) {
                    showPlayingState(viewHolder);
                } else {
                    showNetworkState(viewHolder);
                }

                // selectViwe is hidden on every row whose id differs from selectedId, so only the
                // matching track can show it.
                if (selectedId != giftItem.id) {
                    viewHolder.selectViwe.setVisibility(View.GONE);
                }
                SongPlayClickListener listener = new SongPlayClickListener(this, viewHolder, position, convertView, giftItem);
                if (mode != 3 && !TextUtils.isEmpty(giftItem.extra)) {
                    SpannableString spanableInfo = new SpannableString(giftItem.extra);

                    // The first three characters of extra (fewer if shorter) carry the select
                    // span, and characters from index 4 to the end carry the play span; index 3
                    // belongs to neither. For example, with length 10, select covers 0–3 and play
                    // covers 4–10, while with length 4 only the select span is set.
                    spanableInfo.setSpan(new ListenerSpan(new SongSelectClickListener(this, giftItem)), 0, giftItem.extra.length() > 3 ? 3 : giftItem.extra.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (giftItem.extra.length() > 4) {

                        spanableInfo.setSpan(new ListenerSpan(listener), 4, giftItem.extra.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    viewHolder.author.setAppText(spanableInfo);
                    // ClickableSpans receive taps only when the text view uses LinkMovementMethod.
                    viewHolder.author.setMovementMethod(LinkMovementMethod.getInstance());
                }
                convertView.findViewById(R.id.ffllmm).setOnClickListener(listener);
                viewHolder.useButton.setOnClickListener(new SongClickListener(this, giftItem, viewHolder));
        }
        return convertView;
    }

    /**
     * selectedId becomes musicInfo.rank if any item has that id; otherwise it keeps its current
     * value, which is -1 at construction.
     */
    public void markSelected() {
        for (GiftItem giftItem : items) {
            if (giftItem.id == musicInfo.rank) {
                selectedId = giftItem.id;
            }
        }
    }



    /**
     * Handler() with no Looper binds to the thread that creates the adapter, so prepared messages
     * are handled on that thread.
     */
    public Handler playHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (playerState == null) {
                    return;
                }
                ViewHolder viewHolder = playerState.holder;
                // Loading indicators are cleared even when playback is then refused.
                viewHolder.musicLoading.setVisibility(View.INVISIBLE);
                viewHolder.musicRotate.clearAnimation();
                prepared = true;
                // Playback starts only if the player still exists, releasePlayer has not run and
                // this state was not stopped; otherwise an existing player is released.
                if (playerState.player != null && !destroyed && !playerState.stopped) {
                    playerState.player.setLooping(true);
                    playerState.playing = true;
                    if (!resumePending) {
                        playerState.player.start();
                    }
                    resumePending = false;
                    if(songListener != null){
                        songListener.onPlayerPrepared(viewHolder, playerState);
                    }
                    showPlayingState(viewHolder);
                } else if (playerState.player != null) {
                    releasePlayerState(playerState);
                }
            }
        }
    };

    public final void showNetworkState(ViewHolder viewHolder) {
        if(viewHolder == null){
            return;
        }
        // Both branches hide the pause and use controls, but only the offline branch also hides
        // the retry view.
        if (NetworkUtil.isNetworkAvailable()) {
            viewHolder.musicPause.setVisibility(View.GONE);
            viewHolder.useButton.setVisibility(View.GONE);

            if (selectedPosition != -1) {
                int songId = items.get(selectedPosition).id;
            }

        } else {
            viewHolder.musicPause.setVisibility(View.GONE);
            viewHolder.useButton.setVisibility(View.GONE);
            viewHolder.musicRetry.setVisibility(View.GONE);
            viewHolder.musicRetry.forceLayout();
        }
    }



    /**
     * Tells the select callback first, then records action 2; when musicInfo.rank is -2, a fixed
     * string is recorded instead of the item id.
     */
    public static void reportSelection(SongAdapter adapter, GiftItem item) {
        if (adapter.selectCallback != null) {
            adapter.selectCallback.onTrackUpdated(item);
        }
        adapter.reportUsage(2, adapter.musicInfo.rank == -2 ? StringDecoder.decode("", "") : item.id + "");
    }

    /**
     * In mode 2, context must be a VideoEditActivity, and in mode 1 a MusicActivity, or the cast
     * throws ClassCastException. target becomes 1 or 2 from that activity's mode, or -1 in any
     * other mode. A null or empty value is stored as an empty string.
     */
    public void reportUsage(int action, String value) {
        int target = -1;
        if (mode == 2) {
            VideoEditActivity parent = (VideoEditActivity) context;
            if (parent.editMode == 1) {
                target = 1;
            } else {
                target = 2;
            }
        } else if (mode == 1) {
            MusicActivity parent2 = (MusicActivity) context;
            if (parent2.mode == 1) {
                target = 1;
            } else {
                target = 2;
            }
        }

        StringDecoder.decode("", "");
        ContentValues properties = new ContentValues();
        properties.put(StringDecoder.decode("", ""), TextUtils.isEmpty(value) ? "" : value.replace(Constants.decode("", ""), Constants.decode("", "")));
        properties.put(StringDecoder.decode("", ""), Integer.valueOf(target));
        properties.put(StringDecoder.decode("", ""), Integer.valueOf(mode));
        properties.put(StringDecoder.decode("", ""), Integer.valueOf(action));
    }


    public void pausePlayback() {
        if (playerState != null) {
            if (playerState.player != null && playerState.playing) {
                // If the player is marked playing, resumePending records whether it had already
                // stopped playing on its own. If it is not marked playing (still preparing), or
                // there is no player, the flag is set so the coming prepared message does not
                // start it.
                resumePending = !playerState.player.isPlaying();
                playerState.player.pause();
            } else {
                resumePending = true;
            }
        }
    }

    public void releasePlayer() {
        // Without a player yet, the state is only marked stopped, so a later prepared message
        // releases the player; either way, destroyed blocks any later start.
        if(playerState != null){
            if(playerState.player != null){
                releasePlayerState(playerState);
               playerState = null;
            }
            else {
                playerState.stopped = true;
            }
        }
        destroyed = true;
    }


    /**
     * Synchronized on the adapter, with the null check, so a second call on the same state skips
     * stop and release; the result is always true.
     */
    public final synchronized boolean releasePlayerState(PlayerState playerState) {
        if (playerState.player != null) {
            playerState.player.stop();
            playerState.player.release();
            playerState.player = null;
            playerState.playing = false;
        }
        playerState.stopped = true;
        return true;
    }


    /**
     * Releases playback, then clears destroyed so the adapter can play again, and forgets the
     * selection. The relayout requested by notifyDataSetChanged runs later, so clearing
     * selectedView afterwards still takes effect before the rows are rebuilt.
     */
    public void reset() {
        releasePlayer();
        destroyed = false;
        selectedPosition = -1;
        selectedHolder = null;
        notifyDataSetChanged();
        selectedView = null;
    }



    /**
     * When online, shows the pause and use controls and hides the selection mark; when offline,
     * only the retry view is made visible and the other views keep their state.
     */
    public final void showPlayingState(ViewHolder viewHolder) {
        if (NetworkUtil.isNetworkAvailable()) {
            viewHolder.musicPause.setVisibility(View.VISIBLE);
            viewHolder.useButton.setVisibility(View.VISIBLE);
            viewHolder.selectViwe.setVisibility(View.GONE);
        } else {
            viewHolder.musicRetry.setVisibility(View.VISIBLE);
        }
    }

    public String getSongLabel() {
        // Joins the selected row's name and author text with a separator; returns an empty string
        // when no row is selected.
        return selectedHolder != null ? selectedHolder.name.getText() + StringDecoder.decode("", "") + selectedHolder.author.getText() : "";
    }

    public interface SongItemListener{
        void onSelectionChanged(ViewHolder previous, ViewHolder current);

        void onPlayerPrepared(ViewHolder viewHolder, PlayerState playerState);

        void onPlayStopped(ViewHolder viewHolder);
    }


    /**
     * updateDrawState is left empty, so the span text keeps the view's normal look without link
     * colour or underline.
     */
    public static class ListenerSpan extends ClickableSpan {
        public ListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                listener.onClick(v);
            }
        }

        public final View.OnClickListener listener;

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * Views of one song row, stored as that row's tag in getView.
     */
    public static class ViewHolder implements Serializable {
        public LabelImageView cover;
        public LMTextView name;
        public LMTextView author;
        public LMTextView duration;
        public LMTextView useButton;
        public LabelImageView selectViwe;
        public FrameLayout musicPause;
        public FrameLayout musicLoading;
        public BitmapSafeImageView musicRotate;
        public FrameLayout musicRetry;
        public FrameLayout tailor;

        public ViewHolder(View v) {
            cover = (LabelImageView) v.findViewById(R.id.ffllkk);
            name = (LMTextView) v.findViewById(R.id.ffoopp);
            author = (LMTextView) v.findViewById(R.id.kkbb);
            duration = (LMTextView) v.findViewById(R.id.bbddtt);
            useButton = (LMTextView) v.findViewById(R.id.ffmmee);
            selectViwe = (LabelImageView) v.findViewById(R.id.hhffrr);
            musicPause = (FrameLayout) v.findViewById(R.id.ffllrr);
            musicLoading = (FrameLayout) v.findViewById(R.id.ffllnn);
            musicRotate = (BitmapSafeImageView) v.findViewById(R.id.fflloo);
            musicRetry = (FrameLayout) v.findViewById(R.id.ffllzz);
            tailor = (FrameLayout) v.findViewById(R.id.hhttii);
        }
    }


    /**
     * State of one preview: stopped is set once the preview is released or abandoned, and holder
     * is the row whose indicators playHandler updates.
     */
    public static class PlayerState {
        public MediaPlayer player;
        public boolean playing;
        public ViewHolder holder;
        public boolean stopped;
    }
}
