package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates: it hands every layout to the app's mapper, which
 * collects the mappers of all modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralnetra.tax.DataBinderMapperImpl());
  }
}
