package app.events;

/** What a sign-in callback's success receives: the signed-in data (ShareManager reads it as the login session). */
public class AuthResult<T> {
    public final T data;

    public AuthResult(T data) {
        this.data = data;
    }
}
