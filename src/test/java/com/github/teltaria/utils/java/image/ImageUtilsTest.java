/*
 * Checks the image helpers against a PNG that ImageIO writes on the fly: its size, format and band
 * count are read back, a text file is told apart from it, and reading must leave no files in
 * ImageIO's cache directory. JUnit gives each test its own temporary directory, so the files of
 * one test never meet another's.
 */
package com.github.teltaria.utils.java.image;

import com.github.teltaria.utils.java.image.val.ImageMetadata;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ImageUtilsTest {

    @Test
    void readsThePngSizeAndTellsImagesFromText(@TempDir Path dir) throws Exception {
        File png = dir.resolve("a.png").toFile();
        // A 7 by 5 TYPE_INT_RGB image has three bands, so the channel count is expected to be 3.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageMetadata meta = ImageUtils.readImageMetadata(png);
        assertEquals(7, meta.getWidth());
        assertEquals(5, meta.getHeight());
        // The format name is lowered before the comparison, so either case of png passes.
        assertEquals("png", meta.getFormat().toLowerCase());
        assertEquals(3, meta.getChannel());

        File text = Files.writeString(dir.resolve("a.txt"), "not an image").toFile();
        assertTrue(new ImageUtils().isImage(png));
        assertFalse(new ImageUtils().isImage(text));
        // For a file that is not an image, the metadata read gives null instead of throwing.
        assertNull(ImageUtils.readImageMetadata(text));
    }

    @Test
    void leavesNoCacheFileBehind(@TempDir Path dir) throws Exception {
        File png = dir.resolve("a.png").toFile();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        File cache = Files.createDirectory(dir.resolve("cache")).toFile();
        // ImageIO puts its temporary cache files in this directory, and the empty listing
        // afterwards shows that neither call left one behind.
        ImageIO.setCacheDirectory(cache);
        try {
            assertTrue(new ImageUtils().isImage(png));
            assertEquals(7, ImageUtils.readImageMetadata(png).getWidth());
            assertArrayEquals(new String[0], cache.list());
        } finally {
            // The cache directory is a global ImageIO setting, so it is reset even when an
            // assertion fails; otherwise later tests would point at a deleted folder.
            ImageIO.setCacheDirectory(null);
        }
    }
}
