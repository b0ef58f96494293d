/*
 * Scrambles or restores a file in place by XOR-ing at most its first XOR_BYTES_LENGTH bytes, and
 * tags a scrambled file by appending a flag string to its end. encrypt XORs the head and then
 * appends the flag, while decrypt XORs the head back and truncates the flag. isEncrypted compares
 * the file's tail with the flag, which keeps either operation from running twice. Because XOR with
 * the same key is its own inverse, one helper serves both directions, and failures are printed and
 * swallowed, so callers get no signal.
 */
package com.beltenor.offline.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * @Description: 文件加密解密工具类
 */
public class FileEncryptDecryptTool {
    /**
     * Not final; changing it between encrypt and decrypt would leave the head unrestored.
     */
    public static int XOR_BYTES_LENGTH = 100;

    public static void decrypt(String filePath, String encryptFlag) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            boolean encrypted = isEncrypted(filePath, encryptFlag);
            if (!encrypted) {
                return;
            }
            RandomAccessFile random = new RandomAccessFile (filePath, "rw");
            FileChannel channel = random.getChannel();
            xor(random,  channel, XOR_BYTES_LENGTH);
            // The flag's character count is used as its byte count, which holds only for
            // single-byte flag characters, matching writeBytes on the encrypt side.
            channel.truncate(channel.size() - encryptFlag.length());
            channel.force(true);
            channel.close();
            random.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void encrypt(String filePath, String encryptFlag) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            boolean encrypted = isEncrypted(filePath, encryptFlag);
            if (encrypted) {
                return;
            }
            RandomAccessFile random = new RandomAccessFile (filePath, "rw");
            FileChannel channel = random.getChannel();
            // Kept so that a failed flag write can cut the file back to its original size.
            long originalLength = random.length();
            xor(random,  channel, XOR_BYTES_LENGTH);
            random.seek(random.length());
            try {
                random.writeBytes(encryptFlag);
            } catch (IOException e) {
                channel.truncate(originalLength);
                channel.position(0);
                xor(random,  channel, XOR_BYTES_LENGTH);
                channel.force(true);
                throw e;
            }
            channel.force(true);
            channel.close();
            random.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isEncrypted(String filePath, String encryptFlag) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
            RandomAccessFile random = new RandomAccessFile (filePath, "rw");
            FileChannel channel = random.getChannel();
            try {
            // A file shorter than the flag gives a negative position, which throws and ends in
            // false. Example: with a 4-character flag and a 1000-byte file, bytes 996 to 999 are
            // read.
            channel.position(channel.size() - encryptFlag.length());
            ByteBuffer byteBuffer = ByteBuffer.allocate(encryptFlag.length());
            channel.read(byteBuffer);
            String endFlagString = new String(byteBuffer.array());
            boolean isEncrypted = false;
            if (encryptFlag.equals(endFlagString)) {
                isEncrypted = true;
            }
            channel.close();
            random.close();
            return isEncrypted;
            } finally {
                random.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Reads from the channel's current position but always writes back at 0, so callers must pass
     * a channel still at position 0. The length is the smaller of the file length and xorLength,
     * for example 40 for a 40-byte file and 100 for a 5 MB one; an empty file is left unchanged.
     * Only the low eight bits of the constant survive the byte cast.
     */
    private static void xor(RandomAccessFile randomAccessFile, FileChannel channel, int xorLength) throws IOException {
        long remaining = randomAccessFile.length();
        int length = (int) remaining;
        if (remaining < xorLength) {
            length = (int) remaining;
        } else {
            length = xorLength;
        }


        ByteBuffer buf = ByteBuffer.allocate(length);
        ByteBuffer newBuff = ByteBuffer.allocate(length);
        channel.read(buf);
        channel.position(0);
        for (int i = 0; i < length; i++) {
            newBuff.put((byte) (buf.get(i) ^ 324));
        }

        buf.clear();
        buf.put(newBuff.array());
        // 重置此缓冲区的位置为第一个元素并设置限制
        buf.flip();
        while (buf.hasRemaining()) {
            channel.write(buf);
        }

        newBuff.clear();
        newBuff.flip();
    }

    /**
     * Toggles the head without touching the flag, so two calls restore the file.
     */
    public static void xorFile(String videoLocalPath) {
        try {
            File file = new File(videoLocalPath);
            if (!file.exists()) {
                return;
            }
            RandomAccessFile random = new RandomAccessFile (videoLocalPath, "rw");
            FileChannel channel = random.getChannel();
            xor(random,  channel, XOR_BYTES_LENGTH);
            channel.force(true);
            channel.close();
            random.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
