package app.live.ui3;

/**
 * The prepare page of a screen-record live (the room's mode 2).
 */
public class LivePrepareFragment2 extends LivePrepareFragment {

    @Override
    public boolean isRecordMode() {
        return true;
    }
}
