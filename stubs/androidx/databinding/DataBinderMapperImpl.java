// Stand-in for the class that the data-binding compiler generates for the app (androidx.databinding.DataBinderMapperImpl,
// a merged mapper over the app module's mapper, com.app.live.DataBinderMapperImpl, and the mappers it depends on).
// The app module's mapper is named here as the generated class names it; it is looked up by name so that this file
// compiles while that class is still left out of the build (then no layout binds).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.app.live.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        }
    }
}
