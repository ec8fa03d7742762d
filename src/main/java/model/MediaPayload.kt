package model

/** The worker's name for a parse's payload: the same class as [ParseOutput]. */
typealias MediaPayload = ParseOutput
