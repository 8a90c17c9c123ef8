// Stand-in for the ksoap2-android library (org.ksoap2): only the members this app calls.
package org.ksoap2.transport;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts a SOAP envelope to a URL with HttpURLConnection and reads the answer into envelope.bodyIn. */
public class HttpTransportSE {
    private static final int TIMEOUT = 20000;

    public final String url;
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /** Sends the request; a SOAP fault in the answer is set as envelope.bodyIn and thrown. */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        envelope.bodyIn = null;
        String xml = envelope.toXml();
        if (debug) {
            requestDump = xml;
        }
        byte[] request = xml.getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            if (envelope.version >= 120) {
                connection.setRequestProperty("Content-Type",
                        "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
            } else {
                connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
                connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            }
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            byte[] response;
            try (InputStream body = in) {
                response = body.readAllBytes();
            }
            if (debug) {
                responseDump = new String(response, StandardCharsets.UTF_8);
            }
            try {
                envelope.parse(new java.io.ByteArrayInputStream(response));
            } catch (IOException e) {
                if (status >= 400) {
                    // This is a plain IOException here, while ksoap2 throws HttpResponseException,
                    // which also carries the status code.
                    throw new IOException("HTTP request failed, HTTP status: " + status);
                }
                throw e;
            }
            if (envelope.bodyIn instanceof SoapFault) {
                throw (SoapFault) envelope.bodyIn;
            }
        } finally {
            connection.disconnect();
        }
    }
}
