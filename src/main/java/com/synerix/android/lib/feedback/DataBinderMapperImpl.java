/*
 * Maps the feedback module's one layout to its generated binding for Android data binding. A
 * layout id is first checked against layoutIds, then the root view's tag must name that layout
 * before ActivityFeedbackBindingImpl is built. Every other layout, tag or view array gets null or
 * 0, so data binding looks to other mappers.
 */
package com.synerix.android.lib.feedback;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import feedbackbinding.ActivityFeedbackBindingImpl;

/**
 * Data-binding mapper of the feedback module: its one layout, activity_feedback.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get gives 0 for an id it lacks, so only activity_feedback reads back the 1
     * that getDataBinder checks for.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.activity_feedback, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>(0);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutIds.get(layoutId) != 1) {
            return null;
        }
        // A view not inflated through data binding carries no layout tag, and that is treated as
        // an error rather than a miss.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_feedback_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        return new ActivityFeedbackBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/activity_feedback_0".equals(tag) ? R.layout.activity_feedback : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
