/*
 * Shows a pet interaction dialog that cannot be cancelled, with a send button and a close button.
 * onCreate2 wires both buttons to onClick and paints a vertical color gradient on a title text.
 * Pressing send while a sendListener is set reports an analytics event and sends a pet request
 * built from the owner's presenter. Either button dismisses the dialog.
 */
package app.pet.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.live.net.PetSendRequest;
import app.live.room.PetSendListenerHolder;
import app.net3.ApiManager;
import app.util2.Analytics;
import app.widget5.BitmapSafeImageView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.presenter.pet.PetPresenter;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

/**
 * 宠物互动弹窗
 */
public class PetDialog extends LMDialogProxy implements View.OnClickListener {
    public BitmapSafeImageView closeButton;
    public TextView sendButton;

    public PetDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.mmff);
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        closeButton = (BitmapSafeImageView) findViewById2(R.id.ggaatt);
        sendButton = (TextView) findViewById2(R.id.iiffee);
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        //设置渐变
        TextView textView = (TextView) findViewById2(R.id.ggbboo);
        // The gradient runs from y 0 to the text size in pixels. With CLAMP, anything below that
        // height keeps the end color.
        Shader mShader = new LinearGradient(0, 0, 0, textView.getPaint().getTextSize(),
                Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mShader);
        // Setting a shader on the paint does not redraw the view by itself, so invalidate is
        // needed.
        textView.invalidate();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iiffee) {
            SendListener sendListener = this.sendListener;
            if (sendListener != null) {
                // sendListener must be a PetSendListenerHolder; any other implementation fails
                // this cast with ClassCastException.
                PetSendListenerHolder handler = (PetSendListenerHolder) sendListener;
                Analytics.report(165512);
                PetPresenter presenter = handler.owner.petPresenter;
                // If the presenter or its view model is null, no request is sent, but the dialog
                // still closes below.
                if (presenter != null) {
                    PetViewModel viewModel = presenter.viewModel;
                    if (viewModel != null) {
                        String id = presenter.info.id;
                        // The request carries the presenter's info id, and its petId comes from
                        // the view model.
                        PetSendRequest request = new PetSendRequest(id);
                        request.petId = viewModel.petId;
                        HttpManager.getInstance().send(request);
                    }
                }
            }
            // The dialog closes after a send tap whether or not a request went out.
            dismiss();
        } else if (viewId == R.id.ggaatt) {
            dismiss();
        }

    }

    /**
     * Set by the caller after construction. While it is null, the send button only dismisses.
     */
    public SendListener sendListener;

    public interface SendListener {
    }
}
