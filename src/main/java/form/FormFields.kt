package form

import okhttp3.FormBody

/**
 * The fields of a report form post (kind names the report); null values are sent empty.
 */
class FormFields(val kind: Int) {
    private val builder = FormBody.Builder()

    fun put(name: String, value: String?): FormFields {
        builder.add(name, value ?: "")
        return this
    }

    fun build(): FormBody = builder.build()
}
