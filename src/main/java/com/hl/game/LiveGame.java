package com.hl.game;

/**
 * The games a live room can start from its game list: the team PK and the vote. A game is known
 * to the server by its name (the list's entries) and its type (the numbers sent back in the query).
 */
public enum LiveGame {
    GAMEPK(1),
    VOTE(2);

    private final int type;

    /** The state of a room's game, as the room's hint shows it. */
    public enum GameState {
        WAITING,
        PLAYING,
        DYING,
        DISABLED
    }

    LiveGame(int type) {
        this.type = type;
    }

    public String getName() {
        return name();
    }

    public int getType() {
        return type;
    }

    /** The game of that name (any case), or null. */
    public static LiveGame getGameForName(String name) {
        if (name == null) {
            return null;
        }
        for (LiveGame game : values()) {
            if (game.getName().equalsIgnoreCase(name)) {
                return game;
            }
        }
        return null;
    }
}
