/*
 * One suggestion entry, with an id, name, url and an icon given as a number or a URL string,
 * annotated @Keep so code shrinking leaves it intact.
 */
package com.synerix.android.vidma.player.home.online.bean

import androidx.annotation.Keep

@Keep
data class SuggestData(
    var id: Int,
    val name: String?,
    val url: String?,
    var icon: Int? = 0,
    val iconUrl: String? = ""

)
