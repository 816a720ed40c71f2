package fragments;

import app.chat.input.WhisperTabsFragment;

import chat.session.DataProvider;

/**
 * The whisper lists' row handler (a list page's dataProvider, which its adapter takes as the row click listener):
 * a tapped conversation opens over the lists of the panel that holds them (WhisperConvAdapter calls outer.openConversation).
 */
public class WhisperConvItemHandler implements DataProvider {
    public final WhisperTabsFragment outer;

    public WhisperConvItemHandler(WhisperTabsFragment outer) {
        this.outer = outer;
    }
}
