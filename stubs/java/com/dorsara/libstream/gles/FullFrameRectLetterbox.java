// Stand-in for the streaming SDK's FullFrameRectLetterbox (draws the camera texture into the frame): a renderer part, so
// a plain stand-in that hands out texture names and draws nothing.
package com.dorsara.libstream.gles;

public class FullFrameRectLetterbox {
    private static int nextTexture = 1;
    private final Texture2dProgram program;

    public FullFrameRectLetterbox(Texture2dProgram program) {
        this.program = program;
    }

    public synchronized int createTextureObject() {
        return nextTexture++;
    }

    public void release(boolean doEglCleanup) {
    }
}
