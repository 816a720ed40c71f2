/*
 * Shows the bind tip with HTML content, a close icon and a confirm button; a tap outside does not
 * close it. Both buttons clear FollowConstants.needRefresh before dismissing, and confirm also
 * opens SnsAccountListActivity first.
 */
package app.bind;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import account.social.activity.SnsAccountListActivity;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.BitmapSafeImageView;

import app.bridge2.FollowConstants;
import app.ui.dialog.SafeDialog;
import app.assets.ResourceHelper;

public class TipDialog extends SafeDialog implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    public TipDialog(Context context) {
        super(context, R.style.BindTipDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_tip);

        ImageView cancelBtn = (BitmapSafeImageView) findViewById(R.id.iv_close);
        TextView textView = (LMTextView) findViewById(R.id.tv_content);
        TextView confirmBtn = (LMTextView) findViewById(R.id.tv_confirm);
        // The string resource is parsed as HTML, so its markup is rendered rather than shown as
        // text.
        textView.setText(Html.fromHtml(ResourceHelper.getInstance().getString(R.string.bind_tip_content)));
        // With this off, the dialog stays open on taps outside it and is closed by its buttons.
        setCanceledOnTouchOutside(false);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {//关闭
            FollowConstants.needRefresh = false;
            dismiss();

        } else if (id == R.id.tv_confirm) {
            // The list activity is started from the dialog's context before the flag is cleared
            // and the dialog closed.
            SnsAccountListActivity.start(getContext());
            FollowConstants.needRefresh = false;
            dismiss();
        }
    }
}
