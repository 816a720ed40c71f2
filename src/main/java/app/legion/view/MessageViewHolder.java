/*
 * Holds the views of one chat message row: avatar, badge image, name, content and time. They are
 * looked up once when the row's holder is created, so rebinding a recycled row needs no further
 * findViewById calls.
 */
package app.legion.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import app.widget5.LabelImageView;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public final LabelImageView avatarView;
    public final LabelImageView badgeView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView contentView;
    public final AppCompatTextView timeView;

    public MessageViewHolder(@NonNull View itemView) {
        super(itemView);
        avatarView = (LabelImageView) itemView.findViewById(R.id.ddnnhh);
        nameView = itemView.findViewById(R.id.jjaaqq);
        contentView = itemView.findViewById(R.id.iiuuss);
        badgeView = (LabelImageView) itemView.findViewById(R.id.ddrraa);
        timeView = itemView.findViewById(R.id.iiuupp);

    }
}
