package pay2;

import android.text.TextUtils;

import com.highlive.live.R;

import app.assets.ResourceHelper;

public class BasePayMessageRunnable implements Runnable {

	public final BasePayController controller;
	public final String message;
	public final boolean subs;

	public BasePayMessageRunnable(BasePayController c, String message, boolean is_subs) {
		controller = c;
		this.message = message;
		subs = is_subs;
	}

	@Override
	public void run() {
		String desc = message;
		if(TextUtils.isEmpty(desc)){			
			desc = ResourceHelper.getInstance().getString(R.string.eeggkk);
		}
		if(controller.payListener!=null){
			controller.payListener.onError(subs, desc);
		}
	}
}
