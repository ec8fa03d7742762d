// Adaptation script that MediaWebViewClient injects at every page start: it reports the page's
// video sources to the ADAPTATION_HOLDER bridge: the page's parse type (adapter), the start of its
// parse, then the result as a WebMediaModel (JSON), so that the browser's download button shows
// them.
(function () {
    if (typeof ADAPTATION_HOLDER === "undefined") return;
    function report() {
        var seen = {};
        var list = [];
        var nodes = document.querySelectorAll("video, video source");
        for (var i = 0; i < nodes.length; i++) {
            var src = nodes[i].currentSrc || nodes[i].src;
            if (!src || src.indexOf("blob:") === 0 || seen[src]) continue;
            seen[src] = true;
            list.push({
                sourceUrl: location.href,
                name: document.title || src.substring(src.lastIndexOf("/") + 1),
                fromUrl: location.href,
                mediaUrlList: [src]
            });
        }
        if (list.length === 0) return;
        ADAPTATION_HOLDER.setParseBtnType("adapter", "bottom", "adaptation_synerix");
        ADAPTATION_HOLDER.startDetectWebsite("adaptation_synerix");
        ADAPTATION_HOLDER.receiveJsParseResult(JSON.stringify({
            status: "complete",
            fromType: "adaptation_synerix",
            parseType: "adapter",
            fromUrl: location.href,
            showDialog: false,
            dataList: list,
            alternativeList: [],
            audioList: [],
            host: location.host,
            dontUsedNativeTitle: false,
            dataSource: "adaptation_synerix"
        }));
    }
    if (document.readyState === "loading") {
        document.addEventListener("DOMContentLoaded", report);
    } else {
        report();
    }
})();
