/*
 * Shows the result of a spin as a centred dialog that the back key cannot close. onRestoreState
 * binds the layout and chooses between a gift-note view and a result image. It styles the title,
 * button, picture and background for a win or a loss according to isWin, then sizes the gift list
 * by its row count and fills it through GarriTiaResultAdapter. resultInfo and isWin are read only
 * there, so they take effect only if set before the dialog is restored. ResultCallback is the
 * contract that GarriTiaResultCallback implements.
 */
package com.hl.game.garritia.fragment;

import app.dispatch3.GridSpacingDecoration;
import app.format.TextHelper;
import app.assets.ResourceHelper;
import app.util8.DisplayUtils;
import app.widget5.ServerImageView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.livesdk.databinding.DialogResultGarriTiaBinding;
import com.highlive.live.R;
import com.hl.game.garritia.adapter.GarriTiaResultAdapter;
import com.hl.game.garritia.bean.GarriTiaGiftInfo;
import com.hl.game.garritia.bean.GarriTiaResultInfo;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

public class GarriTiaResultFragment extends LMDialogFragmentProxy {

    /**
     * Chooses every win-or-loss style below and is also handed to GarriTiaResultAdapter.
     */
    public boolean isWin;
    public ResultCallback callback;
    /**
     * Read only in onRestoreState; gift notes, row count, layout manager and button text all come
     * from it.
     */
    public GarriTiaResultInfo resultInfo;
    public DialogResultGarriTiaBinding binding;
    /**
     * Set by the tag-count switch to a decoded text and formatted into the action button label.
     */
    public String tipText = "";


    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = util.strings.StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.dialog_result_lucky_turnplate);
        builder.gravity = Gravity.CENTER;
        // The back key cannot cancel the dialog, so it stays until dismiss is called.
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        ((DialogHolder) getDialogHelper()).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding = DataBindingUtil.bind(((DialogHolder) getDialogHelper()).getContentView());
        binding.setFragment(this);
        binding.setLifecycleOwner(this);
        // Becomes true as soon as any gift has a non-empty giftNote, and then the note text
        // replaces the result image and the title switches to the gift-tips title; a null or empty
        // gift list leaves it false.
        boolean isShowGiftTips = false;
        if (resultInfo != null && resultInfo.gifts != null && resultInfo.gifts.size() > 0) {
            for (GarriTiaGiftInfo bean : resultInfo.gifts) {
                if (!TextUtils.isEmpty(bean.giftNote)) {
                    isShowGiftTips = true;
                    break;
                }
            }
        }
        if (isShowGiftTips) {
            binding.resultImage.setVisibility(View.GONE);
            binding.giftTips.setVisibility(View.VISIBLE);
            binding.titleText.setText(R.string.lucky_turnplate_gift_tips_title);
        } else {
            binding.resultImage.setVisibility(View.VISIBLE);
            binding.giftTips.setVisibility(View.GONE);
            binding.titleText.setText(R.string.lucky_turnplate_result_title);
        }
        if (isWin) {
            binding.winLayout.setVisibility(View.VISIBLE);
            binding.giftTips.setTextColor(ResourceHelper.getInstance().getColor(R.color.lucky_turnplate_win_tips));
            binding.resultImage.setImageResource(R.drawable.lucky_turnplate_win_result_image);
            TextHelper.setTextColorRes(R.color.lucky_turnplate_win_title, binding.titleText);
            TextHelper.setTextColorRes(R.color.lucky_turnplate_win_action, binding.actionButton);
            binding.actionButton.setBackgroundResource(R.drawable.lucky_turnplate_win_action_bg);
            // Both branches load the world image through TextHelper.queryUri with the same
            // arguments; only the colours and drawables around it differ.
            ServerImageView world = binding.worldImage;
            String worldUrl = util.strings.StringDecoder.decode("", "");
            TextHelper.queryUri(world, 3, worldUrl, world.buildUri(worldUrl));
            binding.rootLayout.setBackgroundResource(R.drawable.lucky_turnplate_win_dialog_bg);
        } else {
            binding.winLayout.setVisibility(View.GONE);
            binding.giftTips.setTextColor(ResourceHelper.getInstance().getColor(R.color.lucky_turnplate_tips));
            binding.resultImage.setImageResource(R.drawable.lucky_turnplate_result_image);
            TextHelper.setTextColorRes(R.color.lucky_turnplate_title, binding.titleText);
            TextHelper.setTextColorRes(R.color.lucky_turnplate_action, binding.actionButton);
            binding.actionButton.setBackgroundResource(R.drawable.lucky_turnplate_action_bg);
            ServerImageView world = binding.worldImage;
            String worldUrl = util.strings.StringDecoder.decode("", "");
            TextHelper.queryUri(world, 3, worldUrl, world.buildUri(worldUrl));
            binding.rootLayout.setBackgroundResource(R.drawable.lucky_turnplate_dialog_bg);
        }

        // The styling above runs first, so a missing tags or gifts list still restyles the views
        // before the dialog dismisses itself.
        if (resultInfo != null && resultInfo.tags != null && resultInfo.gifts != null) {
            // number of grid rows, three gifts per row
            int bottomCount = resultInfo.gifts.size() / 3 + (resultInfo.gifts.size() % 3 == 0 ? 0 : 1);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
            // The top margin shrinks as rows grow: 7 gifts give 7/3 + 1 = 3 rows and 65 dp, 4
            // gifts give 2 rows and 75 dp, and 1 to 3 gifts give 1 row and 80 dp, as does an empty
            // list, whose count is 0.
            if (bottomCount >= 3) {
                params.topMargin = (int) DisplayUtils.dpToPx(65);
                binding.contentLayout.setLayoutParams(params);
            } else if (bottomCount > 1) {
                params.topMargin = (int) DisplayUtils.dpToPx(75);
                binding.contentLayout.setLayoutParams(params);
            } else {
                params.topMargin = (int) DisplayUtils.dpToPx(80);
                binding.contentLayout.setLayoutParams(params);
            }
            // One gift gets a single-column linear list; two or more, and also an empty list, get
            // a three-column grid with GridSpacingDecoration.
            if (resultInfo.gifts.size() == 1) {
                binding.giftList.setLayoutManager(new LinearLayoutManager(context));
            } else {
                binding.giftList.setLayoutManager(new GridLayoutManager(context, 3));
                binding.giftList.addItemDecoration(new GridSpacingDecoration(this));
            }
            // Keys on the number of tags, not gifts: exactly 1 uses the single-action string,
            // while 10 and every other count use the multi-action string, each with its own
            // decoded tipText.
            switch (resultInfo.tags.size()) {
                case 1:
                    tipText = util.strings.StringDecoder.decode("", "");
                    binding.actionButton.setText(ResourceHelper.getInstance().getFormattedString(R.string.lucky_turnplate_result_action_single, tipText));
                    break;

                case 10:
                    tipText = util.strings.StringDecoder.decode("", "");
                    binding.actionButton.setText(ResourceHelper.getInstance().getFormattedString(R.string.lucky_turnplate_result_action_multi, tipText));
                    break;

                default:
                    tipText = util.strings.StringDecoder.decode("", "");
                    binding.actionButton.setText(ResourceHelper.getInstance().getFormattedString(R.string.lucky_turnplate_result_action_multi, tipText));
            }
            GarriTiaResultAdapter adapter = new GarriTiaResultAdapter(resultInfo.gifts, isWin);
            binding.giftList.setAdapter(adapter);
        } else {
            dismiss();
        }
    }


    /**
     * GarriTiaResultCallback implements this and forwards only the String argument to
     * GarriTiaFragment.requestSpin.
     */
    public interface ResultCallback {
        void onDismiss();

        void onResultChosen(int times, String times2);
    }
}
