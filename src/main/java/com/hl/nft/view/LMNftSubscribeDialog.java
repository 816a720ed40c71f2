/*
 * Shows a bottom sheet for subscribing to an NFT and fills it with a price line, a rule sentence
 * whose link phrase is clickable and colored, and a banner of label items. The dialog framework
 * calls createDialog, then calls bindView with the inflated content, which looks up the views and
 * fills them through bindContent. Clicks go back to the listener, which onClick expects to be an
 * NftDetailActivity. The confirm button dismisses the host's dialog and reports the price label,
 * and the subscribe button prepares the host's wallet session and marks a pending connection.
 */
package com.hl.nft.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import app.banner.BannerView;

import util.strings.StringDecoder;

import app.model9.ItemLabels;

import app.util2.Analytics;

import app.assets.ResourceHelper;

import nft.ui.NftDetailActivity;

import app.widget5.LabelImageView;

import java.util.ArrayList;
import java.util.List;

public class LMNftSubscribeDialog extends LMDialogProxy implements BaseDialog.ViewBinder, View.OnClickListener {

    /**
     * Raw price from the builder. When it is null or empty, the price line is formatted with a
     * fallback string instead.
     */
    public String price;
    public OnSubscribeListener listener;
    /**
     * Formatted price line kept by bindContent so that onClick can pass the host the same text
     * that was shown.
     */
    public String priceLabel;

    public LabelImageView confirmButton;
    public TextView priceText;
    public TextView ruleText;
    public LabelImageView subscribeButton;
    public BannerView bannerView;

    /**
     * Copies only price and listener; the builder's context goes to the proxy superclass.
     */
    public LMNftSubscribeDialog(Builder builder) {
        super(builder.context);
        this.price = builder.price;
        this.listener = builder.listener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(context);
        dialogBuilder.title = StringDecoder.decode("", "");
        dialogBuilder.setLayout(R.layout.ttgg, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialogBuilder.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        dialogBuilder.setCancelable(true);
        // Registers this object so the framework calls bindView once the layout is inflated.
        dialogBuilder.binder = this;
        dialogBuilder.setCancelable(false);
        return dialogBuilder.build();
    }

    @Override
    public void bindView(BaseDialog baseDialog, View contentView) {
        confirmButton = contentView.findViewById(R.id.ddjjdd);
        priceText = contentView.findViewById(R.id.tv_prise);
        ruleText = contentView.findViewById(R.id.iirrkk);
        subscribeButton = contentView.findViewById(R.id.iv_btn);
        confirmButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        bannerView = (BannerView) findViewById2(R.id.ggssnn);
        bindContent();
        bindContent();
    }

    public final void bindContent() {
        String priceText;
        if (TextUtils.isEmpty(price)) {
            priceText = ResourceHelper.getInstance().getFormattedString(R.string.ffggss,
                    StringDecoder.decode("", ""));
        } else {
            priceText = ResourceHelper.getInstance().getFormattedString(R.string.ffggss,
                    price);
        }
        // Stored before it is displayed, so a confirm click reports exactly the text on screen.
        this.priceLabel = priceText;
        this.priceText.setText(priceText);
        String text = ResourceHelper.getInstance().getString(R.string.ffffmm);
        SpannableString ss = new SpannableString(text);
        // If the link phrase is not found, indexOf returns -1 and setSpan throws. The empty catch
        // then swallows the error, so the sentence still shows but has no link styling.
        try {
            String link = ResourceHelper.getInstance().getString(R.string.ffffnn);
            NftSubscribeLinkSpan span = new NftSubscribeLinkSpan(this);
            // Locates the link phrase inside the full sentence. For example, the sentence "Read
            // the rules here" with the link "rules" gives start 9 and end 14, so only those five
            // characters get the click and color spans.
            int start = text.indexOf(link);
            int end = start + link.length();

            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range joins the
            // clickable span, while the color span below keeps exact bounds.
            ss.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int fontColor = ResourceHelper.getInstance().getColor(R.color.ddoo);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(fontColor);
            ss.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ruleText.setHighlightColor(ResourceHelper.getInstance().getColor(R.color.yyww));
        } catch (Exception e) {
        }
        // LinkMovementMethod makes the clickable span respond to taps; without it, the phrase
        // would only be colored.
        ruleText.setMovementMethod(LinkMovementMethod.getInstance());
        ruleText.setText(ss);

        TaskSystemBannerData data = new TaskSystemBannerData();
        String[] nameKeys = ItemLabels.nameKeys;
        List<ItemLabels> labelList = new ArrayList<>();
        // Reads valueKeys, thirdResIds and fourthResIds as parallel arrays by index, so both
        // resource arrays must hold at least as many entries as valueKeys.
        for (int i = 0; i < ItemLabels.valueKeys.length; i++){
            ItemLabels labels = new ItemLabels();
            labels.label = ItemLabels.valueKeys[i];
            labels.iconRes = ItemLabels.thirdResIds[i];
            labels.colorRes = ItemLabels.fourthResIds[i];
            labelList.add(labels);
        }
        ArrayList<TaskSystemBannerItemData> itemDataList = new ArrayList<>();
        for (int i = 0; i < labelList.size(); i++){
            ItemLabels labels = labelList.get(i);
            TaskSystemBannerItemData itemData = TaskSystemBannerItemData.convertNftToBannerItemData(labels);
            itemData.setCustomType(4);
            itemDataList.add(itemData);
        }
        data.data = itemDataList;
        bannerView.setBannerData(data);
    }

    @Override
    public void onClick(View v) {
        OnSubscribeListener listener = this.listener;
        if (listener == null) {
            return;
        }
        if (v == confirmButton) {
            String priceLabel = this.priceLabel;
            // Casts the listener to NftDetailActivity. Any other OnSubscribeListener
            // implementation throws ClassCastException here and in the subscribe branch.
            NftDetailActivity host = (NftDetailActivity) listener;
            LMDialogProxy dialog = host.subscribeDialog;
            // Dismisses only when the host's dialog exists and is showing. Confirmation is then
            // reported with the stored price label either way.
            if (dialog != null && dialog.isShowing()) {
                host.subscribeDialog.dismiss();
            }
            host.onSubscribeConfirm(true, priceLabel);
        } else if (v == subscribeButton) {
            NftDetailActivity host = (NftDetailActivity) listener;
            // Creates the wallet session lazily on first use. It then flags a pending connection
            // and reports event 104 before updating the host's subscribe state.
            if (host.walletSession == null) {
                host.initWalletSession();
            }
            host.pendingConnect = true;
            Analytics.report(104);
            host.updateSubscribeState(true);
        }
    }

    public interface OnSubscribeListener {
    }

    /**
     * Plain holder that is filled field by field before the dialog constructor is called. Price
     * and listener may stay null; bindContent and onClick both handle null.
     */
    public static class Builder {

        public String price;
        public OnSubscribeListener listener;
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
