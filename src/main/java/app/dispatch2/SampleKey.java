/*
 * Immutable value pairing a sample index with a key-frame flag, compared and hashed on both fields
 * so it can serve as a map or set key.
 */
package app.dispatch2;

public final class SampleKey {
    public final int index;
    public final boolean keyFrame;

    public SampleKey(int index, boolean keyFrame) {
        this.index = index;
        this.keyFrame = keyFrame;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SampleKey sampleKey = (SampleKey) o;
        if (index != sampleKey.index) return false;
        return keyFrame == sampleKey.keyFrame;
    }

    @Override
    public final int hashCode() {
        // Example: index 5 with a key frame hashes to 31*5+1 = 156.
        int result = index;
        result = 31 * result + (keyFrame ? 1 : 0);
        return result;
    }
}
