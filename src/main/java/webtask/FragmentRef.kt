package webtask

/** The browser screen's download side (app.web.ref.FragmentRef), as the download task code names it. */
typealias FragmentRef = app.web.ref.FragmentRef
