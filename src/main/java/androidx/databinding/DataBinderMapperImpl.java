/*
 * The constructor registers the app's generated mapper with MergedDataBinderMapper, which resolves
 * layouts for DataBindingUtil through it.
 */
package androidx.databinding;

/**
 * DataBindingUtil does {@code new androidx.databinding.DataBinderMapperImpl()}: the data-binding
 * compiler normally generates this class in the app; it hands on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quamenex.ldshymns.DataBinderMapperImpl());
  }
}
