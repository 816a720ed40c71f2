/*
 * Stand-in for the barcode reader's kinds of result metadata, as the customer-service chat
 * SDK's copy of the reader names them. The app's result type (app.barcode.Result2) keys its
 * metadata by it; the app names no kind, so none is listed.
 */
package com.sobot.chat.widget.zxing;

public enum ResultMetadataType {
}
