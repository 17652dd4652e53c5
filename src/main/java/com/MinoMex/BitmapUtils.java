package com.MinoMex;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

    /**
     * Rotates the bitmap by degrees, then crops a centred square: the shorter side divided by
     * scale (1 keeps the whole shorter side).
     */
    public static Bitmap centerCropBitmap(Bitmap src, int degrees, float scale) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        int min = Math.min(rotated.getWidth(), rotated.getHeight());
        int side = scale > 1 ? (int) (min / scale) : min;
        if (side < 1) {
            side = 1;
        }
        int x = (rotated.getWidth() - side) / 2;
        int y = (rotated.getHeight() - side) / 2;
        return Bitmap.createBitmap(rotated, x, y, side, side);
    }

    /**
     * Mirrors the bitmap horizontally.
     */
    public static Bitmap convertBitmap(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
