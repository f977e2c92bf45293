/*
 * Binding starts one download through OkHttp, and the response is streamed to update.apk on an
 * OkHttp thread. Every progress value is posted to the main-thread handler, which forwards it to
 * whatever listener is set at that moment. A client binds, calls getService() on the
 * DownloadBinder and sets its listener; values posted before that are dropped. Destroying the
 * service cancels the request in flight.
 */
package com.belvotia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.belvotia.update.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Bound service that downloads the file named by the "download_url" extra into the app's files
 * dir (update.apk). Progress goes to the OnProgressListener on the main thread: the received part
 * from 0 to 1 while the bytes arrive (only when the server sends a length), then 2 once the file
 * is complete, which is the value MainActivity treats as "下载完成". The saved path is kept under
 * "download.path", where MainActivity.removeOldApk looks for the old APK.
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";
    /**
     * Reported once the file has been written completely.
     */
    private static final float DOWNLOAD_FINISH = 2;

    private final DownloadBinder binder = new DownloadBinder();
    /**
     * Uses the main looper so the listener is called on the main thread, even though OkHttp runs
     * the response callback on a background thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    private Call call;

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public interface OnProgressListener {
        void onProgress(float progress);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The download starts from onBind, so it follows the binding intent; an empty or missing
        // URL is only logged, and the client gets a binder with nothing to report.
        download(intent.getStringExtra("download_url"));
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }

    private void download(String url) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "no download_url");
            return;
        }
        final File file = new File(getFilesDir(), "update.apk");
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "download failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful() || body == null) {
                        Log.e(TAG, "download failed: HTTP " + response.code());
                        return;
                    }
                    long total = body.contentLength();
                    long received = 0;
                    int lastPercent = -1;
                    InputStream in = body.byteStream();
                    // An existing update.apk is overwritten from the start.
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            received += len;
                            // contentLength() is -1 when the length is unknown; in that case only
                            // the final 2 is reported.
                            if (total > 0) {
                                // One report per whole percent, not one per buffer.
                                int percent = (int) (received * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    postProgress((float) received / total);
                                }
                            }
                        }
                    } finally {
                        out.close();
                    }
                    // Stored only after the whole body has been written and the stream closed
                    // without error.
                    SPUtil.put("download.path", file.getAbsolutePath());
                    postProgress(DOWNLOAD_FINISH);
                } catch (IOException e) {
                    Log.e(TAG, "download failed", e);
                    // A partly written file is removed so it is not taken for a complete download.
                    file.delete();
                } finally {
                    // Closing the response also releases the body and its input stream on every
                    // path, including the early return.
                    response.close();
                }
            }
        });
    }

    private void postProgress(final float progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onProgressListener != null) {
                    onProgressListener.onProgress(progress);
                }
            }
        });
    }
}
