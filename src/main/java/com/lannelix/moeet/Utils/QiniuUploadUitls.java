/*
 * A lazily created singleton starts a new named thread for each upload. The thread writes the
 * multipart body by hand, reads the reply and posts the outcome through a main-looper Handler. Any
 * exception becomes a failure result carrying the exception's message, which may be null.
 */
package com.lannelix.moeet.Utils;

import android.os.Handler;
import android.os.Looper;

import com.lannelix.moeet.AppPaths;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Uploads one image file Qiniu-style: a multipart POST with the fields "token", "key" and
 * "file" to the "upload" path of the server the app is set to. The upload runs on its own
 * thread; the result reaches the listener on the main thread, with the stored key on success.
 */
public class QiniuUploadUitls {

    private static QiniuUploadUitls instance;

    /**
     * Bound to the main looper, so the listener runs on the UI thread whichever thread called.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface QiniuUploadUitlsListener {
        /**
         * @param isSuccess whether the server stored the file
         * @param key       the key the file is stored under, or the error text on failure
         */
        void onResult(boolean isSuccess, String key);
    }

    private QiniuUploadUitls() {
    }

    public static synchronized QiniuUploadUitls getInstance() {
        if (instance == null) {
            instance = new QiniuUploadUitls();
        }
        return instance;
    }

    /**
     * Calls are not queued. Each starts its own thread, so several uploads can run at once and may
     * finish in any order.
     */
    public void uploadImage(final String token, final String filePath, final String key, final QiniuUploadUitlsListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                String result;
                try {
                    result = post(token, filePath, key);
                    success = true;
                } catch (Exception e) {
                    success = false;
                    result = e.getMessage();
                }
                final boolean finalSuccess = success;
                final String finalResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(finalSuccess, finalResult);
                        }
                    }
                });
            }
        }, "qiniu-upload").start();
    }

    /**
     * Sends the file and returns the key the server answered with (the sent key when the answer
     * names none). Any answer other than HTTP 200 is an error.
     */
    private String post(String token, String filePath, String key) throws Exception {
        File file = new File(filePath);
        // A random boundary makes it unlikely that the separator occurs inside the file bytes.
        String boundary = "----moeet" + UUID.randomUUID().toString().replace("-", "");
        URL url = new URL(new URL(AppPaths.baseUrl), "upload");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Waits at most 15 s to connect and 30 s for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            // A null token or key is sent as an empty field.
            writeField(out, boundary, "token", token == null ? "" : token);
            writeField(out, boundary, "key", key == null ? "" : key);
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // Streams the file in 8 KB chunks. A missing file throws here and the listener gets a
            // failure.
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            // The closing boundary with the trailing "--" ends the body.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.flush();
            out.close();

            int code = connection.getResponseCode();
            // For 4xx and 5xx the reply is in the error stream, which can be null; an empty text
            // is used then.
            InputStream body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = body == null ? "" : readAll(body);
            // Only 200 counts as success; 201 or 204 also end as failures.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("upload failed: HTTP " + code + " " + text);
            }
            // The sent key is kept when the reply is empty, lacks "key" or has "key" null. A reply
            // that is not JSON throws and becomes a failure.
            String storedKey = key;
            if (text.length() > 0) {
                JSONObject json = new JSONObject(text);
                if (json.has("key") && !json.isNull("key")) {
                    storedKey = json.getString("key");
                }
            }
            return storedKey;
        } finally {
            // Disconnects in the finally block, whether the upload succeeded or threw.
            connection.disconnect();
        }
    }

    private static void writeField(OutputStream out, String boundary, String name, String value) throws Exception {
        out.write(("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n").getBytes("UTF-8"));
    }

    private static String readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            // Decodes only after every byte is read, so UTF-8 characters split across buffer reads
            // stay whole.
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
