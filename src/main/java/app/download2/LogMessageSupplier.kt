/*
 * Builds one of four debug strings only when invoke is called, so callers pay for formatting only
 * when the message is used. kind picks the template, and the three untyped fields are cast to
 * whatever that template expects. The first constructor always sets kind 1, and the second lets
 * the caller choose.
 */
package app.download2

import java.io.File
import parse.ParseInfo

class LogMessageSupplier : Function0<Any?> {
    private val kind: Int
    private val fileValue: Any?
    private val firstValue: Any?
    private val secondValue: Any?

    constructor(fileValue: File?, firstValue: String?, secondValue: kotlin.jvm.internal.Ref.ObjectRef<*>?) {
        this.kind = 1
        this.fileValue = fileValue
        this.firstValue = firstValue
        this.secondValue = secondValue
    }

    constructor(firstValue: Any?, secondValue: Any?, fileValue: Any?, kind: Int) {
        this.kind = kind
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.fileValue = fileValue
    }

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 expects a LongRef, a ParseInfo and a File in firstValue, secondValue and
            // fileValue, and any other types throw ClassCastException.
            0 -> "NovaDownloadTT:: download: 开始下载单任务::: taskId:: ${(firstValue as kotlin.jvm.internal.Ref.LongRef).element},  文件总大小 ${(secondValue as ParseInfo).totalSize} >> 目标文件位置:: ${(fileValue as File).absolutePath} "
            1 -> "MediaMeteDataParser:: parseMimeType: File path is: ${(fileValue as File).absolutePath}, temp mime type is: $firstValue, target mime type is: ${(secondValue as kotlin.jvm.internal.Ref.ObjectRef<*>).element}"
            // In kind 2, fileValue holds a plain value that is printed, not a File.
            2 -> "WebParentTag:: type: $firstValue, dataList size: ${(secondValue as List<*>).size}, isParsing: isInParse，specifiesDialog：$fileValue"
            else -> "WebCommonAssist:: getMediaLinkInfo: mediaLinkInfo: $firstValue, fromUrl: $secondValue, mediaLink: $fileValue"
        }
    }
}
