package com.talrevan.ui.studio.record.mediacodec;

import android.os.SystemClock;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.talrevan.datamanagers.FSManager;
import com.talrevan.toolbox.logging.TalrevanLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Records the studio video into FSManager.getKeakVideoFile(). The camera and the encoders are a
 * device, so a plain stand-in: the take is a gray picture of the recorded length (with a sound track
 * when an audio encoder is added: the microphone's take, the WAV file named by the system property
 * "talrevan.mic.take" as the audio engine reads it, silent without one), written through FFmpeg
 * when the recording stops.
 */
public class MediaMuxerWrapper {

    public interface MuxerListener {
        void muxingStarted();

        void muxingStopped();
    }

    private final MuxerListener mListener;
    private final List<MediaEncoder> mEncoders = new ArrayList<>();
    private long mStartTime;

    public MediaMuxerWrapper(MuxerListener listener) throws IOException {
        mListener = listener;
    }

    void addEncoder(MediaEncoder encoder) {
        mEncoders.add(encoder);
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : mEncoders) encoder.prepare();
    }

    public void startRecording() {
        mStartTime = SystemClock.uptimeMillis();
        mListener.muxingStarted();
    }

    public void stopRecording() {
        double seconds = Math.max(0.1, (SystemClock.uptimeMillis() - mStartTime) / 1000.0);
        int width = 720, height = 1280;
        boolean audio = false;
        for (MediaEncoder encoder : mEncoders) {
            encoder.stop();
            if (encoder instanceof MediaVideoEncoder) {
                width = ((MediaVideoEncoder) encoder).mWidth;
                height = ((MediaVideoEncoder) encoder).mHeight;
            } else {
                audio = true;
            }
        }
        String duration = String.format(Locale.US, "%.3f", seconds);
        List<String> command = new ArrayList<>(List.of("-f", "lavfi", "-i", "color=c=gray:s=" + width + "x" + height + ":r=30:d=" + duration));
        String take = System.getProperty("talrevan.mic.take");
        if (audio) command.addAll(List.of("-f", take != null ? "wav" : "lavfi", "-i", take != null ? take : "anullsrc=r=48000:cl=stereo", "-t", duration, "-c:a", "aac"));
        command.addAll(List.of("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-y", FSManager.getKeakVideoFile().getAbsolutePath()));
        try {
            FFmpeg.getInstance().execute(command.toArray(new String[0]), new FFmpegExecuteResponseHandler() {
                @Override public void onSuccess(String message) { }
                @Override public void onProgress(String message) { }
                @Override public void onFailure(String message) { TalrevanLog.addLog("Muxer failed: " + message); }
                @Override public void onKilled(String message) { }
                @Override public void onStart() { }
                @Override public void onFinish() { mListener.muxingStopped(); }
            });
        } catch (Exception e) {
            TalrevanLog.addLog(e);
            mListener.muxingStopped();
        }
    }
}
