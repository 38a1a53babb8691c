// Stand-in for the FFmpeg wrapper's FFmpegCommandAlreadyRunningException: thrown when a command is started while one runs.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
