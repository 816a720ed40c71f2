/*
 * A FrameLayout that, from either constructor, inflates the normal_vcall_item layout into itself
 * and looks up its title and description text views.
 */
package com.valnelor.video.chat.vcall.musicmatch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class NormalVcallItemView extends FrameLayout {


    public Context context;

    public NormalVcallItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);


        initView(context);
    }


    /**
     * Inflating with this view as the root attaches the layout as a child of this view, so each
     * call adds another copy; each constructor calls it once.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.normal_vcall_item, this);




        LMTextView title = this.findViewById(R.id.tv_title);
        LMTextView des = this.findViewById(R.id.tv_des);
    }

    public NormalVcallItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }




    // Children are intentionally not laid out here.
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
