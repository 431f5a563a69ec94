/*
 * Adapts OkHttp to FileDownloader's connection interface. The library sets headers and method on
 * the request builder, then execute runs the request synchronously on the shared client. Code,
 * headers and body stream are read from the stored response, and ending releases it. Header and
 * method calls must come before execute; until it runs, the response getters throw or return null.
 */
package cn.fenvemex.http;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A FileDownloader connection through the app's HTTP client, so that downloads go where the app's
 * requests go (the base URL setting) with the same headers.
 */
public class DownloadConnection implements FileDownloadConnection {

    private final OkHttpClient mClient;
    private final Request.Builder mBuilder;
    private Response mResponse;

    public DownloadConnection(OkHttpClient client, String url) {
        mClient = client;
        mBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        mBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // Returning false leaves the resume offset to FileDownloader, which then adds the range
        // headers through addHeader.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (mResponse == null) throw new IOException("execute() first");
        return mResponse.body().byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        return mBuilder.build().headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return mResponse == null ? null : mResponse.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return mResponse == null ? null : mResponse.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        // A null body fits body-less methods such as GET or HEAD; OkHttp rejects a null body for
        // methods that require one.
        mBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        mResponse = mClient.newCall(mBuilder.build()).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (mResponse == null) throw new IOException("execute() first");
        return mResponse.code();
    }

    @Override
    public void ending() {
        // Closing the response releases its connection back to the client's pool; clearing the
        // field makes later getters behave as before execute.
        if (mResponse != null) mResponse.close();
        mResponse = null;
    }
}
