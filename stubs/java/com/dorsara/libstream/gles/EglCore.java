// Stand-in for the streaming SDK's EglCore (the EGL display and context): a renderer part, so a plain stand-in.
package com.dorsara.libstream.gles;

public class EglCore {
    public void release() {
    }
}
