// Stand-in for the FFmpeg wrapper's FFmpegExecuteResponseHandler: what a running command reports, on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegExecuteResponseHandler {
    /** ffmpeg exited with 0; the message is all it printed. */
    void onSuccess(String message);

    /** One line ffmpeg printed while running. */
    void onProgress(String message);

    /** ffmpeg exited with an error or could not be started; the message is what it printed. */
    void onFailure(String message);

    /** The command was stopped by sendQuitSignal or killRunningProcesses. */
    void onKilled(String message);

    void onStart();

    void onFinish();
}
