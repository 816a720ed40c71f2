package app.navigation;

/** The app's navigator, as the session holder hands it out (app.bridge.AppNavigator is the one the app sets). */
public interface Navigator {
}
