/*
 * Calls a named Firebase callable function with a link, a timestamp, an MD5 token, the country and
 * the app version. It then blocks for up to timeoutSeconds on a latch that
 * DownloadCompleteListener releases. The outcome becomes a FetchResult: 2000 with data, 9902 when
 * the listener built nothing, 9901 on timeout and 9903 when the wait throws.
 */
package app.parser

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.common.LocaleUtils
import app.compat.bridge.ComponentHolder
import app.logging.LinkLogSupplier
import app.misc.DispatchHolder
import app.model.ParseOutput
import app.result.FetchResult
import app.util2.SynchronizedLazy
import com.google.firebase.functions.FirebaseFunctions
import instagram.InstagramLoader
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * lazy is synchronized by default, so FirebaseFunctions.getInstance() runs once, on first use.
 */
val functionsLazy = lazy(LogMessage.innerMessage)

/**
 * Must not run on the main thread. The listener is added without an executor, so Tasks delivers it
 * on the main thread, and a main-thread await would hold until the timeout.
 */
@Throws(PackageManager.NameNotFoundException::class, NoSuchAlgorithmException::class)
fun requestReelsInfo(
    timeoutSeconds: Long,
    reelsLink: String,
    functionName: String,
    isReels: Boolean
): FetchResult {
    val logMessage = LinkLogSupplier(reelsLink, 2)
    ComponentHolder.logLazily(logMessage)

    val countDownLatch = CountDownLatch(1)
    val dataResp = Ref.ObjectRef<ParseOutput?>()
    val currentTimeMillis = System.currentTimeMillis()
    val tokenSource = reelsLink + currentTimeMillis + InstagramLoader.current.getReferer()
    // The token is the MD5 of link, timestamp and referer as lower-case hex. padStart restores
    // leading zeros that BigInteger drops; e.g. a digest starting with byte 0x0a gives 31 digits
    // before padding.
    val paramsHash = MessageDigest.getInstance("MD5")
        .digest(tokenSource.toByteArray(Charsets.UTF_8))
        .let { BigInteger(1, it).toString(16) }
        .padStart(32, '0')

    val callable = (functionsLazy.value as FirebaseFunctions).getHttpsCallable(functionName)
    val country = LocaleUtils.getCountryCode(InstagramLoader.app)
    val context: Context? = InstagramLoader.app
    val manager: PackageManager? = context?.packageManager
    // a missing package here is not caught below
    val info: PackageInfo? = if (manager == null) null else manager.getPackageInfo(context!!.packageName, 0)
    // Without a context, info is null and versionCode becomes the text null.
    val versionCode = try {
        info?.versionCode.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }

    // continueWith hands the listener the callable result's data, which is the raw response map.
    callable
        .call(
            hashMapOf(
                "reelsLink" to reelsLink,
                "ts" to currentTimeMillis,
                "token" to paramsHash,
                "errCode" to 1234,
                "country" to country,
                "versionCode" to versionCode
            )
        )
        .continueWith<Any> { it.result?.data }
        .addOnCompleteListener(DownloadCompleteListener(isReels, countDownLatch, dataResp))

    return try {
        val result: FetchResult
        // await returns false only when the timeout passes before countDown.
        if (countDownLatch.await(timeoutSeconds, TimeUnit.SECONDS)) {
            val data: ParseOutput? = dataResp.element

            result = if (data == null) {
                FetchResult(reelsLink, 9902, "no data", data)
            } else {
                FetchResult(reelsLink, 2000, "success", data)
            }
        } else {
            val log = LogMessage.parseTimeoutRetry
            ComponentHolder.logLazily(log)

            result = FetchResult(reelsLink, 9901, "call function timeout", null)
        }

        result
    } catch (e: Exception) {
        ComponentHolder.logLazily(LogMessage.awaitInterruptedRetry)

        FetchResult(reelsLink, 9903, "await interruption", null)
    }
}
