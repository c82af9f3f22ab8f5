/*
 * Immutable event record created through Builder. The setters fill the builder, build copies its
 * metadata into an unmodifiable map, and toBuilder copies every field back, so a changed variant
 * can be made without touching the original.
 */
package transport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A stored event: its transport, times, encoded payload, optional code and metadata. */
public final class EventInternal {
    public final String transportName;
    public final long eventMillis;
    public final long uptimeMillis;
    public final String encoding;
    public final byte[] payload;
    public final Integer code;
    public final Map<String, String> metadata;

    /**
     * Package-private, so Builder is the only way to create events. No field is checked: unset
     * strings stay null and unset times stay 0.
     */
    EventInternal(Builder b) {
        transportName = b.transportName;
        eventMillis = b.eventMillis;
        uptimeMillis = b.uptimeMillis;
        encoding = b.encoding;
        // The payload array is kept by reference and shared with the builder and any toBuilder
        // copies; only metadata is copied.
        payload = b.payload;
        code = b.code;
        // Copying first means that later addMetadata calls on the same builder do not change
        // events already built from it.
        metadata = Collections.unmodifiableMap(new HashMap<>(b.metadata));
    }

    public Builder toBuilder() {
        Builder b = new Builder().setTransportName(transportName).setEventMillis(eventMillis)
                .setUptimeMillis(uptimeMillis).setPayload(encoding, payload).setCode(code);
        // metadata has no setter, so it is copied straight into the new builder's map.
        b.metadata.putAll(metadata);
        return b;
    }

    public static final class Builder {
        String transportName;
        long eventMillis;
        long uptimeMillis;
        String encoding;
        byte[] payload;
        /**
         * Nullable: an event built without a code keeps null.
         */
        Integer code;
        final Map<String, String> metadata = new HashMap<>();

        public Builder setTransportName(String transportName) {
            this.transportName = transportName;
            return this;
        }

        public Builder setEventMillis(long eventMillis) {
            this.eventMillis = eventMillis;
            return this;
        }

        public Builder setUptimeMillis(long uptimeMillis) {
            this.uptimeMillis = uptimeMillis;
            return this;
        }

        public Builder setPayload(String encoding, byte[] payload) {
            this.encoding = encoding;
            this.payload = payload;
            return this;
        }

        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        /**
         * A repeated key replaces the earlier value.
         */
        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public EventInternal build() {
            return new EventInternal(this);
        }
    }
}
