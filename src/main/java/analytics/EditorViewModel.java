package analytics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the link editor page (activity_link): how many parsed items are selected out of how
 * many; the page's binding shows the two counts.
 */
public class EditorViewModel extends ViewModel {
    public final MutableLiveData<Integer> selectedCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> itemCount = new MutableLiveData<>();
}
