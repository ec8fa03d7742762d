/*
 * Keeps one target object and acts on it in several roles. As a consent-status map it stores a
 * status for each purpose and renders the statuses as a string. As a menu callback it sends an
 * action-menu item first to the toolbar's providers and then to the window callback. As a provider
 * factory it builds an AppProvider or asks a ProviderSource. Both constructors shown set kind 4
 * with a fresh EnumMap as target. Each method casts target to the type its role needs, so a method
 * called on a target of another type fails with ClassCastException.
 */
package app.billing2

import android.app.Application
import android.content.SharedPreferences
import android.media.audiofx.Equalizer
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.T_2
import app.settings2.ConfigFlagProvider
import app.settings2.ConsentPurpose
import app.settings2.ConsentStatus
import app.settings2.ConsentStore
import app.media2.GlobalConfig
import app.player.listener.AppProvider
import app.player.listener.ProviderFactory
import app.player.listener.ProviderSource
import app.player.bridge.MenuHost
import app.player.tracks.EqualizerListener
import app.subtitle.EqualizerDialogFragment
import app.util4.TaggedDelegate
import com.synerix.android.vidma.player.iap.IapActivity
import com.bumptech.glide.e_2
import menu.MenuCallback
import menu.MenuState
import holder.ApplicationHolder
import text.StringUtils
import text.StringUtils2
import java.util.EnumMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList


// Library internals merged into ConsentHolder (measurement consent state, appcompat action
// menu dispatch, a provider factory): not built, the served libraries are used. Moved here
// unchanged from ConsentHolder.kt, which keeps the app roles (user id, IAP failure event,
// equalizer proxy).

    constructor() {
        kind = 4
        target = EnumMap<ConsentPurpose, ConsentStatus>(ConsentPurpose::class.java)
    }

    /**
     * Copies the entries of map into a new EnumMap, so later setStatus calls never change the map
     * the caller passed in.
     */
    constructor(map: EnumMap<ConsentPurpose, ConsentStatus>) {
        kind = 4
        val status = EnumMap<ConsentPurpose, ConsentStatus>(ConsentPurpose::class.java)
        target = status
        status.putAll(map)
    }

    override fun dispatchMenuItem(
        l: MenuState, menuItem: MenuItem): Boolean {
        // If the menu view's A is null, the item is reported as unhandled and neither the
        // providers nor the window callback are asked.
        val actionView = (target as ActionMenuView).A
        var z = false
        val canHandle = if (actionView != null) {
            val toolbar = (actionView as TaggedDelegate).delegate as Toolbar
            // any stops at the first provider whose a.o(menuItem) returns true, so providers later
            // in the list never see an item that is already handled.
            val handled = (toolbar.G.providers as CopyOnWriteArrayList<*>).any {
                (it as T_2).a.o(menuItem)
            }
            val actionView3 = toolbar.I
            if (handled) {
                true
            } else if (actionView3 != null) {
                ((actionView3 as TaggedDelegate).delegate as MenuHost).windowCallback.wrapped.onMenuItemSelected(0, menuItem)
            } else {
                false
            }
        } else {
            false
        }
        // z starts false and becomes true only here, so the method returns exactly canHandle.
        if (canHandle) {
            z = true
        }
        return z
    }

    override fun closeMenu(l: MenuState) {
        (target as ActionMenuView).v?.closeMenu(l)
    }

    /**
     * Returns true only when the store's label is empty and its logger is loggable at level 3.
     * checkReady runs on the logger before that check. A non-empty label returns false without
     * touching the logger.
     */
    fun hasValidConsent(): Boolean {
        val store = target as ConsentStore
        if (TextUtils.isEmpty(store.label)) {
            val logger = store.logger
            ConsentStore.checkReady(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    fun setStatus(purpose: ConsentPurpose, status: ConsentStatus) {
        (target as EnumMap<ConsentPurpose, ConsentStatus>)[purpose] = status
    }

    /**
     * Codes 0 and -20 both map to API, 30 to INITIALIZATION, -10 to MANIFEST and -30 to TCF. Any
     * other code, such as 10, overwrites the purpose with UNSET rather than leaving it unchanged.
     */
    fun setStatusFromCode(purpose: ConsentPurpose, code: Int) {
        setStatus(
            purpose, when (code) {
                0 -> ConsentStatus.API
                30 -> ConsentStatus.INITIALIZATION
                -10 -> ConsentStatus.MANIFEST
                -20 -> ConsentStatus.API
                -30 -> ConsentStatus.TCF
                else -> ConsentStatus.UNSET
            }
        )
    }

    override fun toString(): String {
        return when (kind) {
            4 -> {
                // "1" followed by one status code per purpose
                val sb = StringBuilder("1")
                // Walks all purposes in declaration order. Any purpose that was never set
                // contributes UNSET's code, so every purpose has a slot whatever the map holds.
                for (purpose in ConsentPurpose.values()) {
                    val consentStatus =
                        (target as EnumMap<ConsentPurpose, ConsentStatus>)[purpose]
                            ?: ConsentStatus.UNSET
                    sb.append(consentStatus.code)
                }
                sb.toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Kind 1 wraps the holder's Application in a new AppProvider on each call. Every other kind
     * needs a ProviderSource target and throws IllegalStateException when target is null.
     */
    override fun createProvider(): Any? {
        return when (kind) {
            1 -> AppProvider((target as ApplicationHolder).instance as Application)
            else -> {
                val source = target as ProviderSource? ?: throw IllegalStateException()
                source.provide()
            }
        }
    }
