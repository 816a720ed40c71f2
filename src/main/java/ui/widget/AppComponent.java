package ui.widget;

/**
 * The app's component that AppRuntime.appComponent holds; LetterMsg checks it is there before the notice centre handles a notice message.
 */
public interface AppComponent {
}
