package app.diamond;

import android.view.View;

import com.valnelor.video.chat.presenter.diamond.LiveDiamondPresenter;

// The live room's diamond entry: a tap opens the diamond page through its presenter.
public class LiveDiamondClickListener implements View.OnClickListener {
    // The source that the page is opened from: the room's own diamond entry (the only caller of showDetail).
    public static final int SOURCE_ROOM_ENTRY = 1;

    public final LiveDiamondPresenter presenter;

    public LiveDiamondClickListener(LiveDiamondPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.showDetail(SOURCE_ROOM_ENTRY);
    }
}
