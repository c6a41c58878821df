/*
 * Prints, for a fixed list of block textures, each image's size and the RGBA values at nineteen
 * fixed pixel coordinates, so the textures can be checked from the console. main builds every path
 * from one hard-coded directory and hands it, with a display label, to analyze. analyze reads,
 * samples and prints one file, and reports any failure as a line of text rather than stopping the
 * run.
 */
package com.talvivel.smeltcraft.client;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class AnalyzeTexture {
    public static void main(String[] args) throws Exception {
        String dir = "D:\\mymods\\smeltcraft1.21.1\\src\\main\\resources\\assets\\smeltcraft\\textures\\block\\";

        analyze(dir + "high_pressure_furnace_front.png", "HPF FRONT");
        analyze(dir + "high_pressure_furnace_front_on.png", "HPF FRONT ON");
        analyze(dir + "high_pressure_furnace_side.png", "HPF SIDE");
        analyze(dir + "high_pressure_furnace_top.png", "HPF TOP");
        analyze(dir + "high_pressure_furnace_bottom.png", "HPF BOTTOM");
        analyze(dir + "high_pressure_furance_bottom.png", "HPF BOTTOM(typo)");

        analyze(dir + "crusher_front.png", "CRUSHER FRONT");
        analyze(dir + "crusher_side.png", "CRUSHER SIDE");
        analyze(dir + "crusher_top.png", "CRUSHER TOP");
    }

    static void analyze(String path, String label) {
        try {
            BufferedImage img = ImageIO.read(new File(path));
            // ImageIO.read returns null when no installed reader accepts the file's format; a file
            // that cannot be opened throws instead and is reported by the catch below.
            if (img == null) { System.out.println(label + ": NOT FOUND"); return; }
            System.out.println("=== " + label + " (" + img.getWidth() + "x" + img.getHeight() + ") ===");
            // Coordinates run from 0 to 15, so an image smaller than 16x16 makes getRGB throw, and
            // that texture ends with an ERROR line.
            int[][] samples = {
                {0,0},{7,0},{15,0},
                {0,7},{7,7},{15,7},
                {0,15},{7,15},{15,15},
                {4,4},{7,4},{11,4},
                {4,11},{7,11},{11,11},
                {5,5},{6,6},{8,8},{10,10}
            };
            for (int[] s : samples) {
                int rgb = img.getRGB(s[0], s[1]);
                // getRGB packs pixels as ARGB, so 0xFF336699 unpacks to r=51, g=102, b=153, a=255.
                int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF, a = (rgb >> 24) & 0xFF;
                System.out.printf("  [%2d,%2d] rgba(%3d,%3d,%3d,%3d)%n", s[0], s[1], r, g, b, a);
            }
        } catch (Exception e) {
            System.out.println(label + ": ERROR " + e.getMessage());
        }
    }
}
