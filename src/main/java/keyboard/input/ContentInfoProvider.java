/*
 * Abstraction over one committed content item: its URIs, description, permission request and
 * underlying object.
 */
package keyboard.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoProvider {
    public Uri getContentUri();

    public ClipDescription getDescription();

    public Uri getLinkUri();

    public void requestPermission();

    public Object unwrap();
}
