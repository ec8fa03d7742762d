/*
 * Inflates every layout id in two data-binding mapper tables, the app's and the privacy module's,
 * through DataBindingUtil. It then walks each binding's class and its superclasses up to
 * ViewDataBinding and checks that every public instance View or ViewStubProxy field was set.
 * Problems from any layout are collected instead of thrown, so one run reports every broken
 * layout, and a single assertion at the end lists them all.
 */
package com.synerix.android.vidma.player

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppRunner

/** Every layout of the mappers' tables inflates through DataBindingUtil into its binding, every bound view set. */
@RunWith(AppRunner::class)
class DataBinderMapperImplTest {

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // An activity, as the layouts that hold a FragmentContainerView need one.
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the inflater is taken, so theme attributes used by the layouts
        // resolve against the app's theme.
        context.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        // Each table is walked by index with keyAt, so only its keys, the layout resource ids, are
        // used.
        val tables = listOf(DataBinderMapperImpl.layoutIdMap, com.synerix.android.downloader.privacy.DataBinderMapperImpl.layoutIds)
        for (table in tables) for (i in 0 until table.size()) {
            val id = table.keyAt(i)
            val name = app.resources.getResourceEntryName(id)
            try {
                // The spare FrameLayout gives the root its layout params, and attachToParent false
                // keeps the view out of it.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, FrameLayout(context), false)
                var type: Class<*>? = binding.javaClass
                // Bound fields may be declared on superclasses of the binding's class, so the loop
                // climbs until it reaches ViewDataBinding, whose own fields are not checked.
                while (type != null && type != ViewDataBinding::class.java) {
                    for (field in type.declaredFields) {
                        val bound = View::class.java.isAssignableFrom(field.type) || field.type == ViewStubProxy::class.java
                        // Only public instance fields count, and a null one is a view the binding
                        // exposes but left unset for this layout.
                        if (bound && Modifier.isPublic(field.modifiers) && !Modifier.isStatic(field.modifiers) && field.get(binding) == null) {
                            failures += "$name: ${type.simpleName}.${field.name} is null"
                        }
                    }
                    type = type.superclass
                }
            } catch (e: Throwable) {
                // Any throwable, including an inflate error, is recorded under the layout's name,
                // and the loop goes on to the next id.
                failures += "$name: $e"
            }
        }
        // The joined list is the assertion message, so a failing run names each layout and field
        // on its own line.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
