// Stand-in for the Tuya SDK's UdpDeviceSearcher (see README): a lamp in pairing mode announces
// itself on UDP port 6666 with JSON text such as {"gwId":"lamp-1"}; each id found is reported to
// the listener on the main thread.
package com.tuya.smart.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.interior.config.bean.ActiveTokenBean;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;

public class UdpDeviceSearcher {
    public static final int PORT = 6666;
    private static final String TAG = "UdpDeviceSearcher";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DeviceSearchListener.OnDeviceFoundListener listener;
    private ConfigParams configParams;
    private DatagramSocket socket;
    private Thread receiver;

    public UdpDeviceSearcher(ApConfigContext context) {
    }

    public void setDeviceSearchListener(DeviceSearchListener.OnDeviceFoundListener listener) {
        this.listener = listener;
    }

    public void setConfigParams(ConfigParams configParams) {
        this.configParams = configParams;
    }

    /** Opens the socket that announcements arrive on. */
    public void startSearch(ActiveTokenBean tokenBean) {
        try {
            socket = new DatagramSocket(PORT);
            Log.i(TAG, "listening on UDP " + PORT + (configParams == null ? "" : " " + configParams.getParams()));
        } catch (IOException e) {
            Log.e(TAG, "cannot listen on UDP " + PORT, e);
        }
    }

    /** Reads announcements on a thread of its own until the socket is closed. */
    public void onStart() {
        DatagramSocket receiving = socket;
        if (receiving == null) {
            return;
        }
        receiver = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (!receiving.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    receiving.receive(packet);
                    String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                    JSONObject announcement = JSON.parseObject(text);
                    String devId = announcement == null ? null : announcement.getString("gwId");
                    if (devId != null) {
                        mainHandler.post(() -> listener.onDeviceFound(devId));
                    }
                } catch (IOException e) {
                    return;
                } catch (JSONException e) {
                    Log.w(TAG, "not an announcement: " + e.getMessage());
                }
            }
        }, TAG);
        receiver.start();
    }

    public void onDestroy() {
        if (socket != null) {
            socket.close();
        }
        // The port is free only once the reading thread has left receive().
        if (receiver != null) {
            try {
                receiver.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        mainHandler.removeCallbacksAndMessages(null);
    }
}
