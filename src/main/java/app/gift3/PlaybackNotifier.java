/*
 * Broadcasts playback changes to java.util.Observable observers as PlaybackEvent objects and
 * remembers the player and source last passed to play. Event types are 0 when the current player
 * stops, 1 when play starts, 2 for a chat item with its own data string, 3 for a player event and
 * 4 for a product. Each notify is preceded by setChanged, without which Observable drops it.
 */
package app.gift3;

import java.util.List;
import java.util.Observable;

import app.chat.model.ChatItemWrapper;
import app.chat.model.Product;
import app.chat.model.StatusInfo;

public class PlaybackNotifier extends Observable {
    public Player current;

    public String source;

    /**
     * Resets the remembered player's loading flag, position and item before announcing type 0.
     * current and source are kept, not cleared.
     */
    public final void stopCurrent() {
        Player player = current;
        if (player != null) {
            player.setLoading(false);
            current.setPosition(0);
            current.setCurrentItem(null);
            PlaybackEvent event = new PlaybackEvent(0, source, current);
            setChanged();
            notifyObservers(event);
        }
    }

    public void notifyPlayerEvent(Player player) {
        setChanged();
        notifyObservers(new PlaybackEvent(3, source, player));
    }

    public void notifyWithSource(ChatItemWrapper item, String data) {
        setChanged();
        notifyObservers(new PlaybackEvent(2, data, item));
    }

    public void notifyWithItem(Product product) {
        setChanged();
        notifyObservers(new PlaybackEvent(4, source, product));
    }

    /**
     * A non-user play stops the previous player first; a user play leaves it alone. current and
     * source change only after observers are notified, so during the type 1 event they still hold
     * the previous values.
     */
    public void play(Player player, String source, boolean fromUser) {
        if (!fromUser) {
            stopCurrent();
        }
        player.setLoading(true);
        PlaybackEvent event = new PlaybackEvent(fromUser, 1, source, player);
        setChanged();
        notifyObservers(event);

        this.current = player;
        this.source = source;
    }


    public interface Player extends ItemSelector.Selectable {
        long getDuration();

        int getVolume();

        String getTitle();

        String getCoverUrl();

        List<StatusInfo> getItems();

        int getState();

        void setPosition(int position);

        boolean isLive();

        boolean isBuffering();

        int getIndex();

        boolean isPaused();

        boolean isPrepared();

        boolean isCompleted();

        String getUrl();

        void setCurrentItem(StatusInfo item);

        void setLoading(boolean loading);
    }

    /**
     * fromUser stays false unless the four-argument constructor is used, which only play does.
     */
    public static class PlaybackEvent {
        public String data;
        public boolean fromUser;
        public Player player;
        public int type;

        public PlaybackEvent(int type, String data, Player player) {
            this.type = type;
            this.player = player;
            this.data = data;
        }

        public PlaybackEvent(boolean fromUser, int type, String data, Player player) {
            this.fromUser = fromUser;
            this.type = type;
            this.player = player;
            this.data = data;
        }
    }
}
