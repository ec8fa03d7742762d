// Stand-in for Cloud Functions for Firebase's FirebaseFunctionsException, which no registry serves:
// the failure of a callable, with its code and details.
package com.google.firebase.functions;

public class FirebaseFunctionsException extends Exception {
    public enum Code {
        UNAVAILABLE
    }

    private static final long serialVersionUID = 1L;

    private final Code code;
    private final transient Object details;

    public FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    public Object getDetails() {
        return details;
    }
}
