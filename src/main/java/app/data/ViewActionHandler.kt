package app.data


public class ViewActionHandler {
    // Selects the role of this instance; get() branches on it.
    public val kind: Int
    public val source: Any?
    public val target: Any?
    public val store: Any?
    public val registry: Any?

    constructor(target: Any?, source: Any?, store: Any?, registry: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.source = source
        this.store = store
        this.registry = registry
    }
}
