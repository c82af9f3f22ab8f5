package frames;

/** The settings a FrameWriter sends or applies. */
public final class Settings {
}
