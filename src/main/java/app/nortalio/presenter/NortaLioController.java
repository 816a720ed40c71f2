package app.nortalio.presenter;

/**
 * The NortaLio (PK) count-down controller type that {@link NortaLioPresenter} implements.
 */
public interface NortaLioController {
}
