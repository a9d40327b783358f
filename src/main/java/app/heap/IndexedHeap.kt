/*
 * Array-backed binary min-heap ordered by compareTo, in which each node records its own slot, so a
 * node can be removed from any position, not only the root. add appends the node and sifts it up.
 * remove moves the tail into the gap and then sifts it up or down. swap keeps every stored index
 * equal to its slot. The count lives in a volatile field that is read and written through an
 * atomic field updater.
 */
package app.heap

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

import tasks.ApiServiceModule

import tasks.ApiServiceModule.HeapNode

class IndexedHeap<T> where T : RPointUseViewModel, T : Comparable<T> {

    var items: Array<T?>? = null

    fun add(node: HeapNode) {
        node.setHeap(this as ApiServiceModule.TaskQueue)
        // Storage is allocated on the first add with room for 4; remove and swap assume add has
        // already run.
        val a = items ?: (arrayOfNulls<RPointUseViewModel>(4) as Array<T?>).also { items = it }

        // ヒープ満杯なら拡張
        if (size >= a.size) {
            // Doubling, for example from 4 slots to 8; the write below goes through items, not the
            // old a.
            items = a.copyOf(size * 2)
        }

        val i = size
        sizeUpdater.set(this, i + 1)
        items!![i] = node as T
        node.index = i // ノードに index を持たせる

        siftUp(i)
    }

    fun remove(index1: Int): T {
        val a = items!!
        // Decrementing first makes size the tail slot. Removing index 1 of 5 nodes swaps slots 1
        // and 4, and slot 4 then holds the removed node.
        sizeUpdater.set(this, size - 1)

        var index = index1
        if (index < size) {
            // テールを削除位置へ移動
            swap(index, size)

            // 親より小さければ上方向へ移動
            val parent = (index - 1) / 2
            if (index > 0 && a[index]!!.compareTo(a[parent]!!) < 0) {
                swap(index, parent)
                siftUp(parent)
            } else {
                // siftDown
                while (true) {
                    val left = 2 * index + 1
                    if (left >= size) break
                    val right = left + 1
                    val minChild = if (right < size && a[right]!!.compareTo(a[left]!!) < 0) right else left
                    if (a[index]!!.compareTo(a[minChild]!!) <= 0) break
                    swap(index, minChild)
                    index = minChild
                }
            }
        }

        // When index equals the new size, no swap happened, and the target is already in the tail
        // slot.
        val removed = a[size]!!
        // ノードの値参照を null に
        removed.setValue(null)
        // 後片付け
        removed.setIndex(-1)
        a[size] = null

        return removed
    }

    fun swap(i: Int, j: Int) {
        val a = items!!
        val tmpNi = a[j]!!
        val tmpNJ = a[i]!!

        a[i] = tmpNi
        a[j] = tmpNJ

        // 位置を同期
        tmpNi.setIndex(i)
        tmpNJ.setIndex(j)
    }

    fun siftUp(index: Int) {
        var i = index
        // 上方向へ移動させる
        while (i > 0) {
            val parent = (i - 1) / 2
            // Stopping on equal keys leaves nodes with equal order in place.
            if (items!![parent]!!.compareTo(items!![i]!!) <= 0) {
                // 親の方が小さいか等しいので終了
                break
            }
            // 親との位置とインデックスを入れ替え
            swap(i, parent)
            i = parent
        }
    }

    val size: Int
        get() {
            val typed = sizeUpdater.get(this)
            return typed
        }

    companion object {
        val sizeUpdater = (AtomicIntegerFieldUpdater.newUpdater(IndexedHeap::class.java, "_size"))
    }

    @Volatile
    private var _size: Int = 0
}
