package app.model

/** The same class as model.ParseOutput (one class for every parser). */
typealias ParseOutput = model.ParseOutput
