package app.dialog11;

/**
 * What a room's parts tell the bottom cell panel ({@link CellPanel}) when its cells are to be shown again: all of them
 * ({@link #refresh}) or one cell ({@link #notifyChange}).
 */
public interface RefreshNotifier {
    void refresh();

    void notifyChange(int cellId);
}
