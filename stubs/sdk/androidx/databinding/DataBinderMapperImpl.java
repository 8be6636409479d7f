// Stands in for the mapper that the Android build generates for data binding; the runtime library
// creates it by name and does not ship it. No layout of this app is inflated through data binding.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
    }
}
