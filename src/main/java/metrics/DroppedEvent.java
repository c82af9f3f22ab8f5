/*
 * Holds the reason values recorded with counts of dropped events.
 */
package metrics;

/** Why events were dropped instead of uploaded. */
public final class DroppedEvent {
    private DroppedEvent() {}

    public enum Reason {
        INVALID_PAYLOD
    }
}
