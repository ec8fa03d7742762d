/*
 * Backs the random base with the calling thread's own ThreadLocalRandom.
 */
package app.util.random

import app.random.PlatformRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : PlatformRandomBase() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
