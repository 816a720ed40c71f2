package app.util2;

import app.AppRuntime;

/** The app's login router (AppRuntime.loginRouter) under the name the room's chat page casts it to before it opens the login. */
public interface AppLoginRouter extends AppRuntime.LoginRouter {
}
