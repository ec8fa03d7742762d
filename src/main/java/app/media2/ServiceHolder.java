package app.media2;

import api.ApiService;
import app.download.ui.ValueProvider;

public abstract class ServiceHolder {
    public static final db.h_2 serviceLazy = S3.b_2.u(new ValueProvider(2));

    /**
     * The cast throws ClassCastException if serviceLazy yields anything other than an ApiService.
     */
    public static ApiService getService() {
        return (ApiService) serviceLazy.getValue();
    }
}
