package app.callback10;

import app.lang.KeyCombiner;

public final class ConstantsF {

	///////////////////////////////////////////////////////////////////////////////
	//                              --Static Fields--
	///////////////////////////////////////////////////////////////////////////////

  public static final int defaultValue = 0;

  // Keys are decoded on class load; the results are not kept.
  static {
    KeyCombiner.combine("", "");
    KeyCombiner.combine("", "");
    KeyCombiner.combine("", "");
    KeyCombiner.combine("", "");
    KeyCombiner.combine("", "");
  }

}
