package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (what the data binding compiler would generate): it hands on to
 * the project's layout-to-binding mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.ui.binding.DataBinderMapperImpl());
    }
}
