package app.report4;

import com.valnelor.video.chat.request.result.ChatHistoryListResult;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import util.strings.StringDecoder;

public class ChatHistoryReader {
    public static final String FILE_PREFIX;
    public static final String FILE_SUFFIX;
    public ArrayList<ChatHistoryListResult.ChatData> chatList;
    public int[] counters = new int[3];
    public BufferedReader reader;
    public FileReader fileReader;
    public int count;
    public boolean limitReached;

    static {
        StringDecoder.decode("", "");
        FILE_PREFIX = StringDecoder.decode("", "");
        FILE_SUFFIX = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public ChatHistoryReader() {
    }

    public ArrayList<String> readLines() {
        StringDecoder.decode("", "");
        ArrayList<String> result = new ArrayList<String>();
        if (this.reader == null) {
            return null;
        } else {
            try {
                int lineCount = 0;
                String line = null;

                while((line = this.reader.readLine()) != null && lineCount < 500) {
                    result.add(line);
                    ++lineCount;
                }

                if (lineCount >= 500) {
                    this.limitReached = true;
                } else {
                    this.limitReached = false;
                }

                return result;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
