/*
 * Supplies GameCenterViewHolder rows for a RecyclerView, inflating the same R.layout.aavvkk item
 * layout from both holder factory methods so either creation path yields the same holder type.
 */
package app.gamecenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerAdapter;
import com.hl.common.adapter.BaseRecyclerViewHolder;
import com.valnelor.video.chat.gamecenter.GameCenterDialog;

public class GameCenterAdapter extends BaseRecyclerAdapter {
    public GameCenterAdapter(GameCenterDialog mCornerDialog, Context context) {
        super(context);
    }
    @Override
    public BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while
        // passing parent still applies its layout params.
        return new GameCenterViewHolder(this, this.inflater.inflate(R.layout.aavvkk, parent, false), this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameCenterViewHolder(this, this.inflater.inflate(R.layout.aavvkk, parent, false), this.context);
    }
}
