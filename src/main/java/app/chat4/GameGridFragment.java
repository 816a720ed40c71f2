/*
 * Shows a list of GameBean entries as a four-column grid. onViewCreated attaches an inner adapter
 * that reads the fragment's games field directly, so whatever list that field holds when the grid
 * binds is what appears. Each cell shows an icon, a title and a left-to-right gradient background
 * built from the game's own two colours when it has exactly two, otherwise from a single resource
 * colour.
 */
package app.chat4;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.hl.game.match.dao.GameBean;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

import app.assets.ResourceHelper;

public class GameGridFragment extends BaseFra {

    public interface GameGridListener {

    }

    public RecyclerView gameList;
    public List<GameBean> games;
    public GameGridListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.aaggmm, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gameList = (RecyclerView) view.findViewById(R.id.bbzzyy);
        // Four cells per row; rows are derived from the item count.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 4);
        gameList.setLayoutManager(layoutManager);
        gameList.setAdapter(new GameGridAdapter());
    }

    public class GameGridAdapter extends RecyclerView.Adapter {

        public final GameGridFragment fragment = GameGridFragment.this;

        public GameGridAdapter() {
        }

        @Override
        public int getItemCount() {
            // A null games list yields an empty grid instead of failing on size().
            return games != null ? games.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.aaggll, null);
            GameViewHolder gameViewHolder = new GameViewHolder(view);
            return gameViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GameViewHolder gameHolder = (GameViewHolder) holder;
            GameBean game = games.get(position);
            gameHolder.icon.setImageURI(game.ruleUrl);
            // Both gradient ends start as the same resource colour, so the default background is a
            // flat fill.
            int color0 = ResourceHelper.getInstance().getColor(R.color.uuii);
            int color1 = ResourceHelper.getInstance().getColor(R.color.uuii);
            int[] colors = new int[]{color0, color1};
            // Custom colours apply only when exactly two are supplied; a list of one or three
            // keeps the flat default.
            if (game.colors != null && game.colors.size() == 2) {
                colors[0] = game.colors.get(0);
                colors[1] = game.colors.get(1);
            }
            GradientDrawable drawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors);
            gameHolder.background.setBackground(drawable);
            gameHolder.title.setAppText(game.backgroundUrl);
            // The listener receives the adapter and the position captured at bind time.
            gameHolder.itemView.setOnClickListener(new ProductClickListener(this, position));
        }

        /**
         * Looks up the three child views once per inflated cell so binding can reuse them.
         */
        public class GameViewHolder extends RecyclerView.ViewHolder {

            public SimpleDraweeView icon;
            public LMTextView title;
            public View background;

            public GameViewHolder(View itemView) {
                super(itemView);
                icon = (SimpleDraweeView) itemView.findViewById(R.id.bbzztt);
                title = (LMTextView) itemView.findViewById(R.id.ccaatt);
                background = itemView.findViewById(R.id.ffffrr);
            }

        }

    }

}
