/*
 * Holds shared popup state: the view, the context, the wrapped PopupWindow and display flags with
 * their defaults. As the window's dismiss listener, onDismiss closes the window only when one
 * exists and is showing.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.boot.KeyResolver;

public class BasePopup implements PopupWindow.OnDismissListener{

	public View popupView;
	public Context context;
	
	/* Popup对象 */
	public android.widget.PopupWindow popupWindow ;

	public boolean outsideTouchable = true;
	
	public boolean focusable = false;
	
	public boolean clippingEnabled = true;
	public int anchorX;
	public int anchorY;
	
	public int selectedPosition = -1;
	
	static {
		KeyResolver.resolveKey("", "");
	}
	
	public BasePopup (Context context, KeyEventListener keyEventListener)
	{	
		this.context= context;
	}
	
	/**
	 * 隐藏Popup
	 */
	public void onDismiss()
	{
		if(popupWindow != null && popupWindow.isShowing())
		{
			popupWindow.dismiss();
		}
	}
}
