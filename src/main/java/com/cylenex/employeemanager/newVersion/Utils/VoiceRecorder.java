/*
 * Records microphone audio as a WAV file. startRecord opens an AudioRecord and starts a background
 * thread that writes raw PCM after a 44-byte blank header. finish clears the volatile recording
 * flag, waits for that thread, then stops and releases the recorder. The header gets the final
 * data length only after the loop exits, which is why stopRecord returns once the file is
 * complete. One shared instance holds the state, and startRecord is ignored while a recording is
 * running.
 */
package com.cylenex.employeemanager.newVersion.Utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.cylenex.yasinframe.mvpframe.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音：用麦克风录 16kHz 单声道 16 位 PCM，写成 WAV 文件（VoiceFiles.getWavFilePath()）。
 * startRecord 开始，stopRecord 结束并写好文件头，cancelRecord 结束并删掉文件。
 */
public class VoiceRecorder {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;
    /**
     * 16000 samples per second × 1 channel × 16 bits / 8 gives 32000 bytes per second.
     */
    private static final int BYTE_RATE = SAMPLE_RATE * CHANNELS * BITS / 8;
    private static final int HEADER_SIZE = 44;

    private static VoiceRecorder instance;

    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * volatile because the caller's thread clears it while the recording thread polls it.
     */
    private volatile boolean recording;

    private VoiceRecorder() {
    }

    public static synchronized VoiceRecorder getInstance() {
        if (instance == null) {
            instance = new VoiceRecorder();
        }
        return instance;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        final File file = new File(VoiceFiles.getWavFilePath());
        // The previous take is removed first, so if the microphone then fails to open, no old file
        // is left at the path.
        file.delete();
        // Uses at least a tenth of a second of audio (32000 / 10 = 3200 bytes), or the platform
        // minimum if that is larger. The same size is used for each read.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), BYTE_RATE / 10);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // The constructor can return an uninitialized recorder instead of throwing, so the
            // state is checked and the recorder released before going on.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Logger.e("VoiceRecorder: microphone not available");
                audioRecord.release();
                audioRecord = null;
                return;
            }
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            Logger.e("VoiceRecorder: " + e);
            audioRecord = null;
            return;
        }
        recording = true;
        // Local copies give the thread its own references, so finish can null the fields without
        // affecting reads the thread is still making.
        final AudioRecord record = audioRecord;
        final byte[] buffer = new byte[bufferSize];
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeWav(record, buffer, file);
            }
        }, "VoiceRecorder");
        recordThread.start();
    }

    /**
     * 结束录音，WAV 文件写完后返回
     */
    public void stopRecord() {
        finish();
    }

    /**
     * 结束录音并删掉文件
     */
    public void cancelRecord() {
        finish();
        // finish has already joined the writer thread, so the delete cannot happen while the file
        // is still being written.
        new File(VoiceFiles.getWavFilePath()).delete();
    }

    private void finish() {
        // Clearing the flag first lets the loop exit after its current read. join then waits until
        // the header has been written.
        recording = false;
        if (recordThread != null) {
            try {
                // The join comes before audioRecord.stop, so the thread never reads from a stopped
                // or released recorder.
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                Logger.e("VoiceRecorder: " + e);
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    private void writeWav(AudioRecord record, byte[] buffer, File file) {
        RandomAccessFile out = null;
        try {
            out = new RandomAccessFile(file, "rw");
            // Truncates leftover bytes from an earlier file, then reserves header space that is
            // filled in at the end.
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
            long dataSize = 0;
            long start = SystemClock.elapsedRealtime();
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                // A negative value is an AudioRecord error code. The loop ends and the header is
                // written for what was captured.
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                dataSize += read;
                // read() blocks at the recording rate on a device; keep to that rate when a source answers at once
                long ahead = dataSize * 1000 / BYTE_RATE - (SystemClock.elapsedRealtime() - start);
                // For example, after 64000 bytes the audio lasts 64000 * 1000 / 32000 = 2000 ms.
                // If only 1500 ms have passed, the thread sleeps 500 ms.
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
            // The header is written last because the data size is only known once the loop ends.
            out.seek(0);
            out.write(wavHeader(dataSize));
        } catch (IOException e) {
            Logger.e("VoiceRecorder: " + e);
            // On a write error the partial file is deleted, so a failed take leaves no file at the
            // path.
            file.delete();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.e("VoiceRecorder: " + e);
                }
            }
        }
    }

    /**
     * Builds a 44-byte PCM WAV header in little-endian order. It holds RIFF with a size of data +
     * 36 (the bytes after the first 8), a fmt chunk of 16 bytes with format 1, then channels,
     * rate, byte rate, block align (1 × 16 / 8 = 2) and bits, and finally the data length. For
     * 64000 data bytes the RIFF size field holds 64036.
     */
    private static byte[] wavHeader(long dataSize) {
        byte[] h = new byte[HEADER_SIZE];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, (int) (dataSize + 36));
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, CHANNELS);
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, BYTE_RATE);
        putShort(h, 32, CHANNELS * BITS / 8);
        putShort(h, 34, BITS);
        putAscii(h, 36, "data");
        putInt(h, 40, (int) dataSize);
        return h;
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Writes the lowest byte first; for example, 32000 (0x7D00) is stored as 00 7D 00 00.
     */
    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
