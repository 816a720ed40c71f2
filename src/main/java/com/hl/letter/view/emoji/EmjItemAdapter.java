/*
 * Binds a list of Emj objects to grid cells that each show one emoji string. onBindViewHolder
 * stores each cell's Emj as the view tag. The click handler created in onCreateViewHolder reads
 * that tag back and hands it to the listener. It then reports the emoji's position in the list,
 * along with the session id from infoProvider when one is present.
 */
package com.hl.letter.view.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.emoji.listener.EmojiClickListener;
import provider.PlaybackController;
import app.report4.AppUtils;
import app.strings.StringLookup;

public class EmjItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Emj> emojis;
    public EmojiClickListener listener;
    public Context context;
    public PlaybackController infoProvider;

    public EmjItemAdapter(Context mContext, Emj[] emoji, EmojiClickListener listener, PlaybackController infoProvider) {
        // An empty array leaves emojis null, which getItemCount and onBindViewHolder both treat as
        // zero items.
        this.emojis = emoji.length == 0 ? null : new ArrayList<>(emoji.length);
        if (null != this.emojis) {
            Collections.addAll(this.emojis, emoji);
        }
        this.listener = listener;
        this.context = mContext;
        this.infoProvider = infoProvider;
    }

    public static class EmjViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public final TextView emojiText;

        public EmjViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            emojiText = itemView.findViewById(R.id.iijjaa);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so the grid then shows no cells.
        return emojis != null && 0 != emojis.size() ? emojis.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (null == emojis) {
            return;
        }

        if (emojis.size() == 0) {
            return;
        }

        Emj emoji = emojis.get(position);

        if (holder instanceof EmjViewHolder) {
            EmjViewHolder emjViewHolder = (EmjViewHolder) holder;
            emjViewHolder.emojiText.setText(emoji.getUnicode());
            // The tag carries the current Emj to the click handler, because each handler is
            // created once per holder while the cells are recycled for different positions.
            emjViewHolder.itemView.setTag(emoji);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.yyxx, parent, false);
        EmjViewHolder holder = new EmjViewHolder(view, context);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing, and no report is sent either.
                if (null != listener) {
                    Emj tag = (Emj) v.getTag();
                    listener.onEmojiClick(null, tag);
                    int index;
                    // Emj defines no equals, so indexOf matches the same instance. For example,
                    // tapping the third emoji appends 2 to the report key. A missing tag gives 0.
                    if (emojis != null && v.getTag() != null) {
                        index = emojis.indexOf(v.getTag()); //这里的位置是从0开始的
                    } else {
                        index = 0;
                    }

                    String reportKey = StringLookup.get("", "") + index;
                    String reportValue = StringLookup.get("", "");
                    JSONObject extra = new JSONObject();
                    // A JSON error falls back to an empty extra string, so the report is still
                    // sent.
                    String reportExtra;
                    try {
                        if (null != infoProvider) {
                            extra.put(StringLookup.get("", ""),
                                    infoProvider.getSessionId());
                        }
                        reportExtra = extra.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        reportExtra = "";
                    }
                    AppUtils.reportThreeFields(reportKey, reportValue, reportExtra);
                }
            }
        });

        return holder;
    }

}
