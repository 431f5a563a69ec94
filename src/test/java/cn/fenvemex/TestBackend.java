package cn.fenvemex;

import java.io.IOException;

import cn.fenvemex.stub.backend.Store;
import cn.fenvemex.stub.backend.StubBackend;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Starts the stand-in backend once for the test JVM and points the app's base-URL setting at it. */
public final class TestBackend {
    private static StubBackend backend;

    private TestBackend() {
    }

    public static synchronized StubBackend get() {
        if (backend == null) {
            backend = StubBackend.start(0);
            System.setProperty("fenvemex.baseUrl", backend.getBaseUrl());
        }
        return backend;
    }

    /** The running backend's data, for a test that changes it (and puts it back). */
    public static Store store() throws ReflectiveOperationException {
        java.lang.reflect.Field f = StubBackend.class.getDeclaredField("store");
        f.setAccessible(true);
        return (Store) f.get(get());
    }

    /**
     * What the stand-in backend answers for a URL of any host (the host travels in X-Orig-Host, as the app's HTTP client
     * sends it), asked with the app's token in the header "token" as the app's downloads and pages send it (null: none).
     */
    public static Response get(String url, String token) throws IOException {
        HttpUrl target = HttpUrl.get(url);
        HttpUrl base = HttpUrl.get(get().getBaseUrl());
        Request.Builder request = new Request.Builder()
                .url(target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build())
                .header("X-Orig-Host", target.host());
        if (token != null && !token.isEmpty()) {
            request.header("token", token);
        }
        return new OkHttpClient().newCall(request.build()).execute();
    }

    public static String body(String url, String token) throws IOException {
        try (Response response = get(url, token)) {
            return response.body().string();
        }
    }
}
