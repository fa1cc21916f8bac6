package com.belnofen.two.three.poster.data.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belnofen.two.three.poster.data.callback.DownloadProgressListener;
import com.belnofen.two.three.poster.data.callback.PosterDownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkHelper {
    private static final String TAG = "NetworkHelper";
    private static final String PREVIEW_FILE_NAME = "preview.png";
    private static final String BLUEPRINT_ZIP_SUFFIX = ".zip";
    private static final int BUFFER_SIZE = 8192;

    private final Context context;
    private final String downloadDirPath;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkHelper(Context context, String downloadDirPath) {
        this.context = context;
        this.downloadDirPath = downloadDirPath;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Downloads the poster's blueprint zip (poster.json and its images) and extracts it into
     * downloadDirPath/posterId. Progress is reported in bytes received.
     */
    public void downloadBluePrint(String posterId, String url, PosterDownloadListener listener,
                                  DownloadProgressListener progressListener) {
        executor.execute(() -> {
            File posterDir = new File(downloadDirPath, posterId);
            File zipFile = new File(downloadDirPath, posterId + BLUEPRINT_ZIP_SUFFIX);
            try {
                download(url, zipFile, progressListener);
                extract(zipFile, posterDir);
                mainHandler.post(listener::onBlueprintDownloaded);
            } catch (IOException e) {
                Log.e(TAG, "blueprint " + posterId + " download failed", e);
                mainHandler.post(listener::onBlueprintDownloadFailed);
            } finally {
                zipFile.delete();
            }
        });
    }

    public void downloadPreview(String url, String posterId, Runnable callback) {
        executor.execute(() -> {
            try {
                download(url, new File(new File(downloadDirPath, posterId), PREVIEW_FILE_NAME), null);
                mainHandler.post(callback);
            } catch (IOException e) {
                Log.e(TAG, "preview " + posterId + " download failed", e);
            }
        });
    }

    private void download(String url, File target, DownloadProgressListener progressListener)
            throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            target.getParentFile().mkdirs();
            try (InputStream input = body.byteStream();
                 OutputStream output = new FileOutputStream(target)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                long received = 0;
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    received += read;
                    if (progressListener != null) {
                        float progress = received;
                        mainHandler.post(() -> progressListener.onDownloadProgressed(progress));
                    }
                }
            }
        }
    }

    private void extract(File zipFile, File targetDir) throws IOException {
        targetDir.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[BUFFER_SIZE];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                File file = new File(targetDir, new File(entry.getName()).getName());
                try (OutputStream output = new FileOutputStream(file)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
