/*
 * f builds a fresh PrivacyManageSuspendLambda through h, bound to the same activity and the given
 * completion, then calls k with Unit and returns Unit. k passes its result to Sb.d_2.E, reads
 * AppContext.resultHolder and returns Unit.
 */
package privacy

import app.lazy.AppContext
import com.synerix.android.downloader.privacy.ui.manage.PrivacyManageActivity

class PrivacyManageSuspendLambda(
    @JvmField val activity: PrivacyManageActivity,
    completion: hb.d_2?
) : jb.h_2(2, completion), qb.p_2 {

    override fun f(value: Any?, completion: Any?): Any? {
        val lambda = h(completion as hb.d_2, value) as PrivacyManageSuspendLambda
        lambda.k(Unit)
        return Unit
    }

    override fun h(completion: hb.d_2, value: Any?): hb.d_2 {
        return PrivacyManageSuspendLambda(activity, completion)
    }

    override fun k(result: Any?): Any? {
        Sb.d_2.E(result)
        val resultHolder = AppContext.resultHolder
        return Unit
    }
}
