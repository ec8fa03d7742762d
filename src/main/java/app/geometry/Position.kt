package app.geometry

/**
 * A point in view coordinates.
 */
class Position(@JvmField var x: Float, @JvmField var y: Float)
