/*
 * Reads CPU details for the first core from sysfs and /proc as strings. Each static method works
 * on its own. The minimum and maximum frequencies come from running cat as a child process, the
 * current frequency from reading its file directly, and the model text from the first line of
 * /proc/cpuinfo. On failure the result is "N/A", or null for the cpuinfo field.
 */
package com.zenmetec.app.support;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读CPU 的各种信息
 * 
 */
public class CpuInfoReader {

    /**
     * Frequency comes back as the trimmed text of cpuinfo_max_freq, or "N/A" if the process cannot
     * start or its output cannot be read.
     */
    public static String readCpuMaxFrequency() {
        ProcessBuilder cmd;
        String result = "";

        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            // Output is read in 24-byte chunks and each whole buffer is decoded and appended to
            // the result.
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            // Any partial output is discarded on failure so callers see only the marker.
            result = "N/A";
        }
        // trim drops every character at or below U+0020, which removes the trailing newline and
        // any NUL characters decoded from unfilled buffer bytes; for example, "1512000\n" followed
        // by zeros becomes "1512000".
        return result.trim();
    }

    /**
     * Uses the same process-and-buffer read as the maximum, against cpuinfo_min_freq.
     */
    public static String readCpuMinFrequency() {
        ProcessBuilder cmd;
        String result = "";

        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq" };
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

    public static String readCpuCurFrequency() {
        String result = "N/A";
        FileReader fr;
        try {
            // Only the first line of scaling_cur_freq is used; if the file is missing or
            // unreadable, "N/A" stays as the result.
            fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            result = text.trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String readCpuInfoField() {
        FileReader fr;
        try {
            fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            // Splits at the first colon followed by whitespace, with a limit of 2 so later colons
            // stay in the value; for example, "Processor\t: ARMv7 rev 0" gives "ARMv7 rev 0".
            String[] array = text.split(":\\s+", 2);
            for (int i = 0; i < array.length; i++) {
            }
            return array[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when /proc/cpuinfo cannot be opened or read.
        return null;
    }

}
