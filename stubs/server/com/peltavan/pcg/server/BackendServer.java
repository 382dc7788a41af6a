// Stand-in for the app's backend server: starts one okhttp3 MockWebServer answering with Backend,
// once per class loader, and points the app's pcg.baseUrl setting (read by HttpModule at the first
// RetrofitHelper.getHttpApis()) at it. All tests of a class loader share it: backend().reset().
package com.peltavan.pcg.server;

import java.io.IOException;

import okhttp3.mockwebserver.MockWebServer;

public final class BackendServer {
    private static MockWebServer server;
    private static Backend backend;

    private BackendServer() {
    }

    public static synchronized Backend backend() {
        start();
        return backend;
    }

    public static synchronized MockWebServer server() {
        start();
        return server;
    }

    private static void start() {
        if (server != null) {
            return;
        }
        backend = new Backend();
        server = new MockWebServer();
        server.setDispatcher(backend);
        try {
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("pcg.baseUrl", server.url("/").toString());
        Backend.images = server.url("/img/").toString();
    }
}
