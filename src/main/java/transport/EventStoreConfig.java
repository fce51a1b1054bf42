/*
 * Immutable holder of five event-store limits with a shared DEFAULT instance. equals and hashCode
 * use the same five fields, so configs that compare equal also hash equal.
 */
package transport;

public final class EventStoreConfig {
    public static final EventStoreConfig DEFAULT;

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    static {
        // 10485760 is 10 × 1024 × 1024, 604800000 is 7 × 24 × 3600 × 1000 (seven days if read as
        // milliseconds), and 81920 is 80 × 1024.
        DEFAULT = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventStoreConfig) {
            EventStoreConfig eventStoreConfig = (EventStoreConfig) obj;
            // Every field is primitive, so each is compared with ==, and a null or foreign object
            // falls through to false.
            return this.maxStorageSizeInBytes == eventStoreConfig.maxStorageSizeInBytes && this.loadBatchSize == eventStoreConfig.loadBatchSize && this.criticalSectionEnterTimeoutMs == eventStoreConfig.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == eventStoreConfig.eventCleanUpAge && this.maxBlobByteSizePerRow == eventStoreConfig.maxBlobByteSizePerRow;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long maxStorageSize = this.maxStorageSizeInBytes;
        // Each long is folded to an int by XOR-ing its high and low halves. The fields are then
        // mixed in declaration order, each XOR followed by a multiply by 1000003. Overflow simply
        // wraps, which is harmless for a hash.
        int hash = ((((int) (maxStorageSize ^ (maxStorageSize >>> 32)) ^ 1000003) * 1000003 ^ this.loadBatchSize) * 1000003 ^ this.criticalSectionEnterTimeoutMs) * 1000003;
        long cleanUpAge = this.eventCleanUpAge;
        // The cleanup age is folded the same way as the storage size, then the blob size is XOR-ed
        // in last, with no final multiply.
        return (hash ^ (int) ((cleanUpAge >>> 32) ^ cleanUpAge)) * 1000003 ^ this.maxBlobByteSizePerRow;
    }

    @Override
    public final String toString() {
        return "EventStoreConfig{maxStorageSizeInBytes=" + this.maxStorageSizeInBytes + ", loadBatchSize=" + this.loadBatchSize + ", criticalSectionEnterTimeoutMs=" + this.criticalSectionEnterTimeoutMs + ", eventCleanUpAge=" + this.eventCleanUpAge + ", maxBlobByteSizePerRow=" + this.maxBlobByteSizePerRow + "}";
    }
}
