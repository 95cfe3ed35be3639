package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name. The data-binding compiler generates it
 * into every app; this build has no such compiler, so the app ships it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galletec.zingbusproduction.DataBinderMapperImpl());
  }
}
