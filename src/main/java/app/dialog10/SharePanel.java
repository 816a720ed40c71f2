/*
 * Builds a centered, untitled dialog that shows the current user id and can be closed by touching
 * outside. It has one view that sets up dismissal, one that copies the id, and one that opens a
 * web page. The id is read once into content at construction. The three listeners receive this
 * panel and read context and content from it when clicked.
 */
package app.dialog10;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.net3.ApiManager;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;

public class SharePanel {
	public SafeDialog dialog;
	public View topView;
	public View copyView;
	public View moreView;
	public Context context;
	public String content = "";

	public SharePanel(Context context) {
		this.context = context;
		this.content = ApiManager.instance.getUserId();
		dialog = new SafeDialog(this.context, R.style.aaddtt);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		// Zeroing the decor padding lets the content use the full window width set below.
		window.getDecorView().setPadding(0, 0, 0, 0);
		dialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = window.getAttributes();
		// The width is 303 dp converted to pixels, and the height of -2 is WRAP_CONTENT, so the
		// panel grows to fit its content.
		params.width = DisplayUtils.dpToPx(303.0F);
		params.height = -2;
		dialog.onWindowAttributesChanged(params);
		dialog.setContentView(R.layout.tttt);
		topView = dialog.findViewById(R.id.ccvvjj);
		topView.setOnClickListener(new DialogDismissClickListener(this));
		((LMTextView) dialog.findViewById(R.id.jjhhss)).setAppText(content);
		copyView = dialog.findViewById(R.id.jjddtt);
		copyView.setOnClickListener(new CopyClickListener(this));
		moreView = dialog.findViewById(R.id.ffbbvv);
		moreView.setOnClickListener(new ShareLinkClickListener(this));
	}

}
