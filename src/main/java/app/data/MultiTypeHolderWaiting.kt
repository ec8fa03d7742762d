package app.data

// App parts of MultiTypeHolder that wait for classes declared nowhere (EntityInserter/EntityWriter,
// CursorColumns, ErrorReporter, SourceTags, ParseListener, ManifestParser, ResultDispatcher, LogTree,
// PatchDecoder, ResultPanel, ViewLookup) and that nothing constructs or calls yet: the ThemeBean DAO
// (kind 0), the DASH manifest response, the patch request callbacks, the parsed-media list refresh and
// bindView. Moved here unchanged; not built (imports are in MultiTypeHolderLibraryParts.kt).
// The parts are kept as a comment, so the file builds to nothing until they can come back.
/*

    constructor(b1: AppDatabase_Impl?) {
        this.kind = 0
        this.primary = b1
        this.secondary = EntityInserter(b1, 7)
        EntityWriter(b1, 11)
        this.tertiary = EntityWriter(b1, 12)
    }


    /**
     * endTransaction in finally rolls back unless setTransactionSuccessful was reached.
     */
    fun insertEntity(l_: ThemeBean?) {
        val attr_db = this.primary as AppDatabase_Impl
        attr_db.assertNotSuspendingTransaction()
        attr_db.beginTransaction()
        try {
            (tertiary as EntityWriter).handle(l_)
            attr_db.setTransactionSuccessful()
        } finally {
            attr_db.endTransaction()
        }
    }

    /**
     * Reports the page and URL with the error message, then signals failure to the listener.
     */
    override fun onCallFailure(call: RestCall, e1: Throwable) {
        val build = "HttpError: " + e1.message
        val pageUrl = secondary as String?
        ErrorReporter.report(pageUrl, primary as String?, build)
        SourceTags.tagFor(pageUrl)
        (this.tertiary as ParseListener).onFailed()
    }

    /**
     * The latch is counted down on failure too, so a waiting thread never blocks forever. The
     * response path does the same on every branch.
     */
    override fun onCallIoFailure(call: HttpCall, e1: IOException?) {
        LogTree.debug(FailureLog(2, e1))
        (primary as CountDownLatch).countDown()
    }

    /**
     * A null body reports "GetDashFileError". Parse errors report "ParsingDashError", and live
     * (dynamic) manifests are rejected. Each of these ends in onFailed.
     */
    override fun onDashResponse(call: RestCall, response: RestResponse) {
        val body = response.body as ResponseContent?
        val dashResult = this.tertiary as ParseListener
        val url = primary as String?
        val flip = this.secondary as String?
        if (body != null) {
            val inputStream = body.openSource().asInputStream()
            var manifest: ManifestData?
            try {
                val parser = ManifestParser()
                val uri = Uri.parse(url)
                try {
                    val xml: XmlPullParser = parser.parserFactory.newPullParser()
                    xml.setInput(inputStream, null)
                    // The document must open with an MPD element, or it is treated as a parse
                    // error.
                    if (xml.next() != XmlPullParser.START_TAG || "MPD" != xml.name) {
                        throw ParserException.b(
                            "inputStream does not contain a valid media presentation description",
                            null
                        )
                    }
                    manifest = ManifestParser.parseManifest(xml, uri)
                } catch (e: XmlPullParserException) {
                    throw ParserException.b(null, e)
                }
            } catch (e: Exception) {
                ErrorReporter.report(flip, url, "ParsingDashError: " + e.message)
                CrashLog.record(e.cause, null)
                manifest = null
            }
            if (manifest == null) {
                SourceTags.tagFor(flip)
                dashResult.onFailed()
                return
            }
            if (manifest.dynamic) {
                ErrorReporter.report(flip, url, "TypeError: Dynamic")
                SourceTags.tagFor(flip)
                dashResult.onFailed()
                return
            }
            // Only the first period is read.
            val period = manifest.periods[0] as PeriodData
            val videos = ArrayList<MediaInfo>()
            val sets = period.adaptationSets
            var audio: MediaInfo? = null
            for (set in sets as List<*>) {
                val group = set as TrackGroupData
                val type = group.type
                val durationMs = manifest.durationMs
                val representations = group.representations
                // Adaptation sets of type 2 yield one video entry per segmented representation.
                // Representations without a base URL are skipped.
                if (type == 2) {
                    for (rep in representations as List<*>) {
                        if (rep !is WholeRepresentation && rep is SegmentRepresentation) {
                            val baseUrl = ListLookup.firstOrNull(rep.baseUrls) as BaseLocation?
                            if (baseUrl != null) {
                                val base = baseUrl.url
                                if (base != null) {
                                    val urls = ArrayList<String?>()
                                    val initialization = rep.initialization
                                    if (initialization != null) {
                                        val s = MediaUtil.resolve(base, initialization.reference)
                                        if (s != null) {
                                            urls.add(s)
                                        }
                                    }
                                    val index = rep.segmentIndex
                                    var segment = index.firstSegment
                                    // The limit takes microseconds, so a 60000 ms manifest passes
                                    // 60,000,000.
                                    val end = index.segmentLimit(1000 * durationMs)
                                    // The URL list holds the initialization segment first when
                                    // present, then every segment from firstSegment up to but not
                                    // including the limit.
                                    while (segment < end) {
                                        urls.add(MediaUtil.resolve(base, index.segmentAt(rep, segment).reference))
                                        segment += 1L
                                    }
                                    val format = rep.format
                                    val quality = y1_2.k(StringBuilder(), format.height, 'P')
                                    // Mime falls back from container type to sample type to
                                    // "video/mp4".
                                    var mime = format.containerMimeType
                                    if (mime == null) {
                                        mime = format.sampleMimeType
                                        if (mime == null) {
                                            mime = "video/mp4"
                                        }
                                    }
                                    // The first URL becomes the entry's link. An empty list throws
                                    // here.
                                    val link = urls[0] as String
                                    val info = MediaInfo(link)
                                    info.fileName = FileNames.generate(MediaNameType.VIDEO, null, 2)
                                    info.quality = quality
                                    info.mimeType = mime
                                    info.pageUrl = flip
                                    info.fileSize = 0L
                                    info.segmentUrls = urls
                                    info.tag = "common==" + SourceTags.tagFor(flip)
                                    videos.add(info)
                                }
                            }
                        }
                    }
                } else if (type == 1 && audio == null) {
                    for (rep in representations as List<*>) {
                        if (rep !is WholeRepresentation && rep is SegmentRepresentation) {
                            val baseUrl = ListLookup.firstOrNull(rep.baseUrls) as BaseLocation?
                            val base = baseUrl?.url
                            if (baseUrl != null && base != null) {
                                val urls = ArrayList<String?>()
                                val initialization = rep.initialization
                                if (initialization != null) {
                                    val s = MediaUtil.resolve(base, initialization.reference)
                                    if (s != null) {
                                        urls.add(s)
                                    }
                                }
                                val index = rep.segmentIndex
                                var segment = index.firstSegment
                                val end = index.segmentLimit(1000 * durationMs)
                                while (segment < end) {
                                    urls.add(MediaUtil.resolve(base, index.segmentAt(rep, segment).reference))
                                    segment += 1L
                                }
                                val format = rep.format
                                var mime = format.containerMimeType
                                if (mime == null) {
                                    mime = format.sampleMimeType
                                    if (mime == null) {
                                        mime = "audio/mp4"
                                    }
                                }
                                val link = urls[0] as String
                                val info = MediaInfo(link)
                                info.fileName = FileNames.generate(MediaNameType.AUDIO, null, 2)
                                info.mimeType = mime
                                info.pageUrl = flip
                                info.fileSize = 0L
                                info.segmentUrls = urls
                                audio = info
                            } else {
                                audio = null
                            }
                        }
                    }
                }
            }
            // Every video entry shares the same audio entry.
            if (audio != null) {
                val item = videos.iterator()
                while (item.hasNext()) {
                    item.next().audio = audio
                }
            }
            // Audio is dispatched alone only when there is no video. Otherwise each video is
            // dispatched, and with neither the result is reported empty.
            if (videos.isEmpty() && audio != null) {
                ResultDispatcher.dispatch(dashResult, false, audio, null, null, audio.key(), 12)
            } else if (!videos.isEmpty()) {
                for (video in videos) {
                    ResultDispatcher.dispatch(dashResult, false, video, null, null, video.key(), 12)
                }
            } else {
                ErrorReporter.report(flip, url, "DataError: ResultIsEmpty")
                SourceTags.tagFor(flip)
                dashResult.onFailed()
            }
            return
        }
        ErrorReporter.report(flip, url, "GetDashFileError")
        SourceTags.tagFor(flip)
        dashResult.onFailed()
    }

    /**
     * The parsed info is not used; the list is refreshed with the current items.
     */
    override fun onMediaParsed(info: MediaInfo?) {
        val controller: ListController = (primary as ResultPanel).listController
        val items = (secondary as t_2).a as Collection<*>?
        controller.update(items, (tertiary as kotlin.jvm.internal.p_2).a)
    }

    /**
     * A decode failure leaves the result null. On an OK reply the result is always stored, null or
     * not, but only a non-empty result is cached under the key.
     */
    override fun onCallResponse(call: HttpCall, response: HttpReply) {
        var identity: String? = null
        val body = response.body
        val text: String? = if (body == null) null else body.readText()
        LogTree.debug(ResponseLog(7, response))
        if (response.isOk() && text != null) {
            try {
                identity = PatchDecoder.decode(text)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val patchResult = this.secondary as t_2
            patchResult.a = identity
            LogTree.debug(ResultLog(patchResult, 3))
            val value = patchResult.a as CharSequence?
            if (value != null && value.length != 0) {
                val resolved = patchResult.a as String
                val key = tertiary as String?
                ResultCache.entries.put(key, resolved)
            }
        }
        (primary as CountDownLatch).countDown()
    }

    /**
     * Returns rows with `using` = 1. The column name is quoted because USING is an SQL keyword. A
     * missing column throws, and null text columns are read as null.
     */
    fun queryActiveThemes(): ArrayList<ThemeBean> {
        val query = androidx.room.s_2.a(0, "SELECT * FROM ThemeBean WHERE `using` = 1")
        val attr_db = this.primary as AppDatabase_Impl
        attr_db.assertNotSuspendingTransaction()
        val cursor: Cursor = attr_db.query(query, null)
        return try {
            val idIndex = CursorColumns.indexOrThrow(cursor, "id")
            val nameIndex = CursorColumns.indexOrThrow(cursor, "name")
            val dirIndex = CursorColumns.indexOrThrow(cursor, "local_dir")
            val usingIndex = CursorColumns.indexOrThrow(cursor, "using")
            val versionIndex = CursorColumns.indexOrThrow(cursor, "version")
            val list = ArrayList<ThemeBean>(cursor.count)
            while (cursor.moveToNext()) {
                val id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                val name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                val localDir = if (cursor.isNull(dirIndex)) null else cursor.getString(dirIndex)
                val using = cursor.getInt(usingIndex)
                val version = cursor.getInt(versionIndex)
                list.add(ThemeBean(id, name, localDir, using, version))
            }
            list
        } finally {
            cursor.close()
            query.h()
        }
    }

    companion object {
        @JvmStatic
        fun bindView(view: View): MultiTypeHolder {
            var id = R.id.iv_image
            if (ViewLookup.findChild(R.id.iv_image, view) as ImageView? != null) {
                id = R.id.tv_describe
                val textView = ViewLookup.findChild(R.id.tv_describe, view) as TextView?
                if (textView != null) {
                    id = R.id.tv_name
                    val textView2 = ViewLookup.findChild(R.id.tv_name, view) as TextView?
                    if (textView2 != null) {
                        return MultiTypeHolder(view as ConstraintLayout, textView, textView2, 13)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
*/
