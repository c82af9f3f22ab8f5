/*
 * Non-instantiable holder for VersionExtractor, which reads an installer name from a context of
 * type T.
 */
package versioninfo;

public final class VersionComponent {
    private VersionComponent() {}

    /** Gives the name of the installer of the app of the given Context. */
    public interface VersionExtractor<T> {
        String resolveInstaller(T context);
    }
}
