/*
 * Runs screen mirroring as a foreground service started with an Intent carrying a projection
 * result code, the consent data Intent and the host IP. It starts a WebSocket server on 8081 and
 * an HTTP asset server on 8080, which is told the WebSocket port. A ScreenCaptureHelper then feeds
 * JPEG frames to the WebSocket server for broadcast. Each frame also refreshes the ongoing
 * notification with the access URL and client count. onDestroy stops the WebSocket server, the
 * HTTP server and the capture in that order.
 */
package com.jz.screenmirror.mirroring;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

/**
 * Not bindable: onBind returns null, so it is driven only by start commands and stopSelf.
 */
public class ScreenCaptureService extends Service {
    private MirrorSocketServer webSocketServer;
    private ScreenCaptureHelper screenHelper;
    private AssetHttpServer httpServer;
    private String hostIp;
    
    // 直接定义端口
    private int webSocketPort = 8081;
    /**
     * Shown in the notification URL; the WebSocket port is passed to the HTTP server separately so
     * the served page can reach it.
     */
    private int httpPort = 8080;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Each resource is checked and nulled, so teardown only touches parts that were actually
     * started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ScreenCaptureService", "onDestroy");
        
        if (webSocketServer != null) {
            try {
                // Waits up to 1000 ms for the server to stop; an interrupt during that wait is
                // rethrown unchecked.
                webSocketServer.stop(1000);
                webSocketServer = null;
                // Called only after a stop that returned normally; this static reset pairs with
                // the static getInstance used when starting.
                MirrorSocketServer.reset();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        
        if (httpServer != null) {
            httpServer.stop();
            httpServer = null;
        }
        
        if (screenHelper != null) {
            screenHelper.stopCapture();
            screenHelper.release();
            screenHelper = null;
        }
    }

    /**
     * The notification is built before hostIp is read from this intent, so on the first start it
     * shows the fallback text until the first frame updates it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ScreenCaptureService", "onStartCommand");

        createNotificationChannel();
        Notification notification = buildNotification();
        
        // Notification id 1 is reused by updateNotification, so later updates replace this
        // foreground notification rather than adding another.
        startForeground(1, notification);

            String errorMessage=null;
        if (intent != null) {
            // A missing resultCode defaults to -1; only data and hostIp are checked before capture
            // starts.
            int resultCode = intent.getIntExtra("resultCode", -1);
            Intent data = intent.getParcelableExtra("data");
            hostIp = intent.getStringExtra("hostIp");
            
            if (data != null && hostIp != null) {
                startCapture(resultCode, data, hostIp);
            } else {
                errorMessage = "缺少必要的启动参数";
            }
        } else {
             errorMessage = "启动服务的Intent为null";
        }
        if(errorMessage!=null){
            Log.e("ScreenCaptureService", errorMessage);
            stopSelf();
        }


        // START_STICKY lets the system recreate the service with a null intent, which takes the
        // error branch above and stops it again.
        return START_STICKY;
    }

    /**
     * Starts both servers before capture so clients can connect as frames begin; the server
     * starters catch their own failures, so capture still starts if a server fails to.
     */
    private void startCapture(int resultCode, Intent data, String hostIp) {

        try {
            // 启动WebSocket服务器
            startWebSocketServer();
            // 启动HTTP服务器
            startHttpServer(hostIp);
            // 初始化屏幕捕获
            screenHelper = new ScreenCaptureHelper(getApplicationContext());
            screenHelper.initialize(); // 初始化内部线程
            
            // 设置帧监听器
            screenHelper.setFrameListener(new ScreenCaptureHelper.FrameListener() {
                @Override
                public void onFrame(byte[] frame) {
                    // Runs on the capture helper's background thread for every kept frame, up to
                    // about 20 times a second, and rebuilds the notification each time.
                    if (webSocketServer != null) {
                        webSocketServer.broadcastFrame(frame);
                    }
                    // 更新通知显示客户端连接数
                    updateNotification();
                }
            });
            
            // 设置错误监听器
            screenHelper.setErrorListener(new ScreenCaptureHelper.ErrorListener() {
                // Errors are only logged; capture is not stopped or restarted here.
                @Override
                public void onError(Exception e) {
                    Log.e("ScreenCaptureService", "屏幕捕获错误: " + e.getMessage());
                }
            });
            
            // 开始屏幕捕获
            screenHelper.startCapture(resultCode, data);
            
            Log.d("ScreenCaptureService", "所有服务已启动: WebSocket@" + webSocketPort + ", HTTP@" + httpPort);
            
        } catch (Exception e) {
            Log.e("ScreenCaptureService", "启动屏幕捕获失败", e);
            stopSelf();
        }
    }


    /**
     * Notification channels exist only from API 26 onward; older versions rely on the builder's
     * priority instead.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "ScreenCaptureChannel",
                    "屏幕投屏服务",
                    NotificationManager.IMPORTANCE_LOW
            );
            
            channel.setDescription("正在将屏幕内容投射到网页");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    private Notification buildNotification() {
        String contentText;
        if (hostIp != null) {
            contentText = "访问地址: http://" + hostIp + ":" + httpPort;
        } else {
            contentText = "投屏服务运行中";
        }
        
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ScreenCaptureChannel")
                .setContentTitle("手机屏幕投屏")
                .setContentText(contentText)
                .setSmallIcon(android.R.drawable.ic_menu_camera)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true);

        return builder.build();
    }

    private void startHttpServer(String hostIp) {
        try {
            httpServer = new AssetHttpServer(httpPort, getApplicationContext());
            // Must be set before start so the served page knows which port to open the WebSocket
            // on.
            httpServer.setWebSocketPort(webSocketPort); // 传递WebSocket端口给HTTP服务器
            httpServer.start();
            Log.d("ScreenCaptureService", "HTTP服务器已启动在端口 " + httpPort);
        } catch (Exception e) {
            Log.e("ScreenCaptureService", "启动HTTP服务器失败", e);
        }
    }

    private void startWebSocketServer() {
        try {
            // 创建WebSocket服务器实例
            if (webSocketServer == null) {
                // The null check keeps a repeated start command from starting a second WebSocket
                // server.
                webSocketServer = MirrorSocketServer.getInstance(webSocketPort);
                webSocketServer.start();
            }
            
            Log.d("ScreenCaptureService", "WebSocket服务器已启动在端口 " + webSocketPort);
        } catch (Exception e) {
            Log.e("ScreenCaptureService", "启动WebSocket服务器失败", e);
        }
    }

    // 动态更新通知显示客户端连接数
    private void updateNotification() {
        if (webSocketServer != null) {
            int clientCount = webSocketServer.getClientCount();
            String contentText = "客户端连接数: " + clientCount;
            if (hostIp != null) {
                contentText = "访问: http://" + hostIp + ":" + httpPort + " (客户端: " + clientCount + ")";
            }
            
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ScreenCaptureChannel")
                    .setContentTitle("手机屏幕投屏")
                    .setContentText(contentText)
                    .setSmallIcon(android.R.drawable.ic_menu_camera)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setOngoing(true);
            
            // Posting under id 1 replaces the foreground notification from onStartCommand in
            // place.
            manager.notify(1, builder.build());
        }
    }
}
