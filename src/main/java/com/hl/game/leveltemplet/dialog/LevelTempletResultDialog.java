/*
 * Shows the outcome of a reward draw from a ParsedResult. The result type picks which image
 * resource is used, and the code decides which views are shown. Codes 0 and 2 give the failure
 * layout, and code 1 gives the success layout with the retry value. A null result leaves the
 * inflated layout unchanged. Both buttons only dismiss.
 */
package com.hl.game.leveltemplet.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.assets.ResourceHelper;

import app.core2.CountryResolver;

import app.util3.LevelLoader;

import app.widget5.BitmapSafeImageView;

import app.widget5.LabelImageView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.game.GameBaseDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import game.SignedRequest;

public class LevelTempletResultDialog extends GameBaseDialog implements View.OnClickListener {

    public View contentView;
    public BitmapSafeImageView successImage;
    public LMTextView rewardHintText;
    public LabelImageView failImage;
    /**
     * May be null, in which case every result-specific step in onCreate2 is skipped.
     */
    public SignedRequest.ParsedResult result3;
    public LMTextView resultText;

    public LevelTempletResultDialog(SignedRequest.ParsedResult res, Context context) {
        super(context);
        result3 = res;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.oobb);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        findViewById(R.id.wwyy).setOnClickListener(this);
        findViewById(R.id.xxxx).setOnClickListener(this);

        successImage = (BitmapSafeImageView) findViewById(R.id.gguuww);
        rewardHintText = (LMTextView) findViewById(R.id.ggvvff);

        failImage = (LabelImageView) findViewById(R.id.gguuzz);
        resultText = (LMTextView) findViewById(R.id.gguuuu);

        contentView = findViewById(R.id.ffccnn);

        if (result3 != null) {
            // Types 1..4 each set the fail image for codes 0 and 2 and the success image for code
            // 1. For example, type 3 with code 0 uses eexxmm, while other types fail with eeggtt.
            // Other types set no image.
            switch (result3.type) {
                case 1:
                    if (result3.code == 0 ) {
                        failImage.setImageResource(R.drawable.eeggtt);
                    }else if(result3.code == 1 ){
                        successImage.setImageResource(R.drawable.ccyyoo);
                    }else if(result3.code == 2){
                        failImage.setImageResource(R.drawable.eeggtt);
                    }
                    break;
                case 2:
                    if (result3.code == 0 ) {
                        failImage.setImageResource(R.drawable.eeggtt);
                    }else if(result3.code == 1 ){
                        successImage.setImageResource(R.drawable.aaqqmm);
                    }else if(result3.code == 2){
                        failImage.setImageResource(R.drawable.eeggtt);
                    }
                    break;
                case 3:
                    if (result3.code == 0 ) {
                        failImage.setImageResource(R.drawable.eexxmm);
                    }else if(result3.code == 1 ){
                        successImage.setImageResource(R.drawable.aassbb);
                    }else if(result3.code == 2){
                        failImage.setImageResource(R.drawable.eexxmm);
                    }
                    break;
                case 4:
                    if (result3.code == 0 ) {
                        failImage.setImageResource(R.drawable.eeggtt);
                    }else if(result3.code == 1 ){
                        successImage.setImageResource(R.drawable.ccyynn);
                    }else if(result3.code == 2){
                        failImage.setImageResource(R.drawable.eeggtt);
                    }
                    break;
            }

            // Codes other than 0, 1 and 2 leave visibility and text as the layout defines them.
            switch (result3.code){
                case 0:
                case 2:
                    // The failure layout hides the success image, the hint and the content block.
                    failImage.setVisibility(View.VISIBLE);
                    String msg = LevelLoader.ChatHistoryCache.instance.localize(StringDecoder.decode("", ""), CountryResolver.getRegion());
                    resultText.setAppText(msg);
                    successImage.setVisibility(View.GONE);
                    rewardHintText.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    break;
                case 1:
                    // The success layout shows the content block, the image and the hint, and
                    // result3.retry is passed together with rewardHintText.
                    failImage.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    successImage.setVisibility(View.VISIBLE);
                    rewardHintText.setVisibility(View.VISIBLE);
                    androidx.appcompat.widget.c_2.z(new StringBuilder().append(StringDecoder.decode("", "")),
                            result3.retry, rewardHintText);

                    String msg2 = LevelLoader.ChatHistoryCache.instance.localize(StringDecoder.decode("", ""), CountryResolver.getRegion());
                    resultText.setAppText(msg2);
                    break;
            }

        }

        DialogHolder window = (DialogHolder) getDialogWindow();
        // Width wraps the content, while the height is a fixed dimension resource in pixels.
        window.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceHelper.getInstance().getDimensionPixelSize(R.dimen.uuii));


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both buttons close the dialog in the same way and return no result.
        if (id == R.id.wwyy) {
            dismiss();
        } else if (id == R.id.xxxx) {
            dismiss();
        }

    }
}
