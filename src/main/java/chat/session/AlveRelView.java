/*
 * Selection listener over chat observers that also exposes its adapter, its room data source and
 * whether it has finished loading.
 */
package chat.session;

import app.net3.RoomInfo;
import app.report4.SelectionListener;

import live.room.GameItem;

public interface AlveRelView extends SelectionListener<ChatObserver> {
    GameItem getAdapter();

    RoomInfo getDataSource();

    boolean isLoaded();
}
