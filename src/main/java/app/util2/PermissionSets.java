package app.util2;

/** The permission lists of {@link ActivityUtil} under the name the letter chat view uses. */
public class PermissionSets extends ActivityUtil {
}
