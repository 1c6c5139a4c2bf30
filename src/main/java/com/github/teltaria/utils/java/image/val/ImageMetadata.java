package com.github.teltaria.utils.java.image.val;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 图片元数据
 */
@Getter
@Setter
@ToString
public class ImageMetadata {
    private int width;
    private int height;
    private String format;
    /**
     * Bands per pixel, e.g. 3 for RGB.
     */
    private int channel;
}
