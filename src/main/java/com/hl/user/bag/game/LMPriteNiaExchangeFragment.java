/*
 * Lets the user pick a quantity of the item and confirm exchanging it. onCreateView binds the
 * views and fills in the image, name and per-unit value item.vipExpireTime. Plus and minus clicks
 * change count, swap the minus icon and show vipExpireTime times count. The exchange button opens
 * a confirm dialog whose positive action sends one StatusRequest with item.suffix and count, with
 * the result passed to a BombExchangeCallback built with this fragment. item must be assigned
 * before onCreateView.
 */
package com.hl.user.bag.game;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog5.ConfirmDialog2;

import pritenia.BombExchangeCallback;

import chat2.ChatMessage;

import app.net8.StatusRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;

import app.assets.ResourceHelper;

import app.widget5.LabelImageView;

public class LMPriteNiaExchangeFragment extends BaseFra implements View.OnClickListener {
    public static final int ZERO = 0;
    public View rootView;
    public TextView nameView;
    public LabelImageView image;
    public LabelImageView minusButton;
    public TextView quantityView;
    public TextView totalView;
    /**
     * Starts at 1, and the minus handler never lets it go below 1.
     */
    public int count = 1;
    public ChatMessage item;

    /**
     * Set when a request is sent; nothing in this class sets it back to false.
     */
    public boolean exchanging = false;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ddllbb) {
            count++;
            // Icon ccllpp stands for a count above 1 and ccllqq for a count of exactly 1.
            if (count > 1) {
                minusButton.setResourceId(R.drawable.ccllpp);
            } else {
                minusButton.setResourceId(R.drawable.ccllqq);
            }
            quantityView.setText(String.valueOf(count));
            // For example, a vipExpireTime of 50 with count 3 shows 150.
            totalView.setText("" + item.vipExpireTime * count);
        } else if (id == R.id.ddllcc) {
            // Minus at 1 does nothing, which keeps count at 1 or more.
            if (count == 1) return;
            count--;
            if (count > 1) {
                minusButton.setResourceId(R.drawable.ccllpp);
            } else {
                minusButton.setResourceId(R.drawable.ccllqq);
            }
            totalView.setText("" + item.vipExpireTime * count);
            quantityView.setText(String.valueOf(count));
        } else if (id == R.id.iijjii) {
            ConfirmDialog2.Builder builder = new ConfirmDialog2.Builder(hostActivity);
            builder.negativeText = ResourceHelper.getInstance().getString(R.string.ddvvhh);
            builder.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };
            builder.messageText = ResourceHelper.getInstance().getString(R.string.eeeett);
            builder.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the first confirm with a non-null item sends a request, so repeated
                    // taps do not send it again.
                    if (item != null && !exchanging) {
                        exchanging = true;
                    } else return;
                    StatusRequest request = new StatusRequest(item.suffix, count, new BombExchangeCallback(LMPriteNiaExchangeFragment.this));
                    HttpManager.getInstance().execute(request);
                }
            };
            // The title reuses the total currently shown in totalView rather than computing it
            // again.
            final String str = ResourceHelper.getInstance().getFormattedString(R.string.eeeevv, item.label, count, totalView.getText().toString());
            builder.titleText = str;
            builder.cancelable = true;
            ConfirmDialog2 dialog = builder.build();
            dialog.showDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bbjjhh, container, false);
        image = (LabelImageView) rootView.findViewById(R.id.ddllee);
        nameView = (TextView) rootView.findViewById(R.id.iikkee);
        LabelImageView plusButton = (LabelImageView) rootView.findViewById(R.id.ddllbb);
        plusButton.setOnClickListener(this);
        minusButton = (LabelImageView) rootView.findViewById(R.id.ddllcc);
        minusButton.setOnClickListener(this);
        quantityView = (TextView) rootView.findViewById(R.id.iijjww);
        totalView = (TextView) rootView.findViewById(R.id.iikkff);
        TextView exchangeBtn = (TextView) rootView.findViewById(R.id.iijjii);
        exchangeBtn.setOnClickListener(this);
        if (item != null) {
            image.loadWithCallback(item.avatar, -1, null);
            nameView.setText(item.label);
            // The starting total is one unit's value, which matches the starting count of 1.
            totalView.setText("" + item.vipExpireTime);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending posts to uiHandler so none of them run after the fragment is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }
}
