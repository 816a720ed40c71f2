/*
 * Keeps a reference to the FirstRechargeGiftController it reports to, as a LuckyCardDialog
 * listener.
 */
package com.valnelor.video.chat.first;

import com.hl.pay.lucky.LuckyCardDialog;

public class LuckyCardCallback implements LuckyCardDialog.DialogListener {
    public final FirstRechargeGiftController controller;

    public LuckyCardCallback(FirstRechargeGiftController controller) {
        this.controller = controller;
    }
}
