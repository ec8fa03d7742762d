/*
 * Holds shared regexes that pull video, quality-labelled, HD and audio URLs out of page text, plus
 * two helpers. One helper unescapes a JSON string body. The other reads a manifest XML of
 * Representation and BaseURL elements into a ParsedMedia that maps each video quality to its URL
 * and carries the audio URL. Both helpers return "" or null instead of throwing.
 */
package com.synerix.android.ump.facebook

import android.os.Bundle
import android.util.Xml
import org.json.JSONObject
import java.io.StringReader
import java.util.regex.Pattern

object FbParseUtils {
    /**
     * Flag 10 is Pattern.CASE_INSENSITIVE plus Pattern.DOTALL, so these patterns ignore case and
     * let "." cross line breaks; here ".*" runs from the first "video":{ to the end of the input.
     */
    @JvmField
    val videoPattern: Pattern = Pattern.compile("\"video\":\\{.*", 10)
    @JvmField
    val mediaPattern: Pattern = Pattern.compile("\"media\":\\{.*", 10)
    @JvmField
    val qualityLabelPattern: Pattern = Pattern.compile("fbqualitylabel=.{0,200}?baseurl.{0,50}?http.+?baseurl", 10)
    @JvmField
    val qualityUrlPattern: Pattern = Pattern.compile("fbqualitylabel=['\"](.+?)p['\"].{0,200}?baseurl.{0,50}?(http.+?)</baseurl", 10)
    /**
     * Group 1 is the value of playable_url_quality_hd under either quote style; the lazy match
     * stops at the first following quote.
     */
    @JvmField
    val hdUrlPattern: Pattern = Pattern.compile("['\"]playable_url_quality_hd['\"]:['\"]([\\s\\S]*?)['\"]", 10)
    @JvmField
    val audioChannelPattern: Pattern = Pattern.compile("AudioChannelConfiguration.{0,500}?baseurl.{0,100}?http.+?baseurl", 10)
    /**
     * Group 1 is the URL in the first baseurl found within 500 characters after
     * AudioChannelConfiguration, with http starting within 100 characters after that.
     */
    @JvmField
    val audioUrlPattern: Pattern = Pattern.compile("AudioChannelConfiguration.{0,500}?baseurl.{0,100}?(http.+?)</baseurl", 10)

    // Unescapes a JSON string literal body by parsing it as a one-entry object
    @JvmStatic
    fun decodeJsonString(json: String): String {
        return try {
            JSONObject(String.format("{%s:\"%s\"}", *arrayOf("KEY", json))).optString("KEY")
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun parseDashXml(s: String): ParsedMedia? {
        try {
            val reader = StringReader(s)
            val xmlPullParser = Xml.newPullParser()
            xmlPullParser.setInput(reader)
            // Maps quality label to video URL; a later Representation with the same label replaces
            // the earlier URL.
            val headers = HashMap<Int, String>()
            var eventType = xmlPullParser.eventType
            var audioUrl = ""
            var elementMimeType = ""
            var elementUrl = ""
            var elementFQL = 0
            // Event types 1, 2 and 3 are XmlPullParser.END_DOCUMENT, START_TAG and END_TAG.
            while (1 != eventType) {
                if (2 == eventType) {
                    if ("Representation" == xmlPullParser.name) {
                        elementMimeType = xmlPullParser.getAttributeValue(null, "mimeType")
                        // Reset for each Representation, so a missing or unparseable label leaves
                        // 0, which keeps that Representation out of headers.
                        elementFQL = 0
                        try {
                            val sFQL = xmlPullParser.getAttributeValue(null, "FBQualityLabel")
                            if (sFQL != null) {
                                // Quality label such as "720p" -> 720
                                elementFQL = sFQL.replace("p", "").replace("P", "").trim().toInt()
                            }
                        } catch (e: Exception) {
                        }
                    }
                    if ("BaseURL" == xmlPullParser.name) {
                        // The BaseURL text is held until the enclosing Representation closes.
                        elementUrl = xmlPullParser.nextText()
                    }
                } else if (3 == eventType) {
                    // At the close, a video Representation with a positive label is recorded,
                    // while an audio one replaces audioUrl, so the last audio track wins.
                    if ("Representation" == xmlPullParser.name) {
                        if (elementMimeType.contains("video", true) && elementFQL > 0) {
                            headers[elementFQL] = elementUrl
                        } else if (elementMimeType.contains("audio", true)) {
                            audioUrl = elementUrl
                        }
                    }
                }
                eventType = xmlPullParser.next()
            }
            // Both an audio URL and at least one labelled video URL are required; otherwise the
            // result is null.
            if (audioUrl.isEmpty() || headers.isEmpty()) {
                return null
            }
            val pm = ParsedMedia()
            pm.videoUrl = ""
            // The audio URL goes in mediaType and the quality-to-URL map in headers, with videoUrl
            // left empty.
            pm.mediaType = audioUrl
            pm.headers = headers
            return pm
        } catch (e: Exception) {
            // Any parse failure yields null; the exception message is passed to configProvider
            // only when FbContext.app is set.
            val app = FbContext.app
            val bundle = Bundle()
            bundle.putString("real_cause", e.message)
            if (app != null) {
                FbContext.configProvider?.invoke(app, "tech_xml_parse_exception", bundle)
            }
            return null
        }
    }
}
