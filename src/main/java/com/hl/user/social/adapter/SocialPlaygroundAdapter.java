/*
 * Lists game entries as square tiles. Each GameBean fills a text view, an image loaded by URI, and
 * a bottom bar painted with a left-to-right two-colour gradient. games starts empty and is read by
 * the count and the bind. A tap on a tile goes to PlaygroundClickListener with this adapter and
 * the tapped bean. The tile's side length comes from BaseCard.r1 and is applied to the inflated
 * root when each holder is created.
 */
package com.hl.user.social.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.hl.game.match.dao.GameBean;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import app.assets.ResourceHelper;
import app.util8.DisplayUtils;

public class SocialPlaygroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public long selectedId;
    public Context context;
    public ArrayList<GameBean> games;

    public static final int constant = 0;

    static {
        DisplayUtils.dpToPx(113.0F);
    }

    public SocialPlaygroundAdapter(Context context) {
        this.context = context;
        games = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder, a null list or a position past the end binds nothing.
        if (holder == null || games == null || position >= games.size()) {
            return;
        }

        if(holder instanceof SocialPlaygroundEntryViewHolder) {
            SocialPlaygroundEntryViewHolder videoHolder = (SocialPlaygroundEntryViewHolder) holder;
            final GameBean item = games.get(position);
            if(item == null) {
                return;
            }
            videoHolder.titleView.setAppText(item.backgroundUrl);
            videoHolder.iconView.setImageURI(item.ruleUrl);
            // Both gradient stops default to the same resource colour, which gives a flat bar. A
            // bean's colors replace them only when it has exactly two entries; a list of three,
            // for example, keeps the default.
            int[] colors = {ResourceHelper.getInstance().getColor(R.color.uuii) , ResourceHelper.getInstance().getColor(R.color.uuii)};
            if(item.colors != null && item.colors.size() == 2){
                colors[0] = item.colors.get(0);
                colors[1] = item.colors.get(1);
            }

            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);

            videoHolder.bottomView.setBackground(gd);
            // A fresh listener is set on each bind, so a recycled tile reports the bean it now
            // shows.
            videoHolder.itemView.setOnClickListener(new PlaygroundClickListener(this, item));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.aassww, parent, false);
        return new SocialPlaygroundEntryViewHolder(view);
    }

    public static class SocialPlaygroundEntryViewHolder extends RecyclerView.ViewHolder  {
        public LMTextView titleView;
        public SimpleDraweeView iconView;
        public View bottomView;
        public SocialPlaygroundEntryViewHolder(View view) {
            super(view);

            titleView = itemView.findViewById(R.id.ccaajj);
            LMTextView introduceView = itemView.findViewById(R.id.ccaall);
            iconView = itemView.findViewById(R.id.bbzztt);
            bottomView = itemView.findViewById(R.id.ll_bottom);

            // The same value is used for width and height, which makes each tile square.
            int widthHeight = BaseCard.r1;

            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Covers a root with no layout params. Existing params are reused and only resized.
            if(params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.width = widthHeight;
            params.height = widthHeight;
            view.setLayoutParams(params);
        }
    }
}
