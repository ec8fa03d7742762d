/*
 * Runs one link-parse job as a coroutine body: it fetches media for the stored URL, turns each
 * returned item into a ParseInfo, and hands the list to the stored ParseResultCallback. invoke
 * builds a fresh instance through create and runs invokeSuspend on it, so each run gets its own
 * continuation while sharing the same url and callback. When the fetch does not return code 2000,
 * a remote-config flag decides between two outcomes: handing the URL to LinkParser with the same
 * callback, or reporting failure at once. A null URL ends the run without calling the callback at
 * all.
 */
package app.ixviren;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics.AnalyticsHolder;
import app.browser.DetectionHost;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.log.DebugLogger;
import app.parser.link.LinkParser;
import app.network2.FetchResult;
import app.twitter.TwitterApi;
import app.twitter.model.ParseData;
import app.twitter.model.ParseDataItem;
import app.ui.callback.LogMessageSupplier;
import app.util.FileUtils;
import app.util.UrlMatchers;
import app.util2.SynchronizedLazy;
import com.bumptech.glide.AppUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import parse.ParseInfo;

public final class BrasaTroCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    /**
     * With a non-null URL this is called directly once per run, with (true, list) or (false,
     * null); on the fallback path it is passed to LinkParser instead.
     */
    public final ParseResultCallback callback;

    public BrasaTroCoroutine(
            String url,
            ParseResultCallback function2,
            Continuation supplier) {
        // Arity 2 matches the two arguments invoke receives, the scope and the continuation.
        super(2, supplier);
        LinkSource linkSourceValue = LinkSource.LINK;
        this.url = url;
        this.callback = function2;
    }

    @Override
    public final Object invoke(
            Object coroutineScope,
            Object supplier) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        // The body never uses the scope; create copies url and callback into a new instance bound
        // to the given continuation.
        return ((BrasaTroCoroutine) this.create(scope, (Continuation) supplier)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(
            Object any,
            Continuation continuation) {
        return (Continuation) (new BrasaTroCoroutine(this.url, this.callback, continuation));
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The body has no suspension point, so this marker is never returned and the whole job
        // finishes within one invokeSuspend call.
        Object coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any work starts.
        ResultKt.throwOnFailure(obj);
        final String url = this.url;

        AnalyticsHolder.EventLog logger = AnalyticsHolder.eventBus;

        DebugLogger.logLazily(new LogMessageSupplier(
                url,
                27
        ));

        if (url != null) {
            // A blocking call whose code is compared with 2000 below; only on that code is its
            // payload read as ParseData.
            FetchResult parseResult = TwitterApi.fetchMediaResult(url);

            // Kind 2 formats the message through ParseLogMessage's default branch, which reads
            // parseResult directly, so parseResult must be non-null.
            DebugLogger.logLazily(new ParseLogMessage(parseResult, 2));

            ParseResultCallback parseResultCallback = this.callback;

            if (parseResult.getCode() == 2000) {
                // Success is true for any 2000 result, even when no item yields a ParseInfo;
                // ParseResultCallback then treats an empty list as no result.
                Boolean success = true;

                ParseData baseMedia = (ParseData) parseResult.getPayload();
                // A missing payload leaves the list null, so the loop is skipped and an empty list
                // is still delivered with success true.
                List parseItemDataList = baseMedia == null ? null : baseMedia.items;

                List parseInfoList = new ArrayList<>();

                DebugLogger.logLazily(new ParseListLogMessage(parseItemDataList, 0));

                if (parseItemDataList != null) {
                    {
                        Iterator parseItemDataIterator =
                                parseItemDataList.iterator();

                        while (parseItemDataIterator.hasNext()) {
                            ParseDataItem parseItemData = (ParseDataItem) parseItemDataIterator.next();

                            {
                                // Items with a url become videos; only items without one reach the
                                // altUrl check below, and items with neither are dropped.
                                final String videoUrlValue = parseItemData.url;

                                if (videoUrlValue != null) {
                                    int videoFileTypeValue = 1;
                                    final String videoMediaUrlValue = videoUrlValue;
                                    // For videos, altUrl serves only as the thumbnail and may be
                                    // null.
                                    final String videoThumbnailUrlValue = parseItemData.altUrl;

                                    ParseInfo parseInfo = new ParseInfo(videoUrlValue);

                                    { // webpageUrl
                                        final String fromUrlValue = url;

                                        parseInfo.setFromUrl(fromUrlValue);
                                    }

                                    { // videoFileType
                                        parseInfo.fileType = videoFileTypeValue;
                                    }

                                    { // videoMediaUrlList
                                        List videoUrlList = new ArrayList();
                                        videoUrlList.add(videoMediaUrlValue);
                                        parseInfo.mediaUrlList = videoUrlList;
                                    }

                                    { // videoThumbnailUrl
                                        final String videoThumbnailUrl = videoThumbnailUrlValue;

                                        parseInfo.setThumbnailUrl(videoThumbnailUrl);
                                    }

                                    { // videoTotalSize
                                        final long videoTotalSizeValue = 0;
                                        // Total size is always 0 on both the video and picture
                                        // paths.
                                        parseInfo.setTotalSize(videoTotalSizeValue);
                                    }

                                    { // videoFileName

                                        final String videoFileName =
                                                FileUtils.extractFileName(videoMediaUrlValue);

                                        parseInfo.setName(videoFileName);
                                    }

                                    { // dataSource

                                        // Must come after setFromUrl, since the host is read back
                                        // from the ParseInfo; for a source URL on host h the value
                                        // is "link_parse==h".
                                        final String dataSourceValue = "link_parse==" + UrlMatchers.extractHost(parseInfo.getFromUrl());

                                        parseInfo.setDataSource(dataSourceValue);
                                    }

                                    parseInfoList.add(parseInfo);

                                    // Skips the picture branch so a video item is never added a
                                    // second time.
                                    continue;
                                }

                                final String pictureUrltValue = parseItemData.altUrl;

                                if (pictureUrltValue != null) {
                                    int pictureFileTypeValue = 2;
                                    final String pictureMediaUrlValue = pictureUrltValue;
                                    // Media URL and thumbnail are the same altUrl string; for
                                    // example, an item with url null and altUrl p gives fileType
                                    // 2, media list [p] and thumbnail p.
                                    final String pictureThumbnailUrlValue = parseItemData.altUrl;

                                    ParseInfo parseInfo = new ParseInfo(pictureUrltValue);

                                    { // referer
                                        final String refererValue = url;

                                        parseInfo.setFromUrl(refererValue);
                                    }

                                    { // pictureFileType
                                        parseInfo.fileType = pictureFileTypeValue;
                                    }

                                    { // pictureMediaUrlList
                                        List pictureUrlList = new ArrayList();
                                        pictureUrlList.add(pictureMediaUrlValue);
                                        parseInfo.mediaUrlList = pictureUrlList;
                                    }

                                    { // pictureThumbnailUrl
                                        final String pictureThumbnailUrl = pictureThumbnailUrlValue;

                                        parseInfo.setThumbnailUrl(pictureThumbnailUrl);
                                    }

                                    { // pictureTotalSize
                                        final long pictureTotalSizeValue = 0;

                                        parseInfo.setTotalSize(pictureTotalSizeValue);
                                    }

                                    { // pictureFileName

                                        final String pictureFileName =
                                                FileUtils.extractFileName(pictureMediaUrlValue);

                                        parseInfo.setName(pictureFileName);
                                    }

                                    { // dataSource

                                        final String dataSourceValue = "link_parse==" + UrlMatchers.extractHost(parseInfo.getFromUrl());

                                        parseInfo.setDataSource(dataSourceValue);
                                    }

                                    parseInfoList.add(parseInfo);
                                }
                            }
                        }
                    }
                }

                parseResultCallback.invoke(success, parseInfoList);
            } else {
                // The fallback runs only when the remote flag equals exactly 1; any other value
                // reports failure.
                if (FirebaseRemoteConfig.getInstance().getLong("is_twd_server_parse_enable") == 1L) {

                    MutableLiveData lifecycleStore = LinkDetector.lifecycleStore;

                    DetectionHost onResultCallback =
                            new DetectionHost(3);

                    // The callback is passed on, so on this path LinkParser, not this method, is
                    // responsible for invoking it; the last argument is null.
                    LinkParser.parse(
                            url,
                            AppUtils.toLinkType(
                                    LinkSource.LINK
                            ),
                            onResultCallback,
                            parseResultCallback,
                            null
                    );
                } else {
                    // (false, null) makes every ParseResultCallback kind report no result.
                    parseResultCallback.invoke(false, null);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
