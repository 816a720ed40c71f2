package pay2;

import app.net3.UserManager;

public class PayErrorRunnable implements Runnable {
    public final BasePayController owner;
    public final int code;
    public final String message;

    public PayErrorRunnable(BasePayController o, int c, String msg) {
        owner = o;
        code = c;
        message = msg;
    }

    @Override
    public void run() {
        UserManager.instance.setCount(code);
        if (null != owner.payListener) {
            owner.payListener.onProgress(message, code);
        }
    }
}
