/*
 * Shows a privacy management screen bound to a PrivacyManageViewModel and routes taps on its
 * entries. Close finishes the screen, two entries open their own activities and three open
 * WebViewActivity. One entry clears the local database in the background and one removes all
 * WebView cookies. The activity also observes the liveData on AppContext.holder.value with a
 * PrivacyConsentObserver, tied to this activity's lifecycle.
 */
package com.synerix.android.downloader.privacy.ui.manage

import app.lazy.AppContext
import app.ui.list.ListBinding
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.synerix.android.downloader.privacy.R
import com.synerix.android.downloader.privacy.ui.dataofficer.DataOfficerActivity
import com.synerix.android.downloader.privacy.ui.dataport.DataPortabilityActivity
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import app.player.bridge.ActivityContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import privacy.CookieRemovalCallback
import privacy.PrivacyConsentObserver
import privacy.PrivacyManageViewModel
import kotlinx.coroutines.Dispatchers

class PrivacyManageActivity : ActivityContext(), View.OnClickListener {
    var binding: ListBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView returns the generated binding, and lifecycleOwner must be set for
        // LiveData used in the layout to update the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_manage)
        binding?.lifecycleOwner = this
        binding?.let {
            // ViewModelProvider(this) returns the same ViewModel instance for this activity across
            // configuration changes.
            it.viewModel = ViewModelProvider(this).get(PrivacyManageViewModel::class.java)
        }
        // Every entry goes to this listener; onClick acts on the ids below and ignores any other.
        binding?.let { b ->
            listOf(b.ivClose, b.tvPrivacyOrg, b.tvYourData, b.tvDownloadPersonalData, b.tvDeletePersonalData,
                b.tvPrivacyNotice, b.tvClearData, b.tvClearCookie).forEach { it.setOnClickListener(this) }
        }
        AppContext.holder.value.liveData.observe(this, PrivacyConsentObserver(this))
        // These visibilities are fixed on every create. GONE also removes the "your data" entry from layout.
        binding?.tvDownloadPersonalData?.visibility = View.VISIBLE
        binding?.tvDeletePersonalData?.visibility = View.VISIBLE
        binding?.tvYourData?.visibility = View.GONE
    }

    @SuppressLint("ShowToast")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                finish()
            }
            R.id.tv_privacy_org -> {
                startActivity(Intent(this, DataOfficerActivity::class.java))
            }
            R.id.tv_download_personal_data -> {
                startActivity(Intent(this, DataPortabilityActivity::class.java))
            }
            // The three ids share one path: each starts WebViewActivity with the same URL extra,
            // since the inner when only reads AppContext.holder.
            R.id.tv_delete_personal_data, R.id.tv_your_data, R.id.tv_privacy_notice -> {
                val intent = Intent(this, WebViewActivity::class.java)
                when (v.id) {
                    R.id.tv_delete_personal_data -> {
                        AppContext.holder
                    }
                    R.id.tv_your_data -> {
                        AppContext.holder
                    }
                    else -> {
                        AppContext.holder
                    }
                }
                intent.putExtra("URL", "")
                startActivity(intent)
            }
            R.id.tv_clear_data -> {
                AppContext.holder
                // The clear runs on Dispatchers.IO in GlobalScope, so finishing this activity does
                // not cancel it. The toast below shows at once, before the clear has completed.
                GlobalScope.launch(Dispatchers.IO) {
                    AppContext.holder.value.moduleApi.clearLocalDataBase()
                }
                Toast.makeText(
                        this,
                        R.string.clear_data_toast,
                        Toast.LENGTH_SHORT
                    ).show()
            }
            R.id.tv_clear_cookie ->{
                // removeAllCookies works asynchronously, and CookieRemovalCallback receives its
                // result once removal finishes.
                CookieManager.getInstance().removeAllCookies(CookieRemovalCallback(this))
            }
        }
    }
}
