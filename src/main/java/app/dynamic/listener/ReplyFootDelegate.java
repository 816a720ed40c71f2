/*
 * Binds the footer row under a reply list. It picks one of three icon-and-text states, or hides
 * both and shows a pulse view, based on ReplyFootBean's image status. Each bind first resets
 * visibility to icon and text shown with the pulse view hidden, so a recycled footer never keeps
 * the layout of its last status.
 */
package app.dynamic.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.follow.bean.ReplyFootBean;

import app.widget5.BallPulseView;
import app.widget5.LoadingImageView;

import app.assets.ResourceHelper;

import app.multitype.ItemViewBinder;

import androidx.browser.trusted.p_2;

public class ReplyFootDelegate extends ItemViewBinder {

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ReplyFootBean item = (ReplyFootBean) data;
        // This reset must run before the status checks, because only the final branch hides the
        // icon and text again.
        holder.emptyView.setVisibility(View.GONE);
        holder.footIcon.setVisibility(View.VISIBLE);
        holder.footText.setVisibility(View.VISIBLE);

        // Status 0 formats the bean's footTip into a string resource. Statuses 1 and 2 pass a
        // string resource and the text view to p_2.d, with status 2 using a different icon. Any
        // other value, such as 3 or -1, hides the icon and text and shows the pulse view.
        if (item.getImgStatus() == 0) {
            holder.footIcon.setResourceId(R.drawable.bbaatt);
            holder.footText.setText(ResourceHelper.getInstance().getFormattedString(R.string.iiuupp, item.getFootTip()));
        } else if (item.getImgStatus() == 1) {
            holder.footIcon.setResourceId(R.drawable.bbaatt);
            p_2.d(R.string.iiuuuu, holder.footText);
        } else if (item.getImgStatus() == 2) {
            holder.footIcon.setResourceId(R.drawable.bbaauu);
            p_2.d(R.string.aavvcc, holder.footText);
        } else {
            holder.footIcon.setVisibility(View.GONE);
            holder.footText.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.bbttoo, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView footText;
        public LoadingImageView footIcon;
        public BallPulseView emptyView;

        public ViewHolder(@NonNull View view) {
            super(view);
            footText = view.findViewById(R.id.ggttww);
            footIcon = view.findViewById(R.id.ggttvv);
            emptyView = view.findViewById(R.id.ffbbbb);
            // Stores the holder on the row view so code holding only the view can reach it.
            view.setTag(this);
        }
    }
}
