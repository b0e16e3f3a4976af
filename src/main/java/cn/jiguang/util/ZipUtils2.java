/*
 * Reads trimmed, non-blank text lines from a stream, and writes files or whole directory trees
 * into a new zip archive. Charset names and a log tag come from a four-slot string table built at
 * class load. zipFiles opens the archive and hands each top-level item to addToZip. addToZip
 * recurses through directories and names each entry by its path below the top-level item,
 * re-encoding the name through two charsets. readLines does not share any state with the zip path.
 */
package cn.jiguang.util;

import cn.jiguang.log.Logger;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils2 {
    /**
     * Filled in order 0 to 3: slots 0 and 1 are the charset pair for entry names, slot 2 is the
     * charset for readLines, and slot 3 is its log tag.
     */
    private static final String[] STRINGS;

    // Decodes the XOR-masked string table.
    static {
        String[] table = new String[4];
        String encoded = "";
        int step = -1;
        String[] allStrings = table;
        int slot = 0;
        decode:
        while (true) {
            // Same per-character rewrite as in AesCrypto. table and allStrings refer to the same
            // array, and step walks slots 0 to 3 before STRINGS is assigned.
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int masked;
            if (length <= 1) {
                pos = 0;
                masked = 0;
            } else {
                pos = 0;
                masked = 1;
            }
            while (true) {
                if (masked == 0) {
                    int keyPos = pos;
                    char[] target = chars;
                    while (true) {
                        char ch = target[pos];
                        int mask;
                        switch (keyPos % 5) {
                            case 0:
                                mask = 28;
                                break;
                            case 1:
                                mask = 74;
                                break;
                            case 2:
                                mask = 62;
                                break;
                            case 3:
                                mask = 119;
                                break;
                            default:
                                mask = 82;
                                break;
                        }
                        target[pos] = (char) (mask ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        target = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    masked = 1;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (step) {
                        case 0:
                            table[slot] = value;
                            encoded = "";
                            slot = 2;
                            table = allStrings;
                            step = 1;
                            continue decode;
                        case 1:
                            table[slot] = value;
                            slot = 3;
                            table = allStrings;
                            encoded = "";
                            step = 2;
                            continue decode;
                        case 2:
                            table[slot] = value;
                            STRINGS = allStrings;
                            break decode;
                        default:
                            table[slot] = value;
                            encoded = "";
                            slot = 1;
                            table = allStrings;
                            step = 0;
                            continue decode;
                    }
                }
                masked = 0;
            }
        }
    }

    /**
     * Returns lines in stream order with surrounding whitespace trimmed and blank lines dropped.
     * On an Exception it logs the message and returns the lines collected so far; other Throwables
     * close the reader and are rethrown.
     */
    public static ArrayList<String> readLines(InputStream inputStream) {
        ArrayList<String> result = new ArrayList<>();
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(inputStream, STRINGS[2]);
            BufferedReader bufferedReader = new BufferedReader(reader, 2048);
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                line = line.trim();
                if (!"".equals(line)) {
                    result.add(line);
                }
            }
            // Closing the readers also closes the caller's stream, on both the normal and the
            // Exception path.
            bufferedReader.close();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        } catch (Exception e) {
            Logger.warn(STRINGS[3], e.getMessage());
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeError) {
                    ThrowableExtension.printStackTrace(closeError);
                }
            }
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            throw th;
        }
        return result;
    }

    private static void addToZip(File file, ZipOutputStream out, String fileBaseName) throws IOException {
        // Example: base "" with file logs gives "logs". Its child a.txt then gets base "logs" and
        // becomes "logs/a.txt", since File.separator is "/" on Android.
        fileBaseName = fileBaseName + (fileBaseName.trim().length() == 0 ? "" : File.separator) + file.getName();
        // The name is encoded with the slot 1 charset and decoded with the slot 0 charset, and the
        // result serves both as the entry name and as the base handed to children.
        String fileRealName = new String(fileBaseName.getBytes(STRINGS[1]), STRINGS[0]);
        // Directories get no entry of their own, so empty directories leave nothing in the
        // archive. A null listFiles result skips the directory without error.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File file2 : files) {
                    addToZip(file2, out, fileRealName);
                }
                return;
            }
            return;
        }
        // Both the copy buffer and the input buffer are 1 MiB (1048576 bytes); chunks are written
        // until read returns -1.
        byte[] buffer = new byte[1048576];
        BufferedInputStream bi = new BufferedInputStream(new FileInputStream(file), 1048576);
        // putNextEntry throws ZipException when two items resolve to the same entry name, such as
        // two top-level files with equal names from different folders.
        out.putNextEntry(new ZipEntry(fileRealName));
        while (true) {
            int count = bi.read(buffer);
            if (count != -1) {
                out.write(buffer, 0, count);
            } else {
                bi.close();
                out.flush();
                out.closeEntry();
                return;
            }
        }
    }

    /**
     * Creates or truncates zipFile and adds each item at the archive root with an empty base. The
     * central directory is written only by close, so the archive is complete only after every item
     * is added without error.
     */
    public static void zipFiles(Collection<File> resList, File zipFile) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), 1048576));
        for (File resFile : resList) {
            addToZip(resFile, out, "");
        }
        out.close();
    }
}
