package app.common.callback;

/** What the betting dialogs hold their betting page as (they cast it back to BettingFragment). */
public interface BetEventListener {
}
