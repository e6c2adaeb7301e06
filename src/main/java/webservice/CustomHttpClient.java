/*
 * Builds a UTF-8 form body from the pairs, sends it in a single POST over an HTTPS connection and
 * reads the whole reply as trimmed UTF-8 text. The connection is disconnected on every path,
 * including when writing or reading throws.
 */
package webservice;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

/**
 * Posts name/value pairs to an SAP page as an application/x-www-form-urlencoded form and returns
 * the reply text. An empty reply is returned as the literal "", which callers test with !=.
 */
public class CustomHttpClient {

    public static String executeHttpPost1(String url, ArrayList<NameValuePair> postParameters) throws Exception {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : postParameters) {
            if (form.length() > 0) form.append('&');
            // Names and values are both URL-encoded and a null value is sent as empty, so the
            // pairs (a, "x y") and (b, null) become a=x+y&b=.
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
        }
        byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);

        // The cast requires a URL whose connection is an HttpsURLConnection; for any other a
        // ClassCastException is thrown before the try is entered.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The byte count, not the character count, sets Content-Length, and it must be fixed
            // before the output stream is opened.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) reply.write(buffer, 0, n);
            }
            String text = reply.toString("UTF-8").trim();
            return text.isEmpty() ? "" : text;
        } finally {
            connection.disconnect();
        }
    }
}
