// Stand-in for Firebase App Check's AppCheckProviderFactory, which no registry serves: a type only.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
