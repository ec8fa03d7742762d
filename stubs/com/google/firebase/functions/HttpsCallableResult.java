// Stand-in for Cloud Functions for Firebase's HttpsCallableResult, which no registry serves: the
// data a callable returned (the stand-in's calls never return one).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
