/*
 * A compound view that inflates its layout into itself and keeps references to the avatar, name
 * and count views for callers to fill.
 */
package sayhi.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import app.widget5.LabelImageView;

public class UserItemView extends ConstraintLayout {
    public LabelImageView avatar;
    public TextView nameText;
    public TextView countText;

    public UserItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children directly to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.aaiinn, this);
        avatar = findViewById(R.id.ddccxx);
        nameText = findViewById(R.id.ddccww);
        countText = findViewById(R.id.ddccyy);
    }
}
