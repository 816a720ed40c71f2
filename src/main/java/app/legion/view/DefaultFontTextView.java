/*
 * Text view that sets the platform default typeface in normal style after its parent's
 * construction, replacing any typeface applied there.
 */
package app.legion.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

public class DefaultFontTextView extends LMAppCompatTextView {
	public DefaultFontTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DefaultFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
		setTypeface(typeface);
	}

}
