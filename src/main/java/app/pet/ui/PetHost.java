package app.pet.ui;

/**
 * The view that the pet dialog presenter (PetDialogFragmentPresenter) drives: the pet dialog fragment implements it,
 * and the presenter's observers hand it the pet's state, details and errors.
 */
public interface PetHost {
}
