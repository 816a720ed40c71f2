/*
 * Its static block runs once, when the class loads. It logs two events and decodes four more keys
 * in between, keeping none of the decoded values. Only defaultValue is exposed.
 */
package app.callback10;

import app.lang.KeyCombiner;
import app.report4.AppUtils;

public final class ConstantsH {

  ///////////////////////////////////////////////////////////////////////////////
  //                              --Static Fields--
  ///////////////////////////////////////////////////////////////////////////////

  public static final int defaultValue = 0;

  // Runs on class load; the results are not kept.
  static {
    AppUtils.logEvent(KeyCombiner.combine("", ""), 100, 0, 0,
        12, null);
    KeyCombiner.combine("", "");
    KeyCombiner.combine("", "");
    KeyCombiner.combine("", "");
    KeyCombiner.combine("", "");
    AppUtils.logEvent(KeyCombiner.combine("", ""), 16, 0, 0,
        12, null);
  }

}
