package app.analytics2

/**
 * Where a detected link came from, for the detect/reveal analytics events. The events are chosen
 * by ordinal (AppHelpers: new_detect_success, fit_…, fit2_…, fit3_… "front page", fit4_…/fit5_…
 * "web", none), so the order is fixed: LINK_SERVER is the front-page entry, LINK_BROWSER and LINK
 * the web ones; FIT and FIT2 are named after their events.
 */
enum class LinkType {
    COMMON,
    FIT,
    FIT2,
    LINK_SERVER,
    LINK_BROWSER,
    LINK,
    TIMELINE
}
