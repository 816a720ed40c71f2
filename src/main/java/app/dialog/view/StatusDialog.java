/*
 * Shows a result dialog for a ChatMessage. When roomType is 30 it uses a success layout with the
 * info.avatar image and a formatted message. Otherwise it uses a failure layout whose image
 * depends on the attached item's count. The message is captured at construction and read only in
 * onCreate, so changing it after the dialog is created has no visible effect. Both buttons and a
 * touch outside the dialog close it.
 */
package app.dialog.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.format.TextHelper;
import app.text.TextDecoder;
import chat2.ChatMessage;
import app.model10.ItemInfo;
import app.assets.ResourceHelper;
import app.ui.dialog.SafeDialog;
import app.widget5.BitmapSafeImageView;
import app.widget5.ServerImageView;

public class StatusDialog extends SafeDialog implements View.OnClickListener {

    public LMTextView confirmText;
    public BitmapSafeImageView cancelButton;
    public ServerImageView actionView;
    public FrameLayout container;
    public LMTextView titleText;
    public LMTextView messageText;
    public BitmapSafeImageView footerView;
    public ChatMessage info;
    public Context hostContext;

    /**
     * Keeps the host context alongside the message. The R.style.StatusDialog theme is fixed here
     * and cannot be passed in.
     */
    public StatusDialog(@NonNull Context context, ChatMessage info) {
        super(context, R.style.StatusDialog);
        this.info = info;
        hostContext = context;
    }


    @Override
    public void onClick(View v) {
        // Confirm and cancel both just dismiss, and no result is reported back to the caller.
        int id = v.getId();
        if (id == R.id.confirmText) {
            dismiss();
        } else if (id == R.id.cancelButton) {
            dismiss();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.status_dialog);

        // Each cast must match the view type declared in status_dialog for the same id, or a
        // ClassCastException is thrown here.
        confirmText = (LMTextView) findViewById(R.id.confirmText);
        cancelButton = (BitmapSafeImageView) findViewById(R.id.cancelButton);
        actionView = (ServerImageView) findViewById(R.id.actionView);
        container = (FrameLayout) findViewById(R.id.container);
        titleText = (LMTextView) findViewById(R.id.titleText);
        messageText = (LMTextView) findViewById(R.id.messageText);
        footerView = (BitmapSafeImageView) findViewById(R.id.footerView);

        confirmText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setCanceledOnTouchOutside(true);

        ServerImageView view = actionView;
        // A null message leaves every view as the layout defines it.
        if (info != null) {
            // Only roomType 30 takes the success branch; every other value, including 0, shows the
            // failure layout.
            if (info.roomType == 30) {
                //成功
                TextDecoder.decode("", "");
                TextDecoder.decode("", "");
                view.displayImage(info.avatar, 0);

                titleText.setAppText(R.string.success_title);

                // info.label is inserted into the success_message format string.
                messageText.setText(ResourceHelper.getInstance().getFormattedString(R.string.success_message, info.label));
                container.setBackgroundResource(R.drawable.success_background);
                footerView.setVisibility(View.VISIBLE);
            } else {
                // 失败
                footerView.setVisibility(View.GONE);
                titleText.setAppText(R.string.failure_title);
                messageText.setText(R.string.failure_message);
                container.setBackgroundResource(R.drawable.failure_background);

                // The failure image is chosen by info.item.count. The values 100, 200 and 500 each
                // load their own path through TextHelper.queryUri with 3. A null item, a null
                // image view or any other count leaves the image view untouched.
                ItemInfo animationInfo = info.item;
                if (view != null) {
                    if (animationInfo != null) {
                        switch (animationInfo.count) {
                            case 100: {
                                String path = TextDecoder.decode("", "");
                                TextHelper.queryUri(view, 3, path, view.buildUri(path));

                                break;
                            }
                            case 200: {
                                String path = TextDecoder.decode("", "");
                                TextHelper.queryUri(view, 3, path, view.buildUri(path));
                                break;
                            }
                            case 500: {
                                String path = TextDecoder.decode("", "");
                                TextHelper.queryUri(view, 3, path, view.buildUri(path));

                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
}
