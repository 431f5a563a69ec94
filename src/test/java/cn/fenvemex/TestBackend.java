package cn.fenvemex;

import cn.fenvemex.stub.backend.StubBackend;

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
}
