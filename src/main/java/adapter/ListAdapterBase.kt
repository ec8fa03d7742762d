package adapter

/**
 * The diffing list adapter the bookmark lists extend (app.ui.list.BaseItemAdapter); B names the
 * rows' binding type.
 */
typealias ListAdapterBase<T, B> = app.ui.list.BaseItemAdapter<T>
