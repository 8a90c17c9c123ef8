// Stand-in for the androidx data binding library: the class its compiler generates in the app to
// register the app's mapper (com.melranix.cicada.DataBinderMapperImpl) with DataBindingUtil.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melranix.cicada.DataBinderMapperImpl());
    }
}
