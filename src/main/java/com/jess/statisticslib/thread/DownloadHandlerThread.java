/*
 * Downloads the certificate on its own looper thread. setUiHandler must be called before start,
 * because onLooperPrepared reads its fields as soon as the looper exists. Each URL in the list is
 * fetched in turn into one file under filesDir, and any IOException deletes that file. The outcome
 * is then posted to the listener on the main thread, and the thread quits.
 */
package com.jess.statisticslib.thread;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.jess.statisticslib.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 下载证书：保存为 <filesDir>/<包名>.cert.pem (下次启动 MoveActionClick 在这里校验MD5)，
 * 结果通过主线程回调给 DownloadListener，完成后线程退出。
 */
public class DownloadHandlerThread extends HandlerThread {

    private DownloadListener listener;
    private Context context;
    private List<String> urls;

    public DownloadHandlerThread(String name) {
        super(name);
    }

    public DownloadHandlerThread setUiHandler(DownloadListener listener, Context context, List<String> urls) {
        this.listener = listener;
        this.context = context;
        this.urls = urls;
        return this;
    }

    @Override
    protected void onLooperPrepared() {
        File pem = new File(context.getFilesDir(), context.getPackageName() + ".cert.pem");
        boolean ok = true;
        try {
            // Each URL overwrites the same file, so it ends up holding the last body. The first
            // failure stops the loop, and an empty list reports success with a path that may not
            // exist.
            for (String url : urls) {
                download(url, pem);
            }
        } catch (IOException e) {
            e.printStackTrace();
            pem.delete();
            ok = false;
        }
        final boolean success = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess(pem.getAbsolutePath());
                } else {
                    listener.onFaile();
                }
            }
        });
        // The looper exits right after posting, so the thread handles one batch and is not reused.
        quit();
    }

    private static void download(String url, File target) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            // A non-200 reply throws before the file is opened, so that URL never truncates the
            // file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            conn.disconnect();
        }
    }
}
