package app.data

// App parts of ViewActionHandler that nothing constructs or calls: the MediaSubtitle DAO (kind 0;
// data/MediaSubtitleDao.kt is the one the player uses) and the subtitle panel drag callbacks, which
// wait for app.recycler.ItemAdapter, CursorColumns and ViewUtils (declared nowhere). Moved here
// unchanged; not built (imports are in ViewActionHandlerLibraryParts.kt).
// The parts are kept as a comment, so the file builds to nothing until they can come back.
/*


    /**
     * Database role: target holds the database, and the other slots hold write adapters bound to
     * it. writeSubtitle uses the registry adapter.
     */
    constructor(db: AppDatabase_Impl) {
        this.kind = 0
        this.target = db
        this.source = RecentPlayInsertAdapter(db, 3)
        this.store = EntityWriteAdapter(db, 3)
        this.registry = EntityWriteAdapter(db, 4)
    }


    public fun findSubtitleByPath(str: String?): MediaSubtitle? {
        // A null path binds SQL NULL, and "= NULL" never matches, so a null argument always
        // returns null.
        val statement = s_2.a(1, "SELECT * FROM MediaSubtitleBean WHERE media_local_path = ?")
        if (str == null) statement.l(1) else statement.c(1, str)
        val appDB = this.target as AppDatabase_Impl
        appDB.assertNotSuspendingTransaction()
        var mediaSubtitle: MediaSubtitle? = null
        val cursor = appDB.query(statement, null)
        try {
            val idx1 = CursorColumns.indexOf(cursor, "id")
            val idx2 = CursorColumns.indexOf(cursor, "media_id")
            val idx3 = CursorColumns.indexOf(cursor, "media_uri")
            val idx4 = CursorColumns.indexOf(cursor, "media_local_path")
            val idx5 = CursorColumns.indexOf(cursor, "display_name")
            val idx6 = CursorColumns.indexOf(cursor, "download_path")
            val idx7 = CursorColumns.indexOf(cursor, "file_id")
            val idx8 = CursorColumns.indexOf(cursor, "subtitle_id")
            val idx9 = CursorColumns.indexOf(cursor, "offset_ms")
            val idx10 = CursorColumns.indexOf(cursor, "update_time")
            // Only the first matching row is read. Any further rows for the same path are ignored,
            // and no row gives null.
            if (cursor.moveToFirst()) {
                mediaSubtitle = MediaSubtitle(
                    cursor.getLong(idx1),
                    cursor.getLong(idx2),
                    if (cursor.isNull(idx3)) null else cursor.getString(idx3),
                    if (cursor.isNull(idx4)) null else cursor.getString(idx4),
                    if (cursor.isNull(idx5)) null else cursor.getString(idx5),
                    if (cursor.isNull(idx6)) null else cursor.getString(idx6),
                    cursor.getLong(idx7),
                    cursor.getLong(idx8),
                    cursor.getInt(idx9),
                    cursor.getLong(idx10)
                )
            }
        } finally {
            // The cursor is closed before the statement is released. Both run even when reading a
            // column throws.
            cursor.close()
            statement.h()
        }
        return mediaSubtitle
    }


    public fun writeSubtitle(subtitle: MediaSubtitle?) {
        val db = this.target as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        db.beginTransaction()
        try {
            (this.registry as EntityWriteAdapter).handle(subtitle)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }


    override fun onItemRemoved(viewHolder: RecyclerView.ViewHolder, start: Int) {
        val layoutBind = this.source as RecyclerPanelBinding
        val rv = layoutBind.recycler
        // Does nothing while the recycler has no adapter.
        rv.adapter?.notifyItemRemoved(start)
    }


    /**
     * Undoes the enlargement applied in onSelected once the drag ends.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.alpha = 1.0f
        viewHolder.itemView.scaleX = 1.0f
        viewHolder.itemView.scaleY = 1.0f

        val layoutBind = this.source as RecyclerPanelBinding
        val rv = layoutBind.recycler
        // The follow-up is posted, so it runs after the recycler finishes its current pass rather
        // than during clearView.
        rv.post(
            y_2(rv, 27, this.registry as SubtitleActions?)
        )
    }

    override fun onMove(fromPos: Int, toPos: Int) {
        val handler = this.target as PlayerEventHandler
        // Items are only reordered while a drag callback is set. Otherwise the move is ignored.
        if (handler.dragCallback != null) {
            val layoutBind = this.source as RecyclerPanelBinding
            val rv = layoutBind.recycler
            val adapter = rv.adapter
            val list = this.store as CopyOnWriteArrayList<*>
            DragItemCallback.moveItem(adapter, list, fromPos, toPos)
        }
    }

    override fun onSelected(viewHolder: RecyclerView.ViewHolder) {
        // Scale is still 1.0 only on the first selection, so the drag-start hook fires once even
        // if onSelected repeats.
        if (viewHolder.itemView.scaleX == 1.0f) {
            val itemView = viewHolder.itemView
            ViewUtils.onDragStarted(itemView)
        }
        viewHolder.itemView.alpha = 1.0f
        viewHolder.itemView.scaleX = 1.1f
        viewHolder.itemView.scaleY = 1.1f
    }
*/
