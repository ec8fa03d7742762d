package consent

import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Called when the consent form the home screen asked for is closed (or was not needed); a form
 * error is only logged, the app goes on with the consent state it has.
 */
class ConsentDismissListener : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            Log.w("ConsentDismissListener", "consent form error: ${formError.message}")
        }
    }
}
