/*
 * Adds the app's own mapper to the merged mapper on construction, so that mapper answers layout
 * lookups.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, which the data-binding compiler would generate: it hands the
 * app's layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.sollavo.beforeandafter.DataBinderMapperImpl());
    }
}
