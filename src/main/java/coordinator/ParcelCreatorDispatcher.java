/*
 * One creator class serves many Parcelable types: the kind chosen at construction decides which
 * type createFromParcel builds and which array type newArray allocates. The two createFromParcel
 * overloads mirror each other case by case. One passes null as the class loader, and the other
 * passes the caller's loader. Kinds 0 to 11 map explicitly, and any other kind builds
 * ToolbarSavedState.
 */
package coordinator;

import app.button.ButtonSavedState;
import app.dispatch6.RefreshScanCoroutine;
import app.errorlog.ErrorLogLambda;
import app.panel.PanelSavedState;
import app.slider.SliderSavedState;
import app.state.AbstractSavedState;
import app.tabs.TabsSavedState;
import app.textfield.TextFieldSavedState;
import app.toolbar.ToolbarSavedState;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.C_2;
import androidx.recyclerview.widget.r0_2;

public final class ParcelCreatorDispatcher implements Parcelable.ClassLoaderCreator {
	
	/**
	 * Must match the type whose CREATOR holds this instance; SavedState uses kind 0.
	 */
	public final int kind;
	
	public ParcelCreatorDispatcher(int k) {
		kind = k;
	}
	
	@Override
	public Object createFromParcel(Parcel in) {
		// Passes null wherever the overload below passes the caller's loader.
		return switch (kind) {
			case (0) -> new SavedState(in, null);
			case (1) -> new PanelSavedState(in, null);
			case (2) -> new ButtonSavedState(in, null);
			case (3) -> new SliderSavedState(in, null);
			case (4) -> {
				ErrorLogLambda dispatcher = new ErrorLogLambda(in, null);
				// After the constructor has read its own part, two ints and a nested parcelable
				// follow, in the same order they must have been written.
				dispatcher.savedId = in.readInt();
				dispatcher.savedPosition = in.readInt();
				dispatcher.nestedState = in.readParcelable(null);
				yield dispatcher;
			}
			case (5) -> new TabsSavedState(in, null);
			case (6) -> {
				Parcelable superState = in.readParcelable(null);
				// Kind 6 expects the parcel to hold a null superState and returns the shared EMPTY
				// instance rather than a new object; a non-null value throws.
				if (superState == null) {
					yield AbstractSavedState.EMPTY;
				}
				throw new IllegalStateException("superState must be null");
			}
			case (7) -> new C_2(in, null);
			case (8) -> new r0_2(in, null);
			case (9) -> new androidx.viewpager.widget.i_2(in, null);
			case (10) -> new TextFieldSavedState(in, null);
			case (11) -> new RefreshScanCoroutine(in, null);
			// Every kind outside 0 to 11 falls back to ToolbarSavedState.
			default -> new ToolbarSavedState(in, null);
		};
	}
	
	@Override
	public Object createFromParcel(Parcel in, ClassLoader loader) {
		return switch (kind) {
			case (0) -> new SavedState(in, loader);
			case (1) -> new PanelSavedState(in, loader);
			case (2) -> new ButtonSavedState(in, loader);
			case (3) -> new SliderSavedState(in, loader);
			case (4) -> {
				ErrorLogLambda dispatcher = new ErrorLogLambda(in, loader);
				dispatcher.savedId = in.readInt();
				dispatcher.savedPosition = in.readInt();
				dispatcher.nestedState = in.readParcelable(loader);
				yield dispatcher;
			}
			case (5) -> new TabsSavedState(in, loader);
			case (6) -> {
				Parcelable superState = in.readParcelable(loader);
				if (superState == null) {
					yield AbstractSavedState.EMPTY;
				}
				throw new IllegalStateException("superState must be null");
			}
			case (7) -> new C_2(in, loader);
			case (8) -> new r0_2(in, loader);
			case (9) -> new androidx.viewpager.widget.i_2(in, loader);
			case (10) -> new TextFieldSavedState(in, loader);
			case (11) -> new RefreshScanCoroutine(in, loader);
			default -> new ToolbarSavedState(in, loader);
		};
	}
	
	@Override
	public Object[] newArray(int size) {
		// Element types mirror createFromParcel for each kind, except kind 6, which allocates
		// AbstractSavedState arrays.
		return switch (kind) {
			case (0) -> new SavedState[size];
			case (1) -> new PanelSavedState[size];
			case (2) -> new ButtonSavedState[size];
			case (3) -> new SliderSavedState[size];
			case (4) -> new ErrorLogLambda[size];
			case (5) -> new TabsSavedState[size];
			case (6) -> new AbstractSavedState[size];
			case (7) -> new C_2[size];
			case (8) -> new r0_2[size];
			case (9) -> new androidx.viewpager.widget.i_2[size];
			case (10) -> new TextFieldSavedState[size];
			case (11) -> new RefreshScanCoroutine[size];
			default -> new ToolbarSavedState[size];
		};
		
	}
}
