package gift;

import app.chat.model.Product;

/** Sends the gift picked in the private chat's quick gift list (IMQuickGiftAdapter, through LetterChatView.giftSender). */
public interface GiftSender {
    void sendGift(Product gift);
}
