/*
 * Wraps an InputConnection so that rich content committed by an input method is first offered to
 * the PaidEventListener. The call is passed on to the wrapped connection only when the listener
 * returns false.
 */
package keyboard.input;

import app.dispatch2.PaidEventListener;

import http.ContentPayload;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final PaidEventListener committer;

    public ContentCommitConnection(InputConnection inputConnection, PaidEventListener paidEventListener) {
        super(inputConnection, false);
        this.committer = paidEventListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int n, Bundle bundle) {
        // On API levels below 25, or when the info is null, the listener gets a null payload
        // instead of a wrapped InputContentInfo.
        ContentPayload contentPayload = inputContentInfo == null || (int)Build.VERSION.SDK_INT < 25 ? null : new ContentPayload(19, new InputContentInfoWrapper(inputContentInfo));
        if (this.committer.onCommitContent(contentPayload, n, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, n, bundle);
    }
}
