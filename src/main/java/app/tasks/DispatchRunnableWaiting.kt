package app.tasks


import android.content.Context
// App kinds of DispatchRunnable.run() that wait for classes declared nowhere (AppHolder, ConfigUrls,
// LoadThemeConfigTask, SearchActivity, AutoCompleteHolder, UrlDataCache, AdLoader, WebFragment, ...)
// and that nothing constructs yet: kinds 1, 2, 4, 8, 10-15 and 24. Moved here unchanged; not built
// (imports are in DispatchRunnableLibraryParts.kt). DispatchRunnable keeps kinds 9, 18 and 19.
// The parts are kept as a comment, so the file builds to nothing until they can come back.
/*

            1 -> {
                val activity = target as ThemeChooseActivity
                // Side padding that centers a 9:16 page inside the screen width
                val pageWidth = activity.binding.viewPager.height * 0.65f * 9 / 16
                // Example: a pager height of 1600 gives 1600 * 0.65 * 9 / 16 = 585. On a
                // 1080-pixel-wide screen that is (1080 - 585) / 2 = 247.5, minus 12dp in pixels.
                val padding = (Resources.getSystem().displayMetrics.widthPixels - pageWidth) / 2 - Dimens.dpToPx(12.0f)
                if (AppHelpers.isLogEnabled(2)) {
                    Log.v("ThemeChooseActivity", "padding = $padding")
                }
                // A negative margin pulls the neighbouring pages into view on both sides.
                activity.binding.viewPager.setPageMargin((-padding).toInt())
                // Keeps three pages on each side laid out, so the transformer has pages to draw
                // while swiping.
                activity.binding.viewPager.setOffscreenPageLimit(3)
                activity.binding.viewPager.setPageTransformer(true, ProfileInstallerBridge())
                activity.binding.loading.setVisibility(View.VISIBLE)
                val remoteUrl = ConfigUrls.resolve("player/theme/configs.json")
                val localPath = TextUtil.concat(ThemeDownloadRegistry.localDir(), "/configs.json")
                val backupPath = ThemeDownloadRegistry.backupDir() + "/configs.json"
                CoroutineLauncher.launch(PrefsKt.appScope, null, LoadThemeConfigTask(localPath, remoteUrl, activity, backupPath, null), 3)
            }
            2 -> {
                val database = AppHolder.getDatabase(AppHolder.appContext())
                // If the database or DAO is missing, the keyword is dropped without any error.
                if (database != null) {
                    val dao = database.searchHistoryDao()
                    if (dao != null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val keyWord = target as String
                        val record = SearchRecord(keyWord, currentTimeMillis)
                        val roomDb: RoomDatabase = dao.database as MediaInfoDatabase_Impl
                        // Room throws here if a suspending transaction is open on this thread. The
                        // blocking transaction must not nest inside one.
                        roomDb.assertNotSuspendingTransaction()
                        roomDb.beginTransaction()
                        try {
                            (dao.insertAdapter as SearchRecordInsertAdapter).insert(record)
                            roomDb.setTransactionSuccessful()
                        } finally {
                            roomDb.endTransaction()
                        }
                    }
                }
            }
            4 -> (target as VideoToAudioDialog).complete(null)
            8 -> {
                val context: Context = target as SearchActivity
                try {
                    val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    (systemService as InputMethodManager).toggleSoftInput(0, 2)
                } catch (e8: Exception) {
                    // Only the cause is reported, which may be null. The full exception is still
                    // printed.
                    CrashLogger.report(e8.cause, null)
                    e8.printStackTrace()
                }
            }
            10 -> AnimProgressBar.checkProgressComplete(target as AnimProgressBar)
            11 -> {
                val autoCompleteItems = AutoCompleteWordProvider.getAutoCompleteItems()
                (target as AutoCompleteHolder).suggestions.i(autoCompleteItems)
            }
            12 -> {
                val webView = (target as UrlDataCache).webView
                // If the WebView is gone, no callback is sent.
                if (webView != null) {
                    webView.evaluateJavascript("javascript:adapterUniteCallback()", JsResultCallback(0))
                }
            }
            13 -> (target as AdLoader).refresh(false)
            14 -> {
                val context = (target as AdapterJsBridge).webView.context
                // The dialog is shown only when the WebView sits in an Activity. Other contexts
                // show nothing.
                if (context != null && context is Activity) {
                    val confirmAction = ClickAction(12, context)
                    val resizableDialog: Dialog = ResizableDialog(context, 2132083008, 5)
                    val view = View.inflate(context, 2131624066, null)
                    resizableDialog.setContentView(view)
                    val popupBinding = ViewBindings.bind(view) as WebPopupBinding?
                    if (popupBinding != null) {
                        val closeView = popupBinding.closeView
                        if (closeView != null) {
                            closeView.setOnClickListener(ClickAction(11, resizableDialog))
                        }
                    }
                    if (popupBinding != null) {
                        val actionView = popupBinding.actionView
                        if (actionView != null) {
                            // The action button runs the confirm action chained with the dialog,
                            // while close only acts on the dialog.
                            actionView.setOnClickListener(ChainedClickAction(confirmAction, 5, resizableDialog))
                        }
                    }
                    ActivityUtils.showSafely(resizableDialog)
                }
            }
            15 -> (target as WebFragment).customViewShown = false
            24 -> {
                val database = AppHolder.getDatabase(target as App)
                val dao = if (database != null) database.webHistoryDao() else null
                val list = if (dao != null) dao.getAll() else null
                // The cache receives the full list, including entries that are deleted just below.
                LimitedListCache.publishTopItems(list)
                // Keep only the newest 50 entries
                if (list != null && list.size > 50) {
                    val size = list.size
                    // Example: with 53 entries, indices 50, 51 and 52 are deleted. Each delete
                    // runs in its own transaction.
                    for (i14 in 50 until size) {
                        val item = list[i14] as WebHistoryBean
                        val roomDb: RoomDatabase = dao!!.database as MediaInfoDatabase_Impl
                        roomDb.assertNotSuspendingTransaction()
                        roomDb.beginTransaction()
                        try {
                            (dao.deleteAdapter as WebHistoryDeleteAdapter).handle(item)
                            roomDb.setTransactionSuccessful()
                        } finally {
                            roomDb.endTransaction()
                        }
                    }
                }
            }
*/
