/*
 * Holds one shared instance and the marker listener type the tag picker hands to its load
 * callback.
 */
package app.tagpicker;

public class TagRepository {

    public interface TagResultListener{
    }

    private TagRepository() {}


    public static final class SingletonHolder {
        public static final TagRepository INSTANCE = new TagRepository();
    }



}
