/*
 * Binds a list of RankEntry items to rows showing a rank badge, avatar, nickname and extra text,
 * and passes row taps to the CountdownView.OnItemClickListener. The items, context and listener
 * fields must be set before use: getItemCount reads items and onCreateViewHolder inflates with
 * context.
 */
package app.dialog4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;
import widget.IconView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter {
    public ArrayList<RankEntry> items;
    public Context context;
    public CountdownView.OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        // Rejects foreign holders and positions outside the list, leaving that row unbound.
        if ((holder == null) || !(holder instanceof ItemHolder) || (pos < 0) || (pos >= items.size())) {
            return;
        }
        final RankEntry item = items.get(pos);
        ItemHolder h = (ItemHolder) holder;

        // Ranks 1 to 3 get their own badge; any other rank falls back to the rank-1 badge, so rank
        // 7 shows the same image as rank 1.
        int imgRankId = R.drawable.ccvvjj;
        switch (item.rankId) {
            case 1:
                imgRankId = R.drawable.ccvvjj;
                break;
            case 2:
                imgRankId = R.drawable.ccvvkk;
                break;
            case 3:
                imgRankId = R.drawable.ccvvll;
                break;
            default:
                break;
        }
        h.thumb.setImageResource(imgRankId);
        h.avatar.loadWithCallback(item.avatar, R.drawable.aawwnn, null);
        h.titleText.setAppText(item.nickname);
        ChatHelper.appendAndSetText(new StringBuilder(), item.extra, "", h.subtitleText);
        // Each bind makes a new listener that captures the row's current item, so a recycled row
        // reports the entry it now shows. listener is read at tap time, so setting it later still
        // takes effect.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.aappnn, parent, false);
        return new ItemAdapter.ItemHolder(view);
    }

    /**
     * Looks up the four row views once for each inflated row.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        public final IconView thumb;
        public final LabelImageView avatar;
        public final LMTextView titleText;
        public final LMTextView subtitleText;

        public ItemHolder(@NonNull View v) {
            super(v);
            thumb = (IconView) v.findViewById(R.id.ggooee);
            avatar = (LabelImageView) v.findViewById(R.id.kkuu);
            titleText = (LMTextView) v.findViewById(R.id.ffooww);
            subtitleText = (LMTextView) v.findViewById(R.id.bbaadd);
        }
    }
}
