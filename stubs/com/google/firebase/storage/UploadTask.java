// Stand-in for Firebase Cloud Storage's UploadTask, which no registry serves: only names the
// snapshot type of an upload's Task (StorageReference.putBytes returns a plain Task here).
package com.google.firebase.storage;

public class UploadTask {
    private UploadTask() {
    }

    public class TaskSnapshot {
        private TaskSnapshot() {
        }
    }
}
