/*
 * Shared flag that CaptchaLauncher sets once it shows a captcha.
 */
package captcha;

import java.util.concurrent.atomic.AtomicBoolean;

public class CaptchaState {
    public static AtomicBoolean shown = new AtomicBoolean(false);
}
