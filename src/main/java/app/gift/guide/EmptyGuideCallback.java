/*
 * Implements every GuideCallback method with an empty body, so it can be passed wherever a
 * callback is required and all guide events, errors and cancellation included, are ignored.
 */
package app.gift.guide;

public class EmptyGuideCallback implements GuideCallback  {
    @Override
    public void onPageChanged(int page) {
    }

    @Override
    public void onProgressUpdate(int progress) {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onItemSelected(int index, boolean selected) {
    }

    @Override
    public void onShowStep(int step) {
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onCancel() {

    }
}
