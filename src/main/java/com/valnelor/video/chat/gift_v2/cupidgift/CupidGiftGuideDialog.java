/*
 * Shows a guide dialog that loads an image from a fixed path under the app cache directory. A
 * drawable resource is passed alongside it. Once its views are bound, the dialog posts a
 * DismissRunnable for itself on the main handler with a 5000 ms delay. The uid and room id given
 * to the constructor are stored in fields.
 */
package com.valnelor.video.chat.gift_v2.cupidgift;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.strings.StringDecoder;
import app.gift4.DismissRunnable;
import app.task5.MainHandler;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.StoragePaths;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

public class CupidGiftGuideDialog extends LMDialogProxy  implements View.OnClickListener{
    public String targetUid;
    public String roomId;
    public View skipButton;
    public View confirmButton;

    public SafeImageView guideImage;
    public LoadingImageView guidePlayer;

    /**
     * Built once when the class loads, from the cache directory plus a suffix from StringDecoder,
     * so every instance uses the same path.
     */
    public static final String guideImageUrl = StoragePaths.getCacheDir() + StringDecoder.decode("", "");

    public boolean autoDismissed;

    public CupidGiftGuideDialog(@NonNull Context context, String uid, String roomId) {
        super(context);
        this.context = context;
        targetUid = uid;
        this.roomId = roomId;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.kkqq);
        builder.gravity = 7;
        builder.dimAmount = 0.0f;
        return builder.build();
    }

    @Override
    public void onCreate2() {
        TextView title=(TextView)findViewById2(R.id.iimmzz);
        skipButton=findViewById2(R.id.jjuuxx);
        confirmButton=findViewById2(R.id.jjuuww);
        guideImage= (SafeImageView) findViewById2(R.id.ddnnff);
        guidePlayer= (LoadingImageView) findViewById2(R.id.ddnngg);
        guideImage.loadImage(guideImageUrl, R.drawable.aavvaa);
        // The delay counts from onCreate2, not from when the image finishes loading, so a slow
        // load can leave less than five seconds of visible image.
        MainHandler.postDelayed2(new DismissRunnable(this), 5000L);
    }


    @Override
    public void onClick(View view) {

    }



}
