package app.nortalio.presenter;

/**
 * The PK count-down that a live room's NortaLio presenter hands out (getPkCountDown()); its holders cast it back
 * to {@link NortaLioPresenter} to read its state.
 */
public interface PkProvider {
}
