/*
 * Checks the MD5 helpers: string and byte input must agree on a known digest, and empty input
 * follows its own rules. A file's hash must equal the in-memory hash of its bytes, and a missing
 * file gives "" or null.
 */
package com.telvonix.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptUtilsTest {
    /**
     * The upper-case hex MD5 digest of "abc".
     */
    private static final String ABC_MD5 = "900150983CD24FB0D6963F7D28E17F72";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void md5OfStringAndBytes() {
        assertEquals(ABC_MD5, EncryptUtils.encryptMD5ToString("abc"));
        assertEquals(ABC_MD5, EncryptUtils.encryptMD5ToString("abc".getBytes()));
        // Empty input gives "" from the string form but null from encryptMD5, as the next line
        // asserts.
        assertEquals("", EncryptUtils.encryptMD5ToString(""));
        assertNull(EncryptUtils.encryptMD5(new byte[0]));
    }

    @Test
    public void md5OfFile() throws Exception {
        // More than one 256 KiB read, so the whole file must be hashed.
        byte[] content = new byte[300 * 1024];
        // The (byte) i cast cycles through 0 to 255, so the content varies along the whole file.
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        File file = folder.newFile("save.dat");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // The expected value is hashed in memory, so the file helpers must read every byte to
        // match it.
        String expected = EncryptUtils.encryptMD5ToString(content);
        assertEquals(expected, EncryptUtils.encryptMD5File2String(file.getPath()));
        assertEquals(expected, EncryptUtils.encryptMD5File2String(file));
    }

    @Test
    public void md5OfMissingFileIsEmpty() {
        assertEquals("", EncryptUtils.encryptMD5File2String(new File(folder.getRoot(), "none")));
        // Both a missing file and an empty path give an empty string.
        assertEquals("", EncryptUtils.encryptMD5File2String(""));
        assertNull(EncryptUtils.encryptMD5File(new File(folder.getRoot(), "none")));
    }
}
