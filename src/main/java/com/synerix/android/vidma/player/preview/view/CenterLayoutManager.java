package com.synerix.android.vidma.player.preview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.O;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.u_2;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public CenterLayoutManager(int ori) {
        super(ori);
    }

    /**
     * Builds a fresh scroller from the RecyclerView's context on every call, stores position in
     * its field a, and passes it to F0.
     */
    @Override
    public final void E0(RecyclerView recyclerView, int position) {
        O scroller = new u_2(recyclerView.getContext(),1);
        scroller.a = position;
        F0(scroller);
    }
}
