/*
 * Shows one row per AudioItem and lets the user pick songs into the owning LocalMusicFragment.
 * Each row shows the cleaned title, the item's data text, the formatted duration and an add icon
 * that reflects the item's selected flag. Tapping the icon goes through the listener, which is
 * cast to MusicViewBinder, to reach the fragment. The tap prepends the song to the fragment's
 * selectedSongs, marks it selected and rebinds that row, and it stops once 50 songs are picked.
 * The fragment fills items itself whenever a scan finishes.
 */
package live.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import java.util.ArrayList;

import app.AppRuntime;
import app.util8.ToastCompat;
import app.widget5.LoadingImageView;
import media.audio.AudioItem;

public class LocalMusicAdapter extends AbsRecyclerViewAdapter {

    /**
     * Must be a MusicViewBinder, because the row click handler casts it to one to reach the
     * fragment.
     */
    public ItemListener listener;

    public Context context;

    /**
     * The click handler reads the fragment's localSongs by adapter position, so this list must
     * stay in the same order as localSongs; showSongs keeps them aligned by copying localSongs in.
     */
    public ArrayList<AudioItem> items = new ArrayList<>();

    public LocalMusicAdapter(boolean inflate, Context context, ItemListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        SongHolder sh = (SongHolder) holder;
        // The row title is passed through MusicUtils.cleanTitle, and the duration is passed
        // through formatTime.
        AudioItem si = items.get(i);
        String str = MusicUtils.cleanTitle(si.title);
        sh.titleView.setText(str);
        sh.artistView.setText(si.data);
        sh.durationView.setText("" + MusicUtils.formatTime(si.duration));
        // The icon is set in both branches, so a recycled holder never keeps the previous row's
        // icon.
        sh.addButton.setImageResource(si.selected
                ? R.drawable.ic_music_selected : R.drawable.ic_music_add);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_local_music, parent, false);
        return new SongHolder(v);
    }

    public class SongHolder extends RecyclerView.ViewHolder {
        public LoadingImageView addButton;
        public TextView titleView;
        public TextView artistView;
        public TextView durationView;

        public SongHolder(View bindView) {
            super(bindView);
            ViewGroup container = bindView.findViewById(R.id.item_root);
            titleView = bindView.findViewById(R.id.tv_title);
            artistView = bindView.findViewById(R.id.tv_artist);
            durationView = bindView.findViewById(R.id.tv_duration);
            addButton = bindView.findViewById(R.id.iv_select);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int index = getAdapterPosition();
                        LocalMusicFragment fragment = ((MusicViewBinder) listener).view;
                        // At most 50 songs can be picked
                        if (fragment.selectedSongs.size() >= 50) {
                            ToastCompat.show(AppRuntime.getContext(), R.string.music_list_full, 0);
                        } else {
                            AudioItem si = fragment.localSongs.get(index);
                            // Only ever selects; tapping an already selected song changes nothing,
                            // since there is no deselect path.
                            if (!si.selected) {
                                si.selected = true;
                                // Inserting at index 0 keeps the newest pick first, and saveList
                                // persists the songs in that order.
                                fragment.selectedSongs.add(0, si);
                                MusicPlayer.log(StringDecoder.decode("", "")
                                        + fragment.selectedSongs.size() + StringDecoder.decode("", "") + si
                                        + StringDecoder.decode("", ""));
                                fragment.adapter.notifyItemChanged(index);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Gives access to the enclosing adapter instance from a holder.
         */
        final LocalMusicAdapter outer() {
            return LocalMusicAdapter.this;
        }

    }

    /**
     * 点击回调
     */
    public interface ItemListener {
    }

}
