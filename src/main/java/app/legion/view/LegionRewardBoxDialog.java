/*
 * Shows a legion reward box dialog whose state comes from a bundle built by newInstance and read
 * back in onRestoreState. onRestoreState looks up the views, wires the tabs, the close button and
 * the record list, then picks a layout from the reward type: bindRewardState fills the prize area
 * as drawn or undrawn, while type 4 with no usable gift shows only the empty panel. When title,
 * subtitle and extra are all non-empty it also enqueues an ItemListRequest whose reply goes
 * through a DispatchAdapter tied to this dialog.
 */
package app.legion.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.widget5.LabelImageView;
import app.dispatch.DispatchAdapter;
import request.ItemListRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.LegionRewardBoxGiftInfo;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import keys.KeyJoiner;

public class LegionRewardBoxDialog extends LMDialogFragmentProxy implements View.OnClickListener {
    /**
     * Bundle keys written by newInstance and read by onRestoreState; both sides must use the same
     * constant for each value.
     */
    public static final String KEY_TYPE = KeyJoiner.join("", "");
    public static final String KEY_GIFT_INFO = KeyJoiner.join("", "");
    public static final String KEY_TITLE = KeyJoiner.join("", "");
    public static final String KEY_SUBTITLE = KeyJoiner.join("", "");
    public static final String KEY_EXTRA = KeyJoiner.join("", "");

    public LabelImageView closeButton;

    public View prizePanel;
    public LabelImageView prizeTabButton;
    public LabelImageView claimButton;
    public AppCompatTextView priceText;
    public LabelImageView primaryButton;
    public AppCompatTextView descText;
    public AppCompatTextView actionText;

    public LabelImageView recordPanel;
    public RecyclerView recordList;
    public View emptyPanel;
    public LabelImageView recordTabButton;


    public static final String TAG;
    public String title, subtitle, extra;

    public RewardRecordAdapter rewardRecordAdapter;

    /**
     * Gift parcel from the extras; null or isBlank() makes bindRewardState show the fallback
     * description and makes type 4 show the empty panel.
     */
    public LegionRewardBoxGiftInfo giftInfo;
    public AppCompatTextView noticeText;
    public LabelImageView footerButton;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays -1 when no extras were set, which makes onRestoreState dismiss the dialog.
     */
    public int rewardType = -1;

    static {
        TAG = "";
    }

    /**
     * Only stores the arguments in the extras bundle; nothing is read or bound until
     * onRestoreState runs. The info argument is stored under KEY_SUBTITLE and later becomes the
     * request's second value.
     */
    public static LegionRewardBoxDialog newInstance(int rewardType, String title, String info, String extra, LegionRewardBoxGiftInfo giftInfo) {
        LegionRewardBoxDialog dialog = new LegionRewardBoxDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, rewardType);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_SUBTITLE, info);
        bundle.putString(KEY_EXTRA, extra);
        bundle.putParcelable(KEY_GIFT_INFO, giftInfo);
        dialog.setExtras(bundle);
        return dialog;
    }

    /**
     * drawn picks the layout: true shows primaryButton and hides claimButton and priceText, false
     * does the reverse. The gift fields are filled either way; for example, giftCount 30 makes
     * priceText read the KeyJoiner prefix followed by 30.
     */
    public final void bindRewardState(boolean drawn) {
        primaryButton.setVisibility(drawn ? View.VISIBLE : View.GONE);
        claimButton.setVisibility(drawn ? View.GONE : View.VISIBLE);
        priceText.setVisibility(drawn ? View.GONE : View.VISIBLE);

        // A null or blank gift leaves the claim image and price untouched and only swaps the
        // description for the fallback string.
        if (giftInfo != null && !giftInfo.isBlank()) {
            claimButton.loadImage(giftInfo.firstValue, -1, null);
            priceText.setText(KeyJoiner.join("", "") + giftInfo.giftCount);
            descText.setText(giftInfo.secondValue);
        } else {
            descText.setText(ResourceHelper.getInstance().getString(R.string.ddmmpp));
        }

        actionText.setText(drawn ? ResourceHelper.getInstance().getString(R.string.ddmmoo) : ResourceHelper.getInstance().getString(R.string.ddmmnn));
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(context);
        dialogBuilder.setLayout(R.layout.rrhh);
        dialogBuilder.tag = KeyJoiner.join("", "");
        dialogBuilder.gravity = Gravity.CENTER;
        return dialogBuilder.build();
    }

    /**
     * The prize tab shows only the empty panel; the record tab shows the record and prize panels
     * and hides the empty one. Views other than the two tabs and closeButton are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == prizeTabButton) {
            recordPanel.setVisibility(View.GONE);
            prizePanel.setVisibility(View.GONE);
            emptyPanel.setVisibility(View.VISIBLE);
        } else if (v == recordTabButton) {
            recordPanel.setVisibility(View.VISIBLE);
            prizePanel.setVisibility(View.VISIBLE);
            emptyPanel.setVisibility(View.GONE);
        } else if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void onRestoreState(Bundle b) {
        ((DialogHolder) getDialogHelper()).setSize(-1, -1);
        ((DialogHolder) getDialogHelper()).setWindowStyle(3);

        // Extras are read before the views so rewardType and giftInfo are ready for the switch
        // below; without extras the fields keep their defaults.
        Bundle extras = getExtras();
        if (extras != null) {
            rewardType = extras.getInt(KEY_TYPE);
            giftInfo = (LegionRewardBoxGiftInfo) extras.getParcelable(KEY_GIFT_INFO);
            title = extras.getString(KEY_TITLE);
            subtitle = extras.getString(KEY_SUBTITLE);
            extra = extras.getString(KEY_EXTRA);
        }

        // Each of these views must be found before bindRewardState runs, because it writes to them
        // directly.
        prizePanel = findView(R.id.aajjxx);
        prizeTabButton = (LabelImageView) findView(R.id.ddkkbb);
        claimButton = (LabelImageView) findView(R.id.ddqqzz);
        priceText = (AppCompatTextView) findView(R.id.iiuurr);
        primaryButton = (LabelImageView) findView(R.id.ddrrbb);
        descText = (AppCompatTextView) findView(R.id.iivvhh);
        actionText = (AppCompatTextView) findView(R.id.iiuuoo);
        emptyPanel = findView(R.id.aajjkk);

        recordTabButton = (LabelImageView) findView(R.id.ddjjxx);
        recordList = (RecyclerView) findView(R.id.ggzztt);
        recordPanel = (LabelImageView) findView(R.id.ddjjtt);

        footerButton = (LabelImageView) findView(R.id.ddppxx);
        noticeText = (AppCompatTextView) findView(R.id.iissaa);
        closeButton = (LabelImageView) findView(R.id.ddjjdd);

        rewardRecordAdapter = new RewardRecordAdapter(context);
        recordList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recordList.setAdapter(rewardRecordAdapter);

        prizeTabButton.setOnClickListener(this);
        recordTabButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        if (rewardType < 0) {
            dismiss();
        }
        // Types 1 and 3 use the drawn layout only when there is no gift; for example, type 3 with
        // a gift parcel binds false and shows claimButton and priceText. Type 4 with a null or
        // blank gift hides both panels and the record tab. Every other type binds the drawn
        // layout.
        switch (rewardType) {
            case 1:
            case 3:
                bindRewardState(giftInfo != null ? false : true);
                break;
            case 4:
                if (giftInfo == null || giftInfo.isBlank()) {
                    recordPanel.setVisibility(View.GONE);
                    prizePanel.setVisibility(View.GONE);
                    recordTabButton.setVisibility(View.GONE);
                    emptyPanel.setVisibility(View.VISIBLE);
                } else {
                    bindRewardState(false);
                }
                break;
            default:
                bindRewardState(true);
                break;
        }

        // The request is sent only when all three strings are non-empty; if any one is missing, no
        // request is made.
        if (!(TextUtils.isEmpty(title) || TextUtils.isEmpty(subtitle) || TextUtils.isEmpty(extra))) {
            ItemListRequest request = new ItemListRequest(title,subtitle,extra, new DispatchAdapter(this, 15));
            HttpManager.getInstance().enqueue(request);
        }


    }

    @Override
    public void onEnter() {
        // Passing null removes every pending callback and message on the main-thread handler at
        // once.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** A view of the dialog's content, found through the proxy's dialog. */
    public final <T extends View> T findView(int id) {
        return findViewById3(id);
    }
}
