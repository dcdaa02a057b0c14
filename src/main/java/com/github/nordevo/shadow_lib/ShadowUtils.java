/*
 * Produces a copy of a bitmap with a colored, blurred drop shadow. The source is drawn through a
 * scale matrix into an alpha-only mask that is shifted by the shadow offset. That mask is painted
 * with the shadow color and a blur onto a new ARGB bitmap, and the source is drawn over it with
 * the same scale. Dp arguments are converted to pixels first.
 */
package com.github.nordevo.shadow_lib;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.github.nordevo.android_utils.DpUtils;

public class ShadowUtils {

    @NonNull
    public static Bitmap addShadow(@NonNull Bitmap src, @ColorInt int shadowColor, float blurRadiusDp,
                                   float offsetXDp, float offsetYDp) {
        int width = src.getWidth();
        int height = src.getHeight();
        // Passing the source's own size means the scale step is skipped and the output matches the
        // input dimensions.
        return addShadow(src, width, height, shadowColor, blurRadiusDp, offsetXDp, offsetYDp);
    }

    @NonNull
    public static Bitmap addShadow(@NonNull Bitmap src, int dstWidth, int dstHeight, @ColorInt int shadowColor,
                                   float blurRadiusDp, float offsetXDp, float offsetYDp) {

        float blurRadius = DpUtils.dpToPx(blurRadiusDp);
        float offsetX = DpUtils.dpToPx(offsetXDp);
        float offsetY = DpUtils.dpToPx(offsetYDp);

        // Scale the source to fit the destination size, keeping its aspect ratio.
        Matrix scaleMatrix = new Matrix();
        // When sizes match the matrix stays identity; CENTER keeps aspect ratio, so 100x50 into
        // 200x200 scales by 2 and shifts down 50.
        if (src.getWidth() != dstWidth || src.getHeight() != dstHeight) {
            RectF rectIn = new RectF(0, 0, src.getWidth(), src.getHeight());
            RectF rectOut = new RectF(0, 0, dstWidth, dstHeight);
            scaleMatrix.setRectToRect(rectIn, rectOut, Matrix.ScaleToFit.CENTER);
        }

        // Copied so the offset moves only the shadow; postTranslate applies it after scaling, in
        // destination pixels.
        Matrix dropShadowMatrix = new Matrix(scaleMatrix);
        dropShadowMatrix.postTranslate(offsetX, offsetY);

        // Alpha-only mask of the source, shifted by the shadow offset.
        Bitmap shadowBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ALPHA_8);
        Canvas shadowCanvas = new Canvas(shadowBitmap);
        shadowCanvas.drawBitmap(src, dropShadowMatrix, null);

        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setMaskFilter(blurMaskFilter);
        shadowPaint.setFilterBitmap(true);

        Bitmap result = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(result);
        // An ALPHA_8 bitmap is drawn in the paint's color using its alpha, so the mask becomes a
        // tinted, blurred shadow clipped to the result bounds.
        resultCanvas.drawBitmap(shadowBitmap, 0, 0, shadowPaint);
        // Drawn last so the source covers the shadow.
        resultCanvas.drawBitmap(src, scaleMatrix, null);
        shadowBitmap.recycle();

        return result;
    }
}
