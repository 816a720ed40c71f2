/*
 * Declares the events a guide reports: page, step, progress, visibility and selection changes,
 * plus finish, reset, error and cancel.
 */
package app.gift.guide;

public interface GuideCallback {
    void onPageChanged(int page);

    void onProgressUpdate(int progress);

    void onVisibilityChanged(boolean visible);

    void onFinish();

    void onItemSelected(int index, boolean selected);

    void onShowStep(int step);

    void onReset();

    void onError(int code);

    void onCancel();
}
