package app.concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class LinkedNode(list: LinkedNode?) {

    // Marker a closed list leaves in next; a node's next reads as null once it holds it.
    private object Symbol {
        val CLOSED = Any()
    }

    companion object {
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LinkedNode::class.java,
            Any::class.java, "_next\$volatile"
        )
        @JvmField
        val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LinkedNode::class.java,
            Any::class.java, "_prev\$volatile"
        )
    }

    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = list

    var next: LinkedNode?
        get() {
            val next = nextUpdater[this]
            // A next holding Symbol.CLOSED reads as null.
            return if (next === Symbol.CLOSED) null else next as LinkedNode?
        }
        private set(value) {
            nextUpdater[this] = value
        }

    private var prev: LinkedNode?
        get() = prevUpdater[this] as LinkedNode?
        private set(value) {
            prevUpdater[this] = value
        }

    abstract val isRemoved: Boolean

    // clears the prev reference
    fun clearPrev() = prevUpdater.set(this, null)

    fun remove() {
        if (next == null) {
            // a node without a successor is not unlinked
            return
        }
        while (true) {
            var prev: LinkedNode? = prev

            // Find the active node to the left of this one
            while (prev != null && prev.isRemoved) {
                prev = prev.prev
            }

            var next: LinkedNode = next!!

            // Find the active node to the right of this one
            while (next.isRemoved) {
                // Stops at the last node when everything to the right is removed.
                next = (next.next ?: break)
            }

            // Link prev and next to each other; a cleared prev of next stays cleared
            while (true) {
                // The CAS is retried until it applies against a fresh read of next's prev.
                val current = prevUpdater[next]
                if (prevUpdater.compareAndSet(next, current, if (current == null) null else prev)) break
            }
            // With no live predecessor, no forward link is written.
            if (prev != null) {
                prev.next = next
            }
            // Restart if a neighbour got removed concurrently
            if (next.isRemoved && next.next != null || prev != null && prev.isRemoved) continue
            return
        }
    }
}
