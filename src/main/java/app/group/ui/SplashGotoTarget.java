/*
 * A navigation target from the splash screen. It always opens an inner page, and getPage maps the
 * coded text's code to a page number.
 */
package app.group.ui;

import com.hl.live.utils.GotoStaticUtil;

import model.CodedText;

public class SplashGotoTarget implements GotoTarget {
	public CodedText codedText;

	public SplashGotoTarget(CodedText codedText) {
		super();
		this.codedText = codedText;
	}

	@Override
	public GotoStaticUtil.SOURCE getSource() {
		return GotoStaticUtil.SOURCE.SPLASH;
	}

	@Override
	public GotoStaticUtil.TYPE getType() {
		return GotoStaticUtil.TYPE.INNER;
	}

	@Override
	public int getPage() {
		int code = codedText.code;
		// Codes above 100 pass through unchanged. Codes 0 to 6 map through the table below, e.g.
		// code 3 gives page 4. Any other code gives -1.
		if (code > 100)
			return code;
		switch (code) {
		case 0:
			return 7;
		case 1:
			return 5;
		case 2:
			return 2;
		case 3:
			return 4;
		case 4:
			return 8;
		case 5:
			return 10;
		case 6:
			return 40;
		}
		return -1;
	}

}
