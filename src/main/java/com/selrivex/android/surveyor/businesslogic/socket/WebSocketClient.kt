/*
 * Keeps one shared OkHttp WebSocket to a URL set beforehand and passes each incoming text message
 * to a single registered SocketListener. Callers set the URL and listener first, then call
 * connect. While shouldReconnect is true, a close or failure opens a fresh socket at once.
 * disconnect closes the current socket and clears the flag, so no further reopen follows.
 */
package com.selrivex.android.surveyor.businesslogic.socket

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketClient {

    private var socketUrl = ""
    private var shouldReconnect = true

    /**
     * Only text messages are forwarded; binary frames go to the default listener methods, which do
     * nothing.
     */
    private val webSocketListener = object: WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Log.e("socketCheck", "onOpen()")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            socketListener?.onMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Log.e("socketCheck", "onClosing()")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Log.e("socketCheck", "onClosed()")
            // Reopens straight away on the OkHttp callback thread, with no delay or attempt limit,
            // for as long as the flag stays set.
            if (shouldReconnect) {
                reconnect()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Log.e("socketCheck", "onFailure()")
            if (shouldReconnect) {
                reconnect()
            }
        }

    }

    private var client : OkHttpClient? = null
    private var webSocket: WebSocket? = null

    private var socketListener: SocketListener? = null

    fun setListener(listener: SocketListener) {
        this.socketListener = listener
    }

    fun setSocketUrl(socketUrl: String) {
        this.socketUrl = socketUrl
    }

    private fun initWebSocket() {
        Log.e("socketCheck", "initWebSocket() socketurl = $socketUrl")
        client = OkHttpClient()
        val request = Request.Builder().url(socketUrl).build()
        webSocket = client!!.newWebSocket(request, webSocketListener)
        // Each connection builds a new client. Shutting its dispatcher pool after the connect call
        // is queued still lets that call run, and lets the pool's threads end afterwards.
        client!!.dispatcher.executorService.shutdown()
    }

    fun connect() {
        Log.e("socketCheck", "connect()")
        shouldReconnect = true
        initWebSocket()
    }

    /**
     * Leaves shouldReconnect as it is, so after disconnect this opens a socket that will not be
     * reopened when it closes.
     */
    fun reconnect() {
        Log.e("socketCheck", "reconnect()")
        initWebSocket()
    }

    fun sendMessage(message: String) {
        Log.e("socketCheck", "sendMessage($message)")
        if (webSocket != null) {
            webSocket!!.send(message)
        }
    }

    fun disconnect() {
        if (webSocket != null) {
            webSocket!!.close(1000, "Do not need connection anymore.")
        }
        shouldReconnect = false
    }

    companion object {
        private var instance: WebSocketClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance() : WebSocketClient {
            synchronized(WebSocketClient::class) {
                if (instance == null) {
                    instance = WebSocketClient()
                }
            }
            return instance!!
        }
    }

    interface SocketListener {

        fun onMessage(message: String)
    }
}
