package app.media2;

import com.bumptech.glide.request.RequestOptions;

public abstract class ServiceHolder {
    public static final kotlin.Lazy<Object> serviceLazy = kotlin.LazyKt.lazy(ImageOptions::defaultOptions);

    /**
     * The cast throws ClassCastException if serviceLazy yields anything other than RequestOptions.
     */
    public static RequestOptions getService() {
        return (RequestOptions) serviceLazy.getValue();
    }
}
