package app.pet.ui;

/**
 * Options a PetPendantView may be built with; the pet presenter builds its pendant with none (null), and the view
 * reads nothing from them.
 */
public class PendantOptions {
}
