/*
 * Holds the per-child settings a coordinator layout reads for each child: gravity, anchor id and
 * anchor gravity, keyline, inset edges and an optional Behavior, plus flags and offsets that
 * change while the layout runs. The attribute constructor reads these from styled attributes. When
 * a behavior class name is present, it builds the Behavior through parseBehavior, which caches
 * reflected constructors in a map kept in CoordinatorLayout.sConstructors. The other constructors
 * copy only what the superclass constructor copies, so the fields declared here keep their
 * defaults.
 */
package coordinator;

import app.res.CoordinatorStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * LayoutParams for {@link CoordinatorLayout}.
 */
public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
	
	public Behavior behavior;
	
	public boolean didBlockInteraction;
	
	public boolean nonTouchNestedScrollAccepted;
	
	public boolean changedAfterNestedScroll;
	
	public boolean hasBehavior = false;
	
	public int offsetX;

	public int offsetY;
	
	public View anchorChild;

	public int gravity = 0;

	public int anchorGravity = 0;

	/**
	 * -1 means the child is not placed on a keyline.
	 */
	public int keyline = -1;// Keyline index

	public int anchorId = View.NO_ID;// Child view ID of the anchor

	public View anchorView;

	public int insetEdge = Gravity.NO_GRAVITY;

	public int dodgeInsetEdge = Gravity.NO_GRAVITY;

	public final Rect insetsRect = new Rect();

	public CoordinatorLayoutParams() {
		super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public CoordinatorLayoutParams(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each index below is a position in CoordinatorStyleable.layoutAttrs, so reordering that
		// array changes which attribute each field receives.
		TypedArray a = context.obtainStyledAttributes(attrs, CoordinatorStyleable.layoutAttrs);
		gravity = a.getInteger(0, Gravity.NO_GRAVITY);
		anchorId = a.getResourceId(1, View.NO_ID);
		anchorGravity = a.getInteger(2, Gravity.NO_GRAVITY);
		keyline = a.getInteger(6, -1);
		insetEdge = a.getInt(5, 0);
		dodgeInsetEdge = a.getInt(4, 0);
		hasBehavior = a.hasValue(3);
		if (hasBehavior) {
			behavior = parseBehavior(context, attrs, a.getString(3));
		}
		// Recycling comes after the behavior name is read, because the TypedArray must not be used
		// once recycled.
		a.recycle();

		// The attach callback runs last, so the Behavior sees every field already parsed.
		if (behavior != null) {
			// If we have a Behavior, dispatch that it has been attached
			behavior.onAttachedToLayoutParams(this);
		}
	}

	public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
		super(p);
	}

	public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
		super(p);
	}

	public CoordinatorLayoutParams(CoordinatorLayoutParams source) {
		super(source);
	}

	/**
	 * Resolves the name to a class name and creates the Behavior reflectively. For example,
	 * ".MyBehavior" with package "p.q" gives "p.q.MyBehavior", "a.b.C" is used as written, and a
	 * bare "C" gets WIDGET_PACKAGE_NAME and a dot in front when that package is non-empty. An
	 * empty or null name returns null.
	 */
	static Behavior parseBehavior(
			@NonNull Context context,
			AttributeSet attrs, String name) {
		if (TextUtils.isEmpty(name)) {
			return null;
		}

		final String fullName;
		if (name.startsWith(".")) {
			fullName = context.getPackageName() + name;
		} else if (name.indexOf('.') >= 0) {
			fullName = name;
		} else {
			String pkg = CoordinatorLayout.WIDGET_PACKAGE_NAME;
			fullName = !TextUtils.isEmpty(pkg) ? (pkg + '.' + name) : name;
		}

		try {
			Map constructors =
					(Map) CoordinatorLayout.sConstructors.get();
			// The constructor cache is created on first use and stored back, so later lookups for
			// the same full name skip the class loading.
			if (constructors == null) {
				constructors = new HashMap<>();
				CoordinatorLayout.sConstructors.set(constructors);
			}
			Constructor<Behavior> c = (Constructor<Behavior>) constructors.get(fullName);
			if (c == null) {
				final Class<Behavior> clazz = (Class<Behavior>)
						Class.forName(fullName, false, context.getClassLoader());
				// The Behavior class must have a public constructor matching CONSTRUCTOR_PARAMS;
				// it is invoked with (context, attrs).
				c = clazz.getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
				c.setAccessible(true);
				constructors.put(fullName, c);
			}
			return c.newInstance(context, attrs);
		} catch (Exception e) {
			// Any reflective failure, including a missing class or constructor, is rethrown
			// unchecked with the resolved name.
			throw new RuntimeException("Could not inflate Behavior subclass " + fullName, e);
		}
	}

	public final boolean isNestedScrollAccepted(int type) {
		switch (type) {
			case 0:
				return didBlockInteraction;
			case 1:
				return nonTouchNestedScrollAccepted;
			default:
				// Any type other than 0 and 1 reports false.
				return false;
		}
	}
}
