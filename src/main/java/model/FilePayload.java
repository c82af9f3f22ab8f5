/*
 * Pairs a file name with its raw bytes. getContents returns the same array the constructor
 * received, not a copy.
 */
package model;

/** A named file's bytes, as read from a {"filename", "contents"} JSON object. */
public final class FilePayload {
    private final String filename;
    private final byte[] contents;

    /** The third argument is unused; the only caller passes null. */
    public FilePayload(String filename, byte[] contents, Object unused) {
        this.filename = filename;
        this.contents = contents;
    }

    public String getFilename() {
        return filename;
    }

    public byte[] getContents() {
        return contents;
    }
}
