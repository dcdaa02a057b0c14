/*
 * Checks ShadowUtils.addShadow under Robolectric with native graphics, so the bitmaps are actually
 * drawn, at xhdpi so that dp offsets give known pixel shifts. Each test builds a red source, adds
 * a blue shadow, and probes pixels inside the source, in the shadow only, and outside both.
 */
package com.github.nordevo.shadow_lib;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi") // density 2: 5 dp is 10 px
public class ShadowUtilsTest {

    @Test
    public void keepsSizeAndShiftsShadowUnderSource() {
        // A red 20x20 square in the top-left corner of a clear 40x40 source.
        Bitmap src = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Writes a 20-pixel-wide block with stride 20 at the origin, so the rest of the bitmap
        // stays transparent.
        src.setPixels(red(20 * 20), 0, 20, 0, 0, 20, 20);
        Bitmap result = ShadowUtils.addShadow(src, Color.BLUE, 0.5f, 5, 5);
        assertEquals(40, result.getWidth());
        assertEquals(40, result.getHeight());
        assertEquals(Color.RED, result.getPixel(5, 5));
        assertEquals(Color.RED, result.getPixel(15, 15)); // source over shadow
        // After the 10 px shift the shadow covers 10 to 29, so (26, 26) is in the shadow but
        // outside the red square.
        assertEquals(Color.BLUE, result.getPixel(26, 26));
        assertEquals(Color.TRANSPARENT, result.getPixel(36, 36));
    }

    @Test
    public void fitsSourceCentredIntoDestination() {
        // 20x10 scales to 40x20, centred at rows 10 to 30; the shadow falls 10 px lower.
        Bitmap src = Bitmap.createBitmap(red(20 * 10), 20, 10, Bitmap.Config.ARGB_8888);
        Bitmap result = ShadowUtils.addShadow(src, 40, 40, Color.BLUE, 1, 0, 5);
        assertEquals(40, result.getWidth());
        assertEquals(40, result.getHeight());
        assertEquals(Color.TRANSPARENT, result.getPixel(20, 5));
        assertEquals(Color.RED, result.getPixel(20, 15));
        // Row 35 falls in the shadow rows 20 to 39 but below the source rows, so only blue shows.
        assertEquals(Color.BLUE, result.getPixel(20, 35));
    }

    private static int[] red(int n) {
        int[] pixels = new int[n];
        java.util.Arrays.fill(pixels, Color.RED);
        return pixels;
    }
}
