/*
 * Sets up the feedback screen: it inflates the layout through data binding, styles the action bar,
 * and wires the back button, the submit button and seven option checkboxes. The submit listener
 * receives the "cur_url_tag" extra from the launching intent. This activity, as checkbox listener,
 * and a DetailTextWatcher on the detail field both apply the same rule: submit is enabled when at
 * least one option is checked or the detail text is non-empty.
 */
package free.video.downloader.converter.music.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import feedback.FeedbackSendListener;

import kotlin.jvm.internal.Intrinsics;

import databinding.ActivityFeedbackBinding;

import base.BaseActivity;

import common.FinishClickListener;

import vidma.mkv.xvideo.player.videoplayer.free.R;

public final class FeedbackActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set in onCreate, and every use below checks it for null first.
     */
    public ActivityFeedbackBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityFeedbackBinding activityFeedbackBinding = (ActivityFeedbackBinding) DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        this.binding = activityFeedbackBinding;
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // getSupportActionBar returns null when the theme has no action bar, so the background
            // is then skipped.
            supportActionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_nav));
        }
        View textView;
        ActivityFeedbackBinding activityFeedbackBinding2 = this.binding;
        if (activityFeedbackBinding2 != null && (textView = activityFeedbackBinding2.btnBack) != null) {
            textView.setOnClickListener(new FinishClickListener(this, 8));
        }
        // This is null if the launching intent lacks the extra, and it is handed to the submit
        // listener as is.
        String stringExtra = getIntent().getStringExtra("cur_url_tag");
        View view;
        ActivityFeedbackBinding activityFeedbackBinding3 = this.binding;
        if (activityFeedbackBinding3 != null && (view = activityFeedbackBinding3.btnSubmit) != null) {
            view.setOnClickListener(new FeedbackSendListener(1, this, stringExtra));
        }
        ActivityFeedbackBinding activityFeedbackBinding4 = this.binding;
        if (activityFeedbackBinding4 != null) {
            // Any toggle reruns onCheckedChanged, which inspects all seven boxes, not just the one
            // that changed.
            activityFeedbackBinding4.cbOption1.setOnCheckedChangeListener(this);
            activityFeedbackBinding4.cbOption2.setOnCheckedChangeListener(this);
            activityFeedbackBinding4.cbOption3.setOnCheckedChangeListener(this);
            activityFeedbackBinding4.cbOption4.setOnCheckedChangeListener(this);
            activityFeedbackBinding4.cbOption5.setOnCheckedChangeListener(this);
            activityFeedbackBinding4.cbOption6.setOnCheckedChangeListener(this);
            activityFeedbackBinding4.cbOption7.setOnCheckedChangeListener(this);
            TextView textView2 = activityFeedbackBinding4.etDetail;
            Intrinsics.checkNotNullExpressionValue(textView2, "dataBinding.etDetail");
            // The watcher gets this same binding, so both checks read the same views.
            textView2.addTextChangedListener(new DetailTextWatcher(activityFeedbackBinding4));
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ActivityFeedbackBinding activityFeedbackBinding = this.binding;
        if (activityFeedbackBinding != null) {
            // The incoming checked state is discarded and the result is recomputed. For example,
            // unchecking the last box with an empty field disables submit, but the same uncheck
            // with text "x" leaves it enabled.
            z = true;
            if (!activityFeedbackBinding.cbOption1.isChecked() && !activityFeedbackBinding.cbOption2.isChecked() && !activityFeedbackBinding.cbOption3.isChecked() && !activityFeedbackBinding.cbOption4.isChecked() && !activityFeedbackBinding.cbOption5.isChecked() && !activityFeedbackBinding.cbOption6.isChecked() && !activityFeedbackBinding.cbOption7.isChecked()) {
                CharSequence text = activityFeedbackBinding.etDetail.getText();
                Intrinsics.checkNotNullExpressionValue(text, "dataBinding.etDetail.text");
                if (!(text.length() > 0)) {
                    z = false;
                }
            }
            activityFeedbackBinding.btnSubmit.setEnabled(z);
        }
    }

    public static final int DEFAULT_INDEX = 0;
}
