package homeflow;

/** What a security (captcha) check is run for: the user's id and, when there is one, the scene that asked for it. */
public class SecurityCheckParams {
    public final String uid;
    public final String scene;

    public SecurityCheckParams(String uid, String scene) {
        this.uid = uid;
        this.scene = scene;
    }
}
