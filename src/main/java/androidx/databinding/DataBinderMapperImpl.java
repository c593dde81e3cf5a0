package androidx.databinding;

/**
 * The app's data binding mapper, which DataBindingUtil loads by this name: the app's own bindings
 * and those of the binding adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lannovel.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
