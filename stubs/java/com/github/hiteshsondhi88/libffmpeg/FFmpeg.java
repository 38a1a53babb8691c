// Stand-in for the FFmpeg Android wrapper: runs the given arguments with the machine's ffmpeg (Debian's, found on the
// PATH) in a background thread, one command at a time, and reports its output, its real exit status and a stop to the
// handler on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    /** Hands over the context the commands run for. */
    public interface ContextProvider {
        Context provide();
    }

    private static final FFmpeg INSTANCE = new FFmpeg();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Process process;
    private boolean stopped;

    private FFmpeg() {}

    public static FFmpeg getInstance() {
        return INSTANCE;
    }

    public static FFmpeg getInstance(ContextProvider contextProvider) {
        return INSTANCE;
    }

    public void execute(Context context, String[] command, FFmpegExecuteResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        execute(command, handler);
    }

    public synchronized void execute(String[] command, FFmpegExecuteResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        if (process != null) throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.addAll(Arrays.asList(command));
        final Process started;
        try {
            started = new ProcessBuilder(args).redirectErrorStream(true).start();
        } catch (IOException e) {
            main.post(() -> {
                handler.onStart();
                handler.onFailure(String.valueOf(e.getMessage()));
                handler.onFinish();
            });
            return;
        }
        process = started;
        stopped = false;
        main.post(handler::onStart);
        new Thread(() -> run(started, handler), "ffmpeg").start();
    }

    private void run(Process p, FFmpegExecuteResponseHandler handler) {
        StringBuilder output = new StringBuilder();
        int exit;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            // ffmpeg ends its progress lines with a carriage return: each piece is one progress report.
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                if (c == '\n' || c == '\r') {
                    if (line.length() > 0) {
                        String text = line.toString();
                        output.append(text).append('\n');
                        main.post(() -> handler.onProgress(text));
                        line.setLength(0);
                    }
                } else {
                    line.append((char) c);
                }
            }
            output.append(line);
            exit = p.waitFor();
        } catch (IOException | InterruptedException e) {
            output.append(e);
            exit = -1;
        }
        final String message = output.toString();
        final boolean killed;
        synchronized (this) {
            killed = stopped;
            process = null;
        }
        final int status = exit;
        main.post(() -> {
            if (killed) handler.onKilled(message);
            else if (status == 0) handler.onSuccess(message);
            else handler.onFailure(message);
            handler.onFinish();
        });
    }

    /** Ends the running command at once; its handler gets onKilled. Returns whether one was running. */
    public synchronized boolean killRunningProcesses() {
        if (process == null) return false;
        stopped = true;
        process.destroy();
        return true;
    }

    /** Asks the running command to stop as ffmpeg's 'q' key does; its handler gets onKilled when it has ended. */
    public synchronized void sendQuitSignal() {
        if (process == null) return;
        stopped = true;
        try {
            OutputStream in = process.getOutputStream();
            in.write('q');
            in.flush();
        } catch (IOException e) {
            process.destroy();
        }
    }
}
