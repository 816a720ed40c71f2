/*
 * Send-code click on the bind page. After the shared click throttle, it binds the phone, but only
 * while the send button is enabled.
 */
package app.login.handlers;

import android.view.View;

import app.login.SnsBindActivity;

import com.hl.live.utils.CommonsSDK;

/**
 * 节流点击监听
 */
public class ThrottledClickListener implements View.OnClickListener {
    public final SnsBindActivity page;

    public ThrottledClickListener(SnsBindActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (!CommonsSDK.isFastClick(page.timestamp)) {
            // The timestamp updates even when the button is disabled, so every accepted click
            // restarts the throttle window.
            page.timestamp = System.currentTimeMillis();
            if (page.sendCodeButton.isEnabled()) {
                page.bindPhone();
            }
        }
    }
}
