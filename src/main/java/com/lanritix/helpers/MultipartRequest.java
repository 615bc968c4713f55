/*
 * Sends a Volley request with a multipart/form-data body. getBody writes each getParams entry as a
 * text part, then each getFileUploads entry as a file part, then the closing boundary. Parsed
 * responses pass through unchanged except for cache headers, and successes and errors go straight
 * to the two listeners given at construction.
 */
package com.lanritix.helpers;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class MultipartRequest extends Request {

    private final String boundaryPrefix = "--";
    private final String lineEnd = "\r\n";
    /**
     * Fixed per instance at construction, so the Content-Type header and every part of the body
     * use the same value.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private Response.Listener<NetworkResponse> successListener;
    private Response.ErrorListener errorListener;

    public MultipartRequest(int method, String url, Response.Listener<NetworkResponse> successListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse only produces NetworkResponse results.
        notifySuccess((NetworkResponse)response);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary + ";charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // Volley's default headers map is the immutable empty map, so it is replaced by a HashMap
        // that callers can add entries to.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(bos);

        try {
            Map<String, String> params = getParams();
            if (params != null && params.size() > 0) {
                writeFormFields(dataOutputStream, params, getParamsEncoding());
            }

            Map<String, FileUpload> data = getFileUploads();
            if (data != null && data.size() > 0) {
                writeFileParts(dataOutputStream, data);
            }

            // The closing delimiter ends in two extra dashes, as in --apiclient-123--\r\n, and it
            // is written even when there are no parts.
            dataOutputStream.writeBytes(boundaryPrefix + boundary + boundaryPrefix + lineEnd);

            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getBody calls this after the form fields. The base version throws, and because that is not
     * an IOException it escapes getBody, so every subclass must override it and return null or an
     * empty map when there are no files.
     */
    protected Map<String, FileUpload> getFileUploads() {
        // Meant to be overridden by requests that upload files.
        throw new NullPointerException();
    }

    protected void notifySuccess(NetworkResponse response) {
        this.successListener.onResponse(response);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(
                    response,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        this.errorListener.onErrorResponse(error);
    }

    private void writeFormFields(DataOutputStream dataOutputStream,
                                 Map<String, String> params,
                                 String contentEncoding) throws IOException {
        // contentEncoding appears only in this message; writeFormField always encodes values as
        // UTF-8.
        try {

            for (Map.Entry<String, String> entry : params.entrySet()) {
                writeFormField(dataOutputStream, entry.getKey(), entry.getValue());
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + contentEncoding, e);
        }
    }

    private void writeFileParts(DataOutputStream dataOutputStream, Map<String, FileUpload> data) throws IOException {
        for (Map.Entry<String, FileUpload> entry : data.entrySet()) {
            writeFilePart(dataOutputStream, entry.getValue(), entry.getKey());
        }
    }

    private void writeFormField(DataOutputStream dataOutputStream, String fieldName, String fieldValue) throws IOException {
        // A field part is the boundary line, a Content-Disposition line naming the field, a blank
        // line, the value, and a line end; a null value leaves the value empty. writeBytes keeps
        // only the low byte of each char, so the boundary and field names must be ASCII, while the
        // value goes through UTF-8.
        dataOutputStream.writeBytes(boundaryPrefix + boundary + lineEnd);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"" + lineEnd);
        dataOutputStream.writeBytes(lineEnd);

        if (fieldValue != null) {
            dataOutputStream.write(fieldValue.getBytes("UTF-8"));
            dataOutputStream.writeBytes(lineEnd);
        } else {
            dataOutputStream.writeBytes(lineEnd);
        }
    }

    private void writeFilePart(DataOutputStream dataOutputStream, FileUpload fileUpload, String fieldName) throws IOException {
        dataOutputStream.writeBytes(boundaryPrefix + boundary + lineEnd);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileUpload.getFileName() + "\"" + lineEnd);
        // A Content-Type line is written only for a non-blank mime type.
        if (fileUpload.getMimeType() != null && !fileUpload.getMimeType().trim().isEmpty()) {
            dataOutputStream.writeBytes("Content-Type: " + fileUpload.getMimeType() + lineEnd);
        }
        dataOutputStream.writeBytes(lineEnd);

        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(fileUpload.getContent());
        // Copies in chunks of at most 1 MiB: 2.5 MiB of content goes out as 1 MiB, 1 MiB and 0.5
        // MiB, then available() is 0, read returns 0 and the loop ends. A chunk never outgrows the
        // first buffer because available() only shrinks, and empty content writes nothing.
        int bufferSize = Math.min(fileInputStream.available(), 1024 * 1024);
        byte[] buffer = new byte[bufferSize];

        int bytesRead = fileInputStream.read(buffer, 0, buffer.length);
        while (bytesRead > 0) {
            dataOutputStream.write(buffer, 0, bufferSize);
            bufferSize = Math.min(fileInputStream.available(), 1024 * 1024);
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        }
        dataOutputStream.writeBytes(lineEnd);
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing request, as in request.new
     * FileUpload(name, bytes, type).
     */
    public class FileUpload {

        private String fileName;
        private byte[] content;
        private String mimeType;

        /**
         * @param fileName the name for the upload
         * @param content the upload
         * @param mimeType the mime type
         */
        public FileUpload(String fileName, byte[] content, String mimeType) {

            this.fileName = fileName;
            this.content = content;
            this.mimeType = mimeType;
        }

        public byte[] getContent() {
            return this.content;
        }

        public String getFileName() {
            return this.fileName;
        }

        public String getMimeType() {
            return this.mimeType;
        }
    }

}
