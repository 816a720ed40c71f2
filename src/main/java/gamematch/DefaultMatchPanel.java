/*
 * Implements BaseQrCardFragment with no behaviour: both setters ignore their arguments, width,
 * height and padding all report 0, and getGameItem returns null.
 */
package gamematch;

import app.live.ui3.BaseQrCardFragment;

import live.room.GameItem;

public class DefaultMatchPanel extends BaseQrCardFragment {

    @Override
    public void setCardType(int type) {

    }

    @Override
    public void setSelectable(boolean selectable) {
    }

    @Override
    public int getCardWidth() {
        return 0;
    }

    @Override
    public int getCardHeight() {
        return 0;
    }

    @Override
    public int getCardPadding() {
        return 0;
    }

    @Override
    public GameItem getGameItem() {
        return null;
    }
}
