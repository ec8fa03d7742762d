/*
 * Implements ContentInfoProvider by delegating every call to one platform InputContentInfo. That
 * object is either built from a content URI, a description and a link URI, or taken as an existing
 * object.
 */
package keyboard.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfoProvider {
    public final InputContentInfo management;

    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.management = new InputContentInfo(uri, clipDescription, uri2);
    }

    public InputContentInfoWrapper(Object object) {
        // The argument must be an InputContentInfo; any other type makes this cast throw
        // ClassCastException.
        this.management = (InputContentInfo)object;
    }

    @Override
    public final ClipDescription getDescription() {
        return this.management.getDescription();
    }

    @Override
    public final Uri getContentUri() {
        return this.management.getContentUri();
    }

    @Override
    public final Uri getLinkUri() {
        return this.management.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        this.management.requestPermission();
    }

    @Override
    public final Object unwrap() {
        // Returns the same InputContentInfo instance that the wrapper has held since it was
        // constructed.
        return this.management;
    }
}
