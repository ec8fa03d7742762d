package app.player;

import androidx.fragment.app.P;

/**
 * Callbacks for a fragment being added and for it being removed.
 */
public interface FragmentListener {
    void onFragmentAdded(P fragment);

    void onFragmentRemoved(P fragment);
}
