/*
 * One static android.graphics.Path shared by every user of this class, so whatever one user leaves
 * in it is what the next user sees.
 */
package svga;

import android.graphics.Path;

public final class SharedPath {
    public static final Path path = new Path();

}
