package app.report5;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.lang.KeyCombiner;

public abstract class HttpReportTask implements Runnable {
    public final String url;

    public HttpReportTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        String payload = buildPayload();
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            try {
                KeyCombiner.combine("", "");
                KeyCombiner.combine("", "");
                connection = (HttpURLConnection) new URL(this.url + KeyCombiner.combine("", "") + payload).openConnection();
                connection.setRequestMethod(KeyCombiner.combine("", ""));
                connection.setRequestProperty(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
                connection.setRequestProperty(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
                connection.setConnectTimeout(2000);
                connection.setReadTimeout(5000);
                int code = connection.getResponseCode();
                KeyCombiner.combine("", "");
                KeyCombiner.combine("", "");
                if (code == 200) {
                    onSuccess();
                    return;
                } else {
                    onFailure(payload);
                    return;
                }
            } catch (MalformedURLException e) {
                onFailure(payload);

                return;
            } catch (IOException e2) {
                onFailure(payload);
                return;
            }
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
        }
    }

    public abstract String buildPayload();

    public void onSuccess() {
    }

    public void onFailure(String payload) {
    }

    public static class FileReadTask extends HttpReportTask {
        public final String filePath;

        public FileReadTask(String url, String filePath) {
            super(url);
            this.filePath = filePath;
        }

        @Override
        public String buildPayload() {
            if (!TextUtils.isEmpty(this.filePath)) {
                File targetFile = new File(this.filePath);
                if (!targetFile.exists()) {
                    return null;
                }
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(targetFile));
                    return reader.readLine();
                } catch (Exception e) {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException ex) {
                        }
                    }

                    return null;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException ex2) {
                        }
                    }
                }


            }
            return null;
        }

        @Override
        public void onSuccess() {
            try {
                File file = new File(this.filePath);
                if (file.delete()) {

                    KeyCombiner.combine("", "");
                    KeyCombiner.combine("", "");
                }
            } catch (Exception e) {
            }
        }
    }

    public static class FileWriteTask extends HttpReportTask {
        public final ReportPayload report;
        public final String filePath;

        public FileWriteTask(String url, ReportPayload report, String filePath) {
            super(url);
            this.report = report;
            this.filePath = filePath;
        }

        @Override
        public String buildPayload() {
            if (this.report == null) {
                return null;
            }
            return this.report.toString();
        }

        @Override
        public void onFailure(String payload) {
            FileWriter writer = null;
            File targetFile = new File(this.filePath);
            try {
                writer = new FileWriter(targetFile, false);
                writer.write(payload);
                writer.flush();
                KeyCombiner.combine("", "");
                KeyCombiner.combine("", "");
            } catch (Exception e) {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e2) {
                    }
                }
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ex) {
                    }
                }
            }
        }
    }
}
