// Stand-in for Cloud Functions for Firebase's HttpsCallableReference, which no registry serves: a
// call fails at once with UNAVAILABLE, as with no network.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.forException(new FirebaseFunctionsException(
                "Cloud Functions stand-in: " + name + " is not reachable",
                FirebaseFunctionsException.Code.UNAVAILABLE, null));
    }
}
