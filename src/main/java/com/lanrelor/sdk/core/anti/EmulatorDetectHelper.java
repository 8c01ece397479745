/*
 * Scores whether the app runs in an emulator by checking the CPU model, /system/bin file names,
 * several /proc files and a few system properties. detectEmulator runs every check in a fixed
 * order and lets each hit overwrite the score, so the result is the number of the last check that
 * matched (1 to 7), or 0 when none did. The result is stored in MemoryCache under
 * "emulator.detect.local", with -1 as the not-yet-computed marker, so later calls return it
 * without rereading anything. Read failures are logged and treated as no match.
 */
package com.lanrelor.sdk.core.anti;

import com.lanrelor.orion.storage.MemoryCache;
import com.lanrelor.sdk.core.utils.FileHelper;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;
import com.lanrelor.sdk.core.utils.SystemPropertyHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class EmulatorDetectHelper {

    /**
     * readCpuInfo stores the whole "model name" line, label included, so the substring test runs
     * on text such as "model name : Intel(R) ...". A missing file or key gives "" and therefore
     * false.
     */
    private static boolean hasVirtualCpuModel() {
        HashMap<String, String> cpuInfoMap = readCpuInfo();
        String modelName = null;
        if (cpuInfoMap != null && cpuInfoMap.size() > 0 && cpuInfoMap.containsKey("model_name")) {
            modelName = cpuInfoMap.get("model_name");
        }
        if (modelName == null) {
            modelName = "";
        }
        return modelName.contains("Intel") || modelName.contains("AMD") || modelName.contains("Virtual");
    }

    private static boolean hasEmulatorFilesystem() {
        String content = readProcFilesystems();
        if (StringHelper.isRealEmpty(content)) {
            return false;
        }
        // The text is lowercased before each test, so any letter case of vbox, nemu or qemu
        // matches.
        return content.toLowerCase().contains("vbox")
                || content.toLowerCase().contains("nemu")
                || content.toLowerCase().contains("qemu");
    }

    /**
     * An empty or unreadable /proc/interrupts counts as no match.
     */
    private static boolean hasEmulatorInterrupts() {
        String content = readProcInterrupts();
        if (StringHelper.isRealEmpty(content)) {
            return false;
        }
        //hypervisor,Hypervisor callback interrupts,qemu irq
        return content.toLowerCase().contains("hypervisor")
                || content.toLowerCase().contains("goldfish")
                || content.toLowerCase().contains("nemu")
                || content.toLowerCase().contains("qemu")
                || content.toLowerCase().contains("ttys");
    }

    /**
     * The whole kernel symbol table is read into one string before searching. If no reader opens,
     * the text is empty and the check returns false.
     */
    private static boolean hasEmulatorKallsyms() {
        String content = readProcKallsyms();
        if (StringHelper.isRealEmpty(content)) {
            return false;
        }
        return content.toLowerCase().contains("vbox")
                || content.toLowerCase().contains("qemu")
                || content.toLowerCase().contains("nemu")
                || content.toLowerCase().contains("goldfish");
    }

    /**
     * Example: an Intel CPU model and a qemu entry in /proc/misc give 1 and then 6, so 6 is
     * returned, provided the property check passes.
     */
    public static int detectEmulator() {
        // When nothing is cached the default -1 comes back and means no result yet. Only values 0
        // through 7 are ever stored.
        int isEmulator = MemoryCache.getInt("emulator.detect.local", -1);
        if (isEmulator == -1) {
            // Every check runs even after a hit, so their order decides which code wins.
            isEmulator = 0;
            if (hasVirtualCpuModel()) {
                isEmulator = 1;
            }
            if (hasEmulatorBinaries()) {
                isEmulator = 2;
            }
            if (hasEmulatorInterrupts()) {
                isEmulator = 3;
            }
            if (hasEmulatorFilesystem()) {
                isEmulator = 4;
            }
            if (hasEmulatorKallsyms()) {
                isEmulator = 5;
            }
            if (hasEmulatorMisc()) {
                isEmulator = 6;
            }
            // The check is negated because hasRealDeviceProperties returns true when the properties
            // look like a real device. Failing it overrides every earlier code with 7.
            if (!hasRealDeviceProperties()) {
                isEmulator = 7;
            }
            // Once stored, this value is what later calls return, even if the checks would now
            // give a different answer.
            MemoryCache.put("emulator.detect.local", isEmulator);
        }
        return isEmulator;
    }

    private static boolean hasEmulatorMisc() {
        String content = readProcMisc();
        if (StringHelper.isRealEmpty(content)) {
            return false;
        }
        return content.toLowerCase().contains("vbox")
                || content.toLowerCase().contains("nemu")
                || content.toLowerCase().contains("qemu");
    }

    /**
     * Only file names directly in /system/bin are tested, lowercased, for the four markers, and
     * the first match returns true. A missing directory, an empty listing or any exception gives
     * false.
     */
    private static boolean hasEmulatorBinaries() {
        try {
            String directoryPath = "/system/bin";
            File directory = new File(directoryPath);
            if (directory.exists() && directory.isDirectory()) {
                String[] files = directory.list();
                if (files != null && files.length > 0) {
                    for (String file : files) {
                        //vbox: VirtualBox
                        if (file.toLowerCase().contains("vbox")
                                || file.toLowerCase().contains("nox-prop")
                                || file.toLowerCase().contains("nemu")
                                || file.toLowerCase().contains("qemu")) {
                            return true;
                        }
                    }
                }
            } else {
                LogHelper.debug("can't find " + directoryPath + " ");
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        return false;
    }

    private static HashMap<String, String> readCpuInfo() {
        String filePath = "/proc/cpuinfo";
        BufferedReader reader = null;
        String text;
        // The map starts empty, so a missing file or an IO error returns an empty map, never null.
        HashMap<String, String> cpuInfoMap = new HashMap<String, String>();
        try {
            if (FileHelper.exists(filePath)) {
                reader = FileHelper.openReader(filePath);
                if (reader != null) {
                    while (true) {
                        text = reader.readLine();
                        String value;
                        String key;
                        if (text == null) {
                            break;
                        }
                        // The continue keeps a "model name" line from also being tested for
                        // "Hardware". A later matching line overwrites an earlier one, so on a
                        // multi-core listing only the last model name line is kept.
                        if (text.contains("model name")) {
                            key = "model_name";
                            value = text;
                            cpuInfoMap.put(key, value);
                            continue;
                        }
                        if (text.contains("Hardware")) {
                            key = "hardware";
                            value = text;
                            cpuInfoMap.put(key, value);
                        }
                    }
                }
            } else {
                LogHelper.debug(String.format(Locale.getDefault(), "can't find %s", filePath));
            }

        } catch (IOException e2) {
            LogHelper.printStackTrace(e2);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                    LogHelper.printStackTrace(e3);
                }
            }
        }
        return cpuInfoMap;
    }

    // true when the properties look like those of a real device
    private static boolean hasRealDeviceProperties() {
        // Example: abi "arm64-v8a", an empty ro.radio.use-ppp and init.svc.console "running" give
        // true. An abi of "x86" alone gives false, as does use-ppp "yes", and so does the case
        // where both use-ppp and init.svc.console are non-empty. Only the exact string "x86"
        // counts, so "x86_64" passes this test.
        String abi = SystemPropertyHelper.getSystemProperty("ro.product.cpu.abi");
        String usePpp = SystemPropertyHelper.getSystemProperty("ro.radio.use-ppp");
        String consoleService = SystemPropertyHelper.getSystemProperty("init.svc.console");
        boolean isX86 = "x86".equals(abi);
        boolean isYes = "yes".equals(usePpp);
        boolean usePppEmpty = StringHelper.isRealEmpty(usePpp);
        boolean consoleServiceEmpty = StringHelper.isRealEmpty(consoleService);
        return !isX86 && !isYes && (usePppEmpty || consoleServiceEmpty);
    }

    /**
     * Lines are appended without a separator, so callers run plain substring tests on one joined
     * string. A null reader leaves the string empty.
     */
    private static String readProcFilesystems() {
        String content = "/proc/filesystems";
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = FileHelper.openReader(content);
        try {
            if (null != reader) {
                String text = null;
                while ((text = reader.readLine()) != null) {
                    sb.append(text);
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        } finally {
            // Closing in finally releases the reader on both the normal and the error path.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogHelper.printStackTrace(e);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Same pattern as readProcFilesystems: one joined string, or "" when no reader opens.
     */
    private static String readProcInterrupts() {
        String content = "/proc/interrupts";
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = FileHelper.openReader(content);
        try {
            if (null != reader) {
                String text = null;
                while ((text = reader.readLine()) != null) {
                    sb.append(text);
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogHelper.printStackTrace(e);
                }
            }
        }
        return sb.toString();
    }

    /**
     * On an exception the text read so far is still returned, because the builder is converted
     * after the catch.
     */
    private static String readProcKallsyms() {
        String content = "/proc/kallsyms";
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = FileHelper.openReader(content);
        try {
            if (null != reader) {
                String text = null;
                while ((text = reader.readLine()) != null) {
                    sb.append(text);
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogHelper.printStackTrace(e);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same pattern as the other /proc readers: one joined string, or "" when no reader opens.
     * Errors are logged, and the partial text is returned.
     */
    private static String readProcMisc() {
        String content = "/proc/misc";
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = FileHelper.openReader(content);
        try {
            if (null != reader) {
                String text = null;
                while ((text = reader.readLine()) != null) {
                    sb.append(text);
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogHelper.printStackTrace(e);
                }
            }
        }
        return sb.toString();
    }
}
