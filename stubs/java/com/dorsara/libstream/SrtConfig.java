// Stand-in for the streaming SDK's SrtConfig: where an SRT connection goes and what it carries.
package com.dorsara.libstream;

public class SrtConfig extends ConnectionConfig {
    public String host;
    public int port;
    public Streamer.MODE mode;
}
