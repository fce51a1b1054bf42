/*
 * Immutable triple of a row id, a transport context and an event. equals and hashCode combine all
 * three.
 */
package transport;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;

    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof PersistedEvent) {
                PersistedEvent persistedEvent = (PersistedEvent) obj;
                // The context and event are dereferenced, so a PersistedEvent built with either
                // one null throws here.
                return this.id == persistedEvent.id && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Mixes the folded id, then the context hash, then the event hash, using the same
        // XOR-and-multiply-by-1000003 scheme.
        return (((int) (id ^ (id >>> 32)) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
