package admob

import ads.AdInitializer

/**
 * The AdMob network, registered with AdManager by AdmobInitializer.
 */
object AdmobInstance : AdInitializer
