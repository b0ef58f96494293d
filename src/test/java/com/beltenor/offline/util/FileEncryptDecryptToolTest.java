/*
 * Checks, on a 300-byte temporary file, that encrypt changes the first 100 bytes, keeps the rest
 * and adds 6 bytes, that a second encrypt leaves the file as it is, and that decrypt restores
 * every original byte and clears the flag.
 */
package com.beltenor.offline.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rule that downloaded course files rest on: scrambled once, marked, and restored exactly. */
public class FileEncryptDecryptToolTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encryptMarksOnceAndDecryptRestores() throws Exception {
        byte[] original = new byte[300];
        // The cast wraps past 127, so the bytes run 0 to 127 and then -128 to 43; all 300
        // positions get a known value to compare against.
        for (int i = 0; i < original.length; i++) original[i] = (byte) i;
        File file = tmp.newFile("course.mp4");
        Files.write(file.toPath(), original);

        FileEncryptDecryptTool.encrypt(file.getPath(), "bnflag");
        byte[] once = Files.readAllBytes(file.toPath());
        assertTrue(FileEncryptDecryptTool.isEncrypted(file.getPath(), "bnflag"));
        // 300 content bytes plus 6, the length of "bnflag", which this test expects as the only
        // growth.
        assertEquals(306, once.length);
        assertFalse(Arrays.equals(Arrays.copyOf(original, 100), Arrays.copyOf(once, 100)));
        assertArrayEquals(Arrays.copyOfRange(original, 100, 300), Arrays.copyOfRange(once, 100, 300));

        // The file is already flagged, so this call must change nothing; comparing with the first
        // result proves it.
        FileEncryptDecryptTool.encrypt(file.getPath(), "bnflag");
        assertArrayEquals(once, Files.readAllBytes(file.toPath()));

        FileEncryptDecryptTool.decrypt(file.getPath(), "bnflag");
        assertArrayEquals(original, Files.readAllBytes(file.toPath()));
        assertFalse(FileEncryptDecryptTool.isEncrypted(file.getPath(), "bnflag"));
    }
}
