package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: the app's layouts, and through its dependencies those of the
 * adapters library and the ui module. The app's mapper is named by its package rather than
 * constructed, so it is loaded on the first lookup; until its bindings are all in the build,
 * lookups find nothing.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("life.ongo.android.app");
    }
}
