package app.ixviren

/** The Instagram link parse's handler slot in InsParseConfig; kind carries nothing. */
class InsParseHandler(private val kind: Int)
