/*
 * Binds the landscape player control layout to PlayerControlBinding's fields. The (component,
 * root) constructor has mapBindings walk the root into a 38-slot array guided by sViewsWithIds.
 * The private constructor casts each slot to its field's type and passes it in the base's order,
 * wraps slot 2 in a ViewStubProxy and links the proxy back, then tags the root and requests the
 * first rebind. Each binding pass clears mDirtyFlags and forwards to the binding inflated from the
 * stub, once that exists.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.ViewStub;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView;
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout;
import com.synerix.android.vidma.player.widget.MarqueTextView;

import androidx.databinding.ViewStubProxy;

public final class PlayerControlLandscapeBinding
extends PlayerControlBinding
{

    /**
     * 37 ids map to slots 1 to 37, one slot per entry; with the root at slot 0, the array needs 38
     * slots.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(2131428861, 1);
        sViewsWithIds.put(2131427749, 2);
        sViewsWithIds.put(2131427941, 3);
        sViewsWithIds.put(2131428617, 4);
        sViewsWithIds.put(2131427936, 5);
        sViewsWithIds.put(2131428837, 6);
        sViewsWithIds.put(2131427751, 7);
        sViewsWithIds.put(2131427849, 8);
        sViewsWithIds.put(2131427850, 9);
        sViewsWithIds.put(2131427848, 10);
        sViewsWithIds.put(2131427852, 11);
        sViewsWithIds.put(2131427847, 12);
        sViewsWithIds.put(2131427853, 13);
        sViewsWithIds.put(2131427854, 14);
        sViewsWithIds.put(2131427851, 15);
        sViewsWithIds.put(2131428041, 16);
        sViewsWithIds.put(2131428848, 17);
        sViewsWithIds.put(2131427925, 18);
        sViewsWithIds.put(2131427926, 19);
        sViewsWithIds.put(2131427924, 20);
        sViewsWithIds.put(2131427928, 21);
        sViewsWithIds.put(2131427923, 22);
        sViewsWithIds.put(2131427929, 23);
        sViewsWithIds.put(2131427930, 24);
        sViewsWithIds.put(2131427927, 25);
        sViewsWithIds.put(2131428857, 26);
        sViewsWithIds.put(2131427944, 27);
        sViewsWithIds.put(2131427948, 28);
        sViewsWithIds.put(2131427949, 29);
        sViewsWithIds.put(2131427943, 30);
        sViewsWithIds.put(2131427947, 31);
        sViewsWithIds.put(2131427982, 32);
        sViewsWithIds.put(2131428860, 33);
        sViewsWithIds.put(2131428433, 34);
        sViewsWithIds.put(2131427983, 35);
        sViewsWithIds.put(2131428434, 36);
        sViewsWithIds.put(2131428503, 37);
    }

    /**
     * The same forty parameters, in the same order as the base constructor, are forwarded
     * unchanged; which found view fills which parameter is decided in the private constructor
     * below.
     */
    public PlayerControlLandscapeBinding(DataBindingComponent bindingcomponent, View view, ViewStubProxy serviceholder, LinearLayoutCompat linearlayoutcompat, AppCompatImageView appcompatimageview, AppCompatImageView appcompatimageview1, AppCompatImageView appcompatimageview2, AppCompatImageView appcompatimageview3, AppCompatImageView appcompatimageview4, AppCompatImageView appcompatimageview5, AppCompatImageView appcompatimageview6, AppCompatImageView appcompatimageview7, AppCompatImageView appcompatimageview8, AppCompatImageView appcompatimageview9, AppCompatImageView appcompatimageview10, AppCompatImageView appcompatimageview11, AppCompatImageView appcompatimageview12, AppCompatImageView appcompatimageview13, AppCompatImageView appcompatimageview14, AppCompatImageView appcompatimageview15, AppCompatImageView appcompatimageview16, 
            AppCompatImageView appcompatimageview17, AppCompatImageView appcompatimageview18, AppCompatImageView appcompatimageview19, AppCompatImageView appcompatimageview20, AppCompatImageView appcompatimageview21, AppCompatImageView appcompatimageview22, TextView textview, TextView textview1, ProgressBar progressbar, TextView textview2, TextView textview3, ConstraintLayout constraintlayout, 
            SettingLandscapeLayout settinglandscapelayout, ConstraintLayout constraintlayout1, MarqueTextView marquetextview, LinearLayoutCompat linearlayoutcompat1, ConstraintLayout constraintlayout2, SeekBar seekbar, GestureControlVideoView gesturecontrolvideoview)
    {
        super(bindingcomponent, view, serviceholder, linearlayoutcompat, appcompatimageview, appcompatimageview1, appcompatimageview2, appcompatimageview3, appcompatimageview4, appcompatimageview5, appcompatimageview6, appcompatimageview7, appcompatimageview8, appcompatimageview9, appcompatimageview10, appcompatimageview11, appcompatimageview12, appcompatimageview13, appcompatimageview14, appcompatimageview15, appcompatimageview16, appcompatimageview17, appcompatimageview18, appcompatimageview19, appcompatimageview20, appcompatimageview21, appcompatimageview22, textview, textview1, progressbar, textview2, textview3, constraintlayout, settinglandscapelayout, constraintlayout1, marquetextview, linearlayoutcompat1, constraintlayout2, seekbar, gesturecontrolvideoview);
    }


    @Override
    public final void executeBindings()
    {
        synchronized(this)
        {
            mDirtyFlags = 0L;
        }
        // the binding inflated from the stub, if any, runs its own bindings
        ViewDataBinding viewbinding = controlStub.getBinding();
        // getBinding is null until the stub inflates, so before that a pass only clears the flags.
        if(viewbinding != null)
            viewbinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules a pass that calls executeBindings, which in turn runs the stub
        // binding's pending work.
        requestRebind();
    }

    /**
     * No observable field is registered, so no field change can trigger a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    public PlayerControlLandscapeBinding(DataBindingComponent bindingComponent, View root) {
        // 38 is the largest slot, 37, plus one; adding a view means a new map entry and a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
    }

    /**
     * Reached only from the public constructor above, with the array that mapBindings built.
     */
    private PlayerControlLandscapeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 0 to 37 is used exactly once. For example, slot 5 goes to the first
        // image argument and so becomes ivUnlock, slot 0 becomes rootLayout, slot 4 becomes
        // titleLayout and so also topBar and bottomBar, slot 16 becomes progressBar and topBanner,
        // and slot 7 becomes hBtnList.
        this(bindingComponent, root, new ViewStubProxy((ViewStub) bindings[2]), (LinearLayoutCompat) bindings[7], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[30], (AppCompatImageView) bindings[27], (AppCompatImageView) bindings[31], (AppCompatImageView) bindings[28], (AppCompatImageView) bindings[29], (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[25], (AppCompatImageView) bindings[21], (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[24], (TextView) bindings[32], (TextView) bindings[35], (ProgressBar) bindings[16], (TextView) bindings[34], (TextView) bindings[36], (ConstraintLayout) bindings[0], (SettingLandscapeLayout) bindings[37], (ConstraintLayout) bindings[4], (MarqueTextView) bindings[6], (LinearLayoutCompat) bindings[17], (ConstraintLayout) bindings[26], (SeekBar) bindings[33], (GestureControlVideoView) bindings[1]);
        // 38 slots, the most in this class. Slot 2 is a ViewStub wrapped in a
        // ViewStubProxy, slot 1 the GestureControlVideoView and slot 0 the
        // root ConstraintLayout.
        this.mDirtyFlags = -1L;
        // Links the proxy to this binding so that the layout it inflates is bound with this
        // binding's component; the proxy exists only once the this(...) call has run.
        this.controlStub.setContainingBinding(this);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
