/*
 * Captures Map<String, ? extends String> as a Gson TypeToken, so the generic type survives erasure
 * during deserialization.
 */
package app.ui.style;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class StringMapToken extends TypeToken<Map<String, ? extends String>> {
}
