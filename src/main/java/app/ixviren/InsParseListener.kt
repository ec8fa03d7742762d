package app.ixviren

/** The Instagram link parse's listener slot in InsParseConfig (set once by LinkDetector). */
class InsParseListener
