/*
 * Handles error handler callbacks for LiveRoomFragment2. A share request builds a URL from the
 * configured H5 base, decoded segments, the room title and the game key, reports analytics event
 * 1905 and opens the input dialog with that URL. A count update copies three counters onto the
 * fragment. The remaining callbacks do nothing.
 */
package app.live.room;

import com.valnelor.video.chat.presenter.act.ActPresenter;

import app.chat.send.ErrorHandler;
import util.strings.StringDecoder;
import app.net6.AppConfig;
import app.util2.Analytics;

public class LiveRoomEventListener implements ErrorHandler.ErrorCallback {
    public final LiveRoomFragment2 fragment;

    public LiveRoomEventListener(LiveRoomFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareRequest() {
        // Nothing is built when room info is missing or the input is not shown.
        if (fragment.roomInfo == null || !fragment.isInputShown()) {
            return;
        }

        StringBuilder shareUrl = new StringBuilder();
        shareUrl.append(AppConfig.getH5Url());
        shareUrl.append(StringDecoder.decode("", ""))
                .append(fragment.getRoomTitle())
                .append(StringDecoder.decode("", ""))
                .append(fragment.roomInfo.gameKey);
        String url = shareUrl.toString();
        // The event is reported before the presenter check, so it is counted even when no dialog
        // opens.
        Analytics.report(1905);

        ActPresenter presenter = fragment.actPresenter;
        if (presenter != null) {
            presenter.showInputDialog(url);
        }
    }

    @Override
    public void onTypeCheck(short s1, int type, String msg) {
        // The boolean returned by isTypeSupported is discarded here.
        fragment.isTypeSupported(type);
    }

    @Override
    public void onCounts(int bonusCount, int bonusTotal, int pendingSeat) {
        // These three fields are the ones SendMessageTask3 later decrements after each successful
        // send.
        LiveRoomFragment3 fragment = this.fragment;
        fragment.bonusCount = bonusCount;
        fragment.bonusTotal = bonusTotal;
        fragment.pendingSeat = pendingSeat;
    }

    @Override
    public void onDone() {

    }

    @Override
    public void onIdle() {

    }
}
