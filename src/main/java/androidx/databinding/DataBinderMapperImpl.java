package androidx.databinding;

/**
 * The mapper the runtime's DataBindingUtil loads by this name. It hands each layout on to the
 * app's own mappers (their dependencies are added with them).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.synerix.android.vidma.player.DataBinderMapperImpl());
        addMapper(new com.synerix.android.downloader.DataBinderMapperImpl());
        addMapper(new com.synerix.android.downloader.privacy.DataBinderMapperImpl());
    }
}
