/*
 * WebSocket server that sends screen frames to browser viewers as JPEG data URLs. getInstance
 * keeps one instance per process and ignores its port argument once an instance exists. reset
 * clears that instance so the next getInstance builds a new server. onOpen and onClose track
 * connections. broadcastFrame sends each frame to every open viewer and skips the encoding when no
 * one is connected.
 */
package com.jz.screenmirror.mirroring;

import android.util.Base64;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MirrorSocketServer extends WebSocketServer {
    // Viewers connect and leave on the server's threads while the capture thread sends frames, so
    // the list is copied on write and each broadcast walks a snapshot.
    private List<WebSocket> clients = new CopyOnWriteArrayList<>();
    private static MirrorSocketServer instance;

    private MirrorSocketServer(int port) {
        super(new InetSocketAddress(port));
        // Lets the port be bound again right after an earlier server on it closed, instead of
        // failing while the old socket lingers.
        setReuseAddr(true);
    }
    public static synchronized void reset() {
        // Only drops the static reference; stopping the running server is a separate step.
        instance = null;
    }
    public static synchronized MirrorSocketServer getInstance(int port) {
        if (instance == null) {
            instance = new MirrorSocketServer(port);
        }
        return instance;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // Each new viewer gets a JSON message of type connected, and true is posted on the
        // event_cast_client_connected channel.
        clients.add(conn);
        Log.d("WebSocketServer", "新客户端连接: " + conn.getRemoteSocketAddress());
        conn.send("{\"type\":\"connected\",\"message\":\"已连接到屏幕投屏服务器\"}");
        LiveEventBus.get("event_cast_client_connected").post(Boolean.TRUE);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        clients.remove(conn);
        Log.d("WebSocketServer", "客户端断开连接: " + reason);
    }

    public int getClientCount() {
        return clients.size();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Log.d("WebSocketServer", "收到消息: " + message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        Log.e("WebSocketServer", "WebSocket错误: " + ex.getMessage());
    }

    @Override
    public void onStart() {
        Log.d("WebSocketServer", "WebSocket服务器已启动在端口 " + getPort());
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        // 如果客户端发送二进制数据（暂时不需要）
    }

    // 广播屏幕帧数据给所有连接的客户端
    public void broadcastFrame(byte[] frameData) {
        // Checked before encoding, so no Base64 work is done while no viewer is connected.
        if (clients.isEmpty()) return;

        // 将二进制数据转换为Base64字符串传送
        String base64Frame = "data:image/jpeg;base64," + Base64.encodeToString(frameData, Base64.NO_WRAP);

        for (WebSocket client : clients) {
            // A connection that has closed but not yet been removed is skipped, and a send failure
            // on one client is logged while the loop goes on to the rest.
            if (client.isOpen()) {
                try {
                    client.send(base64Frame);
                } catch (Exception e) {
                    Log.e("WebSocketServer", "发送帧数据失败", e);
                }
            }
        }
    }
}
