/*
 * Copies all map entries of a given ParseType, defaulting to MediaTypeSwitchMap.
 */
package app.extras

class MutableExtras : ParseType {

    constructor() : this(MediaTypeSwitchMap)

    constructor(initialExtras: ParseType) : super() {
        map.putAll(initialExtras.map)
    }
}
