/*
 * Delivers a parse outcome to the LinkDetector's bridge through notifyResult, passing the URL, a
 * has-result Boolean, a kind-chosen flag, LinkSource.LINK, the list unchanged and the tag. The
 * bridge is read from the session on each call, not at construction, so whichever bridge is in
 * place when the result arrives receives it. BrasaTroCoroutine calls invoke directly and may also
 * hand the same instance to LinkParser for a fallback parse; onParsed and onResult both route
 * through invoke.
 */
package app.ixviren;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import parse.ParseInfo;

/**
 * Turns (success, list) into FbResultNotifier.notifyResult. kind decides which flag value is
 * passed along.
 */
public final class ParseResultCallback implements Function2 {
    /**
     * Only values 1 and 3 change behaviour: they pass TRUE as the flag, and every other kind
     * passes FALSE.
     */
    public final int kind;
    public final LinkDetector session;
    public final String url;
    public final String tag;

    public ParseResultCallback(
            LinkDetector fbResultListener,
            String url,
            String tag,
            int kind) {
        this.kind = kind;
        // Every branch stores the same three fields, so kind has no effect on construction; 0 and
        // any value outside 1 to 5 take the default branch.
        switch (kind) {
            case 1:
                {
                    LinkSource linkSource = LinkSource.LINK;
                    this.session = fbResultListener;
                    this.url = url;
                    this.tag = tag;
                    return;
                }
            case 2:
                {
                    LinkSource linkSource = LinkSource.LINK;
                    this.session = fbResultListener;
                    this.url = url;
                    this.tag = tag;
                    return;
                }
            case 3:
                {
                    LinkSource linkSource = LinkSource.LINK;
                    this.session = fbResultListener;
                    this.url = url;
                    this.tag = tag;
                    return;
                }
            case 4:
                {
                    LinkSource linkSource = LinkSource.LINK;
                    this.session = fbResultListener;
                    this.url = url;
                    this.tag = tag;
                    return;
                }
            case 5:
                {
                    LinkSource linkSource = LinkSource.LINK;
                    this.session = fbResultListener;
                    this.url = url;
                    this.tag = tag;
                    return;
                }
            default:
                {
                    LinkSource linkSource = LinkSource.LINK;
                    this.session = fbResultListener;
                    this.url = url;
                    this.tag = tag;
                    return;
                }
        }
    }

    @Override
    public final Object invoke(
            Object object1,
            Object object2) {
        int kind = this.kind;
        // Unboxing requires object1 to be a non-null Boolean and throws on null; object2 may be
        // null.
        boolean success = (Boolean) object1;
        List parseInfoList = (List) object2;

        switch (kind) {
            case 0:
                {
                    FbResultNotifier listener = this.session.bridge;
                    Collection collection;
                    boolean hasItems;
                    // hasResult is true only when success is true and the list is non-null and
                    // non-empty; for example, (true, []) gives false, and so does (false, [info]).
                    if (success && (collection = (Collection) parseInfoList) != null && !collection.isEmpty()) {
                        hasItems = true;
                    } else {
                        hasItems = false;
                    }
                    Boolean hasResult = hasItems;
                    Boolean flag = Boolean.FALSE;
                    LinkSource linkSource = LinkSource.LINK;
                    String tag = this.tag;
                    // url and tag are the values captured at construction; the list, even a null
                    // one, is passed through as received.
                    listener.notifyResult(url, hasResult, flag, linkSource, parseInfoList, tag);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    FbResultNotifier listener = this.session.bridge;
                    // Same rule as kind 0 but with flag TRUE; for example, (true, [a, b]) notifies
                    // hasResult true and flag true.
                    Boolean hasResult = success && parseInfoList != null && !((Collection) parseInfoList).isEmpty();
                    Boolean flag = Boolean.TRUE;
                    LinkSource linkSource = LinkSource.LINK;
                    String tag = this.tag;
                    listener.notifyResult(url, hasResult, flag, linkSource, parseInfoList, tag);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    FbResultNotifier listener = this.session.bridge;
                    Boolean hasResult = success && parseInfoList != null && !((Collection) parseInfoList).isEmpty();
                    Boolean flag = Boolean.FALSE;
                    LinkSource linkSource = LinkSource.LINK;
                    String tag = this.tag;
                    listener.notifyResult(url, hasResult, flag, linkSource, parseInfoList, tag);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    FbResultNotifier listener = this.session.bridge;
                    Boolean hasResult = success && parseInfoList != null && !((Collection) parseInfoList).isEmpty();
                    // Kind 3 behaves exactly like kind 1.
                    Boolean flag = Boolean.TRUE;
                    LinkSource linkSource = LinkSource.LINK;
                    String tag = this.tag;
                    listener.notifyResult(url, hasResult, flag, linkSource, parseInfoList, tag);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    FbResultNotifier listener = this.session.bridge;
                    Boolean hasResult = success && parseInfoList != null && !((Collection) parseInfoList).isEmpty();
                    Boolean flag = Boolean.FALSE;
                    LinkSource linkSource = LinkSource.LINK;
                    String tag = this.tag;
                    listener.notifyResult(url, hasResult, flag, linkSource, parseInfoList, tag);
                    return Unit.INSTANCE;
                }
            default:
                {
                    FbResultNotifier listener = this.session.bridge;
                    Boolean hasResult = success && parseInfoList != null && !((Collection) parseInfoList).isEmpty();
                    if (parseInfoList != null) {
                        ParseInfo firstInfo = (ParseInfo) CollectionsKt.firstOrNull(parseInfoList);
                    }
                    Boolean flag = false;
                    LinkSource linkSource = LinkSource.LINK;
                    String tag = this.tag;
                    listener.notifyResult(url, hasResult, flag, linkSource, parseInfoList, tag);
                    return Unit.INSTANCE;
                }
        }
    }

    /** The Instagram parse's delivery: the same as invoke(success, list). */
    public final void onParsed(boolean success, List<ParseInfo> list) {
        invoke(success, list);
    }

    /** The same as invoke(success, list). */
    public final void onResult(boolean success, List<ParseInfo> list) {
        invoke(success, list);
    }
}
