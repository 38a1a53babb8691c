// Stand-in for the streaming SDK's Texture2dProgram (a GL shader program): a renderer part, so a plain stand-in.
package com.dorsara.libstream.gles;

public class Texture2dProgram {
    public enum ProgramType { TEXTURE_EXT }

    private final ProgramType type;

    public Texture2dProgram(ProgramType type) {
        this.type = type;
    }
}
