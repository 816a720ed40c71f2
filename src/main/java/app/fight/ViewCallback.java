package app.fight;

// The activity presenter as the live room's act views, panels and web bridge hold it:
// they keep it and hand their items back to the presenter (ActPresenter) it stands for.
public interface ViewCallback {
}
