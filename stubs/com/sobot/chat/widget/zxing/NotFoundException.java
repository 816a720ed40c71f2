/*
 * Stand-in for the barcode reader's "no barcode found" error, as the customer-service chat
 * SDK's copy of the reader names it. The app's own reader (app.barcode) throws and catches it.
 */
package com.sobot.chat.widget.zxing;

public class NotFoundException extends Exception {
    public NotFoundException() {
        super();
    }
}
