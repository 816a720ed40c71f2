/*
 * Runs an external ping tool as a child process, captures its standard output, and parses that
 * text into a CMPingContext. The public ping(target, count, timeout) checks its arguments, fills a
 * new context and calls the private ping. The private ping builds the command line, runs the
 * process, stores the output, duration and exit status, and returns an error code. Only when that
 * code is 0 does refresh parse the text in three passes (header, body, footer), each pass starting
 * at the line where the previous one stopped. show() can then log a one-line summary of the parsed
 * fields.
 */
package com.im.imtools;

import com.im.imcore.IMCore;

import twitter4j.AppendUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.stats3.ReportUtils;

import app.lang.KeyCombiner;

/**
 * Has only static members; callers use ping(target, count, timeout) and read the results from the
 * returned context.
 */
public class IMPingTest {
    /** 定义Ping消息数据模型 */
    public static class CMPingItemData {
        public int      size = 0;   // 消息大小
        public int      ttl  = 0;   // 生存周期
        public int      seq  = 0;   // 消息序列号
        /**
         * Parsed from the part after the marker in a reply line's seventh token, with no unit
         * conversion.
         */
        public int      time = 0;   // 延时时间

        public CMPingItemData() {
        }
    }

    /** 定义Ping测试结果模型 */
    public static class CMPingContext {
        public CMPingContext() {
        }

        /**
         * Fails for a null or empty target, a count of 0 or less, or a timeout outside 1..9999.
         * The public ping accepts larger timeouts, which then fail here and give error code 1.
         */
        public boolean invalid() {
            return                    target == null ||
                                      target.isEmpty() ||
                                      count <= 0 || 
                                      timeout <= 0 || 
                                      timeout >= 10000;
        }

        public String                target = null;
        public int                   count = 10;
        public int                   timeout = 3000;
        /**
         * Wall-clock span in currentTimeMillis units, from just before the process starts until
         * all of its output has been read.
         */
        public long                  dur = 0;
        /**
         * Raw tool output, with a newline after each line read; it stays null until the private
         * ping starts reading.
         */
        public StringBuilder         content = null;
        /**
         * Stays -1 unless the process finished; it is 0 for exit status 0 and 1 for any other
         * status.
         */
        public int                   rcode = -1;
        /**
         * Result code of the private ping: 0 for success, 1 for an invalid context, 100 or 101 for
         * a missing process or stream, 200 for a nonzero exit, and 1000 to 1002 for caught
         * exceptions.
         */
        public int                   ecode;
        public String                emsg = null;

        public String                cname;
        public String                ip;
        public int                   packets;
        public int                   received;
        public double                loss;
        public int                   delay_min;
        public int                   delay_avg;
        public int                   delay_max;
        public int                   delay_mdev;
        /**
         * Holds one entry for each reply line that parsed; lines that fail are dropped, so its
         * size can be smaller than packets.
         */
        public List<CMPingItemData>  items = new ArrayList<CMPingItemData>();

        /**
         * Skips blank lines after lineBegin, then turns each matching reply line into an item. It
         * returns the index of the line where it stopped, which becomes the footer's start; it
         * returns -1 for no lines and -2 for a start past the end.
         */
        public int parseBodyContent(String[] strlines, int lineBegin) {
            if (strlines == null || strlines.length <= 0) {
                return -1;
            }
            if (lineBegin >= strlines.length) {
                return -2;
            }

            int lineNo = lineBegin;
            String delims = " ";
            while (lineNo < strlines.length && strlines[lineNo].isEmpty()) { // trim blank line
                ++lineNo;
            }
            while (lineNo < strlines.length) {
                String line = strlines[lineNo];
                // An empty line or a line holding the marker ends the body; that line is not
                // consumed, so the footer pass reads it next.
                if (line.isEmpty() || line.contains(KeyCombiner.combine("", ""))) {
                    break;
                }

                String[] items = line.split(delims);
                // A line with fewer than seven space-separated tokens, or whose second and third
                // tokens don't match the markers, is skipped instead of ending the scan.
                if (items.length < 7 || !KeyCombiner.combine("", "").equalsIgnoreCase(items[1]) || !KeyCombiner.combine("", "").equalsIgnoreCase(items[2])) {
                    ++lineNo;
                    continue;
                }

                CMPingItemData item_data = null;
                try {
                    item_data = new CMPingItemData();
                    item_data.size = Integer.parseInt(items[0]);
                    // Each of tokens 4 to 6 is split on a marker and its second part is parsed. A
                    // token without the marker throws ArrayIndexOutOfBoundsException, and only
                    // that line is dropped.
                    item_data.seq = Integer.parseInt(items[4].split(KeyCombiner.combine("", ""))[1]);
                    item_data.ttl = Integer.parseInt(items[5].split(KeyCombiner.combine("", ""))[1]);
                    item_data.time= Integer.parseInt(items[6].split(KeyCombiner.combine("", ""))[1]);
                } catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                    item_data = null;
                } catch (Exception e){
                    e.printStackTrace();
                    item_data = null;
                } catch (Throwable e){
                    e.printStackTrace();
                    item_data = null;
                }
                if (item_data != null) {
                    this.items.add(item_data);
                }
                ++lineNo;
            }
            return lineNo;
        }

        /**
         * A packet line sets packets, received and loss, and a timing line sets the delay fields.
         * On success it returns strlines.length. It returns -1 or -2 as the body pass does, -10 or
         * -11 for a bad packet line, and -20 or -21 for a bad timing value.
         */
        public int parseFooterContent(String[] strlines, int lineBegin) {
            if (strlines == null || strlines.length <= 0) {
                return -1;
            }
            if (lineBegin >= strlines.length) {
                return -2;
            }

            int lineNo = lineBegin;
            String delims = " ";
            while (lineNo < strlines.length && strlines[lineNo].isEmpty()) { // trim blank line
                ++lineNo;
            }
            while (lineNo < strlines.length) {
                String line = strlines[lineNo];
                String[] items;
                if (line.isEmpty()) {
                    ++lineNo;
                    continue;
                }

                items = line.split(delims);
                // A line whose first token equals this marker is skipped.
                if (items[0].contentEquals(KeyCombiner.combine("", ""))) {
                    ++lineNo;
                    continue;
                }

                if (items[1].equalsIgnoreCase(KeyCombiner.combine("", "")) && 
                   (items[2].equalsIgnoreCase(KeyCombiner.combine("", "")) || items[2].equalsIgnoreCase(KeyCombiner.combine("", "")))
                   ) {
                    try {
                        this.packets = Integer.parseInt(items[0]);
                        this.received = Integer.parseInt(items[3]);
                        // Drops the last character of the sixth token before parsing, so a token
                        // such as 25% gives a loss of 25.0.
                        String loss_val = items[5].substring(0, items[5].length() - 1);
                        this.loss = Double.parseDouble(loss_val);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return -10;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return -11;
                    }
                }
                else if (items[0].equalsIgnoreCase(KeyCombiner.combine("", ""))) {
                    // Keys come from the second token and values from the fourth, both split on
                    // the same separator; if the two counts differ, the whole line is ignored.
                    String[] tkeys = items[1].split(KeyCombiner.combine("", ""));
                    String[] tvals = items[3].split(KeyCombiner.combine("", ""));
                    if (tkeys.length != tvals.length) {
                        ++lineNo;
                        continue;
                    }

                    for (int i = 0; i < tkeys.length; ++i) {
                        double dval = -1.0f;
                        try {
                            dval = Double.parseDouble(tvals[i]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return -20;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return -21;
                        }
                        // The cast truncates toward zero, so 12.987 is stored as 12.
                        int ival = (int)dval;

                        if (KeyCombiner.combine("", "").equalsIgnoreCase(tkeys[i])) {
                            this.delay_min = ival;
                        } else if (KeyCombiner.combine("", "").equalsIgnoreCase(tkeys[i])) {
                            this.delay_avg = ival;
                        } else if (KeyCombiner.combine("", "").equalsIgnoreCase(tkeys[i])) {
                            this.delay_max = ival;
                        } else if (KeyCombiner.combine("", "").equalsIgnoreCase(tkeys[i])
                                || KeyCombiner.combine("", "").equalsIgnoreCase(tkeys[i])) {
                            // Two different key spellings both set delay_mdev.
                            this.delay_mdev = ival;
                        } else {
                            continue;
                        }
                    }
                }
                ++lineNo;
            }
            return lineNo;
        }

        /**
         * Finds the first non-empty line that contains the header marker and takes cname from its
         * second token and ip from its third. It returns the index after that line, 0 if no line
         * matches, or -2 if the line has fewer than three tokens.
         */
        public int parseHeaderContent(String[] strlines) {
            if (strlines == null || strlines.length <= 0) {
                return -1;
            }

            int lineNo = 0;
            String delims = " ";
            while (lineNo < strlines.length) {
                String line = strlines[lineNo];
                if (line.isEmpty() || !line.contains(KeyCombiner.combine("", ""))) {
                    ++lineNo;
                    continue;
                }

                String[] items = line.split(delims);
                if (items.length < 3) {
                    return -2;
                }

                String cname = items[1];
                String ip = "";
                try {
                    // Drops the first character and the last two, so a ten-character token keeps
                    // its characters 1 to 7. A token shorter than three characters throws and
                    // gives -10.
                    ip = items[2].substring(1, items[2].length()-1-1);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -10;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return -11;
                }

                this.cname = cname;
                this.ip = ip;
                return lineNo+1;
            }
            return 0;
        }

        /**
         * Runs the header, body and footer passes in that order. It returns 0 only if all three
         * succeed; otherwise -1 or -2 for a missing target or content, or -20, -30 or -40 for the
         * pass that failed.
         */
        public int refresh(String content) {
            if (this.target == null || this.target.isEmpty()) {
                return -1;
            }
            if (content == null || content.isEmpty()) {
                return -2;
            }

            String[] strlines = content.split("\n");
            if (strlines.length <= 0) {
                return -10;
            }

            int lineHeaderEnd = this.parseHeaderContent(strlines);
            // A header result of 0, meaning no header line was found, also counts as a failure.
            if (lineHeaderEnd <= 0) {
                return -20;
            }
            int lineBodyEnd   = this.parseBodyContent(strlines, lineHeaderEnd);
            if (lineBodyEnd   <= 0) {
                return -30;
            }
            // If the body pass consumes every line, lineBodyEnd equals strlines.length. The footer
            // pass then returns -2 and refresh returns -40; for example, five lines all used by
            // the header and body.
            int lineFooterEnd = this.parseFooterContent(strlines, lineBodyEnd);
            if (lineFooterEnd <= 0) {
                return -40;
            }

            return 0;
        }

        /**
         * Joins labelled values of the summary fields and dur into one string and writes it with
         * IMCore.writeLogContent; the items list is not included. It reads the fields as they
         * stand, so it also runs on a context whose parsing failed.
         */
        public void show() {
            String info = "";
            String _target    = ReportUtils.newBuilder(KeyCombiner.combine("", "")).append(this.target).append(KeyCombiner.combine("", "")).toString();
            String _cname     = KeyCombiner.combine("", "") + this.cname + KeyCombiner.combine("", "");
            String _ip        = KeyCombiner.combine("", "") + this.ip + KeyCombiner.combine("", "");
            String _packets   = KeyCombiner.combine("", "") + this.packets + KeyCombiner.combine("", "");
            String _received  = KeyCombiner.combine("", "") + this.received + KeyCombiner.combine("", "");
            String _loss      = KeyCombiner.combine("", "") + this.loss + KeyCombiner.combine("", "");
            StringBuilder sb = new StringBuilder();
            sb.append(KeyCombiner.combine("", ""));
            AppendUtils.appendIntPair(sb, this.delay_min, "", "");
            AppendUtils.appendIntPair(sb, this.delay_avg, "", "");
            AppendUtils.appendIntPair(sb, this.delay_max, "", "");
            String _delay     = sb.append(this.delay_mdev).append(KeyCombiner.combine("", "")).toString();
            String _dur       = KeyCombiner.combine("", "") + this.dur + KeyCombiner.combine("", "");
            info = _target + _cname + _ip + _packets + _received + _loss + _delay + _dur;
            IMCore.writeLogContent(true, info);
        }
    }

    private static String getPingToolPath() {
        String path;
        File file = new File(KeyCombiner.combine("", ""));
        // Chooses between two tool paths, depending on whether a file at a fixed path exists as a
        // regular file.
        if (file.isFile() && file.exists()) {
            path = KeyCombiner.combine("", "");
        } else {
            path = KeyCombiner.combine("", "");
        }
        return path;
    }

    /**
     * Fills content, dur and rcode on the context and returns an error code. The final return also
     * stores that code in context.ecode, and the public caller stores it as well.
     */
    private static int ping(CMPingContext context) {
        int ecode = 0;
        if (context == null || context.invalid()) {
            ecode = 1;
            return ecode;
        }

        StringBuilder builder = new StringBuilder();
        AppendUtils.appendStringPair(builder, IMPingTest.getPingToolPath(), "", "");
        AppendUtils.appendIntPair(builder, context.count, "", "");
        // Runtime.exec(String) splits the command on whitespace, so a target that contains spaces
        // becomes several arguments.
        String cmd = builder.append(context.timeout).append(" ").append(context.target).toString();

        Process proc = null;
        InputStreamReader isReader = null;
        BufferedReader brReader = null;
        long tmBeg1, tmEnd;
        try {
            tmBeg1 = System.currentTimeMillis();
            proc = Runtime.getRuntime().exec(cmd);
            if (proc == null) {
                ecode = 100;
                return ecode;
            }

            InputStream is = null;
            if (null == (is = proc.getInputStream())) {
                proc.destroy();
                ecode = 101;
                return ecode;
            }

            isReader = new InputStreamReader(is);
            brReader = new BufferedReader(isReader);
            String line;
            context.content = new StringBuilder();
            // Reads output to end of stream before waitFor, so the loop blocks until the tool
            // closes its standard output.
            while ((line = brReader.readLine()) != null) {
                context.content.append(line);
                context.content.append("\n");
            }

            try
            {
                is.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }

            // dur includes both process start-up and the time spent reading all of the output.
            tmEnd = System.currentTimeMillis();
            context.dur = tmEnd - tmBeg1;
            // A nonzero exit sets ecode to 200, so the public ping skips parsing even though
            // content holds the output.
            if (proc.waitFor() == 0) {
                context.rcode = 0;
            } else {
                context.rcode = 1;
                ecode = 200;
            }

            proc.destroy();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            context.emsg = e.toString();
            ecode = 1000;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            context.emsg = e.toString();
            ecode = 1001;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            context.emsg = e.toString();
            ecode = 1002;
        }

        return context.ecode = ecode;
    }

    /**
     * Returns null if the target is empty, count is outside 1..1000, or timeout is not positive.
     * Otherwise it returns the context, with ecode set from the private ping.
     */
    public static CMPingContext ping(String target, int count, int timeout) {
        if (target == null || target.isEmpty()) {
            return null;
        }
        if (count <= 0 || count > 1000) { // 设置合理正常范围
            return null;
        }
        if (timeout <= 0) {
            return null;
        }

        CMPingContext context = new CMPingContext();
        context.target = target;
        context.count = count;
        context.timeout = timeout;

        // On any nonzero code the context is returned unparsed, and the caller reads ecode and
        // emsg.
        if ((context.ecode = IMPingTest.ping(context)) != 0) {
            return context;
        }
        // The refresh result is discarded; if parsing fails, the summary fields keep their
        // defaults or only partial values.
        context.refresh(context.content.toString());
        return context;
    }
}
