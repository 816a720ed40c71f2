package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.AppRuntime;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The classes of the app's own dex files: the debug page's export listeners write one line per Activity or Dialog class
 * (ExportActivityListClick, ExportClassListClickListener).
 */
public class DexClassIndex {

    /** How loadClasses filters a query's classes: DEFAULT keeps the concrete subclasses of the base. */
    public enum Filter { DEFAULT }

    /** How findClasses matches: DEFAULT takes every subclass of the base under the package prefix. */
    public enum Mode { DEFAULT }

    /** What to look for: classes under a package prefix that extend a base class. */
    public static class Query {
        public final String packagePrefix;
        public final Class<?> base;
        public final Filter filter;

        public Query(String packagePrefix, Class<?> base, Filter filter) {
            this.packagePrefix = packagePrefix;
            this.base = base;
            this.filter = filter;
        }
    }

    public static void prepareDirectory(String dir) {
        createDir(dir);
    }

    public static void createDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /** The export file's name: the time it is written. */
    public static String getFileName() {
        return System.currentTimeMillis() + ".txt";
    }

    public static Query buildQuery(String packagePrefix, Class<?> base, Filter filter) {
        return new Query(packagePrefix, base, filter);
    }

    public static List<Class<?>> loadClasses(Query query) {
        return toList(filterClasses(findClasses(query.packagePrefix, query.base, Mode.DEFAULT)));
    }

    /** The classes of the app's dex files whose names start with the prefix and that extend the base (the base itself left out). */
    public static Set<Class<?>> findClasses(String packagePrefix, Class<?> base, Mode mode) {
        Set<Class<?>> found = new LinkedHashSet<>();
        Context context = AppRuntime.application;
        if (context == null) {
            return found;
        }
        ApplicationInfo info = context.getApplicationInfo();
        List<String> paths = new ArrayList<>();
        paths.add(info.sourceDir);
        if (info.splitSourceDirs != null) {
            for (String split : info.splitSourceDirs) {
                paths.add(split);
            }
        }
        ClassLoader loader = context.getClassLoader();
        String prefix = packagePrefix == null ? "" : packagePrefix;
        for (String path : paths) {
            if (path == null) {
                continue;
            }
            DexFile dexFile = null;
            try {
                dexFile = new DexFile(path);
                Enumeration<String> names = dexFile.entries();
                while (names.hasMoreElements()) {
                    String name = names.nextElement();
                    if (!name.startsWith(prefix)) {
                        continue;
                    }
                    try {
                        Class<?> cls = Class.forName(name, false, loader);
                        if (base == null || (cls != base && base.isAssignableFrom(cls))) {
                            found.add(cls);
                        }
                    } catch (Throwable e) {
                        // a class that cannot be loaded here is left out
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (dexFile != null) {
                    try {
                        dexFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return found;
    }

    /** Keeps the concrete classes (no interfaces or abstract classes). */
    public static Set<Class<?>> filterClasses(Collection<Class<?>> classes) {
        Set<Class<?>> kept = new LinkedHashSet<>();
        for (Class<?> cls : classes) {
            if (cls != null && !cls.isInterface() && !Modifier.isAbstract(cls.getModifiers())) {
                kept.add(cls);
            }
        }
        return kept;
    }

    public static List<Class<?>> toList(Collection<Class<?>> classes) {
        return new ArrayList<>(classes);
    }
}
