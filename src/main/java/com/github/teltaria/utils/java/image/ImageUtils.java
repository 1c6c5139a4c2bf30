/*
 * Checks whether a file, URL or stream holds an image that ImageIO can read, and reads the size,
 * format and channel count of its first image. The File, URL and InputStream overloads open a
 * stream, wrap it in an ImageInputStream and pass it on to the ImageInputStream version, closing
 * each stream they open. The metadata readers use only the first reader ImageIO offers.
 */
package com.github.teltaria.utils.java.image;

import com.github.teltaria.utils.java.image.val.ImageMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class ImageUtils {

    public boolean isImage(ImageInputStream input) {
        if (input == null) {
            return false;
        }
        // This is true when at least one registered reader accepts the stream. It picks a reader
        // only and does not decode any pixels.
        return ImageIO.getImageReaders(input).hasNext();
    }

    public boolean isImage(InputStream input) throws IOException {
        if (input == null) {
            return false;
        }
        // createImageInputStream can yield null when no stream provider fits, and the overload
        // above then answers false. Closing it removes its cache but leaves input open.
        try (ImageInputStream iis = ImageIO.createImageInputStream(input)) {
            return isImage(iis);
        }
    }

    public boolean isImage(File file) throws IOException {
        if (file == null) {
            return false;
        }
        // The file stream is closed here, because the InputStream overload closes only its own
        // wrapper.
        try (InputStream input = new FileInputStream(file)) {
            return isImage(input);
        }
    }

    public boolean isImage(URL url) throws IOException {
        if (url == null) {
            return false;
        }
        try (InputStream input = url.openStream()) {
            return isImage(input);
        }
    }

    /**
     * Returns null when no reader accepts the stream. Only image index 0 is measured.
     */
    public static ImageMetadata readImageMetadata(ImageInputStream iis) throws IOException {
        Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
        if (!readers.hasNext())
            return null;
        ImageReader reader = readers.next();
        try {
            // Passing true lets the reader discard bytes it has passed, which is enough because
            // only index 0 is read.
            reader.setInput(iis, true);
            ImageMetadata meta = new ImageMetadata();
            meta.setWidth(reader.getWidth(0));
            meta.setHeight(reader.getHeight(0));
            meta.setFormat(reader.getFormatName());
            // The channel count is the number of bands per pixel in the first image type the
            // reader offers.
            meta.setChannel(reader.getImageTypes(0).next().getSampleModel().getNumBands());
            return meta;
        } finally {
            // Dispose frees the reader but leaves iis open. The caller that created iis closes it.
            reader.dispose();
        }
    }

    public static ImageMetadata readImageMetadata(File file)throws IOException{
        try (InputStream is=new FileInputStream(file)){
            return readImageMetadata(is);
        }
    }

    public static ImageMetadata readImageMetadata(URL url)throws IOException{
        try (InputStream is=url.openStream()){
            return readImageMetadata(is);
        }
    }

    public static ImageMetadata readImageMetadata(InputStream is)throws IOException{
        // Closing iis leaves the stream open; the File and URL overloads close it themselves.
        try (ImageInputStream iis = ImageIO.createImageInputStream(is)) {
            return readImageMetadata(iis);
        }
    }

}
