package frames;

/** A header of a frame's header block (FrameWriter.headers). */
public final class Header {
}
