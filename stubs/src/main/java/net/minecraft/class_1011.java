package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/** Stand-in for the game's native image: ARGB pixels in memory. */
public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    public class_1011(int width, int height, boolean zero) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage img = ImageIO.read(in);
        if (img == null) throw new IOException("Not an image");
        class_1011 image = new class_1011(img.getWidth(), img.getHeight(), false);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                image.method_61941(x, y, img.getRGB(x, y));
            }
        }
        return image;
    }

    public void method_61941(int x, int y, int argb) {
        // No bounds check: an x past the width writes into the next row, where the game throws.
        pixels[y * width + x] = argb;
    }

    /** Sets a pixel given as ABGR. */
    public void method_4305(int x, int y, int abgr) {
        pixels[y * width + x] = abgr & 0xFF00FF00 | (abgr & 0xFF) << 16 | (abgr >> 16) & 0xFF;
    }

    /**
     * Frees nothing, unlike the game's native image.
     */
    @Override
    public void close() {
    }
}
