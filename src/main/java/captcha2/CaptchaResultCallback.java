/*
 * Converts a request result into a CaptchaResponseCode and hands it to the consumer on the view
 * model's handler.
 */
package captcha2;

import androidx.core.util.Consumer;

import app.listener2.Callback;

import com.lorbenix.captcha.reqeust.CaptchaResponseCode;
import com.lorbenix.captcha.reqeust.CaptchaViewModel;

public class CaptchaResultCallback implements Callback {

  public final CaptchaViewModel viewModel;
  public final Consumer consumer;

  public CaptchaResultCallback(CaptchaViewModel viewModel, Consumer consumer) {
    this.viewModel = viewModel;
    this.consumer = consumer;
  }

  @Override
  public void onResult(int code, Object body) {
    // Results that arrive after the view model is cleared are dropped.
    if (viewModel.cleared) {
      return;
    }
    CaptchaResponseCode re;
    // Code 1 with an already parsed body is used directly; anything else is treated as a string
    // and parsed.
    if (code == 1 && body instanceof CaptchaResponseCode) {
      re = (CaptchaResponseCode) body;
    } else {
      re = CaptchaResponseCode.parse((String) body);
    }
    viewModel.handler.post(new Runnable() {
      @Override
      public void run() {
        if (consumer != null) {
          consumer.accept(re);
        }
      }
    });
  }
}
