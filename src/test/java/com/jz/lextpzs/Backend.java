package com.jz.lextpzs;

import com.jz.stub.BackendStub;

import java.io.IOException;

/**
 * One stand-in backend on loopback for the whole test run: the app reads its base URL once, from
 * the lextpzs.api.base property.
 */
public final class Backend {
    private static BackendStub stub;
    private static int port;

    private Backend() {
    }

    public static synchronized BackendStub get() throws IOException {
        if (stub == null) {
            stub = BackendStub.start(port);
            port = stub.getPort();
            System.setProperty("lextpzs.api.base", stub.getBaseUrl());
        }
        return stub;
    }

    /** Stops the server so the app meets a dead backend; the next get() starts a fresh one on the same port. */
    public static synchronized void kill() {
        if (stub != null) {
            stub.stop();
            stub = null;
        }
    }
}
