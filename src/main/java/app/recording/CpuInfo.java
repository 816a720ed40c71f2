/*
 * Collects processor details by reading a text file line by line in the constructor and testing
 * each line against a fixed sequence of regular expressions. Model lines go through parseModelName
 * into cpuModel, feature lines through parseFeatures into the features bitmask, processor lines
 * raise processorCount and hardware lines set hardware, with Build.HARDWARE as the fallback.
 * getInstance caches one parsed instance, and toSummary afterwards formats the stored fields into
 * a single string.
 */
package app.recording;

import android.os.Build;

import app.dispatch3.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util4.Strings;

public class CpuInfo {

    /**
     * Cache filled by getInstance; because both this field and the constructor are public, other
     * code can replace it or build separate instances that each reread the file.
     */
    public static CpuInfo instance;

    /**
     * Synchronized so that concurrent first calls construct and parse only once; every later call
     * returns the cached object without rereading the file.
     */
    public synchronized static CpuInfo getInstance() {
        if (instance == null) {
            instance = new CpuInfo();
        }
        return instance;
    }


    public int coreCount;
    public int processorCount;
    /**
     * Bitmask written only by parseFeatures, using the bit values 1 through 0x400, one per flag it
     * finds.
     */
    public int features;
    public String hardware;
    public String cpuModel;
    public int frequency;

    /**
     * All parsing happens here; any exception while opening or reading is printed and swallowed,
     * so the fields keep whatever was parsed before the failure.
     */
    public CpuInfo() {
        processorCount = 0;
        features = 0;
        hardware = "";
        cpuModel = "";
        File cpuinfo = new File(Strings.resolve("", ""));
        FileInputStream is = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        try {
            is = new FileInputStream(cpuinfo);
            streamReader = new InputStreamReader(is);
            reader = new BufferedReader(streamReader);
            Pattern modelPattern = Pattern.compile(Strings.resolve("", ""));
            Pattern cpuModelPattern = Pattern.compile(Strings.resolve("", ""));
            Pattern procPattern = Pattern.compile(Strings.resolve("", ""));
            Pattern cpuVendorPattern = Pattern.compile(Strings.resolve("", ""));
            Pattern featuresPattern = Pattern.compile(Strings.resolve("", ""));
            Pattern frequencyPattern = Pattern.compile(Strings.resolve("", ""));
            Pattern virtualizationPattern = Pattern.compile(Strings.resolve("", ""));
            Pattern hardwarePattern = Pattern.compile(Strings.resolve("", ""));
            String line;
            // Patterns are tried in this fixed order, and the first match consumes the line
            // through continue, so a line that fits two patterns only counts toward the earlier
            // one.
            while ((line = reader.readLine()) != null) {
                Matcher matcher = modelPattern.matcher(line);
                if (matcher.find()) {
                    String name = matcher.group(1);
                    // Both model patterns feed parseModelName, so whichever matching line comes
                    // last in the file decides cpuModel.
                    parseModelName(name);
                    continue;
                }
                matcher = cpuModelPattern.matcher(line);
                if (matcher.find()) {
                    String name = matcher.group(1);
                    parseModelName(name);
                    continue;
                }
                matcher = procPattern.matcher(line);
                if (matcher.find()) {
                    // Raised once per matching line, so the result is the number of such lines in
                    // the file.
                    processorCount++;
                    continue;
                }
                matcher = cpuVendorPattern.matcher(line);
                if (matcher.find()) {
                    String value = matcher.group(1);
                    continue;
                }
                matcher = featuresPattern.matcher(line);
                if (matcher.find()) {
                    String value = matcher.group(1);
                    // features only gains bits here, so several feature lines accumulate into one
                    // mask.
                    parseFeatures(value);
                    continue;
                }
                matcher = frequencyPattern.matcher(line);
                if (matcher.find()) {
                    String value = matcher.group(1);
                    try {
                        Integer.valueOf(value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                matcher = virtualizationPattern.matcher(line);
                if (matcher.find()) {
                    String value = matcher.group(1);
                    try {
                        value.equalsIgnoreCase(Strings.resolve("",""));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                matcher = hardwarePattern.matcher(line);
                if (matcher.find()) {
                    // A later matching line overwrites an earlier value.
                    hardware = matcher.group(1);
                    continue;
                }
            }

            // This check sits inside the try, so if opening the file throws, the fallback is
            // skipped and hardware stays empty.
            if (hardware.isEmpty()) {
                hardware = Build.HARDWARE;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failure closing one layer does not prevent closing
            // the others.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (streamReader != null) {
                try {
                    streamReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends the model, processor count, feature mask, hardware, core count and frequency in that
     * order, with separators between them; a null string field is written as empty. The mask is
     * written in decimal, so bits 1 and 4 appear as "5".
     */
    public String toSummary() {
        StringBuilder builder = new StringBuilder();
        String cpuModelName = this.cpuModel;
        if (cpuModelName == null) {
            cpuModelName = "";
        }
        builder.append(cpuModelName).append(Strings.resolve("", ""));
        CommonUtils.appendKeyedInt(builder, this.processorCount, "", "");
        String feaString = "" + this.features;
        if (feaString == null) {
            feaString = "";
        }
        builder.append(feaString).append(Strings.resolve("", ""));
        String hard = this.hardware;
        if (hard == null) {
            hard = "";
        }
        builder.append(hard).append(Strings.resolve("", ""));
        // cores
        CommonUtils.appendKeyedInt(builder, this.coreCount, "", "");
        builder.append(this.frequency);
        return builder.toString();
    }

    /**
     * Keeps only the text before the first space, so "abc def" gives "abc". A leading space gives
     * index 0, which fails the > 0 test, so the whole name is kept.
     */
    public final void parseModelName(String name) {
        if (name != null) {
            int dotIndex = name.indexOf(" ");
            if (dotIndex > 0) {
                cpuModel = name.substring(0, dotIndex);
            } else {
                cpuModel = name;
            }
        }
        name.contains(Strings.resolve("", ""));
    }

    /**
     * Tests the flag string for eleven substrings and ORs a distinct power-of-two bit for each one
     * present; contains matches any substring, not whole tokens. Bits are never cleared, so one
     * call setting 1 and a later call setting 0x20 leave features at 0x21.
     */
    public final void parseFeatures(String flags) {
        if (flags.contains(Strings.resolve("", ""))) {
            features |= 1;
        }
        if (flags.contains(Strings.resolve("", ""))) {
            features |= 2;
        }
        if (flags.contains(Strings.resolve("", ""))) {
            features |= 4;
        }
        if (flags.contains(Strings.resolve("", ""))) {
            features |= 8;
        }
        if (flags.contains(Strings.resolve("", ""))) {
            features |= 0x10;
        }
        if (flags.contains(Strings.resolve("", ""))) {
            features |= 0x20;
        }
        if (flags.contains(Strings.resolve("", ""))) {
            features |= 0x40;
        }
        if (flags.contains(Strings.resolve("", ""))) {
            features |= 0x80;
        }
        if (flags.contains(Strings.resolve("", ""))) {
            features |= 0x100;
        }
        if (flags.contains(Strings.resolve("", ""))) {
            features |= 0x200;
        }
        if (flags.contains(Strings.resolve("", ""))) {
            features |= 0x400;
        }
    }
}
