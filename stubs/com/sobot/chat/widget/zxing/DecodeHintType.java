/*
 * Stand-in for the barcode reader's decoding hints, as the customer-service chat SDK's copy of
 * the reader names them; the app passes the character set of the encoded text.
 */
package com.sobot.chat.widget.zxing;

public enum DecodeHintType {
    CHARACTER_SET
}
