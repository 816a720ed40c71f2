/*
 * Shows a dialog that offers three gift options from a list, headed by the name of a headline
 * product. It can send the chosen gift through the room's error handler. onCreate2 binds the
 * views, fills the three option rows and pre-selects the first. From then on, onClick switches the
 * selection, collapses or expands the preview panel, or submits the order. Both the rows and the
 * selection need at least three gifts in the list; with fewer, the rows stay unfilled and nothing
 * is selected.
 */
package com.valnelor.video.chat.gift_v2.cupidgift;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chat.model.Product;
import app.chat.send.ErrorHandler;
import app.live.room.CupidRenvaTiaHolder;
import app.widget5.SafeImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;

import java.util.ArrayList;

public class CupidGiftDialog extends LMDialogProxy implements View.OnClickListener{

    public View closeButton;
    public View expandButton;
    public View collapsePanel;
    public View previewContainer;
    public LMTextView titleText;
    public SafeImageView giftImageLeft;
    public SafeImageView giftImageRight;

    public View firstOption;
    public TextView firstName;
    public TextView firstPrice;
    public View secondOption;
    public TextView secondName;
    public TextView secondPrice;

    public View thirdOption;
    public TextView thirdName;
    public TextView thirdPrice;
    public LMTextView sendButton;
    public TextView tipText;
    /**
     * Only indices 0 to 2 are ever read, one per option row.
     */
    public ArrayList<Product> gifts;
    /**
     * Supplies the title text, so it must be non-null by the time onCreate2 runs.
     */
    public Product gift;
    /**
     * When set, it must be a CupidRenvaTiaHolder, because the send click casts it to reach its
     * owner's error handler.
     */
    public SendRenvaTia listener;
    /**
     * Null until an option is chosen. With three or more gifts, onCreate2 selects index 0.
     */
    public Product selectedGift;

    /**
     * Stores only the headline product and the list. View fields stay null until onCreate2 binds
     * them.
     */
    public CupidGiftDialog(@NonNull Context context, String str, SendGiftTargetInfo target, Product product, ArrayList<Product> gifts) {
        super(context);
        this.context = context;
        this.gifts = gifts;
        this.gift = product;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setLayout(R.layout.kkpp);
        builder.gravity = 23;
        return builder.build();
    }

    /**
     * Runs after createDialog has built the layout. Every click target is registered here, so
     * onClick can compare the clicked view against these fields.
     */
    @Override
    public void onCreate2() {
        closeButton = findViewById2(R.id.aasshh);
        closeButton.setOnClickListener(this);
        expandButton = findViewById2(R.id.aassii);
        expandButton.setOnClickListener(this);
        collapsePanel = findViewById2(R.id.aasskk);
        collapsePanel.setOnClickListener(this);
        previewContainer = findViewById2(R.id.aassjj);
        titleText = (LMTextView)findViewById2(R.id.iihhoo);
        giftImageLeft = (SafeImageView) findViewById2(R.id.ddjjqq);
        giftImageRight = (SafeImageView)findViewById2(R.id.ddjjrr);
        GenericDraweeHierarchy hierarchy=giftImageLeft.getHierarchy();
        // The scale type is only applied when the image view has a hierarchy, which makes both
        // previews stretch with FIT_XY.
        if (hierarchy!=null){
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        }
        hierarchy=giftImageRight.getHierarchy();
        if (hierarchy!=null){
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        }
        firstOption = findViewById2(R.id.eerrqq);
        firstOption.setOnClickListener(this);
        firstName = (TextView)findViewById2(R.id.iilljj);
        firstPrice = (TextView)findViewById2(R.id.iillii);
        secondOption = findViewById2(R.id.eerrss);
        secondOption.setOnClickListener(this);
        secondName = (TextView)findViewById2(R.id.iillyy);
        secondPrice = (TextView)findViewById2(R.id.iillxx);
        thirdOption = findViewById2(R.id.eerrrr);
        thirdOption.setOnClickListener(this);
        thirdName = (TextView)findViewById2(R.id.iillvv);
        thirdPrice = (TextView)findViewById2(R.id.iilluu);
        sendButton = (LMTextView)findViewById2(R.id.iihhnn);
        sendButton.setOnClickListener(this);
        tipText = (TextView) findViewById2(R.id.iihhmm);
        titleText.setAppText(gift.name);
        // A size above 2 means at least three entries, the same check used in onClick and
        // selectFirstGift. With two gifts, for example, the rows keep their layout text and
        // selectedGift stays null.
        if(gifts!=null && gifts.size()>2){
            Product item1 = gifts.get(0);
            firstName.setText(item1.name);
            firstPrice.setText(item1.getFormattedPrice());
            Product item2 = gifts.get(1);
            secondName.setText(item2.name);
            secondPrice.setText(item2.getFormattedPrice());
            Product item3 = gifts.get(2);
            thirdName.setText(item3.name);
            thirdPrice.setText(item3.getFormattedPrice());
            selectFirstGift();
        }
    }

    @Override
    public void onClick(View view) {
        if(view == closeButton){
            dismiss();
        }else if(view == expandButton){
            // The expand button works as a toggle. With the panel already visible it closes the
            // whole dialog; otherwise it undoes the collapse branch below by showing the panel and
            // previews, hiding the tip and restoring the product title.
            if(collapsePanel.getVisibility() ==View.VISIBLE){
                dismiss();
            }else{
                tipText.setVisibility(View.GONE);
                collapsePanel.setVisibility(View.VISIBLE);
                giftImageLeft.setVisibility(View.VISIBLE);
                giftImageRight.setVisibility(View.VISIBLE);
                previewContainer.setVisibility(View.VISIBLE);
                titleText.setAppText(gift.name);
            }
        }else if(view ==collapsePanel){
            // Collapsing hides the panel and both previews, shows the tip, and swaps the title for
            // a fixed string resource.
            tipText.setVisibility(View.VISIBLE);
            collapsePanel.setVisibility(View.GONE);
            giftImageLeft.setVisibility(View.GONE);
            giftImageRight.setVisibility(View.GONE);
            previewContainer.setVisibility(View.GONE);
            titleText.setAppText(R.string.aazzjj);
        }else if(view == firstOption){
            selectFirstGift();
        }else if(view == secondOption){
            // Without this check, a short list would throw IndexOutOfBoundsException on get(1).
            if(gifts!= null && gifts.size()>=3){
                selectedGift = gifts.get(1);
                // tagline2 goes to the left preview and tagline3 to the right, the same order
                // selectFirstGift uses.
                giftImageLeft.setImageURI(selectedGift.tagline2);
                giftImageRight.setImageURI(selectedGift.tagline3);
                // The chosen row is fully opaque and the other two are dimmed to 0.6, so only one
                // row ever stands out.
                firstOption.setAlpha(0.6f);
                secondOption.setAlpha(1f);
                thirdOption.setAlpha(0.6f);
            }
        }else if(view == thirdOption){
            if(gifts!= null && gifts.size()>=3){
                selectedGift = gifts.get(2);
                giftImageLeft.setImageURI(gifts.get(2).tagline2);
                giftImageRight.setImageURI(gifts.get(2).tagline3);
                firstOption.setAlpha(0.6f);
                secondOption.setAlpha(0.6f);
                thirdOption.setAlpha(1f);
            }
        }else if(view == sendButton){
            if(listener!=null){
                // sends the selected gift through the room's gift dialog
                ErrorHandler giftPanel = ((CupidRenvaTiaHolder) listener).owner.errorHandler;
                if (giftPanel != null) {
                    // selectedGift is still null here if the list held fewer than three gifts.
                    giftPanel.submitOrder(selectedGift, "", 106, null);
                }
            }
            // The dialog closes after a send click whether or not an order was submitted.
            dismiss();
        }
    }

    /**
     * Selects index 0, shows its two preview images and highlights the first row. It returns
     * without changes when there are fewer than three gifts.
     */
    public final void selectFirstGift() {
        if(gifts== null || gifts.size()<3){
            return;
        }
        selectedGift = gifts.get(0);
        giftImageLeft.setImageURI(selectedGift.tagline2);
        giftImageRight.setImageURI(selectedGift.tagline3);
        firstOption.setAlpha(1f);
        secondOption.setAlpha(0.6f);
        thirdOption.setAlpha(0.6f);
    }


    /**
     * Declares no methods; the send click only uses a listener of this type by casting it to
     * CupidRenvaTiaHolder.
     */
    public interface SendRenvaTia{
    }
}
