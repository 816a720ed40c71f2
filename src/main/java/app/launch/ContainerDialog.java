package app.launch;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.f;
import com.lorbenix.lmdialogcomponent.h_2;

import util.strings.StringDecoder;

public class ContainerDialog extends LMDialogFragmentProxy {
    public ShareFriendFragment shareFragment;
    public String shareText;
    public String shareSource;
    public Context context;
    public String shareJson;
    public ShareFriendFragment.Callback shareCallback;

    static {
        StringDecoder.decode("", "");
    }

    @Override
    public f k(Context context) {
        f.c_2 dialogBuilder = new f.c_2<>(context);
        dialogBuilder.f_4 = StringDecoder.decode("", "");
        dialogBuilder.d(R.layout.qqoo);
        dialogBuilder.n = 0.0f;
        return dialogBuilder.a();
    }

    @Override
    public void u(Bundle savedInstanceState) {
        ((h_2) r()).f(-1, -2);
        ((h_2) r()).e(0);
        ((h_2) r()).d(Gravity.BOTTOM);
        ((h_2) r()).b(R.style.iiaa);
        if (this.shareFragment == null) {
            this.shareFragment = new ShareFriendFragment();
            Bundle arguments = new Bundle();
            arguments.putCharSequence(StringDecoder.decode("", ""), ContainerDialog.this.shareText);
            arguments.putCharSequence(StringDecoder.decode("", ""), ContainerDialog.this.shareText);
            arguments.putInt(ShareFriendFragment.argSourceType, 2);
            arguments.putCharSequence(StringDecoder.decode("", ""), shareSource);
            arguments.putBoolean(StringDecoder.decode("", ""), true);
            shareFragment.setArguments(arguments);
            shareFragment.listener = shareCallback;
            q().beginTransaction().replace(R.id.eeeeff, shareFragment).commit();
        }
        if (!this.shareFragment.parseShareJson(shareJson)) {
            dismiss();
        }
    }
}
