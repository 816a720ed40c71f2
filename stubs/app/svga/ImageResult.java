package app.svga;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a parsed vector animation (see ImageLoader2): its frames. The stand-in parser makes none.
 */
public class ImageResult {

    public final List<Object> frames = new ArrayList<>();
}
