/*
 * Decodes images from app resources or files at reduced memory cost, scales and center-crops
 * bitmaps to an exact size, and writes bitmaps to files. Both decode methods work in two passes.
 * The first reads only the image bounds. A power-of-two sample size that still covers the target
 * is then picked, and the second pass decodes at that size. The result goes to scaleBitmap with
 * consume set, so the intermediate decode is recycled. scaleToLogo reuses scaleBitmap for a square
 * crop without recycling the caller's bitmap.
 */
package com.pelvatix.base.utils.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
	public static Bitmap decodeResourceScaled(Context context, int id, int targetWidth, int targetHeight, boolean supportTransparency) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeResource(context.getResources(), id, options);

		options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight, true);
		options.inJustDecodeBounds = false;

		return scaleBitmap(BitmapFactory.decodeResource(context.getResources(), id, options), targetWidth, targetHeight, supportTransparency, true);
	}

	public static Bitmap decodeFileScaled(String filePath, int targetWidth, int targetHeight, boolean supportTransparency) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight, true);
		options.inJustDecodeBounds = false;

		return scaleBitmap(BitmapFactory.decodeFile(filePath, options), targetWidth, targetHeight, supportTransparency,true);
	}

	/**
	 * Scales uniformly by the larger of the two axis ratios so the image covers the target, then
	 * draws it centered on a new target-sized bitmap, cropping the overflow. For 400x200 to
	 * 100x100 the ratios are 0.25 and 0.5, so it scales by 0.5 to 200x100 and draws at x -50, y 0.
	 */
	public static Bitmap scaleBitmap(Bitmap tempBitmap, int targetWidth, int targetHeight, boolean supportTransparency, boolean consume) {
		final int width = tempBitmap.getWidth();
		final int height = tempBitmap.getHeight();
		// Returns the same instance, not a copy, so nothing is recycled here even with consume.
		if (width == targetWidth && height == targetHeight) {
			return tempBitmap;
		}
		Bitmap scaledBitmap;
		// ARGB_8888 keeps alpha, while RGB_565 uses half the memory and drops it.
		if (supportTransparency) {
			scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		} else {
			scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565);
		}

		float widthScale = (float) targetWidth / width;
		float heightScale = (float) targetHeight / height;

		final float scaleX = widthScale > heightScale ? widthScale : heightScale;
		final float scaleY = scaleX;
		final float pivotX = 0;
		final float pivotY = 0;

		Matrix scaledMatrix = new Matrix();
		scaledMatrix.setScale(scaleX, scaleY, pivotX, pivotY);

		Bitmap sourceBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, width, height, scaledMatrix, true);
		if (consume && sourceBitmap != tempBitmap) {
			tempBitmap.recycle();
		}

		Canvas canvas = new Canvas(scaledBitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawBitmap(sourceBitmap,
				-(sourceBitmap.getWidth() - targetWidth) / 2,
				-(sourceBitmap.getHeight() - targetHeight) / 2, paint);


		// The scaled intermediate is recycled when it is a separate bitmap, and with consume also
		// when createBitmap returned the input itself, so with consume the input is always
		// released.
		if (consume || sourceBitmap != tempBitmap) {
			sourceBitmap.recycle();
		}
		return scaledBitmap;
	}

	public static String saveBitmap(Bitmap bitmap, File outputFile, int quality, boolean isPng) {
		if (outputFile.exists()) {
			outputFile.delete();
		}

		outputFile.getParentFile().mkdirs();

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(outputFile);
			// Quality is clamped to 0..100, and PNG is lossless so it always gets 100.
			if (quality > 100) quality = 100;
			if (quality < 0) quality = 0;
			if (isPng) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Failures are only printed, so the path is returned whether or not the write succeeded.
		return outputFile.getAbsolutePath();
	}

	/**
	 * Returns a power of two, at least 1. With requireCoverTarget it stops doubling before either
	 * decoded side would drop below the target: 4000x3000 to 500x500 gives 4, decoding 1000x750.
	 * Otherwise a single positive target side limits that side alone, and with neither positive
	 * the result is 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight, boolean requireCoverTarget) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (targetWidth > 0 && targetHeight > 0) {
			if (requireCoverTarget) {
				if (width > targetWidth && height > targetHeight) {
					final int halfHeight = height / 2;
					final int halfWidth = width / 2;
					while ((halfHeight / inSampleSize) > targetHeight && (halfWidth / inSampleSize) > targetWidth) {
						inSampleSize *= 2;
					}
				}
			} else {
				if (width > targetWidth || height > targetHeight) {
					final int halfHeight = height / 2;
					final int halfWidth = width / 2;
					// Double the sample size until both halved dimensions fit within the target.
					while ((halfHeight / inSampleSize) > targetHeight || (halfWidth / inSampleSize) > targetWidth) {
						inSampleSize *= 2;
					}
				}
			}
		} else if (targetWidth > 0 && width > targetWidth) {
			final int halfWidth = width / 2;
			while ((halfWidth / inSampleSize) > targetWidth) {
				inSampleSize *= 2;
			}
		} else if (targetHeight > 0 && height > targetHeight) {
			final int halfHeight = height / 2;
			while ((halfHeight / inSampleSize) > targetHeight) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * The logo for the middle of a QR code: the picture center-cropped to a square, keeping its
	 * transparency; the caller scales it to the logo size.
	 */
	public static Bitmap scaleToLogo(Bitmap logo) {
		// Uses the shorter side: a 300x200 logo becomes 200x200 with 50 pixels cut from each side.
		// consume is false, so the caller keeps its bitmap.
		int side = Math.min(logo.getWidth(), logo.getHeight());
		return scaleBitmap(logo, side, side, true, false);
	}
}
