/*
 * A fixed-capacity stack of reusable objects. release and tryRelease push at index size, and
 * acquire pops the last item and clears its slot so the array keeps no stale reference.
 */
package app.pool

import app.solver.ParseType

open class ObjectPool {
	constructor() : this(maxSize = DEFAULT_POOL_SIZE)

	constructor(maxSize: Int) {
		require(maxSize > 0) { "The max pool size must be > 0" }

		items = arrayOfNulls(maxSize)

	}

	@JvmField
	val items: Array<Any?>

	@JvmField
	var size: Int = 0

	open fun acquire(): Any? {
		return if (size > 0) {
			val lastIndex = size - 1
			val item = items[lastIndex]
			items[lastIndex] = null
			size--
			item
		} else {
			null
		}
	}

	/**
	 * When full, drops the instance silently, and unlike tryRelease it does no duplicate check.
	 */
	open fun release(instance: ParseType) {
		if (size < items.size) {
			items[size] = instance
			size++
		}
	}

	open fun tryRelease(instance: Any): Boolean {
		for (i in 0 until size) {
			check(items[i] !== instance) { "Already in the pool!" }
		}
		return if (size < items.size) {
			items[size] = instance
			size++
			true
		} else {
			false
		}
	}

	companion object {
		private const val DEFAULT_POOL_SIZE = 256
	}
}
