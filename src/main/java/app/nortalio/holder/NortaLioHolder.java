/*
 * Empty holder whose constructor accepts a PreviewRenderer and keeps no state.
 */
package app.nortalio.holder;

import app.gl.PreviewRenderer;

public class NortaLioHolder {
    public NortaLioHolder(PreviewRenderer previewRenderer) {
    }
}
