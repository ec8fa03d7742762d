// Stand-in for Firebase Cloud Storage's StorageReference, which no registry serves: uploads and
// download-URL lookups fail at once, as with no network.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public Task<UploadTask.TaskSnapshot> putBytes(byte[] bytes) {
        return Tasks.forException(new IOException("Firebase Storage stand-in: " + path + " not uploaded"));
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.forException(new IOException("Firebase Storage stand-in: " + path + " not found"));
    }
}
