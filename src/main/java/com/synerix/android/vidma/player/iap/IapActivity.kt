/*
 * Shows a two-card subscription page, with a monthly plan on the left and a forever plan on the
 * right, and starts a purchase for the selected card. onCreate first calls initEntranceAndObserve,
 * which reads the entrance extras, logs the show event and rebinds prices whenever GlobalConfig's
 * loading flag emits false. It then inflates the layout and wires the clicks. Prices come either
 * straight from FlagHolder.skuDetails or from a queued BillingTask whose non-empty result calls
 * bindSkuDetails. bindSkuDetails copies prices and trial days into the shared PriceConfig, and
 * selectSku keeps selectedSkuId and both cards' selected state in step. finish logs the close
 * event, and onDestroy detaches the listeners of pending billing tasks.
 */
package com.synerix.android.vidma.player.iap

import app.billing2.ConsentHolder
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import app.iap.ui.FlagHolder
import app.iap.ui.PriceConfig
import app.init.AppState
import app.media2.BaseActivity
import app.media2.GlobalConfig
import app.media2.ImageOptions
import app.state.ItemsListener
import billing.BillingTask
import app.tls.setOnClick as setOnSafeClick
import app.ui.binding.AbstractDetailBinding
import app.util3.AppHelpers
import app.web.BrowserUtil
import base.edgetoedge.EdgeToEdgeConfig
import com.android.billingclient.api.SkuDetails
import com.synerix.android.vidma.player.R
import com.bumptech.glide.Glide
import com.bumptech.glide.AppUtils
import display.dp
import time.TimeUtil
import vip.VipState

class IapActivity : BaseActivity() {

    /**
     * Assigned in onCreate right after initEntranceAndObserve; every method that touches views
     * reads it, so none of them may run before setContentView.
     */
    private lateinit var binding: AbstractDetailBinding
    /**
     * True only between onResume and onPause.
     */
    private var isResumed = false

    var isLoading = false
    var selectedSku: SkuDetails? = null

    /**
     * Taken from the "entrance" extra, or empty when it is missing; sent with the show and close
     * events and passed to VipState.purchase.
     */
    var entrance: String = ""
    var entranceType: String = ""

    /**
     * Built on first access; the isShowing checks in finish and onPurchaseSucceeded build it if
     * nothing else has yet.
     */
    val progressDialog by lazy {
        ProgressDialog(this).apply {
            setCancelable(false)
            setMessage(getString(R.string.vidma_loading))
        }
    }

    /**
     * The purchase's callback (BillingConfigManager.callback): BackgroundTask's purchase result and
     * ConsentHolder.reportVipFailure read this activity from its target.
     */
    val lifecycleCallback = ConsentHolder(0, this)

    /**
     * Nothing in this class assigns it; onDestroy detaches its listener and drops the reference.
     */
    var purchaseQuery: BillingTask? = null
    /**
     * The SKU-details query started in onCreate; its listener is cleared before replacement and in
     * onDestroy, so a late result cannot call bindSkuDetails through it.
     */
    private var skuQuery: BillingTask? = null

    /**
     * Holds the SKU ids plus the price and trial-day values that bindSkuDetails fills in; both
     * cards' texts are built from it.
     */
    val iapSkuBean by lazy { PriceConfig() }

    /**
     * Starts at the forever SKU; selectSku overwrites it, and the buy button looks this id up in
     * FlagHolder.skuDetails.
     */
    var selectedSkuId = iapSkuBean.skuForeverVip

    /**
     * Set once in onCreate: true when discover isn't ready and the user is VIP. It picks the
     * second header image, hides the banner logo and drops the trial suffix from the right card's
     * title.
     */
    private var useAltLayout = false

    companion object {
        const val DEFAULT_INDEX = 0
        private const val FALLBACK_INDEX = DEFAULT_INDEX
        var lastShownTime: Long = 0L

        /**
         * Opens the subscription page; [entrance] and [entranceType] name where it was opened
         * from (e.g. "more", "more_banner") for the page's show/close events.
         */
        @JvmStatic
        fun openIap(context: Context, entrance: String, entranceType: String) {
            val intent = Intent(context, IapActivity::class.java)
            intent.putExtra("entrance", entrance)
            intent.putExtra("entrance_type", entranceType)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, because there is no existing task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Same as openIap, with source passed as the entrance type.
         */
        @JvmStatic
        fun openIapForEntrance(context: Context, entrance: String, source: String) = openIap(context, entrance, source)
    }

    override fun createConfig(): EdgeToEdgeConfig {
        return EdgeToEdgeConfig(false)
    }

    /**
     * The back button's top margin is 8f.dp plus the top inset; for example, if 8f.dp is 16 and
     * top is 24, the margin becomes 40.
     */
    override fun onApplyInsets(left: Int, top: Int, right: Int, bottom: Int) {
        super.onApplyInsets(left, top, right, bottom)
        binding.ivBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 8f.dp + top
        }
    }


    /**
     * Only the left card's title depends on skuId. The month-first SKU gets the monthly and
     * popular-tag strings joined by " · ", plus a discount line in tvIapDesc. Any other id gets
     * the plain monthly title and leaves tvIapDesc unchanged.
     */
    fun setTitleForSku(binding: AbstractDetailBinding, skuId: String) {
        when {
            iapSkuBean.skuMonthFirstVip == skuId -> {
                val rightTitle = resources.getString(R.string.vidma_iap_tag_popular)
                val leftTitle = resources.getString(R.string.vidma_sub_monthly)
                val fullTitle = SpannableStringBuilder().apply {
                    append(leftTitle)
                    append(" · ")
                    append(rightTitle)
                }
                binding.leftControl.titleText.text = fullTitle
                // Reads monthFirstPrice and monthPrice, so it shows real prices only after
                // bindSkuDetails has filled them; selectSku later shows tvIapDesc only when this
                // text is non-empty.
                val descText = resources.getString(
                    R.string.vidma_sub_price_discount,
                    iapSkuBean.monthFirstPrice,
                    iapSkuBean.monthPrice
                )
                binding.tvIapDesc.text = descText
            }

            else -> {
                val leftTitle = resources.getString(R.string.vidma_sub_monthly)
                binding.leftControl.titleText.text = leftTitle
            }
        }
    }

    /**
     * Calls super.onCreate itself, which is why onCreate calls this method instead of
     * super.onCreate and must do so before setContentView.
     */
    fun initEntranceAndObserve(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entrance = intent?.getStringExtra("entrance") ?: ""
        entranceType = intent?.getStringExtra("entrance_type") ?: ""
        val bundle = Bundle().apply {
            putString("entrance", entrance)
            putString("type", entranceType)
            // is_first is "yes" when GlobalConfig.isNewUserActivation is set; finish sends the
            // same three keys with the close event.
            putString("is_first", if (GlobalConfig.isNewUserActivation) "yes" else "no")
        }
        AppUtils.logEventWithBundle("vp_vip_all_show", bundle)
        if ("".isNotBlank()) {
            AppUtils.logEventWithBundle("", bundle)
        }
        // The observer is bound to this activity's lifecycle, so it fires only while the activity
        // is started, which is after binding has been assigned; each false value rebinds prices
        // from the cache.
        GlobalConfig.isLoadingLiveData.observe(this) {
            if (!it) {
                bindSkuDetails()
            }
        }
    }

    /**
     * Copies price and trial data from each cached SkuDetails into iapSkuBean by SKU id. Details
     * for other ids are ignored, and a field with no matching detail keeps its previous value. It
     * then fills both cards and picks a default selection.
     */
    fun bindSkuDetails() {
        iapSkuBean.apply {
            FlagHolder.skuDetails.forEach { inapSkuDetail ->
                when (inapSkuDetail.sku) {
                    skuMonthVip -> {
                        monthPrice = inapSkuDetail.price
                        // The free-trial period from the Play billing library is turned into a
                        // trial-day value by TimeUtil; selectSku and the right title compare that
                        // value with "0".
                        monthTrialDays =
                            TimeUtil.convertPeriodToTrialDays(inapSkuDetail.freeTrialPeriod)
                    }

                    skuForeverVip -> {
                        foreverPrice = inapSkuDetail.price
                        foreverTrialDays =
                            TimeUtil.convertPeriodToTrialDays(inapSkuDetail.freeTrialPeriod)
                    }

                    skuMonthFirstVip -> {
                        monthFirstTrialDays =
                            TimeUtil.convertPeriodToTrialDays(inapSkuDetail.freeTrialPeriod)
                        // The introductory price wins when present: an intro price of "$0.99" on a
                        // "$4.99" SKU shows "$0.99". With no intro price, it falls back to the
                        // regular price.
                        monthFirstPrice =
                            if (TextUtils.isEmpty(inapSkuDetail.introductoryPrice)) inapSkuDetail.price else inapSkuDetail.introductoryPrice
                    }
                }
            }
        }

        // VIP users see the month-first offer on the left: its price per month, the regular month
        // price struck through, and the discount icon. Everyone else sees the plain month price
        // with the original price and icon hidden.
        if (VipState.isVip) {
            binding.leftControl.priceText.text =
                "${iapSkuBean.monthFirstPrice}/${resources.getString(R.string.vidma_tag_month)}"
            val monthPriceRealText = iapSkuBean.monthPrice
            val leftDiscountPrice =
                binding.leftControl.originalPrice as AppCompatTextView
            leftDiscountPrice.text = monthPriceRealText
            // Strike-through is added to the view's paint flags, so the others stay set.
            leftDiscountPrice.paintFlags = leftDiscountPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            leftDiscountPrice.visibility = View.VISIBLE
            binding.leftControl.discountIcon.visibility = View.VISIBLE
            // Provisional for VIP users; the selectSku call at the end of this method picks the
            // same month-first SKU again.
            selectSku(iapSkuBean.skuMonthFirstVip)
            setTitleForSku(
                binding,
                iapSkuBean.skuMonthFirstVip
            )
        } else {
            binding.leftControl.priceText.text =
                "${iapSkuBean.monthPrice}/${resources.getString(R.string.vidma_sub_month)}"
            // 隐藏折扣价和图标
            binding.leftControl.originalPrice.visibility = View.GONE
            binding.leftControl.discountIcon.visibility = View.GONE
            // 设置默认选中第一个月
            selectSku(iapSkuBean.skuMonthVip)
            setTitleForSku(
                binding,
                iapSkuBean.skuMonthVip
            )
        }


        binding.rightControl.priceText.text =
            "${iapSkuBean.foreverPrice}/${resources.getString(R.string.vidma_sub_year)}"
        binding.rightControl.originalPrice.visibility = View.GONE
        // The right title gets the trial suffix unless foreverTrialDays equals "0" or the
        // alternate layout is on. For example, "7" gives the yearly title, " · " and the trial
        // text for 7; "0" gives the yearly title alone.
        val staywildTxt =
            iapSkuBean.foreverTrialDays
        val rightTitle = if (!staywildTxt.equals("0")) {
            val trialTitle = resources.getString(
                R.string.vidma_ad_iap_trial_desc,
                staywildTxt
            )
            val leftTitle =
                resources.getString(R.string.vidma_sub_yearly)
            SpannableStringBuilder().apply {
                append(leftTitle)
                if (!useAltLayout) {
                    append(" · ")
                    append(trialTitle)
                }
            }
        } else {
            resources.getString(R.string.vidma_sub_yearly)
        }
        binding.rightControl.titleText.text = rightTitle


        // Final default: month-first for VIP users, forever for everyone else. This fixes
        // selectedSkuId for the buy button until the user taps a card.
        selectSku(
            if (VipState.isVip)
                iapSkuBean.skuMonthFirstVip
            else
                iapSkuBean.skuForeverVip
        )
    }


    /**
     * selectedSkuId is stored before the id is checked, so an unrecognised id is kept while the
     * cards and texts stay as they were, because the else branch returns early.
     */
    fun selectSku(skuId: String) {
        selectedSkuId = skuId
        // Both monthly ids highlight the left card and the forever id highlights the right; in
        // each branch the two cards get opposite states.
        when (skuId) {
            iapSkuBean.skuMonthFirstVip, iapSkuBean.skuMonthVip -> {
                binding.leftControl.root.isSelected = true
                binding.leftControl.checkIcon.isSelected = true
                binding.rightControl.root.isSelected = false
                binding.rightControl.checkIcon.isSelected = false
            }

            iapSkuBean.skuForeverVip -> {
                binding.leftControl.root.isSelected = false
                binding.leftControl.checkIcon.isSelected = false
                binding.rightControl.root.isSelected = true
                binding.rightControl.checkIcon.isSelected = true
            }

            else -> return
        }
        // Update top-right duration/tips and description text
        when (skuId) {
            // The duration label shows the trial-day count through vidma_sub_duration, or the
            // all-caps free-trial string when the count equals "0". isAllCaps is set in both
            // branches because the same view is reused across selections.
            iapSkuBean.skuForeverVip -> {
                val staywildTxt =
                    iapSkuBean.foreverTrialDays
                if (!staywildTxt.equals("0")) {
                    val durationText =
                        getString(R.string.vidma_sub_duration, staywildTxt)
                    binding.durationText.isAllCaps = false
                    binding.durationText.text = durationText
                } else {
                    binding.durationText.isAllCaps = true
                    binding.durationText.text =
                        getString(R.string.vidma_sub_free_trial)
                }
                // tvIapDesc belongs only to the month-first offer, so it is hidden whenever
                // forever is selected.
                binding.tvIapDesc.visibility = View.GONE
            }

            iapSkuBean.skuMonthFirstVip, iapSkuBean.skuMonthVip -> {
                // Both monthly SKUs read monthTrialDays here, not monthFirstTrialDays.
                val staywildTxt =
                    iapSkuBean.monthTrialDays
                if (!staywildTxt.equals("0")) {
                    val durationText =
                        getString(R.string.vidma_sub_duration, staywildTxt)
                    binding.durationText.isAllCaps = false
                    binding.durationText.text = durationText
                } else {
                    binding.durationText.isAllCaps = true
                    binding.durationText.text =
                        getString(R.string.vidma_sub_free_trial)
                }
                // description text only for discount SKU
                binding.tvIapDesc.visibility =
                    if (iapSkuBean.skuMonthFirstVip == skuId && !TextUtils.isEmpty(binding.tvIapDesc.text)) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The back icon and onPurchaseSucceeded both end here, so the close event is logged on either
     * path; the dialog is dismissed before the window goes away.
     */
    override fun finish() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        val bundle = Bundle().apply {
            putString("entrance", entrance)
            putString("type", entranceType)
            putString("is_first", if (GlobalConfig.isNewUserActivation) "yes" else "no")
        }
        AppUtils.logEventWithBundle("vp_vip_all_close", bundle)
        if ("".isNotBlank()) {
            AppUtils.logEventWithBundle("", bundle)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initEntranceAndObserve(savedInstanceState)

        // Bind layout using generated data binding
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_iap
        )

        // Apply underline styling to legal links
        binding.tvTermPolicy.paint.apply {
            // flags is replaced rather than combined, unlike the strike-through in bindSkuDetails,
            // so anti-aliasing is set again right after.
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
        binding.tvTermUse.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
        binding.tvRestore.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }

        // Cache some values for later to decide layout and icons
        val iapConfig = VipState.iapConfig
        val isDiscovered =
            !GlobalConfig.isDiscoverReady() && VipState.isVip
        useAltLayout = isDiscovered
        // Background image to top
        (binding.closeIcon.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
            if (useAltLayout) "1125:1140" else "1125:1100"
        // The 1125:1140 ratio goes with the second header image and 1125:1100 with the first, both
        // chosen by useAltLayout.
        val topImgRes = if (useAltLayout)
            R.drawable.iap_abstract_2
        else
            R.drawable.iap_abstract_1
        Glide.with(this@IapActivity)
            .applyDefaultRequestOptions(ImageOptions.defaultOptions())
            .load(topImgRes)
            .into(binding.closeIcon)

        (binding.rootLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            verticalBias = 0.9f  // 比默认更靠下
            // -1 is ConstraintLayout's unset value, so this removes the top-to-top constraint.
            topToTop = -1
        }

        // Banner logo image
        Glide.with(this@IapActivity)
            .applyDefaultRequestOptions(ImageOptions.defaultOptions())
            .load(R.drawable.iap_abstract_3).fitCenter()
            .into(binding.bannerLogoIv)

        // Icons
        val discountIconRes = R.drawable.iap_ic_discount
        // The right card always shows the discount icon; the left card's icon is toggled in
        // bindSkuDetails.
        binding.rightControl.discountIcon.setImageResource(discountIconRes)
        binding.rightControl.discountIcon.visibility = View.VISIBLE

        // Banner logo only on the default layout
        binding.bannerLogoIv.visibility =
            if (!useAltLayout) View.VISIBLE else View.GONE

        // Enable marquee effect on texts
        binding.tvAllFormat.apply {
            // -1 repeats the marquee without end; a TextView scrolls its marquee only while
            // selected, hence isSelected = true.
            setMarqueeRepeatLimit(-1)
            isSelected = true
        }
        binding.tvNoAds.apply {
            setMarqueeRepeatLimit(-1)
            isSelected = true
        }
        binding.tvHDPlayer.apply {
            setMarqueeRepeatLimit(-1)
            isSelected = true
        }
        binding.tvKeepUpdate.apply {
            setMarqueeRepeatLimit(-1)
            isSelected = true
        }
        binding.leftControl.titleText.apply {
            setMarqueeRepeatLimit(-1)
            isSelected = true
        }
        binding.rightControl.titleText.apply {
            setMarqueeRepeatLimit(-1)
            isSelected = true
        }

        // Click listeners
        binding.ivBack.setOnSafeClick {
            finish()
        }
        binding.tvTermPolicy.setOnSafeClick {
            BrowserUtil.openPrivacyPolicy(this@IapActivity)
        }
        binding.tvTermUse.setOnSafeClick {
            BrowserUtil.openTermsOfUse(this@IapActivity)
        }
        // Picks the month-first SKU for VIP users and the plain month SKU otherwise, matching what
        // bindSkuDetails showed on this card.
        binding.leftControl.root.setOnSafeClick {
            selectSku(
                if (VipState.isVip)
                    iapSkuBean.skuMonthFirstVip
                else iapSkuBean.skuMonthVip
            )
        }
        binding.rightControl.root.setOnSafeClick {
            selectSku(iapSkuBean.skuForeverVip)
        }
        binding.tvRestore.setOnSafeClick {
            Toast.makeText(
                this@IapActivity,
                getString(R.string.vidma_iap_verifing_purchase),
                Toast.LENGTH_SHORT
            ).show()
            // The restore itself (IapClickHandler kind 6): asks Play for the owned purchases and, when
            // no entitlement is valid a moment later, says no purchase was found.
            app.iap.ui.IapClickHandler(this@IapActivity, 6).invoke(it)
        }
        // Buys selectedSkuId only when its SkuDetails is already cached in FlagHolder.skuDetails,
        // otherwise shows a toast that the item is unavailable; lifecycleCallback receives the
        // purchase result.
        binding.iapActionLayout.setOnSafeClick {
            val inapSkuDetail =
                FlagHolder.skuDetails.firstOrNull { it.sku == selectedSkuId }
            when {
                inapSkuDetail == null -> {
                    Toast.makeText(
                        this@IapActivity,
                        getString(R.string.vidma_iap_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {
                    VipState.purchase(entrance, "", selectedSkuId, this@IapActivity, lifecycleCallback)
                }
            }
        }

        // Collects the cached SKU ids the user doesn't own. If none remain, including when the
        // cache is empty, prices are bound from the cache at once. Otherwise a BillingTask is
        // queued, and bindSkuDetails runs only if it returns a non-empty list.
        val skuListToQuery = mutableSetOf<String>()
        FlagHolder.skuDetails.forEach {
            if (!FlagHolder.ownedSkuIds.value.contains(it.sku)) {
                skuListToQuery.add(it.sku)
            }
        }
        if (skuListToQuery.isEmpty()) {
            bindSkuDetails()
        }
        if (skuListToQuery.isNotEmpty()) {
            if (AppHelpers.isAtLeastTwo(2)) {
                Log.v("IapGeneralActivity", "renderUI query SkuDetails, $skuListToQuery")
            }
            val task = BillingTask(
                skuListToQuery,
                ItemsListener { if (it.isNotEmpty()) bindSkuDetails() },
            )
            // The previous task's listener is detached first, so only the newest query can trigger
            // bindSkuDetails.
            skuQuery?.listener = null
            skuQuery = task
            AppState.runOrQueue(task)
        }

        // The footer slides up once, when the page is created.
        val bottomAnimator = AnimationUtils.loadAnimation(this, R.anim.animation_slide_up)
        binding.footerLayout.startAnimation(bottomAnimator)
    }

    /**
     * A purchase went through and Play acknowledged it: the entitlement updaters take it from
     * AppState.lifecycleData, so the page closes.
     */
    fun onPurchaseSucceeded() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        finish()
    }

    /**
     * Listeners are cleared before the references are dropped, so billing results arriving after
     * destruction no longer reach this activity.
     */
    override fun onDestroy() {
        skuQuery?.listener = null
        skuQuery = null
        purchaseQuery?.listener = null
        purchaseQuery = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }
}
