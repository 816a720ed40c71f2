/*
 * Collects every product across the owner's messages whose status equals the given kind into the
 * caller's matches list. The list is appended to and not cleared, so earlier contents remain.
 */
package app.fragment;

import app.chat.model.ChatMessage;
import app.chat.model.Product;
import app.chat.send.ErrorHandler;

import java.util.ArrayList;

public class TypeFilterTask implements Runnable {
    public final ErrorHandler owner;

    public TypeFilterTask(ErrorHandler owner, int status, ArrayList matches) {
        this.owner = owner;
        this.kind = status;
        this.matches = matches;
    }

    @Override
    public void run() {
        if (this.owner.messages != null && !this.owner.messages.isEmpty()) {

            // Iterate through messages
            for (ChatMessage message : this.owner.messages) {
                // Messages with null or empty item lists contribute nothing.
                if (message.items != null && !message.items.isEmpty()) {

                    for (Product product : message.items) {
                        if (product.status == this.kind) {
                            this.matches.add(product);
                        }
                    }
                }
            }
        }
    }

    public final ArrayList matches;
    public final int kind;
}
