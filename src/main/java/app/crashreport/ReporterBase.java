/*
 * Base for start-up reporters. runStages calls the subclass's setupStageOne and setupStageTwo
 * according to a bit mask and brackets them with SystemClock.uptimeMillis readings. getTag names
 * the subclass.
 */
package app.crashreport;

import android.os.SystemClock;

import app.dispatch2.BatchDispatcher;

import util.strings.StringDecoder;

public abstract class ReporterBase {

  public boolean stage2Done;
  public boolean stage1Done;
  /**
   * Default priority; CrashReporter overwrites it in its constructor.
   */
  public int priority = 2;

  static {
    StringDecoder.decode("", "");
  }

  public abstract String getTag();

  public abstract void setupStageOne();

  public abstract void setupStageTwo();

  /*
   * Runs the start-up stages selected by the mask: bit 1 runs stage one,
   * bit 2 runs stage two; each stage runs at most once.
   */
  public boolean runStages(String name, int mask) {
    String dispatcherTag;
    String ownTag;
    long startTime = SystemClock.uptimeMillis();
    // With mask 3 both stages run, stage one first; mask 0 runs neither but still returns true.
    if ((mask & 0x1) != 0 && !this.stage1Done) {
      dispatcherTag = BatchDispatcher.TAG;
      StringDecoder.decode("", "");
      String tag = getTag();
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      setupStageOne();
      // Set only after setupStageOne returns, so a stage that throws stays pending and runs again
      // on the next call with bit 1.
      this.stage1Done = true;
    }
    if ((mask & 0x2) != 0 && !this.stage2Done) {
      dispatcherTag = BatchDispatcher.TAG;
      StringDecoder.decode("", "");
      ownTag = getTag();
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      setupStageTwo();
      this.stage2Done = true;
    }
    long endTime = SystemClock.uptimeMillis();
    dispatcherTag = BatchDispatcher.TAG;
    StringDecoder.decode("", "");
    StringDecoder.decode("", "");
    ownTag = getTag();
    StringDecoder.decode("", "");
    StringDecoder.decode("", "");
    return true;
  }
}
