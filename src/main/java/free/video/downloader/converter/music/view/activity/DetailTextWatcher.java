/*
 * Keeps the feedback form's submit button enabled only while there is something to send. It
 * re-evaluates on each edit of the detail field, reading all seven option checkboxes and the
 * current text through the stored binding.
 */
package free.video.downloader.converter.music.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import databinding.ActivityFeedbackBinding;

public final class DetailTextWatcher implements TextWatcher {
    /**
     * Must be non-null, because onTextChanged uses it without a check.
     */
    public final ActivityFeedbackBinding binding;

    public DetailTextWatcher(ActivityFeedbackBinding activityFeedbackBinding) {
        this.binding = activityFeedbackBinding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i8, int i10) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i8, int i10) {
        ActivityFeedbackBinding activityFeedbackBinding = this.binding;
        View button = activityFeedbackBinding.btnSubmit;
        boolean z = true;
        // The result stays true if any box is checked. The text is read only when none are: no
        // boxes and text "a" gives true, while no boxes and empty text gives false.
        if (!activityFeedbackBinding.cbOption1.isChecked() && !activityFeedbackBinding.cbOption2.isChecked() && !activityFeedbackBinding.cbOption3.isChecked() && !activityFeedbackBinding.cbOption4.isChecked() && !activityFeedbackBinding.cbOption5.isChecked() && !activityFeedbackBinding.cbOption6.isChecked() && !activityFeedbackBinding.cbOption7.isChecked()) {
            CharSequence text = activityFeedbackBinding.etDetail.getText();
            Intrinsics.checkNotNullExpressionValue(text, "dataBinding.etDetail.text");
            if (!(text.length() > 0)) {
                z = false;
            }
        }
        button.setEnabled(z);
    }
}
