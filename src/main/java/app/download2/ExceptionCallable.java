/*
 * Turns a caught Exception into a message string when invoked. Kind 0 delegates to NovaDownloader,
 * and kind 1 appends the exception's toString to a fixed download prefix. Any other kind embeds
 * the full stack trace after an AdBlockHelper prefix.
 */
package app.download2;

import com.synerix.android.downloader.NovaDownloader;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Producer callable for exception and stack-trace lambdas shared by download and ad-block code.
 */
public final class ExceptionCallable implements kotlin.jvm.functions.Function0<Object> {
    public final Exception exception;
    public final int kind;

    public ExceptionCallable(int kind, Exception exception) {
        this.kind = kind;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NovaDownloader.describeMoveToPublicFail(exception);
            case 1: return "NovaDownloadTT:: download: \u5f00\u542f\u4e0b\u8f7d\u4efb\u52a1\u5931\u8d25:: " + exception;
            default: {
                // The stack trace is printed into an in-memory StringWriter so it can be
                // concatenated as text instead of going to standard error.
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                exception.printStackTrace(printWriter);
                return "AdBlockHelper:: isAdBlockSupported: \u52a0\u8f7d\u52a8\u6001\u6a21\u5757\u51fa\u9519\uff1a "
                        + writer;
            }
        }
    }
}
