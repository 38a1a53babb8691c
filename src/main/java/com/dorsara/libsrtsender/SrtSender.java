/*
 * Java bridge to native sending code. The static block loads four native libraries when the class
 * initializes, and every method is declared native, so all behaviour lives in those libraries.
 * Calls identify their target by an int socketId. Several calls take an int[] statusHolder
 * alongside their int result.
 */
package com.dorsara.libsrtsender;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SrtSender {
    private Map<Integer, Object> listeners = new ConcurrentHashMap<>();

    static {
        // Runs once, in this order, when the class initializes. If any library cannot be found,
        // loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("c++_shared");
        System.loadLibrary("srt");
        System.loadLibrary("rist");
        System.loadLibrary("srtsender");
    }

    /**
     * Synchronized on this instance, as are srtCleanup, register and unregister, so these four
     * never overlap on one SrtSender. The stats, connect, close and send methods carry no such
     * lock.
     */
    public synchronized native int srtStartup();

    public synchronized native int srtCleanup();

    public native void srtBstats(int socketId);

    public synchronized native void register(int socketId, int streamType, boolean blocking, String hostname, int port, int latency, int mss, String labelstreamid);

    public synchronized native void unregister(int socketId);

    public native int srtConnect(int socketId, String hostname, int port, int[] statusHolder);

    public native int srtClose(int socketId);

    public native long pktSent(int socketId);

    public native int pktSndDrop(int socketId);

    public native int sendPatPmt(int socketId, int pmt_count, int es_count, int[] statusHolder);

    public native int sendVideoFrame(int socketId, int frameType, byte[] conf, long timestamp, int compositionTime, byte[] frame,
                                     boolean sync, int[] statusHolder);

    public native int sendAacFrame(int socketId, int sampleRate, int numChannels, int profile, long timestamp, int compositionTime, byte[] frame,
                                   boolean sync, int[] statusHolder);

}
