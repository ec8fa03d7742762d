/*
 * Tests whether an entitlement's product identifier appears in the given list, by exact string
 * match.
 */
package app.billing

import com.synerix.android.purchase.data.EntitlementsBean

class EntitlementMatcher(
   private val items: List<String>,
   private val mode: Int,
) : (EntitlementsBean) -> Boolean {
   override fun invoke(bean: EntitlementsBean): Boolean {
      return items.contains(bean.product_identifier)
   }
}
