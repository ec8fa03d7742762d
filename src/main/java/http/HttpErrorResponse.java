/*
 * Wraps an HttpURLConnection to turn a failed response into a message. describeFailure gives null
 * for a 2xx status; otherwise it gives the URL, the status code and the error body, which
 * readErrorStream collects. close disconnects the connection.
 */
package http;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorResponse implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Read the error stream.
     */
    public static String readErrorStream(HttpURLConnection connection) {
        if (connection.getErrorStream() == null) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                // readLine drops line terminators, so each line is rejoined with a newline and the
                // result ends with one.
                sb.append('\n');
            }
        } catch (Exception e) {
            // sneakyThrow lets an IOException escape a method that declares none.
            throw sneakyThrow(e);
        } finally {
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }
        return sb.toString();
    }

    @Override
    public final void close() {
        connection.disconnect();
    }

    public final String describeFailure() {
        boolean successful;
        try {
            // Integer division keeps the hundreds digit: 204 gives 2 and counts as success, while
            // 404 gives 4.
            successful = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
            successful = false;
        }

        try {
            return successful ? null : "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + readErrorStream(connection);
        } catch (IOException e) {
            logging.AppLogger.error("get error failed ", e);
            // If reading the status fails again here, the logged exception's message is returned,
            // and that message may be null.
            return e.getMessage();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
