/*
 * Reports problems with a gift to the attached GiftEventListener through onGiftStart, passing an
 * IntTriple code. No report is sent when no listener is attached.
 */
package gift.player;

import com.valnelor.video.chat.gift.EvriNixItemBean;
import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

/** Holds the pending gift and forwards results to its GiftEventListener. */
public class GiftDispatcher {
  public GiftEventListener listener;
  public EvriNixItemBean pendingBean;
  public String label;

  /**
   * When the runtime rejects the device, this reports (-1, -2, -1, 0) for pendingBean and returns
   * false.
   */
  public boolean checkDeviceValid() {
    if (!VVGiftPlayerRuntime.isValidDevice()) {
      notifyListener(this.pendingBean, new IntTriple(-1, -2, -1, 0));
      return false;
    }
    return true;
  }

  /**
   * A true result means the bean was null and (-1, -1, -1, 0) was reported for it.
   */
  public boolean rejectNullBean(EvriNixItemBean bean) {
    if (bean == null) {
      IntTriple result = new IntTriple(-1, -1, -1, 0);
      if (this.listener != null) {
        this.listener.onGiftStart(bean, result);
      }
      return true;
    }
    return false;
  }

  public void notifyListener(EvriNixItemBean bean, IntTriple result) {
    if (this.listener != null) {
      this.listener.onGiftStart(bean, result);
    }
  }
}
