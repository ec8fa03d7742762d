/*
 * Two lazy producers for a WebFragment, chosen by kind. Kind 0 inflates the web menu layout into a
 * MenuPopup, or returns null when the fragment has no context. Any other kind runs one-time setup
 * keyed by "web_fragment_init" in InitGuard and returns Unit.
 */
package app.web.actions

import android.view.LayoutInflater
import app.init.InitGuard
import app.brasatro.SearchEngineHolder
import app.tls.AppHelper
import app.web.menu.MenuPopup
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.web.ui.WebFragment

class WebFragmentLazyAction(val fragment : WebFragment, val kind : Int) : () -> Any? {

    override fun invoke() : Any? {
        when (kind) {
            0 -> {
                return (fragment.context?.let {
                    MenuPopup(
                        LayoutInflater
                            .from(it).inflate(R.layout.view_web_menu, null, false)
                    )
                })?.apply {
                    // The popup closes on touches outside it and takes focus; its dismissal goes
                    // to DownloadListener2 built with kind 0 and this fragment.
                    isOutsideTouchable = true
                    isFocusable = true
                    setOnDismissListener(
                        DownloadListener2(0, fragment)
                    )
                }
            }
            else -> {
                // The key is read under the InitGuard lock; once it is present, every later call
                // skips the setup block and just returns Unit.
                val initialized = synchronized(InitGuard) {
                    InitGuard.initializedKeys.contains("web_fragment_init")
                }
                if (!initialized) {
                    val activity = fragment.activity

                    if (activity != null) {
                        // The key is recorded only when an activity exists and is not gone. A call
                        // made while the fragment is detached therefore leaves setup to a later
                        // call.
                        if (!AppHelper.isActivityGone(activity)) {
                            // The value of searchEngine is cast to String below, so a non-String
                            // value would throw ClassCastException here after the key is set.
                            synchronized(InitGuard) {
                                InitGuard.initializedKeys.add("web_fragment_init")
                            }
                            // No search engine currently needs extra setup here
                            when (SearchEngineHolder.searchEngine.value as String) {
                                "Google", "GoogleVideo" -> {
                                }
                                "Bing", "BingVideo" -> {
                                }
                                "DuckDuckGoAll", "DuckDuckGoVideo" -> {
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }

}
