package ralrarex.android.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** HTTP requests to the game's server, with what the error report needs about the last one. */
public final class Network {

    private static String errorMessage;
    private static String lastSource;
    private static String lastLine;

    private Network() {
    }

    /**
     * Requests url and returns the answer's body. With post the body (empty when null) is sent by
     * POST, otherwise the request is a GET. An answer other than 2xx, or no answer, throws IOException.
     */
    public static byte[] request(String url, byte[] body, boolean post) throws IOException {
        int query = url.indexOf('?');
        lastSource = query == -1 ? url : url.substring(0, query);
        lastLine = null;
        errorMessage = null;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setUseCaches(false);
            if (post) {
                byte[] data = body == null ? new byte[0] : body;
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(data.length);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            lastLine = connection.getHeaderField(0);
            if (code < 200 || code >= 300) {
                errorMessage = code + " " + connection.getResponseMessage();
                throw new IOException("HTTP " + errorMessage + ": " + lastSource);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
                return answer.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The status of the last refused request; null when it succeeded or no server answered. */
    public static String getErrorMessage() {
        return errorMessage;
    }

    public static String getLastSource() {
        return lastSource;
    }

    public static String getLastLine() {
        return lastLine;
    }
}
