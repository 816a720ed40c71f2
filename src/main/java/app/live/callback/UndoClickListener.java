/*
 * Dialog confirmation that undoes the last recorded segment on the sticker recording screen. It
 * pops the last section from statsCollector and the last separator view and position from the
 * segment bar. It then resets the bar's progress and copies that progress into currentProgress,
 * updates the record button and enabled state, and reports the undo.
 */
package app.live.callback;

import android.content.DialogInterface;

import app.live.ui3.RecordStickerFragment;
import app.seekbar.SegmentedProgressView;
import app.widget5.BitmapSafeImageView;
import media.SectionManager;

public class UndoClickListener implements DialogInterface.OnClickListener {
    public final RecordStickerFragment cameraFragment;

    public UndoClickListener(RecordStickerFragment recordStickerFragment) {
        this.cameraFragment = recordStickerFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        SectionManager sectionManager = this.cameraFragment.statsCollector;
        // Every removal is guarded by a size check, so confirming with nothing recorded leaves the
        // lists unchanged instead of throwing.
        if (sectionManager.sections.size() >= 1) {
            sectionManager.sections.remove(sectionManager.sections.size() - 1);
        }
        SegmentedProgressView segmentedProgressView = this.cameraFragment.segmentBar;
        segmentedProgressView.removeSeparatorView();
        if (segmentedProgressView.separatorViews.size() >= 1) {
            BitmapSafeImageView remove = segmentedProgressView.separatorViews.remove(segmentedProgressView.separatorViews.size() - 1);
            if (remove != null) {
                segmentedProgressView.removeView(remove);
            }
        }
        if (segmentedProgressView.separatorPositions.size() >= 1) {
            segmentedProgressView.separatorPositions.remove(segmentedProgressView.separatorPositions.size() - 1);
            // When the last position is removed, progress goes back to 0. Otherwise it is set from
            // what c_2.c returns for the remaining positions.
            if (segmentedProgressView.separatorPositions.size() == 0) {
                segmentedProgressView.setProgress(0);
            } else {
                segmentedProgressView.setProgress((Integer) androidx.appcompat.widget.c_2.c(segmentedProgressView.separatorPositions, 1));
            }
        }
        RecordStickerFragment recordStickerFragment = this.cameraFragment;
        // currentProgress is read back from the bar after the rewind, so the fragment's value
        // matches what the bar shows.
        recordStickerFragment.currentProgress = recordStickerFragment.segmentBar.progressBar.getProgress();
        // updateRecordButton(true) runs only once no separator views remain. Events 3 and 2 are
        // reported whatever the count.
        if (this.cameraFragment.segmentBar.getSeparatorViewNum() == 0) {
            this.cameraFragment.updateRecordButton(true);
        }
        this.cameraFragment.reportStats(3);
        this.cameraFragment.updateRecordEnabled();
        this.cameraFragment.reportStickerEvent(2);
    }
}
