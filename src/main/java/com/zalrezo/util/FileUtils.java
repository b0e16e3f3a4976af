package com.zalrezo.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 文件(或目录)是否存在
     */
    public static boolean isFileExits(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 目录下的文件是否存在
     */
    public static boolean isFileExits(String dir, String fileName) {
        if (dir == null || fileName == null) {
            return false;
        }
        return new File(dir, fileName).exists();
    }

    /**
     * 创建目录(含上级目录); 已存在或创建成功返回 true
     */
    public static boolean createDir(String dirPath) {
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 创建空文件(含上级目录); 已存在或创建成功返回 true
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除单个文件; 文件不存在也返回 true
     */
    public static boolean delFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * 删除目录下的全部内容(含子目录), 目录本身保留。目录不存在返回 false
     */
    public static boolean delAllFile(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return false;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                ok &= deleteRecursive(f);
            }
        }
        return ok;
    }

    /**
     * 删除目录及其全部内容
     */
    public static boolean delFolder(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        return !dir.exists() || deleteRecursive(dir);
    }

    private static boolean deleteRecursive(File file) {
        boolean ok = true;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    ok &= deleteRecursive(f);
                }
            }
        }
        return file.delete() && ok;
    }

    /**
     * 复制文件, 目标的上级目录不存在时创建, 已有目标文件被覆盖。成功返回 true
     */
    public static boolean copyFile(String fromPath, String toPath) {
        File from = new File(fromPath);
        if (!from.isFile()) {
            return false;
        }
        File to = new File(toPath);
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 读出文件全部内容(UTF-8); 文件不存在或读失败返回 null
     */
    public static String readFileContent(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                baos.write(buffer, 0, len);
            }
            return new String(baos.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 文字(UTF-8)写入文件, append 为 true 时追加到末尾, 否则覆盖。上级目录不存在时创建
     */
    public static boolean writeFile(String path, String content, boolean append) {
        if (content == null) {
            return false;
        }
        try {
            return write(new File(path), content.getBytes("UTF-8"), append);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 字节追加到文件末尾。上级目录不存在时创建
     */
    public static boolean writeFile(File file, byte[] data) {
        return write(file, data, true);
    }

    private static boolean write(File file, byte[] data, boolean append) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
