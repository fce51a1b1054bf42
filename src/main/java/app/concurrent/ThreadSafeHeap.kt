/*
 * Keeps nodes in an array-backed binary min-heap ordered by compareTo, so the smallest node sits
 * at index 0. insert appends at the end and sifts up, while removeAt moves the last node into the
 * freed slot and sifts it up or down. swap writes each moved node's new index into its f field, so
 * f always matches the node's slot. The size counter is a volatile field reached through
 * sizeUpdater.
 */
package app.concurrent

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import p7.T_2
import p7.U_2

open class ThreadSafeHeap {

    @JvmField
    var heap: Array<T_2?>? = null // heap array

    @Volatile
    private var `_size$volatile` = 0 // number of elements in heap

    companion object {
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<ThreadSafeHeap> =
            AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap::class.java, "_size\$volatile")
    }

    /**
     * The array starts at 4 slots and doubles when full; for example, a full 4-slot array at size
     * 4 becomes 8 slots.
     */
    fun insert(node: T_2) {
        node.c(this as U_2)
        val a = heap.let {
            if (it == null) {
                val result = arrayOfNulls<T_2>(4)
                heap = result
                result
            } else if (sizeUpdater[this] >= it.size) {
                 val result = it.copyOf(2 * sizeUpdater[this])
                 heap = result
                 result
            } else it
        }
        a[sizeUpdater[this]] = node
        node.f = sizeUpdater[this]++
        siftUp(node.f)
    }

    // removes and returns the node at the specified index
    fun removeAt(index: Int): T_2 {
        val a = heap!!
        var i = index
        sizeUpdater[this]--
        if (i < sizeUpdater[this]) {
            // move the removed node to the end and put the last element into the vacated slot
            swap(i, sizeUpdater[this])
            // A moved node smaller than its parent at (i - 1) / 2 sifts up; otherwise it sinks
            // toward its smaller child until neither child is smaller.
            val j = (i - 1) / 2
            run {
                if (i > 0) {
                    val temp = a[i]!!.compareTo(a[j]!!)
                    if (temp < 0) {
                        swap(i, j)
                        siftUp(j)
                        return@run
                    }
                }
                while (true) {
                    val left = 2 * i + 1
                    val right = left + 1
                    if (left >= sizeUpdater[this]) break // done -- was a leaf node
                    val min = if (right >= sizeUpdater[this] || a[right]!!.compareTo(a[left]!!) >= 0) left else right
                    // swap with the smallest child
                    val temp: Int = a[i]!!.compareTo(a[min]!!)
                    if (temp <= 0) break
                    swap(i, min)
                    i = min
                }
            }
        }
        // After the decrement, the removed node sits at index size; it is detached, marked -1 and
        // its slot cleared.
        val result = a[sizeUpdater[this]]!!
        result.c(null)
        result.f = -1
        a[sizeUpdater[this]] = null
        return result
    }

    // sift element up
    fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val a = heap!!
            // Parent of slot i; for example, slot 5 has parent 2.
            val j = (i - 1) / 2
            val temp = a[j]!!.compareTo(a[i]!!)
            if (temp <= 0) break
            swap(i, j)
            i = j
        }
    }

    fun swap(i: Int, j: Int) {
        val a = heap!!
        val ai = a[j]!!
        val aj = a[i]!!
        a[i] = ai
        a[j] = aj
        ai.f = i
        aj.f = j
    }
}
