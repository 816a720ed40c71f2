/*
 * Builds a text description of the dex files behind a context's class loader by reading non-public
 * fields through reflection. It walks from the loader to an inner holder object and then to that
 * object's element array. For each element it appends the index, a File field and, when present,
 * nested path strings. Any reflection failure is printed and ends the walk, so the caller gets
 * whatever text was built up to that point, possibly an empty string.
 */
package apputil;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import errors.ErrorReporter;

public class ClassLoaderPaths {
    /**
     * Describes the dex elements of the context's class loader, read through reflection.
     */
    public static final String getDexPaths(Context context) {
        String retValue = "";

        ClassLoader cl = context.getClassLoader();

        try {
            // The field is looked up on BaseDexClassLoader itself. If the context's loader is not
            // an instance of that class, get throws and the result stays empty.
            Field bdcl_pathList = Class.forName("dalvik.system.BaseDexClassLoader").getDeclaredField(ErrorReporter.decode("", ""));
            bdcl_pathList.setAccessible(true);

            Object dpl = bdcl_pathList.get(cl);

            if (null != dpl) {
                Field dpl_dexElements = dpl.getClass().getDeclaredField(ErrorReporter.decode("", ""));
                dpl_dexElements.setAccessible(true);

                Object dexElements = dpl_dexElements.get(dpl);

                if (null != dexElements) {
                    // Array.getLength and Array.get are used because the component type of the
                    // element array is not known at compile time.
                    int length = Array.getLength(dexElements);
                    for (int i = 0; i < length; i++) {
                        Object element = Array.get(dexElements, i);

                        // A missing field on any element throws NoSuchFieldException, which ends
                        // the loop, so later elements are not described.
                        Field e_file = element.getClass().getDeclaredField(ErrorReporter.decode("", ""));
                        e_file.setAccessible(true);

                        Object file = e_file.get(element);
                        // An element whose File field is null is skipped entirely, including its
                        // path fields.
                        if (null != file) {
                            File _file = (File)file;
                            retValue += ErrorReporter.decode("", "") + Integer.toString(i) + ErrorReporter.decode("", "")
                                + _file.toString();
                            Field e_path = element.getClass().getDeclaredField(ErrorReporter.decode("", ""));
                            e_path.setAccessible(true);

                            Object pathHolder = e_path.get(element);
                            if (null != pathHolder) {
                                Field h_path = pathHolder.getClass().getDeclaredField(ErrorReporter.decode("", ""));
                                h_path.setAccessible(true);

                                Object path = h_path.get(pathHolder);
                                if (null != path) {
                                    String _path = (String)path;
                                    retValue += ErrorReporter.decode("", "") + _path;
                                    // This field is read from the element again, not from
                                    // pathHolder, and its own inner field supplies the trailing
                                    // string.
                                    Field p_path = element.getClass().getDeclaredField(ErrorReporter.decode("", ""));
                                    p_path.setAccessible(true);

                                    Object p = p_path.get(element);
                                    if (null != p) {
                                        Field pp_path = p.getClass().getDeclaredField(ErrorReporter.decode("", ""));
                                        pp_path.setAccessible(true);

                                        Object pp = pp_path.get(p);
                                        if (null != pp) {
                                            String _pp = (String)pp;
                                            // Only an element resolved all the way down ends with
                                            // a space separating it from the next one.
                                            retValue += ErrorReporter.decode("", "") + _pp + " ";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return retValue;
    }
}
