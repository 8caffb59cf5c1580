/*
 * Stand-in for the mapper the data binding compiler generates in package android.databinding:
 * DataBindingUtil creates it and it hands on to the app's own com.tornenor.client.DataBinderMapperImpl.
 */
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tornenor.client.DataBinderMapperImpl());
    }
}
