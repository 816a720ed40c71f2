package tools;

import session.HomeActions;

/** The app's implementation of the home page's actions. */
public class HomeActionsImpl implements HomeActions {
}
