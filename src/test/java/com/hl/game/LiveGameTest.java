package com.hl.game;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LiveGameTest {

    @Test
    public void findsTheGameOfAListEntryByNameInAnyCase() {
        // GameListCallback maps the server's game list entries to games, skipping unknown ones
        assertSame(LiveGame.GAMEPK, LiveGame.getGameForName("GamePK"));
        assertSame(LiveGame.VOTE, LiveGame.getGameForName("vote"));
        assertNull(LiveGame.getGameForName("lottery"));
        assertNull(LiveGame.getGameForName(null));
    }
}
