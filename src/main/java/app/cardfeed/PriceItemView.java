/*
 * A single price cell filled from a NamedItem. The item's title field goes to the primary image
 * loader, its url field becomes the label text, and its remark field, when present, goes to the
 * secondary image. A selection mark is shown or hidden according to a flag.
 */
package app.cardfeed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import app.follow.entity.NamedItem;
import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

public class PriceItemView extends ConstraintLayout {

    public ServerImageView primaryIcon,secondaryIcon;
    public LabelImageView selectedMark;
    public TextView labelView;

    public PriceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.bbkkkk, this);
        primaryIcon = findViewById(R.id.iipppp);
        secondaryIcon = findViewById(R.id.iipprr);
        selectedMark = findViewById(R.id.eexxpp);
        labelView = findViewById(R.id.iippqq);

    }

    public void bind(NamedItem item,boolean isSelected) {
        // A null item leaves the earlier images, label and mark untouched.
        if (item == null) {
            return;
        }

        primaryIcon.loadImage(item.title, -1);

        labelView.setText(item.url);

        // The secondary image is loaded and shown only when remark is non-empty; otherwise it is
        // set to GONE, so a reused cell does not show an old image.
        if (!TextUtils.isEmpty(item.remark)) {
            secondaryIcon.loadImage(item.remark, -1);
            secondaryIcon.setVisibility(View.VISIBLE);
        } else {
            secondaryIcon.setVisibility(View.GONE);
        }

        // Each non-null bind sets the mark's visibility, so rebinding the whole row clears any
        // earlier selection.
        if (isSelected) {
            selectedMark.setVisibility(View.VISIBLE);
        } else {
            selectedMark.setVisibility(View.GONE);
        }
    }
}
