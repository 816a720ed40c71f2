/*
 * Click handler with two paths. While the editor's render state is active, it removes the last
 * non-empty stroke of the hand-drawn sketch, subtracts that stroke's points from pointCount,
 * notifies the helper's callback, redraws and posts a gift update. Trailing null or empty strokes
 * are dropped along the way. When the render state is inactive, it resets the editor instead.
 */
package app.gift2.hand;

import android.view.View;

import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;

import app.gift2.HandGiftView;
import app.gift2.HandHelper;
import app.sketch.Sketch;
import app.sketch.StrokePoint;

import java.util.List;

public class HandGiftSendClick implements View.OnClickListener {
    public final HandGiftBusiness business;

    public HandGiftSendClick(HandGiftBusiness stateHolder) {
        this.business = stateHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        HandGiftBusiness business = this.business;
        if (business.editorView.renderState.isActive()) {
            HandGiftView editor = business.editorView;
            // Outside hand mode, or during an active touch, a click with an active render state
            // does nothing at all.
            if (editor.isHandMode() && editor.renderState.isActive() && !editor.touching.get()) {
                HandHelper helper = editor.handHelper;
                if (!helper.isEmpty()) {
                    Sketch sketch = helper.sketch;
                    if (sketch != null) {
                        boolean empty = sketch.strokes.isEmpty();
                        List<StrokePoint> stroke = null;
                        if (!empty) {
                            // Drop trailing empty strokes, then remove the last drawn one
                            while (!sketch.strokes.isEmpty()) {
                                // Example: strokes [A with 3 points, B empty, null]. Index 2 is
                                // null and removed, index 1 is empty and removed, then index 0 is
                                // removed and returned as stroke, so pointCount drops by 3.
                                int count = sketch.strokes.size() - 1;
                                stroke = sketch.strokes.get(count);
                                if (stroke != null && !stroke.isEmpty()) {
                                    stroke = sketch.strokes.remove(count);
                                    break;
                                }
                                sketch.strokes.remove(count);
                            }
                            // If every stroke was null or empty, all of them are dropped. Then
                            // either nothing is subtracted (the last one seen was null) or 0 is
                            // subtracted.
                            if (stroke != null) {
                                sketch.pointCount -= stroke.size();
                            }
                        }
                        // The callback fires even when the sketch had no strokes to remove.
                        helper.callback.onSketchChanged(helper.sketch);
                    }
                }
                Sketch layout = editor.giftData;
                // A closed layout is reopened and its title cleared only once no points remain, so
                // a partly undone closed gift keeps its title.
                if (layout != null && layout.closed && layout.pointCount == 0) {
                    layout.closed = false;
                    layout.title = "";
                }
                editor.invalidate();
                editor.postGiftUpdate();
            }
        } else {
            business.resetEditor(false);
        }
    }
}
