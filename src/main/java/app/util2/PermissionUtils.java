package app.util2;

/** The permission lists and checks of {@link ActivityUtil} under the name the chat and gallery screens use. */
public class PermissionUtils extends ActivityUtil {
}
