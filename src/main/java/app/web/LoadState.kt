package app.web

/**
 * How a page is parsed for media (a UrlDataCache's parseType, its "support type"): NONE until the
 * page is classified; ADAPTER when the injected adaptation script parses it; COMMON when the
 * page's resource requests are collected and parsed; ADAPTER_UNITE when the script's unified
 * adapter handles it; UNITE_COMMON when a unified-adapter page falls back to the common parse.
 * The download dialog is chosen by ordinal (AppUtils.createDialog: 1, 3 adapter, 2, 4 common),
 * so the order of the constants is kept.
 */
enum class LoadState {
    NONE,
    ADAPTER,
    COMMON,
    ADAPTER_UNITE,
    UNITE_COMMON;

    val isCommon: Boolean
        get() = this == COMMON || this == UNITE_COMMON
}
