/*
 * Downloads a file from a URL into a temporary path on a background executor task, then renames it
 * to the final path and reports the outcome to an OnDownloadNotify listener. execute calls
 * onBefore on the caller's thread and runs executeDowload in the background. Success and error are
 * posted to the main looper through handler, while progress is reported directly from the
 * background thread inside copyStream. The abort flag set by abort() is read both by the copy loop
 * and by the posted success callback, and length carries the server's content length from the
 * connection to both.
 */
package com.tornenor.client.update;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tornenor.client.rest.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Downloads the update apk in the background and reports progress on the main thread.
 */
public class Dowloader {

    private static final String TAG = "Dowloader";

    private OnDownloadNotify      notify;
    /**
     * Content length from getContentLength; HttpURLConnection reports -1 when the server sends
     * none, and that value is then passed unchanged to progress and success callbacks.
     */
    private int                   length;
    private String                downloadUrl;
    private String                filePath;
    private String                filePathTemp;

    private boolean               abort;

    private Handler               handler = new Handler(Looper.getMainLooper());

    public Dowloader(String url, String filePath){
        this.downloadUrl = url;
        this.filePath = filePath;

        // Derives the write target, e.g. "/sdcard/app.apk" becomes "/sdcard/app.temp"; replace
        // affects every occurrence, and a path without ".apk" yields the same path.
        this.filePathTemp = filePath.replace(".apk",".temp");
    }

    public void setOnDownloadNotify(OnDownloadNotify notify){
        this.notify = notify;
    }

    public void execute(){
        if (notify != null) {
            notify.onBefore();
        }
        // Task with empty id and serial and zero delay, so it is queued to run at once on the
        // AndroidAnnotations executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    executeDowload();
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only DownLoadException messages reach the listener as written; any
                            // other exception is reported with one fixed generic message, so
                            // callers never see raw exception text.
                            if (e instanceof DownLoadException) {
                                if (notify != null) {
                                    notify.onError(e.getMessage());
                                }
                            } else {
                                if (notify != null) {
                                    notify.onError("下载出错");
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    public void abort() {
        abort = true;
    }

    public String getFilePath(){
        return filePath;
    }

    private void executeDowload() throws Exception{
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // The check only rejects null or empty strings; a malformed URL fails later in
            // connectServer with an exception.
            if (!validUrl(downloadUrl)) {
                throw new DownLoadException("下载链接无效！");
            }
            conn = connectServer();
            // Read once right after connecting, before the body is consumed, so copyStream can
            // report totals from the first chunk.
            length = conn.getContentLength();
            in = conn.getInputStream();

            // Storage is checked only after the connection is open; on failure the finally block
            // still closes the stream and disconnects.
            if (!FileUtils.isAvalableSDCard()) {
                throw new DownLoadException("SD卡无效，apk下载被终止");
            } else {
                File file = FileUtils.createFile(filePathTemp);
                out = new FileOutputStream(file);
                copyStream(in, out);
                // The file stays under the temporary name until the copy loop ends; the rename
                // result is only logged and never turns into an error.
                boolean rename = file.renameTo(new File(filePath));
                if (rename) {
                    file.delete();
                }
                Log.d(TAG, "rename=" + rename);

                // Success is delivered on the main thread and suppressed when abort was set, even
                // though the copied data was already written and renamed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (notify != null && !abort) {
                            notify.onSuccess(length);
                        }
                        if (abort) {
                            Log.d(TAG, "App更新下载被取消了");
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Rethrown after logging so the handler in execute can post the error to the listener.
            e.printStackTrace();
            throw e;
        } finally {
            // Streams are closed before disconnecting, on both success and failure paths.
            closeStream(in, out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private boolean validUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return true;
    }

    private HttpURLConnection connectServer() throws IOException, URISyntaxException {
        // Going through URI and toASCIIString percent-encodes non-ASCII characters before building
        // the URL; an unparsable string throws URISyntaxException.
        URI uri = new URI(downloadUrl);
        URL url = new URL(uri.toASCIIString());
        URLConnection urlConnection = url.openConnection();
        HttpURLConnection conn;
        // The scheme is chosen by string prefix; the HTTPS connection is handed to
        // HttpsUtil.setSSLForURLConnection and the connection it returns is the one used.
        if (downloadUrl.startsWith("https")) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;
            conn = HttpsUtil.setSSLForURLConnection(httpsConnection);
            conn.connect();
        } else {
            conn = (HttpURLConnection) urlConnection;
            conn.connect();
        }
        return conn;
    }

    private void copyStream(InputStream in, FileOutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int progress = 0;

        int len = 0;
        // Stops at end of stream or once abort is seen, checked after each read. Example: a
        // 10000-byte body read as 4096, 4096, 1808 reports progress 4096, 8192, then 10000.
        while ((len = in.read(buffer)) != -1 && !abort) {
            out.write(buffer, 0, len);
            Log.d("copyStream","bytesRead="+len);
            progress += len;
            if (notify != null) {
                notify.onDowloadProgress(progress, length);
            }
        }
    }

    private void closeStream(InputStream in, FileOutputStream out){
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                // Flushed before closing so buffered bytes reach the file.
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-static inner class, so each instance is tied to a Dowloader; its message is shown to the
     * listener as is.
     */
    public class DownLoadException extends Exception {
        private static final long serialVersionUID = 1L;

        public DownLoadException(String msg) {
            super(msg);
        }

    }
}
