/*
 * Shows a two-column grid of games. onCreate wires the back and message buttons, installs an
 * initially empty GameAdapter on a GridLayoutManager with span 2, and sends a GameListRequest
 * whose GameListLoader is given this activity. The adapter draws each GameBean as a card with a
 * name, a score text, an image and a two-stop gradient bottom bar, and attaches one
 * GameItemClickListener per view holder. Back and message clicks record an event first, then
 * either finish the screen or open MessageContactActivity.
 */
package gamematch;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.match.dao.GameBean;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

import app.net.request3.GameListRequest;

import handlers.EventRecorder;

import util.strings.StringDecoder;

import app.assets.ResourceHelper;

public class GameListActivity extends BaseActivity implements View.OnClickListener {

    public static final int FLAG_NONE = 0;
    /** Where the list was opened from (the playground reads it). */
    public static int entryType;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GameListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public TextView titleText;
    public RecyclerView recyclerView;
    public GameAdapter gameAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.message_entry).setOnClickListener(this);
        recyclerView = findViewById(R.id.game_list);
        titleText = findViewById(R.id.title_text);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        gameAdapter = new GameAdapter();
        recyclerView.setAdapter(gameAdapter);
        // The request is sent once per onCreate. The grid stays empty until the adapter's games
        // list is filled.
        HttpManager.getInstance().send(new GameListRequest(false, 1, new GameListLoader(this)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            EventRecorder.record((byte) 1, 2, StringDecoder.decode("", ""));
            finish();
        } else if (id == R.id.message_entry) {
            EventRecorder.record((byte) 1, 3, StringDecoder.decode("", ""));
            int flag = FLAG_NONE;
            startActivity(new Intent(this, MessageContactActivity.class));
        }
    }

    /**
     * position holds the adapter index from the latest bind, and is overwritten each time the
     * holder is reused for another row.
     */
    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public LMTextView nameText;
        public LMTextView scoreText;
        public SimpleDraweeView avatar;
        public View bottomBar;
        public int position;

        public GameViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.game_name_text);
            scoreText = itemView.findViewById(R.id.game_score_text);
            avatar = itemView.findViewById(R.id.game_image);
            bottomBar = itemView.findViewById(R.id.ll_bottom);
        }
    }

    public class GameAdapter extends RecyclerView.Adapter {
        public final GameListActivity activity = GameListActivity.this;

        /**
         * Backing list for both onBindViewHolder and getItemCount; it starts empty.
         */
        public List<GameBean> games = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Because the parent passed is null, the layout params on the item's XML root are not
            // applied, and the grid's default params are used.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, null);
            GameViewHolder viewHolder = new GameViewHolder(inflate);
            // One listener is created per holder and stays attached while the holder is rebound to
            // other rows.
            inflate.setOnClickListener(new GameItemClickListener(GameAdapter.this, viewHolder));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
            GameViewHolder holder = (GameViewHolder) viewHolder;
            GameBean gameBean = games.get(i);
            holder.position = i;
            holder.nameText.setAppText(gameBean.backgroundUrl);
            // The score line shows timeout followed by a fixed suffix.
            holder.scoreText.setAppText(gameBean.timeout + StringDecoder.decode("", ""));
            holder.avatar.setImageURI(gameBean.ruleUrl);
            // Both stops default to the same color, giving a flat bar. Only a colors list of
            // exactly two entries replaces them; a list of three entries, for example, falls back
            // to the default.
            int[] colors = {ResourceHelper.getInstance().getColor(R.color.game_item_default_color),
                    ResourceHelper.getInstance().getColor(R.color.game_item_default_color)};
            if (gameBean.colors != null && gameBean.colors.size() == 2) {
                colors[0] = gameBean.colors.get(0);
                colors[1] = gameBean.colors.get(1);
            }
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            holder.bottomBar.setBackground(drawable);
        }

        @Override
        public int getItemCount() {
            return games.size();
        }
    }
}
