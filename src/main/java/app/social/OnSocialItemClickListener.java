package app.social;

import android.graphics.Bitmap;

import live.room.GameItem;

// Told when a social card's item is clicked: the item, the picture shown for it, and which of the card's items it was.
public interface OnSocialItemClickListener {
    void onItemClick(GameItem item, Bitmap image, int index);
}
