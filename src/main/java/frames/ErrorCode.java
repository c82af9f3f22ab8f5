package frames;

/** Error code of a stream reset or connection shutdown (FrameWriter.rstStream, goAway). */
public enum ErrorCode {
}
