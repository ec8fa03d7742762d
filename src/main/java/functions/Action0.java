package functions;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback that returns a value (most often the text of a debug-log message, built
 * only when the log asks for it). It is Kotlin's Function0, so Kotlin code takes it as () -> Any?.
 */
public interface Action0 extends Function0<Object> {
}
