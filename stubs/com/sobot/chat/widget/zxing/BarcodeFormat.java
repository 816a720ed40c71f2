/*
 * Stand-in for the barcode reader's barcode formats, as the customer-service chat SDK's copy of
 * the reader names them. The app's result type (app.barcode.Result2) takes one; the app names no
 * format of this type, so none is listed.
 */
package com.sobot.chat.widget.zxing;

public enum BarcodeFormat {
}
