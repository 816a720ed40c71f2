/*
 * Keeps the game tab fragment so game grid clicks can reach its listener.
 */
package app.chat4;

/**
 *房间里游戏面板的发送监听
 */
public class ProductHostAdapter implements GameGridFragment.GameGridListener {
    public final GameTabFragment host;

    public ProductHostAdapter(GameTabFragment host) {
        this.host = host;
    }

}
