package prepare

/** The network stream player names its prepared listener PreparedListener: events.PreparedHandler. */
typealias PreparedListener = events.PreparedHandler
