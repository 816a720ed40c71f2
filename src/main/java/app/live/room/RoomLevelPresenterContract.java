/*
 * Defines what a room level presenter exposes: its level, enabled and ready state, a reset, a
 * product listener and showing one item of type T.
 */
package app.live.room;

import app.chat.model.ItemInfo;
import app.chat.model.Product;

public interface RoomLevelPresenterContract<T extends ItemInfo> {

    int getLevel();

    boolean isEnabled();

    boolean isReady();

    void reset();

    void setListener(Product product);

    void show(T t);
}
