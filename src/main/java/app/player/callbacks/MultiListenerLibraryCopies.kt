/*
 * Holds a kind tag and two untyped slots, owner and payload, whose meaning depends on the
 * constructor or method that uses them. Each method casts the slots to the type it needs, so it
 * works only on an instance whose slots hold those types. The list constructor stores caption
 * formats with an empty array of the same size, and addCaptionTracks fills that array with one
 * track output per format. parseRolloutsState reads owner and payload as two config sources, with
 * owner tried first. toString formats a special row only when kind is 11.
 */
package app.player.callbacks

// Parts that the decompiler merged into MultiListener, moved here unchanged: media3's SEI caption
// track outputs, Firebase Remote Config rollouts parsing, CardView's padding delegate, the
// ConstraintLayout solver row printer, a theme-download suspend request and a settings entry
// constructor. Kept out of the build (the callers use the served libraries).

import app.db.dao.OperationFuture
import app.session.RefreshAfterDeleteCoroutine
import app.settings2.SettingsEntry
import com.google.android.gms.internal.ads.O2_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import theme.download.GuardedSuspendBlock
import theme.download.SuspendBlock
import theme.download.ThemeRequest

private abstract class MultiListenerLibraryCopies {
  /**
   * Set once by each constructor: 4 for the list form and 6 for the settings-entry form.
   */
  val kind: Int
  var owner: Any? = null
  var payload: Any? = null
  constructor(list: List<*>) {
    kind = 4
    owner = list
    // One slot per format, so index i in addCaptionTracks pairs owner's entry i with array slot i.
    // Slots stay null until that method fills them.
    payload = arrayOfNulls<P0.I_2>(list.size)
  }

  constructor(settings: SettingsEntry, label: String) {
    kind = 6
    owner = label
    payload = settings
  }

  fun addCaptionTracks(output: P0.r_2, reader: O2_2) {
    var i = 0
    // This cast and the list cast below need the list constructor; an instance built from a
    // settings entry fails here.
    var closedCaptionFormats = payload as Array<P0.I_2?>
    while (i < closedCaptionFormats.size) {
      reader.a()
      reader.b()
      var closedCaptionTrackOutput = output.track_2(reader.e, 3)
      var format = (owner as List<*>)[i] as w0.r_2
      var mimeType = format.l
      // True only for the two CEA caption MIME types; any other type makes the check on the next
      // line report the message with that type.
      var z = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType)
      z0.a_2.d("Invalid closed caption MIME type provided: " + mimeType, z)
      var formatId = format.a
      // A format without an id takes reader.f, read after one more reader.b() call.
      if (formatId == null) {
        reader.b()
        formatId = reader.f
      }
      // The new format copies the id, MIME type and four other fields from the source format. It
      // is set on the track output before the output is stored in its slot.
      var builder = w0.q_2()
      builder.a = formatId
      builder.k = mimeType
      builder.d = format.d
      builder.c = format.c
      builder.C = format.D
      builder.m = format.n
      closedCaptionTrackOutput.d(w0.r_2(builder))
      closedCaptionFormats[i] = closedCaptionTrackOutput
      i++
    }
  }


  /**
   * Wraps block with payload as the refresh coroutine and runs it through owner's OperationFuture.
   */
  suspend fun collect(block: SuspendBlock) {
    var collector = GuardedSuspendBlock(block, payload as RefreshAfterDeleteCoroutine, 1)
    var operations = (owner as OperationFuture)
    operations.execute(collector)
  }
  /**
   * Builds one assignment per rollout entry from its rolloutId, variantId and first affected key,
   * that key's value and the fetch time. A JSONException on any entry aborts the whole parse as a
   * FirebaseRemoteConfigClientException.
   */
  @Throws(FirebaseRemoteConfigClientException::class)
  fun parseRolloutsState(config: q9.d_2): t9.d_2 {
    var rollouts = config.g
    var fetchTime = config.f
    var parsedRollouts = HashSet<Any?>()
    for (index in 0 until rollouts.length()) {
      try {
        val currentRollout = rollouts.getJSONObject(index)
        val rolloutId = currentRollout.getString("rolloutId")
        val affectedParameterKeys = currentRollout.getJSONArray("affectedParameterKeys")
        // Extra keys are only logged, never used.
        if (affectedParameterKeys.length() > 1) {
          Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys."
              + "Only the first key will be included in RolloutsState. "
              + "rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedParameterKeys))
        }
        // An empty key array yields "" as the parameter key.
        val parameterKey = affectedParameterKeys.optString(0, "")
        // The active config wins; the second source is the fallback.
        var value =
            (owner as q9.c_2).c()?.let {
          try {
            it.b.getString(parameterKey)
          } catch (e: JSONException) {
            null
          }
        }
        // When neither source has a config or the key, the value becomes "".
        if (value == null) {
          value = (payload as q9.c_2).c()?.let {
            try {
              it.b.getString(parameterKey)
            } catch (e: JSONException) {
              null
            }
          } ?: ""
        }
        val assignmentBuilder = t9.b_2()
        if (rolloutId == null) {
          throw NullPointerException("Null rolloutId")
        }
        assignmentBuilder.a = rolloutId
        val variantId = currentRollout.getString("variantId")
        if (variantId == null) {
          throw NullPointerException("Null variantId")
        }
        assignmentBuilder.b = variantId
        if (parameterKey == null) {
          throw NullPointerException("Null parameterKey")
        }
        assignmentBuilder.c = parameterKey
        assignmentBuilder.d = value
        assignmentBuilder.e = fetchTime
        assignmentBuilder.f = assignmentBuilder.f or 1
        parsedRollouts.add(assignmentBuilder.a())
      } catch (e: JSONException) {
        throw FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.",
            e)
      }
    }
    return t9.d_2(parsedRollouts)
  }

  /**
   * Stores the requested padding in d, then passes each side plus the matching side of c to
   * CardView.a; for example, left 4 with c.left 2 gives 6.
   */
  fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
    var delegate = (payload as CardView).d
    delegate.set(left, top, right, bottom)
    var outRect = (payload as CardView).c
    CardView.a(payload as CardView, left + outRect.left, top + outRect.top
        , right + outRect.right, bottom + outRect.bottom)
  }


  /**
   * For kind 11 it prints the first 9 entries of h, then owner, and a null owner gives "[ ] null".
   * Every other kind uses the default text.
   */
  override fun toString(): String {
    when (kind) {
      11 -> {
        var value = "[ "
        if ((owner as y.g_2?) != null) {
          var i = 0
          val count = 9
          while (i < count) {
            value += (owner as y.g_2).h[i].toString() + " "
            ++i
          }
        }
        return "$value] ${(owner as y.g_2?)}"
      }
    }
    return super.toString()
  }
}
