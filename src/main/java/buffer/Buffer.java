package buffer;

/** Source of the bytes FrameWriter.data writes. */
public final class Buffer {
}
