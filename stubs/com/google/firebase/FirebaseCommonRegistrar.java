// Stand-in for Firebase's common registrar: only its installer-name cleanup is used.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {}

    /** The name with spaces and slashes replaced by '_', so it is safe as a single token. */
    public static String safeValue(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
