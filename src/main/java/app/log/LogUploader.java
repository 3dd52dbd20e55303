/*
 * Uploads one older log file from a folder through a LogCollector and prunes the folder. Each call
 * to start launches a new thread running LogUploadTask, which calls runUpload; the pass is
 * synchronized on the instance, so overlapping starts run in turn.
 */
package app.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import report.LogCollector;
import app.util.FileUtils;

public final class LogUploader {
    public File logDirectory = null;
    public LogCollector uploader = null;

    public LogUploader(String directoryPath, LogCollector logCollector) {
        this.logDirectory = new File(directoryPath);
        this.uploader = logCollector;
    }

    public static void runUpload(LogUploader logUploader) throws JSONException {
        logUploader.uploadOldLogs();
    }

    // Uploads the newest log file other than today's and deletes it with all older ones;
    // the uploaded file is kept when the upload fails.
    private synchronized void uploadOldLogs() throws JSONException {
        File file = this.logDirectory;
        if (file != null && file.exists() && this.logDirectory.isDirectory() && this.logDirectory.list().length != 0) {
            ArrayList arrayList = new ArrayList();
            for (String add : this.logDirectory.list()) {
                arrayList.add(add);
            }
            // Text sorting puts date-named files like yyyyMMdd.log in date order, newest last;
            // size2 counts how many files to delete from the front.
            Collections.sort(arrayList);
            int size = arrayList.size() - 1;
            String fileName = (String) arrayList.get(size);
            int size2 = arrayList.size();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            Calendar instance = Calendar.getInstance();
            String format = simpleDateFormat.format(instance.getTime());
            // Today's file stays out of both upload and deletion: the second-to-last name is
            // uploaded and size2 drops by one, so the loop stops before the last index.
            if (fileName.equals(format + ".log")) {
                if (arrayList.size() < 2) {
                    return;
                }
                fileName = (String) arrayList.get(arrayList.size() - 2);
                size2--;
            }
            String readFileContent = FileUtils.readFileContent(this.logDirectory.getAbsolutePath(), fileName);
            String buildErrorJson = buildErrorJson(readFileContent);
            // On failure size2 drops again, so the uploaded file at index size2 - 1 is kept.
            // Example with three files, the last being today's: if the middle one uploads, indices
            // 0 and 1 are deleted; if it fails, only index 0 is deleted.
            if (!this.uploader.logCollect(buildErrorJson)) {
                size2--;
            }
            for (int i = 0; i < size2; i++) {
                String oldFileName = (String) arrayList.get(i);
                new File(this.logDirectory, oldFileName).delete();
            }
        }
    }

    public static String buildErrorJson(String content) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", "id");
            jSONObject.put("error", content);
            return jSONObject.toString();
        } catch (Exception unused) {
            return "";
        }
    }

    public final void start() {
        new Thread(new LogUploadTask(this)).start();
    }
}
