/*
 * Tests the page server and frame server that ScreenCaptureService starts, plus
 * MirrorSocketServer's broadcast on its own. Frames are injected by reading, by reflection, the
 * service's screenHelper field and that helper's frameListener, then calling onFrame. Clients are
 * real: HttpURLConnection fetches pages, and Client, a WebSocketClient, queues what it receives
 * for the test thread. The started service is kept in service and destroyed in stopService, which
 * frees the ports before the next test.
 */
package com.jz.lextpzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.jz.screenmirror.mirroring.MirrorSocketServer;
import com.jz.screenmirror.mirroring.ScreenCaptureHelper;
import com.jz.screenmirror.mirroring.ScreenCaptureService;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The servers ScreenCaptureService runs: the page on 8080, the frames on 8081. Robolectric gives
 * no MediaProjection, so frames are handed to the service's frame listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorServersTest {
    /**
     * Set by each test that starts the service; set back to null once a test destroys it itself.
     */
    private ServiceController<ScreenCaptureService> service;

    @After
    public void stopService() {
        // Skips tests that already destroyed the service or never started one, so destroy is not
        // called twice.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void servesThePageAndStreamsFramesToEveryClientUntilStopped() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ScreenCaptureService.class)
                .putExtra("resultCode", Activity.RESULT_OK)
                .putExtra("data", new Intent())
                .putExtra("hostIp", "127.0.0.1");
        // A RESULT_OK code, an empty data Intent and a host IP are enough here to start both
        // servers.
        service = Robolectric.buildService(ScreenCaptureService.class, start).create().startCommand(0, 1);

        Page index = get("/");
        assertEquals(200, index.status);
        // The page's {{WS_PORT}} placeholder must be replaced by 8081 before serving.
        assertTrue(index.body.contains("8081"));
        assertFalse(index.body.contains("{{WS_PORT}}"));
        assertTrue(get("/script.js").body.contains("WebSocket"));
        assertEquals(200, get("/style.css").status);
        // Paths other than the page and its two assets answer 404.
        assertEquals(404, get("/favicon.ico").status);

        Client first = connect();
        Client second = connect();
        // Each client is first sent a message containing "connected", which must be taken off the
        // queue before frames are read.
        assertTrue(first.next().contains("\"connected\""));
        assertTrue(second.next().contains("\"connected\""));

        // Bytes with JPEG start and end markers around a three-byte payload.
        byte[] frame = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        frameListener(service.get()).onFrame(frame);
        // Every client gets the frame as a data URL: "data:image/jpeg;base64," plus NO_WRAP
        // Base64, so there are no line breaks in the message.
        String expected = "data:image/jpeg;base64," + Base64.encodeToString(frame, Base64.NO_WRAP);
        assertEquals(expected, first.next());
        assertEquals(expected, second.next());

        service.destroy();
        service = null;
        // Destroying the service must close both listening ports.
        assertClosed(8080);
        assertClosed(8081);
    }

    @Test
    public void aStartWithoutTheCaptureResultStopsItselfAndOpensNoPort() {
        // Without resultCode and data extras, the service stops itself and opens neither port.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ScreenCaptureService.class)
                .putExtra("hostIp", "127.0.0.1");
        service = Robolectric.buildService(ScreenCaptureService.class, start).create().startCommand(0, 1);

        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertClosed(8080);
        assertClosed(8081);
    }

    @Test
    public void aViewerLeavingWhileAFrameGoesOutLeavesTheOthersTheirFrame() {
        // The singleton server is used without being started; onOpen is called directly with proxy
        // sockets.
        MirrorSocketServer server = MirrorSocketServer.getInstance(8081);
        List<Integer> framed = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int viewer = i;
            // The first viewer's tab closes while the frame is being sent to it.
            server.onOpen((WebSocket) Proxy.newProxyInstance(WebSocket.class.getClassLoader(), new Class<?>[]{WebSocket.class},
                    (self, method, args) -> {
                        if (method.getName().equals("send") && ((String) args[0]).startsWith("data:")) {
                            framed.add(viewer);
                            if (viewer == 0) {
                                server.onClose((WebSocket) self, 1001, "", true);
                            }
                        }
                        if (method.getName().equals("equals")) {
                            return self == args[0];
                        }
                        return method.getName().equals("isOpen") ? Boolean.TRUE : null;
                    }), null);
        }
        // All three viewers must get the frame even though viewer 0 is removed during the
        // broadcast, leaving two clients.
        server.broadcastFrame(new byte[]{1});
        // reset runs before the assertions, so it runs even when they fail.
        MirrorSocketServer.reset();
        assertEquals(List.of(0, 1, 2), framed);
        assertEquals(2, server.getClientCount());
    }

    static ScreenCaptureHelper.FrameListener frameListener(ScreenCaptureService service) throws Exception {
        // Reflection on the private fields screenHelper and frameListener; renaming either breaks
        // this lookup.
        Field helper = ScreenCaptureService.class.getDeclaredField("screenHelper");
        helper.setAccessible(true);
        Field listener = ScreenCaptureHelper.class.getDeclaredField("frameListener");
        listener.setAccessible(true);
        return (ScreenCaptureHelper.FrameListener) listener.get(helper.get(service));
    }

    static final class Page {
        final int status;
        final String body;

        Page(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    static Page get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080" + path).openConnection();
        int status = connection.getResponseCode();
        // getInputStream throws for status 400 and up, so the error stream holds the body in that
        // case.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new Page(status, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A browser's WebSocket on 8081; the server starts on its own thread, so this retries for 5 s. */
    static Client connect() throws InterruptedException {
        // The server may not accept yet, so connection attempts of up to 2 s each repeat every 50
        // ms until 5 s have passed.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            Client client = new Client();
            if (client.connectBlocking(2, TimeUnit.SECONDS)) {
                return client;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no WebSocket server on 8081");
            }
            Thread.sleep(50);
        }
    }

    static void assertClosed(int port) {
        // A refused connection throws IOException, which is the expected case; a successful
        // connect fails the test.
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            fail("port " + port + " still open");
        } catch (IOException expected) {
        }
    }

    static final class Client extends WebSocketClient {
        /**
         * onMessage runs on the client's own thread; the blocking queue hands messages to the test
         * thread in arrival order.
         */
        private final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

        Client() {
            super(URI.create("ws://127.0.0.1:8081"));
        }

        /** The next message, waiting up to 5 s. */
        String next() throws InterruptedException {
            String message = messages.poll(5, TimeUnit.SECONDS);
            assertNotNull("no message", message);
            return message;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            messages.add(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
