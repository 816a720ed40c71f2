/*
 * A FrameLayout that inflates the bbooxx layout into itself when constructed from XML attributes,
 * and keeps the creating context in a public field.
 */
package com.hl.nft.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget5.LabelImageView;

import com.highlive.live.R;

public class LMNFTLoadView extends FrameLayout {
    public Context context;
    
    public LMNFTLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }
    
    public LMNFTLoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as root attaches the inflated views as children of this layout.
        LayoutInflater.from(context).inflate(R.layout.bbooxx, this);
            LabelImageView imageView = findViewById(R.id.ddooll);
            LabelImageView imageView1 = findViewById(R.id.ddiibb);
        
    }
}
