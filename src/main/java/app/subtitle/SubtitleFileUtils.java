/*
 * Static helpers for subtitle files. One copies an HTTP response body into a file, and one builds
 * the '/subtitle' path under the app's files directory, which CopyUriToFileCoroutine uses as its
 * target folder. A shared SynchronizedLazy is also created once from LazyValueFactory(2).
 */
package app.subtitle;

import android.util.Log;

import app.core.AppHolder;
import app.http.ResponseBody2;
import app.prineren.ViewUtilsBase;
import app.player.ui2.LazyValueFactory;
import app.text.DebugLog;
import app.util2.SynchronizedLazy;
import app.util3.AppHelpers;

import com.synerix.android.vidma.player.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SubtitleFileUtils {

    public static final SynchronizedLazy cacheDirLazy = ViewUtilsBase.newLazy(new LazyValueFactory(2));

    public static final void saveStreamToFile(ResponseBody2 input, String fileName) throws IOException {
        input.prepare();
        // Nested finally blocks close the output before the input, and the input is closed even
        // when the file cannot be opened.
        InputStream inputStream = input.source().inputStream();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(new File(fileName));
            try {
                // Reads up to 4096 bytes per pass and writes exactly the count read. Only -1 ends
                // the loop, so a read of zero bytes just loops again.
                byte[] buf = new byte[4096];
                while (true) {
                    int read = inputStream.read(buf);
                    if (read == -1) {
                        break;
                    } else {
                        fileOutputStream.write(buf, 0, read);
                    }
                }
                if (AppHelpers.isAtLeastTwo(2)) {
                    Log.v("OpenSubtitlesHelper", "read finish");
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public static String getSubtitleDir() {
        StringBuilder sb = new StringBuilder();
        App app = App.instance;
        File filesDir = AppHolder.appContext().getFilesDir();
        // Appends '/subtitle' to the files-directory path; when getFilesDir returns null, null is
        // passed to DebugLog.join in place of the path.
        return DebugLog.join(sb, filesDir != null ? filesDir.getPath() : null, "/subtitle");
    }
}
