/*
 * Small HTTP server that serves the three files of the mirroring web page from the app's assets
 * under web/, and answers 404 for any other path. The page HTML gets the WebSocket port written
 * into it. setWebSocketPort therefore has to be called before a browser loads the page for the new
 * port to appear.
 */
package com.jz.screenmirror.mirroring;

import android.content.Context;
import android.util.Log;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetHttpServer extends NanoHTTPD {
    private final Context appContext;
    /**
     * This is the port written into index.html when setWebSocketPort is never called.
     */
    private int webSocketPort = 8081;

    public AssetHttpServer(int port, Context context) {
        super(port);
        // Keeps the application context rather than the one passed in, so a server that outlives
        // an Activity does not hold on to that Activity.
        this.appContext = context.getApplicationContext();
    }

    public void setWebSocketPort(int webSocketPort) {
        this.webSocketPort = webSocketPort;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        Log.d("NanoHttpServer", "Request URI: " + uri);
        if ("/".equals(uri) || "/index.html".equals(uri)) {
            return loadAsset("web/index.html", "text/html", true);
        } else if ("/script.js".equals(uri)) {
            return loadAsset("web/script.js", "application/javascript", false);
        } else if ("/style.css".equals(uri)) {
            return loadAsset("web/style.css", "text/css", false);
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "404 Not Found");
    }

    /**
     * Reads the whole asset into memory, decodes it as UTF-8 and returns it with a fixed length.
     * An IOException, for example from a missing asset, becomes a 500 reply carrying the exception
     * text. The stream is closed in finally on both paths.
     */
    private Response loadAsset(String path, String mimeType, boolean replacePort) {
        InputStream is = null;
        try {
            is = appContext.getAssets().open(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                baos.write(buffer, 0, n);
            }
            String content = baos.toString("UTF-8");
            if (replacePort) {
                // Only index.html is rewritten: every {{WS_PORT}} placeholder becomes the port
                // number, which is 8081 by default.
                content = content.replace("{{WS_PORT}}", String.valueOf(webSocketPort));
            }
            return newFixedLengthResponse(Response.Status.OK, mimeType + "; charset=utf-8", content);
        } catch (IOException e) {
            Log.e("NanoHttpServer", "Failed to load asset: " + path, e);
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
        } finally {
            // A failure to close is ignored because the response has already been built.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {}
        }
    }
}
