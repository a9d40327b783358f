// Stands for androidx.databinding.DataBinderMapperImpl, the class the data-binding compiler writes
// into the app and DataBindingUtil instantiates: it joins the project's root mapper
// jp.co.syvarel.DataBinderMapperImpl, which brings in the per-module mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // by package name: MergedDataBinderMapper loads "<package>.DataBinderMapperImpl" when a lookup misses
        addMapper("jp.co.syvarel");
    }
}
