/*
 * Four groups of helpers share this file: client-builder hooks, purchase-agent requests, Icon to
 * IconCompat conversion, and a builder for a byte-string options trie. The entitlement fetch turns
 * a cache choice into a cache-control directive, runs the call, and logs then rethrows any
 * failure. The purchase request assembles a JSON body and sends it through createRequestBody. The
 * icon helpers read an Icon's type, resource or URI, through IconAccess on API 28 and up and by
 * reflection below it, and iconCompatFromIcon picks a form from the type. buildOptions sorts and
 * prunes the options, then hands them to writeTrie, which lays the trie out recursively as 32-bit
 * ints.
 */
package app.tls

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.Log
import app.tls.AppHelper.Companion.wrapFailure
import android.graphics.drawable.Icon
import androidx.core.graphics.drawable.IconCompat
import api.ApiClient
import api.ConnectedCallbacks
import api.ConnectionFailedCallbacks
import app.buffer.Buffer2
import app.buffer.ByteStringOptions
import app.buffer.ImmutableBytes
import app.init.AppState
import app.instagram.parser2.AppLog
import app.util2.Results
import app.util3.CollectionUtils2
import app.util3.OptionsIterable
import client.ClientConfig
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.data.EntitlementsData
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import http.ByteArrayRequestBody
import http.CacheControl
import http.MediaType
import icons.IconAccess
import org.json.JSONObject
import purchase.api.EntitlementsRepository
import rest.ApiCall
import util.thread.Preconditions
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.TimeUnit

/*
 * Not built (listed in pom.xml's excluded.sources). The parts of the AppHelper bucket that are
 * copies of library internals, or that wait for classes declared nowhere in the tree:
 * - the Play services client-builder hooks (buildClient): gms api internals;
 * - the IconCompat helpers: androidx.core internals (IconCompat's constructor is private);
 * - okio's Options trie builder: AppHelper.buildOptions now hands on to okio's Options.of;
 * - the purchase-agent requests (fetchEntitlements, createRequestBody, createPurchaseRequest,
 *   isEnabled): they wait for purchase.api.EntitlementsRepository, rest.ApiCall, the renamed
 *   OkHttp http.* types, Listener and app.init.AppState; nothing calls them yet.
 */
abstract class AppHelperLibraryParts {
    /**
     * Casts both callbacks to the n_2 parameter types and delegates to the second overload. A null
     * argument stays null, while a non-null argument of another type fails the cast.
     */
    open fun buildClient(
        context: Context?,
        looper: Looper?,
        settings: ClientConfig?,
        options: Any?,
        callbacks: ConnectedCallbacks?,
        failureListener: ConnectionFailedCallbacks?
    ): ApiClient {
        return buildClient(
            context, looper, settings, options,
            callbacks as com.google.android.gms.common.api.internal.n_2?,
            failureListener as com.google.android.gms.common.api.internal.n_2?
        )
    }

    open fun buildClient(
        context: Context?,
        looper: Looper?,
        settings: ClientConfig?,
        options: Any?,
        callbacks: com.google.android.gms.common.api.internal.n_2?,
        failureListener: com.google.android.gms.common.api.internal.n_2?
    ): ApiClient {
        // The base implementation only throws, so any caller of either overload needs a subclass
        // that overrides this one.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

        @JvmStatic
        fun fetchEntitlements(repo: EntitlementsRepository, cache: Boolean): EntitlementsData? {
            // With caching, the directive carries 360 days in seconds: 360 * 86,400 = 31,104,000,
            // far below Int.MAX_VALUE, so the clamp leaves it unchanged. Without caching, the
            // first flag is set and both ages are -1. The directive reaches repo.fetch as its text
            // form.
            val ret = if (cache) {
                val days = TimeUnit.DAYS.toSeconds(360)
                val safeInt = if (days > Int.MAX_VALUE) Int.MAX_VALUE else days.toInt()
                CacheControl(false, false, safeInt, -1, false, false, false, -1, -1, false, false, false, null)
            } else {
                CacheControl(true, false, -1, -1, false, false, false, -1, -1, false, false, false, null)
            }
            val call = repo.fetch(ret.toString())
            val result: Any? = try {
                val response = call.execute()
                val httpResponse = response.response
                // A non-success code is thrown inside the try, so it takes the same path through
                // wrapFailure as a network error.
                if (!httpResponse.isSuccessful()) {
                    throw IllegalStateException("Http response not success, code=" + httpResponse.code)
                }
                response.body
            } catch (error: Throwable) {
                wrapFailure(error)
            }
            // result now holds either the response body or what wrapFailure returned. An exception
            // found in it is logged and rethrown, so callers get either the body, possibly null,
            // or a throw.
            val exception = Results.exceptionOrNull(result)
            if (exception == null) {
                return result as EntitlementsData?
            }
            Log.e("PurchaseAgent::", exception.message, exception)
            throw exception
        }

        @JvmStatic
        fun createRequestBody(str: String, contentType: MediaType?): ByteArrayRequestBody {
            // Without a content type, the text is encoded as UTF-8 and the body has no type. A
            // type with no charset is also encoded as UTF-8 and rewritten, for example
            // "text/plain" becomes "text/plain; charset=utf-8". A type that names a charset keeps
            // it, and the text is encoded with it.
            var contentType = contentType
            var charset: Charset = Charsets.UTF_8
            if (contentType != null) {
                val charset1 = contentType.charset(null)
                if (charset1 == null) {
                    contentType = AppLog.toMediaType("$contentType; charset=utf-8")
                } else {
                    charset = charset1
                }
            }
            val bytes = str.toByteArray(charset)
            val length = bytes.size
            // Offset 0 with a count equal to the array size always passes this check, so the body
            // covers the whole array.
            Preconditions.checkOffsetAndCount(bytes.size.toLong(), 0.toLong(), length.toLong())
            return ByteArrayRequestBody(contentType, length, bytes, 0)
        }

        @JvmStatic
        fun createPurchaseRequest(repo: EntitlementsRepository, token: String?, sku: String, skuDetails: SkuDetails, isRestore: Boolean): ApiCall<EntitlementsData> {
            // Builds the request as one JSON object: first the token, restore flag, product id,
            // price, currency and product type, then device and install details, then any extra
            // key-value pairs.
            val params = JSONObject()
            params.put("fetch_token", token)
            params.put("is_restore", isRestore)
            params.put("product_id", sku)
            val detailsBody = skuDetails.b
            params.put("price", detailsBody.optLong("price_amount_micros"))
            params.put("currency", detailsBody.optString("price_currency_code"))
            params.put("product_type", skuDetails.b())
            params.put("payment_mode", -1)
            // A failure to read the advertising id goes to wrapFailure and its result is dropped.
            // The request is still sent, only without those values. A null id is sent as "".
            try {
                val app = AppState.application
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(app)
                params.put("advertising_id", adInfo.id ?: "")
                params.put("", adInfo.isLimitAdTrackingEnabled)
            } catch (err: Throwable) {
                wrapFailure(err)
            }
            params.put("app_store", "GooglePlay")
            params.put("", Build.VERSION.RELEASE)
            if (!StringUtils.isBlankText("")) {
                params.put("appsflyer_id", "")
            }
            if (!StringUtils.isBlankText("")) {
                params.put("adid", "")
            }
            val localSettings = AppState.configSettings
            params.put("install_timestamp", localSettings.installTimestamp)
            val extra = AppState.configSettings.extraParams
            // Only pieces that split into exactly two non-blank parts become keys. Any failure
            // while splitting goes to wrapFailure, and the request is built from what was added so
            // far.
            try {
                for (part in StringUtils.splitChars(extra, charArrayOf())) {
                    val pair = StringUtils.splitChars(part, charArrayOf())
                    if (pair.size == 2 && !StringUtils.isBlankText(pair[0]) && !StringUtils.isBlankText(pair[1])) {
                        params.put(pair[0], pair[1])
                    }
                }
            } catch (e: Throwable) {
                wrapFailure(e)
            }
            val json = params.toString()
            // The JSON text is sent as an application/json body. Its media type already names a
            // charset, so createRequestBody keeps it and encodes with it.
            return repo.send(createRequestBody(json, AppLog.toMediaType("application/json; charset=utf-8")))
        }

        @JvmStatic
        fun isEnabled(): Boolean {
            return Listener.enabled
        }

        @JvmStatic
        fun iconCompatFromIcon(icon: Icon): IconCompat {
            // Type 2 takes the resource route with the Icon's resource id and package. Types 4 and
            // 6 keep the URI as text under the same type. Any other value, including the -1 that
            // getIconType returns on failure, wraps the Icon itself with type -1.
            val type = getIconType(icon)
            if (type != 2) {
                if (type != 4) {
                    if (type != 6) {
                        val compat = IconCompat(-1)
                        compat.b = icon
                        return compat
                    }
                    val uri = getIconUri(icon)
                    val uriString = uri!!.toString()
                    val compat = IconCompat(6)
                    compat.b = uriString
                    return compat
                }
                val uri = getIconUri(icon)
                val uriString = uri!!.toString()
                val compat = IconCompat(4)
                compat.b = uriString
                return compat
            }
            val resPackage = getIconResPackage(icon)
            return IconCompat.b(getIconResId(icon), resPackage)
        }

        @JvmStatic
        fun getIconResId(icon: Any): Int {
            // From API 28 the id comes through IconAccess. Below it, the getResId method is looked
            // up and invoked by reflection, and each of the three caught reflection failures is
            // logged and yields 0.
            if (Build.VERSION.SDK_INT >= 28) {
                return IconAccess.getResId(icon)
            }
            try {
                return icon.javaClass.getMethod("getResId").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                return 0
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                return 0
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                return 0
            }
        }

        @JvmStatic
        fun getIconResPackage(icon: Any): String? {
            // Same scheme as getIconResId, except that a reflection failure yields null.
            if (Build.VERSION.SDK_INT >= 28) {
                return IconAccess.getResPackage(icon)
            }
            try {
                return icon.javaClass.getMethod("getResPackage").invoke(icon) as String?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                return null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                return null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                return null
            }
        }

        @JvmStatic
        fun getIconType(icon: Any): Int {
            // Same scheme, except that a failure yields -1, which iconCompatFromIcon treats like
            // any unlisted type.
            if (Build.VERSION.SDK_INT >= 28) {
                return IconAccess.getType(icon)
            }
            try {
                return icon.javaClass.getMethod("getType").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                return -1
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                return -1
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                return -1
            }
        }

        @JvmStatic
        fun getIconUri(icon: Any): Uri? {
            // Same scheme, except that a failure yields null.
            if (Build.VERSION.SDK_INT >= 28) {
                return IconAccess.getUri(icon)
            }
            try {
                return icon.javaClass.getMethod("getUri").invoke(icon) as Uri?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                return null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                return null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                return null
            }
        }

        @JvmStatic
        fun buildOptions(vararg byteStrings: ImmutableBytes): ByteStringOptions {
            // With no options, the trie is the two ints 0 and -1: a select node with no choices
            // and no terminal, so nothing can match.
            if (byteStrings.size == 0) {
                return ByteStringOptions(emptyArray(), intArrayOf(0, -1))
            }
            // sortedStrings is a sortable list of the options. Sorting places each option directly
            // before its extensions.
            val sortedStrings = ArrayList<ImmutableBytes>(OptionsIterable(byteStrings, false))
            if (sortedStrings.size > 1) {
                Collections.sort(sortedStrings)
            }
            // trieIndices holds, at each sorted position, the option's index in the caller's
            // order. Example: options "b", "a" sort to "a", "b", and trieIndices becomes 1, 0.
            val initialIndices = ArrayList<Int>(byteStrings.size)
            for (byteString in byteStrings) {
                initialIndices.add(-1)
            }
            val trieIndices = CollectionUtils2.asMutableList(*initialIndices.toTypedArray())
            var currentIndex = 0
            for (element in byteStrings) {
                val assignedIndex = currentIndex++
                val matchIndex = sortedStrings.binarySearch(element)
                trieIndices[matchIndex] = assignedIndex
            }
            // After sorting, an empty option would come first, so checking index 0 covers every
            // option.
            if (sortedStrings[0].size() <= 0) {
                throw IllegalArgumentException("the empty byte string is not a supported option")
            }
            var i2 = 0
            // Example of pruning: options given as "ab", "abc" get indices 0 and 1, and since 1 >
            // 0, "abc" is removed. Given as "abc", "ab", they sort to "ab", "abc" with trieIndices
            // 1, 0, and both stay. A prefix's extensions sit together after it, so the inner loop
            // stops at the first string that does not start with the prefix.
            while (i2 < sortedStrings.size) {
                val prefix = sortedStrings[i2]
                var j = i2 + 1
                while (j < sortedStrings.size) {
                    val possibleExtension = sortedStrings[j]
                    if (!possibleExtension.startsWith(prefix, prefix.size())) {
                        break
                    }
                    // An extension of the same size as its prefix holds the same bytes, so equal
                    // options are rejected.
                    if (possibleExtension.size() == prefix.size()) {
                        throw IllegalArgumentException("duplicate option: $possibleExtension")
                    }
                    // A longer option added after its prefix can never match first
                    if (trieIndices[j] > trieIndices[i2]) {
                        sortedStrings.removeAt(j)
                        trieIndices.removeAt(j)
                    } else {
                        j++
                    }
                }
                i2++
            }
            // The trie is written as 32-bit ints and then read back one by one. The buffer size
            // divided by 4 is the int count.
            val trieBuffer = Buffer2()
            writeTrie(0L, trieBuffer, 0, sortedStrings, 0, sortedStrings.size, trieIndices)
            val trieBytes = IntArray((trieBuffer.size / 4).toInt())
            var trieIndex = 0
            while (!trieBuffer.exhausted()) {
                trieBytes[trieIndex++] = trieBuffer.readInt()
            }
            // The options keep a copy of the caller's array in the caller's order, because the
            // indices stored in the trie refer to that order.
            @Suppress("UNCHECKED_CAST")
            return ByteStringOptions(byteStrings.clone() as Array<ImmutableBytes>, trieBytes)
        }

        // Writes one trie node for the range; child node offsets are stored as negative values
        @JvmStatic
        fun writeTrie(nodeOffset: Long, trieBuffer: Buffer2, byteOffset: Int, byteStrings: ArrayList<ImmutableBytes>, fromIndex: Int, toIndex: Int, intList: ArrayList<Int>) {
            // Each call needs a non-empty range in which every string has at least byteOffset
            // bytes. Strings in a range share their first byteOffset bytes, so one that ends here
            // sorts first.
            require(fromIndex < toIndex)
            for (i3 in fromIndex until toIndex) {
                require(byteStrings[i3].size() >= byteOffset)
            }
            var from = fromIndex
            var first = byteStrings[from]
            val last = byteStrings[toIndex - 1]
            val terminalIndex: Int
            // A string that ends at this byte is this node's terminal: its index is stored in the
            // node, and the range continues after it.
            if (byteOffset == first.size()) {
                terminalIndex = intList[from]
                from++
                first = byteStrings[from]
            } else {
                terminalIndex = -1
            }
            // Strings that differ at byteOffset get a select node laid out as the count, the
            // terminal, the distinct bytes, then one reference per byte. childNodesOffset is where
            // the children begin, 2 + 2 * count ints past this node's start. Example: two choices
            // give a node of 6 ints.
            if (first.getByte(byteOffset) != last.getByte(byteOffset)) {
                var selectChoiceCount = 1
                for (i4 in from + 1 until toIndex) {
                    if (byteStrings[i4 - 1].getByte(byteOffset) != byteStrings[i4].getByte(byteOffset)) {
                        selectChoiceCount++
                    }
                }
                val childNodesOffset = trieBuffer.size / 4 + nodeOffset + 2 + selectChoiceCount * 2
                trieBuffer.writeInt(selectChoiceCount)
                trieBuffer.writeInt(terminalIndex)
                for (i5 in from until toIndex) {
                    val byteChoice = byteStrings[i5].getByte(byteOffset)
                    if (i5 == from || byteChoice != byteStrings[i5 - 1].getByte(byteOffset)) {
                        trieBuffer.writeInt(byteChoice.toInt() and 0xff)
                    }
                }
                val childBuffer = Buffer2()
                var rangeStart = from
                while (rangeStart < toIndex) {
                    val rangeByte = byteStrings[rangeStart].getByte(byteOffset)
                    var rangeEnd = toIndex
                    for (l in rangeStart + 1 until toIndex) {
                        if (rangeByte != byteStrings[l].getByte(byteOffset)) {
                            rangeEnd = l
                            break
                        }
                    }
                    // A range of one string that ends at the next byte stores its index directly.
                    // Any other range stores the negated global offset of a child node, taken
                    // before that child is appended to childBuffer.
                    if (rangeStart + 1 == rangeEnd && byteOffset + 1 == byteStrings[rangeStart].size()) {
                        trieBuffer.writeInt(intList[rangeStart])
                    } else {
                        trieBuffer.writeInt((childBuffer.size / 4 + childNodesOffset).toInt() * -1)
                        writeTrie(childNodesOffset, childBuffer, byteOffset + 1, byteStrings, rangeStart, rangeEnd, intList)
                    }
                    rangeStart = rangeEnd
                }
                // The children follow their parent in the output, which is why the offsets above
                // add childNodesOffset.
                trieBuffer.writeAll(childBuffer)
            } else {
                // Here all strings share this byte, so a scan node is written: minus the
                // shared-byte count, the terminal, the shared bytes, then one reference. Example:
                // "abc", "abd" at offset 0 share two bytes, so the node is -2, -1, 'a', 'b' and a
                // reference, 5 ints. Its child is the 6-int select node for 'c' and 'd', for 11
                // ints in all.
                val scanByteLimit = Math.min(first.size(), last.size())
                var scanByteCount = 0
                var index = byteOffset
                while (index < scanByteLimit && first.getByte(index) == last.getByte(index)) {
                    scanByteCount++
                    index++
                }
                val childNodesOffset = trieBuffer.size / 4 + nodeOffset + 2 + scanByteCount + 1L
                trieBuffer.writeInt(-scanByteCount)
                trieBuffer.writeInt(terminalIndex)
                val prefixEnd = scanByteCount + byteOffset
                for (i7 in byteOffset until prefixEnd) {
                    trieBuffer.writeInt(first.getByte(i7).toInt() and 0xff)
                }
                // A single remaining string must end exactly after the shared bytes, and its index
                // takes the place of the reference.
                if (from + 1 == toIndex) {
                    check(prefixEnd == byteStrings[from].size())
                    trieBuffer.writeInt(intList[from])
                } else {
                    val childBuffer = Buffer2()
                    trieBuffer.writeInt((childBuffer.size / 4 + childNodesOffset).toInt() * -1)
                    writeTrie(childNodesOffset, childBuffer, prefixEnd, byteStrings, from, toIndex, intList)
                    trieBuffer.writeAll(childBuffer)
                }
            }
        }
}
