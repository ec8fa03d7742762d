package app.download.ui

// Parts of ValueProvider that wait for classes declared nowhere and that nothing uses: the
// GuideOwner constructor (always id 4) and id 26 (a ThemeConfig(0, 0, 1) of a theme.download
// package that is not in the tree). Moved here unchanged; not built.
// The parts are kept as a comment, so the file builds to nothing until they can come back.
/*

import app.guide.GuideOwner
import theme.download.ThemeConfig
    /**
     * The owner is not stored; this always gives id 4.
     */
    constructor(owner: GuideOwner) {
        id = 4
    }

            26 -> ThemeConfig(0, 0, 1)
*/
