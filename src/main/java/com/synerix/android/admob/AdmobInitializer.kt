/*
 * Registers AdmobInstance with ads.AdManager.listeners during androidx.startup, adding it only
 * when no listener there is already an ads.AdInitializer, and returns it as the component result.
 */
package com.synerix.android.admob

import android.content.Context
import androidx.startup.Initializer
import admob.AdmobInstance

/**
 * Admob 广告初始化器
 */
class AdmobInitializer : Initializer<Any> {
    override fun create(context: Context): Any {
        return AdmobInstance.apply {
            val hasInstance =
                ads.AdManager.listeners.any { instance -> instance is ads.AdInitializer }
            if (!hasInstance) {
                ads.AdManager.listeners.add(this)
            }
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }
}
