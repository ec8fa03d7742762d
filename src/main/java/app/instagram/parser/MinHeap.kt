/*
 * Keeps HeapNodes in an array-backed binary min-heap, with the smallest node by compareTo at index
 * 0. Each node records its slot in index and its owner through setHeap, so removeAt can take out
 * any node, not just the root. add grows the array, appends the node and sifts it up. removeAt
 * moves the last node into the gap and sifts it up or down. swap keeps every node's index matching
 * its array slot, which all the moves depend on.
 */
package app.instagram.parser

import app.store.keys.HeapNode
import app.store.keys.HeapOwner
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Binary min-heap of [HeapNode]s; each node keeps its own position in [items].
 */
open class MinHeap {

    @Volatile
    private var _size = 0

    /**
     * Allocated on first add. Slots from the size onward are null, and the array may be longer
     * than the size.
     */
    @JvmField
    var items: Array<HeapNode?>? = null

    fun add(node: HeapNode) {
        node.setHeap(this as HeapOwner)
        var itemLocal = items

        var sizeLocal = sizeUpdater.get(this)
        if (itemLocal == null) {
            // Capacity starts at 4 and doubles when full. For example, a size of 4 in a length-4
            // array becomes a length-8 copy padded with nulls.
            itemLocal = arrayOfNulls(4)
            items = itemLocal
        } else if (sizeLocal >= itemLocal.size) {
            itemLocal = itemLocal.copyOf(2 * sizeLocal)
            items = itemLocal
        }

        itemLocal!!
        sizeLocal = sizeUpdater.get(this)
        sizeUpdater.set(this, sizeLocal + 1)
        itemLocal[sizeLocal] = node
        // The stored index is what a caller later passes to removeAt to remove this exact node.
        node.index = sizeLocal
        siftUp(sizeLocal)

    }

    fun removeAt(index: Int): HeapNode {
        var index = index
        val local = items!!
        // The size is decremented first, so size now names the slot of the last node.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        val size = sizeUpdater.get(this)

        // When the target is already the last slot, no reordering is needed and control goes
        // straight to clearing it.
        if (index < size) {
            swap(index, size)
            val parentIndex = (index - 1) / 2
            // The node moved in from the end can come from another subtree and be smaller than its
            // new parent, so it goes up; otherwise it goes down. For example, index 5 has parent
            // (5-1)/2 = 2.
            if (index > 0 && local[index]!!.compareTo(local[parentIndex]!!) < 0) {
                var i: Int
                swap(index, parentIndex.also { i = it })
                siftUp(i)
            } else {
                // Sift down towards the smaller child
                while (true) {
                    // The children of slot i are at 2i+1 and 2i+2; for example, slot 1 has
                    // children 3 and 4.
                    val left = 2 * index + 1
                    val right = 2 * index + 2
                    var min = index
                    if (left < size && local[min]!!.compareTo(local[left]!!) > 0) {
                        min = left
                    }
                    if (right < size && local[min]!!.compareTo(local[right]!!) > 0) {
                        min = right
                    }
                    if (min != index) {
                        swap(index, min)
                        index = min
                    } else {
                        break
                    }
                }
            }
        }

        // After the swap, the removed node sits at slot size. Its heap link and index are cleared,
        // and the slot is nulled to drop the reference.
        val result = local[size]!!
        result.setHeap(null)
        result.index = -1
        local[size] = null
        return result
    }

    fun siftUp(index: Int) {
        var child = index
        while (child > 0) {
            val local = items!!
            val parent = (child - 1) / 2
            val pv = local[parent]!!
            val cv = local[child]!!
            // A node stops at an equal parent, so ties never move up.
            if (pv.compareTo(cv) <= 0) {
                break
            }
            swap(child, parent)
            child = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val items = items!!
        val jItem = items[j]!!
        val iItem = items[i]!!
        items[i] = jItem
        items[j] = iItem
        jItem.index = i
        iItem.index = j
    }

    companion object {
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<MinHeap> =
            AtomicIntegerFieldUpdater.newUpdater(MinHeap::class.java, "_size")
    }
}
