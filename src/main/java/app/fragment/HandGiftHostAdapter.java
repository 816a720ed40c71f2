/*
 * Exposes an ErrorHandler as a HandGiftHost by holding a reference to it, adding no behavior of
 * its own.
 */
package app.fragment;

import app.chat.send.ErrorHandler;
import app.handgift.HandGiftHost;

public class HandGiftHostAdapter implements HandGiftHost {
    public final ErrorHandler owner;

    public HandGiftHostAdapter(ErrorHandler owner) {
        this.owner = owner;
    }
}
