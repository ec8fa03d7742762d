package androidx.databinding;

/**
 * The mapper the runtime's DataBindingUtil loads by this name. It hands each layout on to the
 * app's own mappers (their dependencies are added with them). The app module's mapper
 * (com.synerix.android.vidma.player.DataBinderMapperImpl) is added by its package name, so the
 * runtime loads it the first time a layout is not found in the others.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.synerix.android.downloader.DataBinderMapperImpl());
        addMapper(new com.synerix.android.downloader.privacy.DataBinderMapperImpl());
        addMapper(new com.synerix.android.lib.feedback.DataBinderMapperImpl());
        addMapper("com.synerix.android.vidma.player");
    }
}
