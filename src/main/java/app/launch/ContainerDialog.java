/*
 * Shows a full-width dialog anchored to the bottom of the screen that hosts a ShareFriendFragment.
 * Callers fill the share fields, or their alias fields url, title, shareData and callback, before
 * it is shown. onRestoreState copies each alias that is set into its share field, sizes and places
 * the window, and adds the fragment only the first time. It then passes the share JSON to the
 * fragment and dismisses the dialog if parsing fails.
 */
package app.launch;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import util.strings.StringDecoder;

public class ContainerDialog extends LMDialogFragmentProxy {
    /**
     * Created on the first onRestoreState and kept, so later restores reuse it instead of adding a
     * second fragment.
     */
    public ShareFriendFragment shareFragment;
    public String shareText;
    public String shareSource;
    public Context context;
    public String shareJson;
    public ShareFriendFragment.Callback shareCallback;
    // WebPageFragment fills the same slots under these names: the page's url and title, its share json and callback.
    public String url;
    public String title;
    public String shareData;
    public ShareFriendFragment.Callback callback;

    static {
        StringDecoder.decode("", "");
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder<>(context);
        dialogBuilder.tag = StringDecoder.decode("", "");
        dialogBuilder.setContentLayout(R.layout.qqoo);
        // A dim amount of 0 leaves the screen behind the dialog undimmed; onRestoreState sets the
        // same value again on the holder.
        dialogBuilder.dimAmount = 0.0f;
        return dialogBuilder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // A non-null alias overrides its share field; a null alias leaves the share field as it
        // was.
        if (url != null) shareText = url;
        if (title != null) shareSource = title;
        if (shareData != null) shareJson = shareData;
        if (callback != null) shareCallback = callback;
        ((DialogHolder) getDialogHelper()).setSize(-1, -2);
        ((DialogHolder) getDialogHelper()).setDimAmount(0);
        ((DialogHolder) getDialogHelper()).setGravity(Gravity.BOTTOM);
        ((DialogHolder) getDialogHelper()).setWindowAnimations(R.style.iiaa);
        if (this.shareFragment == null) {
            this.shareFragment = new ShareFriendFragment();
            Bundle arguments = new Bundle();
            // shareText is stored under two different argument keys.
            arguments.putCharSequence(StringDecoder.decode("", ""), ContainerDialog.this.shareText);
            arguments.putCharSequence(StringDecoder.decode("", ""), ContainerDialog.this.shareText);
            arguments.putInt(ShareFriendFragment.argSourceType, 2);
            arguments.putCharSequence(StringDecoder.decode("", ""), shareSource);
            arguments.putBoolean(StringDecoder.decode("", ""), true);
            shareFragment.setArguments(arguments);
            // The fragment reports through shareCallback, which is the copied callback alias when
            // one was set.
            shareFragment.listener = shareCallback;
            getFragmentManager().beginTransaction().replace(R.id.eeeeff, shareFragment).commit();
        }
        // shareFragment is non-null here on every path. parseShareJson runs on every restore, not
        // only the first, and a false result closes the dialog.
        if (!this.shareFragment.parseShareJson(shareJson)) {
            dismiss();
        }
    }
}
