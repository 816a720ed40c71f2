/*
 * Holds one banner item's title, icon and subtitle views, looked up once by ID when the holder is
 * created, so binding code can set them without searching the view again.
 */
package app.banner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import app.widget5.ServerImageView;

public class BannerItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ServerImageView iconView;
    public TextView subtitleView;

    public BannerItemViewHolder(View view) {
        super(view);

        titleView = (TextView) view.findViewById(R.id.iiyyyy);
        iconView = (ServerImageView) view.findViewById(R.id.ddssff);
        subtitleView = (TextView) view.findViewById(R.id.iiiihh);
    }
}
