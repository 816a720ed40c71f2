/*
 * Tip dialog whose image, title, text and buttons are chosen by RemoteConfig.getRetryCount() when
 * the views are set up, with type choosing between two descriptions. Clicks are routed by view id:
 * confirm either opens url (retry count 2), just dismisses (cancelable), or opens the
 * leave-message screen or the official chat. The cancel button opens url, and the close icon only
 * dismisses; every click path ends in dismiss.
 */
package app.dialog13;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.assets.ResourceHelper;
import app.chat4.ChatActivity;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.launch.WebActivity;
import app.zalnotro.ZalnoTroManager;
import app.config10.RemoteConfig;
import app.widget5.BitmapSafeImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.money.RechargeBaseDialogFragment;

public class RechargeTipDialog extends LMDialogProxy implements View.OnClickListener{
    /**
     * 1 selects the alternative description in every layout variant.
     */
    public int type = 0;
    public LMTextView confirmButton;
    public LMTextView cancelButton;
    public ServerImageView tipView;
    public LMTextView titleText;
    public LMTextView descText;
    /**
     * Opened by openUrl; null or empty means the cancel button only dismisses.
     */
    public String url;
    public RechargeTipDialog(@NonNull Context context, int type,String url) {
        super(context);
        this.type = type;
        this.url = url;
    }


    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setContentView(R.layout.uuyy);
        builder.setCancelable(false);
        return builder.build();
    }
    @Override
    public void initView() {
        initViews();
    }

    public void initViews() {
        confirmButton = (LMTextView) findView(R.id.ffwwuu);
        confirmButton.setOnClickListener(this);
        cancelButton = (LMTextView) findView(R.id.aaaahh);
        cancelButton.setOnClickListener(this);
        BitmapSafeImageView close = (BitmapSafeImageView) findView(R.id.aalldd);
        close.setOnClickListener(this);
        tipView = (ServerImageView)findView(R.id.ccoocc);
        titleText = (LMTextView)findView(R.id.iiaaii);
        descText = (LMTextView)findView(R.id.aappzz);

        String imageUri;
        // Values with no case, such as 4, leave the views as the layout defines them, including
        // the cancel button's visibility.
        switch (RemoteConfig.getRetryCount()){
            case 1:
            // 1 and 5 share the same setup.
            case 5:
                imageUri = StringDecoder.decode("", "");
                TextHelper.queryUri(tipView, 3, imageUri, tipView.buildUri(imageUri));
                titleText.setAppText(R.string.iiwwrr);
                if(type==1){
                    descText.setAppText(R.string.iiwwmm);
                }else{
                    descText.setAppText(R.string.iiwwnn);
                }
                confirmButton.setAppText(R.string.iiwwpp);
                cancelButton.setVisibility(View.GONE);
                break;
            case 2:
                imageUri = StringDecoder.decode("", "");
                TextHelper.queryUri(tipView, 3, imageUri, tipView.buildUri(imageUri));
                titleText.setAppText(R.string.iiwwss);
                if(type==1){
                    // For type 1 the two strings are joined with a line break.
                    String s = ResourceHelper.getInstance().getString(R.string.iiwwmm) + "\n" + ResourceHelper.getInstance().getString(R.string.iiwwoo);
                    descText.setAppText(s);
                }else{
                    descText.setAppText(R.string.iiwwoo);
                }
                confirmButton.setAppText(R.string.iiwwll);
                cancelButton.setVisibility(View.GONE);
                break;
            case 3:
                imageUri = StringDecoder.decode("", "");
                TextHelper.queryUri(tipView, 3, imageUri, tipView.buildUri(imageUri));
                titleText.setAppText(R.string.iiwwrr);
                if(type==1){
                    descText.setAppText(R.string.iiwwmm);
                }else{
                    descText.setAppText(R.string.iiwwnn);
                }
                confirmButton.setAppText(R.string.iiwwpp);
                // Only variant 3 shows the cancel button.
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setAppText(R.string.iiwwqq);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.ffwwuu){
            // The count is read again at click time, so a config change after setup can send
            // confirm down a different path than the labels suggest.
            if(RemoteConfig.getRetryCount()==2){
                openUrl();
                dismiss();
                return;
            }
            // When the proxy is cancelable, confirm only closes the dialog.
            if(cancelable){
                dismiss();
                return;
            }
            if(RechargeBaseDialogFragment.isLeaveMessageEnabled()){
                ZalnoTroManager.INSTANCE.openLeaveMessage(context, 2, false);
            }else{
                // The cast needs the dialog to have been built with an Activity context; otherwise
                // it throws ClassCastException.
                ChatActivity.startOfficialChat((Activity) context,8);
            }
            dismiss();
            return;
        }
        if(id==R.id.aaaahh){
            // The dialog is dismissed even when openUrl does nothing.
            openUrl();
            dismiss();
            return;
        }
        if(id==R.id.aalldd){
            //关闭
            dismiss();
            return;
        }
    }


    public final void openUrl() {
        // TextUtils.isEmpty treats null and "" alike.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // A cancelable dialog never opens the link, on either the confirm or the cancel path.
        if(cancelable){
            return;
        }
        WebActivity.startWithHeader(context,url,false);
    }

    /**
     * The return type is inferred at the call site, so a view of another type fails with
     * ClassCastException at the assignment.
     */
    public <V extends View> V findView(int id) {
        return findViewById(id);
    }
}
