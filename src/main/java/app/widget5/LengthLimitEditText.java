/*
 * Intercepts one accessibility action on older platform levels, shortens the first text argument
 * to the maximum of the first InputFilter.LengthFilter, and sets that text directly; every other
 * case goes to the normal LMEditText handling.
 */
package app.widget5;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.lorbenix.lmviewcomponent.edittext.LMEditText;

/**
 * On API 23 and below, text set through accessibility is cut to the length filter's maximum.
 */
public class LengthLimitEditText extends LMEditText {

	public LengthLimitEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LengthLimitEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		if (action == 0x200000 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && arguments != null) {
			// -1 marks that no LengthFilter was found, in which case the arguments are left
			// untouched and super handles the action.
			int maxLength = -1;
			for (InputFilter f : getFilters()) {
				if (f instanceof InputFilter.LengthFilter) {
					maxLength = ((InputFilter.LengthFilter) f).getMax();
					break;
				}
			}
			Object value;
			if (maxLength != -1) {
				for (String s : arguments.keySet()) {
					value = arguments.get(s);
					if (value instanceof CharSequence && value != null) {
						CharSequence chars = (CharSequence) value;
						// Only the first CharSequence value is cut and applied, and true is
						// returned without calling super; with a maximum of 5, "abcdefgh" becomes
						// "abcde" and "abc" stays as it is.
						arguments.putCharSequence(s, chars.subSequence(0, Math.min(maxLength, chars.length())));
						setText(arguments.getCharSequence(s));
						return true;
					}
				}
			}

		}


		return super.performAccessibilityAction(action, arguments);
	}

}
