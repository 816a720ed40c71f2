/*
 * Callback that receives an int code through onCode.
 */
package captcha;

public interface CaptchaCodeListener {
    void onCode(int i);
}
