package com.dorvirio.util;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileSizesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File fileOf(String name, int bytes) throws Exception {
        File f = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void sizesAreReadableInEachUnit() throws Exception {
        assertEquals("0B", FileSizes.getReadableSize(fileOf("empty", 0)));
        assertEquals("512.00B", FileSizes.getReadableSize(fileOf("small", 512)));
        assertEquals("1.50KB", FileSizes.getReadableSize(fileOf("kilo", 1536)));
        assertEquals("2.00MB", FileSizes.getReadableSize(fileOf("mega", 2 * 1048576)));
    }

    @Test
    public void aFolderSumsItsFilesRecursively() throws Exception {
        File dir = tmp.newFolder("d", "sub");
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a"))) {
            out.write(new byte[1024]);
        }
        assertEquals("1.00KB", FileSizes.getReadableSize(dir.getParentFile()));
    }
}
