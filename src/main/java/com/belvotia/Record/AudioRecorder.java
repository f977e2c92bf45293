/*
 * Records microphone PCM into one WAV file through a singleton driven by Status.
 * createDefaultAudio opens the device and a truncated file with a zero-length header, and
 * startRecord starts a thread that appends blocks. pauseRecord joins that thread and rewrites the
 * header, and stopRecord, release or canel end the recording. Block writes and header rewrites
 * both lock on the instance, so the file pointer never moves in the middle of a block. Calls made
 * out of order throw IllegalStateException, except canel and release, which are accepted in any
 * state.
 */
package com.belvotia.Record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a WAV file (16 kHz, mono, 16 bit) named by the caller, in the folder
 * of {@link FileUtils#getWavFiles()}. A recording can be paused and resumed into the same file; the
 * file is a complete WAV after every pause and after stop.
 */
public class AudioRecorder {

    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;
    /**
     * PCM data starts right after the header, so the next write offset is always HEADER_SIZE +
     * dataLength.
     */
    private static final int HEADER_SIZE = 44;

    public enum Status {
        /** no recording prepared */
        STATUS_NO_READY,
        /** createDefaultAudio done, not started yet */
        STATUS_READY,
        /** recording */
        STATUS_START,
        /** paused, startRecord resumes into the same file */
        STATUS_PAUSE
    }

    /**
     * Receives each block of PCM bytes as it is written.
     */
    public interface RecordStreamListener {
        void recordOfByte(byte[] data, int begin, int end);
    }

    private static AudioRecorder instance;

    /**
     * Volatile because the status is set on the caller's thread and may be read from others.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    private AudioRecord audioRecord;
    private int bufferSize;
    private File wavFile;
    private RandomAccessFile out;
    /**
     * Counts the PCM bytes written so far. The record thread updates it under the instance lock,
     * and both size fields of the header are derived from it.
     */
    private long dataLength;
    /**
     * This is the loop flag of the record thread. It is volatile so that clearing it in
     * stopReading is seen by that thread.
     */
    private volatile boolean reading;
    private Thread recordThread;

    private AudioRecorder() {
    }

    /**
     * Synchronized lazy creation gives every caller the same recorder, so only one recording
     * exists at a time.
     */
    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Prepares a new recording into fileName + ".wav".
     *
     * @throws IllegalStateException when a recording is already going on or the microphone or
     *                               the file cannot be opened
     */
    public void createDefaultAudio(String fileName) {
        // A paused recording also counts as going on; stopRecord or canel must end it first.
        if (status == Status.STATUS_START || status == Status.STATUS_PAUSE) {
            throw new IllegalStateException("正在录音中");
        }
        // Frees a microphone left over from an earlier prepare that was never started.
        releaseRecord();
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        // getMinBufferSize reports unsupported parameters with negative error codes, so any value
        // of zero or below means no recording is possible.
        if (bufferSize <= 0) {
            throw new IllegalStateException("设备不支持录音");
        }
        AudioRecord record = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
        // The constructor does not throw when the microphone is unavailable or permission is
        // missing; only the state shows the failure.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("录音初始化失败，请检查录音权限");
        }
        File file = FileUtils.getWavFile(fileName);
        try {
            File dir = file.getParentFile();
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            out = new RandomAccessFile(file, "rw");
            // Truncates any earlier file of the same name so that no old audio remains past the
            // new data.
            out.setLength(0);
            dataLength = 0;
            // A zero-length header makes the file a valid empty WAV from the start and leaves the
            // pointer at byte 44.
            writeHeader();
        } catch (IOException e) {
            // The device, the file handle and the partial file are all removed before the error is
            // passed on.
            record.release();
            closeFile();
            file.delete();
            throw new IllegalStateException("录音文件创建失败", e);
        }
        // The fields are set only after both the device and the file are ready.
        audioRecord = record;
        wavFile = file;
        status = Status.STATUS_READY;
    }

    /**
     * Starts the prepared recording, or resumes a paused one.
     *
     * @param listener receives the recorded bytes, may be null
     */
    public void startRecord(final RecordStreamListener listener) {
        if (status != Status.STATUS_READY && status != Status.STATUS_PAUSE) {
            throw new IllegalStateException("录音尚未准备好");
        }
        // On a paused recording this resumes the same device. The state check catches a start that
        // did not take effect, and in that case the status stays unchanged.
        audioRecord.startRecording();
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            throw new IllegalStateException("录音启动失败，请检查录音权限");
        }
        // The flag is set before the thread starts, so its loop does not end at once.
        reading = true;
        status = Status.STATUS_START;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeData(listener);
            }
        }, "AudioRecorder");
        recordThread.start();
    }

    /**
     * Pauses the recording; the file holds a complete WAV of what was recorded so far.
     */
    public void pauseRecord() {
        if (status != Status.STATUS_START) {
            throw new IllegalStateException("没有在录音");
        }
        // stopReading returns only after the thread has ended, so no block is being written while
        // the header is rewritten.
        stopReading();
        status = Status.STATUS_PAUSE;
        try {
            // Example: after 2 s at 32000 bytes/s, dataLength is 64000 and the header now declares
            // it. The pointer is left at 44 + 64000, so a resume appends from there.
            writeHeader();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the recording and keeps its file (a file with no sound is removed).
     */
    public void stopRecord() {
        if (status != Status.STATUS_START && status != Status.STATUS_PAUSE) {
            throw new IllegalStateException("录音尚未开始");
        }
        // The file is finished before the device is released, because stopReading still calls
        // audioRecord.stop.
        finishFile();
        releaseRecord();
        status = Status.STATUS_NO_READY;
    }

    /**
     * Ends the recording and deletes its file.
     */
    public void canel() {
        // No status check, so this is accepted even when nothing is prepared; each step skips what
        // is already gone.
        stopReading();
        closeFile();
        if (wavFile != null) {
            wavFile.delete();
            wavFile = null;
        }
        releaseRecord();
        status = Status.STATUS_NO_READY;
    }

    /**
     * Frees the microphone; a recording that was going on is ended and kept as by stopRecord.
     */
    public void release() {
        // With nothing prepared, finishFile returns early because out is null, and only the status
        // is reset.
        finishFile();
        releaseRecord();
        status = Status.STATUS_NO_READY;
    }

    private void writeData(RecordStreamListener listener) {
        // The read buffer has the minimum size found in createDefaultAudio, so each block is at
        // most that many bytes.
        byte[] buffer = new byte[bufferSize];
        while (reading) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            // A negative count is an error code from the device, for example after it was stopped,
            // and it ends the loop.
            if (read < 0) {
                break;
            }
            if (read == 0) {
                continue;
            }
            try {
                // This lock is the one writeHeader holds, so a header rewrite never lands between
                // the write and the dataLength update.
                synchronized (this) {
                    out.write(buffer, 0, read);
                    dataLength += read;
                }
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
            // The listener runs on the record thread, outside the lock. The buffer is reused by
            // the next read, so a listener that keeps the bytes must copy them.
            if (listener != null) {
                listener.recordOfByte(buffer, 0, read);
            }
        }
    }

    private void stopReading() {
        // This makes repeated calls harmless, for example pause followed by stop.
        if (!reading) {
            return;
        }
        reading = false;
        try {
            // The device is stopped before the join so the loop can leave a read in progress.
            audioRecord.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that join cleared, so the caller can still see it.
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
    }

    /**
     * Stops reading, completes the header and closes the file; drops the file if it holds no
     * sound.
     */
    private void finishFile() {
        stopReading();
        if (out == null) {
            return;
        }
        try {
            writeHeader();
        } catch (IOException e) {
            e.printStackTrace();
        }
        closeFile();
        // A recording of zero bytes is removed, not kept as an empty WAV.
        if (dataLength == 0 && wavFile != null) {
            wavFile.delete();
        }
        wavFile = null;
    }

    private void closeFile() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = null;
        }
    }

    private void releaseRecord() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Writes the 44-byte RIFF/WAVE header for the current data length at the start of the file.
     */
    private synchronized void writeHeader() throws IOException {
        // 16000 × 1 × 16 / 8 = 32000 bytes per second.
        long byteRate = (long) SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
        byte[] header = new byte[HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        // The RIFF size is the file length minus 8. For example, 64000 data bytes give 36 + 64000
        // = 64036.
        putInt(header, 4, 36 + dataLength);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        // The fmt chunk is 16 bytes, and format code 1 marks uncompressed PCM.
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, CHANNELS);
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, byteRate);
        // Block align is 1 × 16 / 8 = 2 bytes per sample frame.
        putShort(header, 32, CHANNELS * BITS_PER_SAMPLE / 8);
        putShort(header, 34, BITS_PER_SAMPLE);
        putAscii(header, 36, "data");
        putInt(header, 40, dataLength);
        out.seek(0);
        out.write(header);
        // Returns the pointer to the end of the data so the next block is appended rather than
        // written over the audio.
        out.seek(HEADER_SIZE + dataLength);
    }

    private static void putAscii(byte[] b, int pos, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[pos + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Writes little-endian, low byte first. The long parameter lets sizes up to 2^32 − 1 fit, and
     * bits above 32 are dropped.
     */
    private static void putInt(byte[] b, int pos, long v) {
        b[pos] = (byte) (v & 0xff);
        b[pos + 1] = (byte) ((v >> 8) & 0xff);
        b[pos + 2] = (byte) ((v >> 16) & 0xff);
        b[pos + 3] = (byte) ((v >> 24) & 0xff);
    }

    private static void putShort(byte[] b, int pos, int v) {
        b[pos] = (byte) (v & 0xff);
        b[pos + 1] = (byte) ((v >> 8) & 0xff);
    }
}
