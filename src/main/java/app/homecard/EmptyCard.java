/*
 * Placeholder card that binds nothing and gives back no ViewHolder, so any caller of
 * createViewHolder for this card gets null and has to handle it.
 */
package app.homecard;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.homepage.view.card.BaseCard;

/**
 * 描述：空卡片，不绑定数据也不创建 ViewHolder
 */
public class EmptyCard extends BaseCard {

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String liveType) {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, Context context,String liveType) {
        return null;
    }
}
