/*
 * Keeps each child's saved state, keyed by view id, alongside the parent's superState. It is
 * parcelled as a count, an id array and a Parcelable array, in that order. Its CREATOR is
 * ParcelCreatorDispatcher kind 0, which calls the Parcel constructor.
 */
package coordinator;

import app.state.AbstractSavedState;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * This data structure is used to hold the state of child views.
 */
public final class SavedState extends AbstractSavedState {

	/**
	 * Maps a child view id to that child's Parcelable state.
	 */
	public SparseArray childStates;

	public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreatorDispatcher(0);

	public SavedState(Parcelable superState) {
		super(superState);
	}

	public SavedState(Parcel source, ClassLoader loader) {
		super(source, loader);
		final int size = source.readInt();
		int[] ids = new int[size];
		// The count read first sizes the array, and readIntArray needs a matching length.
		source.readIntArray(ids);
		Parcelable[] states = source.readParcelableArray(loader);
		childStates = new SparseArray<>(size);
		for (int i = 0; i < size; i++) {
			childStates.append(ids[i], states[i]);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// A null map is written as zero entries, so reading it back gives an empty SparseArray,
		// not null.
		final int size = childStates != null ? childStates.size() : 0;
		dest.writeInt(size);
		int[] ids = new int[size];
		Parcelable[] states = new Parcelable[size];

		for (int i = 0; i < size; i++) {
			ids[i] = childStates.keyAt(i);
			// Values must be Parcelable; any other value throws ClassCastException here.
			states[i] = (Parcelable) childStates.valueAt(i);
		}
		dest.writeIntArray(ids);
		dest.writeParcelableArray(states, flags);
	}
}
