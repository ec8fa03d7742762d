package com.synerix.android.ump.facebook

import com.synerix.android.ump.base.exception.BaseParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import start.AppRunner

/**
 * The Facebook page parser's rules (what the detector's Facebook parse rests on): og:video, else
 * og:video:url, else og:video:secure_url, with HTML entities decoded; a page without a video
 * fails with the reason's code (not logged in, a live stream, none found).
 */
@RunWith(AppRunner::class)
class FbOgMetaParserTest {
    private fun meta(property: String, content: String) = """<meta property="$property" content="$content" />"""

    @Test
    fun videoTagsAreTriedInOrderAndTheirEntitiesDecoded() {
        val both = FbOgMetaParser.instance(meta("og:video:url", "https://v.test/second.mp4") + meta("og:video", "https://v.test/first.mp4"))
        assertEquals("https://v.test/first.mp4", both.videoUrl)

        val secure = FbOgMetaParser.instance(meta("og:title", "Tom &amp; Jerry") + meta("og:video:secure_url", "https://v.test/a.mp4?x=1&amp;y=2"))
        assertEquals("https://v.test/a.mp4?x=1&y=2", secure.videoUrl)
        assertEquals("Tom & Jerry", secure.title)
    }

    @Test
    fun pageWithoutVideoFailsWithItsReason() {
        fun codeOf(page: String): Int = try {
            FbOgMetaParser.instance(page)
            fail("parsed: $page")
            0
        } catch (e: BaseParseException) {
            e.code
        }
        assertEquals(5001, codeOf("<html>You must log in to continue.</html>"))
        assertEquals(5002, codeOf("<script>{is_live_stream:true}</script>"))
        assertEquals(3000, codeOf(meta("og:image", "https://v.test/a.jpg")))
    }
}
