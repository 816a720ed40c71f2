package tools;

import app.AppRuntime;

/** The app's activity checker, held as {@link AppRuntime#activityChecker}. */
public class HomeActivityChecker implements AppRuntime.ActivityChecker {
}
