/*
 * Provides a horizontal row made of an EditText and an ImageView, both found by id in its
 * children, with the image acting as a delete button. The children are looked up and wired in
 * onAttachedToWindow, not in the constructor. Clicks on the image go to a ClickDispatcher, and a
 * single EditorTextWatcher is added on attach and removed on detach. The image's enabled state and
 * alpha are first set from whether the field already has text.
 */
package com.synerix.android.player.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.callback.EditorTextWatcher
import app.util3.AppHelpers
import app.video2.ClickDispatcher
import com.synerix.android.player.R

class FDEditorViewContainer(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet, 0) {
    /**
     * Assigned only in onAttachedToWindow, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mEditorView:EditText
    private lateinit var mDeleteView:ImageView

    @JvmField var defaultTextAfterClear: String = ""

    fun setDefaultTextAfterClear(defaultTextAfterClear:String){
        this.defaultTextAfterClear = defaultTextAfterClear
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if( AppHelpers.isAtLeastTwo(4)  ) {
            Log.i("FDEditor", "method->onAttachedToWindow ")
        }
        orientation = HORIZONTAL
        val view = findViewById<EditText>(R.id.fdEditorView)
        val ctnerView = findViewById<ImageView>(R.id.fdDeleteView)
        // Both children must exist under these exact ids, or attaching fails with this exception.
        if( view == null || ctnerView == null){
            throw IllegalArgumentException("this container must have two children,  one is fdEditorView the other one is fdDeleteView")
        }
        mEditorView= view
        mDeleteView = ctnerView
        mDeleteView.setOnClickListener(ClickDispatcher(4, this))
        mEditorView.addTextChangedListener(textWatcher)
        // An empty field gives a disabled button at alpha 0.3, and any text gives an enabled
        // button at alpha 1.
        setDeleteViewEnabled(!TextUtils.isEmpty(mEditorView.text))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if( AppHelpers.isAtLeastTwo(4)  ) {
            Log.i("FDEditor", "method->onDetachedFromWindow ")
        }
        // Removes the same instance that was added on attach, so each attach–detach cycle leaves
        // at most one watcher on the field.
        mEditorView.removeTextChangedListener(textWatcher)
    }


    /**
     * The property initializer runs during construction, so the watcher exists before the first
     * attach needs it.
     */
    private val textWatcher= EditorTextWatcher(5, this)

    /**
     * Needs mDeleteView, so it must not be called before the view is attached.
     */
    fun setDeleteViewEnabled(enabled:Boolean){
        mDeleteView.isEnabled = enabled
        var alpha = 0.3f
        if(enabled) alpha = 1f
        mDeleteView.alpha = alpha
    }

}
