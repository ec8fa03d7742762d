package docfile

import java.io.File

/** A document that is a plain file on a mounted volume (StorageAccess.canWrite checks it). */
class DocumentFileRef {
    lateinit var file: File
}
