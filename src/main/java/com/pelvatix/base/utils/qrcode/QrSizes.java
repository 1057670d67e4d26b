/*
 * Derives pixel sizes and scale factors from the single output width configured in QrTable. Each
 * getter first calls checkInitialized, which throws IllegalStateException before init. It then
 * divides the width by a fixed factor and truncates int results toward zero. For a width of 1000,
 * getLargeSize gives 831, and getEnlargedSize, whose factor is below 1, gives 1220.
 */
package com.pelvatix.base.utils.qrcode;

public class QrSizes {

	/**
	 * Same value as getFullWidth, and likewise getHalfSize and getHalfWidth share one formula.
	 */
	public static int getOutputWidth(){
		QrTable.getInstance().checkInitialized();
		return QrTable.getInstance().getWidth();
	}

	public static int getEnlargedSize(){
		QrTable.getInstance().checkInitialized();
		return (int)(QrTable.getInstance().getWidth()/0.81947744f);
	}

	public static int getFullWidth(){
		QrTable.getInstance().checkInitialized();
		return QrTable.getInstance().getWidth();
	}

	public static int getLargeSize(){
		QrTable.getInstance().checkInitialized();
		return (int)(QrTable.getInstance().getWidth()/1.2020906f);
	}

	public static int getHalfSize(){
		QrTable.getInstance().checkInitialized();
		return (int)(QrTable.getInstance().getWidth()/1.9166666f);
	}

	public static int getHalfWidth(){
		QrTable.getInstance().checkInitialized();
		return (int)(QrTable.getInstance().getWidth()/1.9166666f);
	}

	public static float getLargeScale(){
		QrTable.getInstance().checkInitialized();
		// The float result is divided again by 5, so a width of 1000 gives about 84.06.
		return QrTable.getInstance().getWidth()/2.3793104f/5f;
	}

	public static int getFifteenthWidth(){
		QrTable.getInstance().checkInitialized();
		return (int)(QrTable.getInstance().getWidth()/15f);
	}

	public static int getSmallSize(){
		QrTable.getInstance().checkInitialized();
		return (int)(QrTable.getInstance().getWidth()/11.896552f);
	}

	public static float getSmallScale(){
		QrTable.getInstance().checkInitialized();
		return QrTable.getInstance().getWidth()/2.3958333f/5f;
	}

	public static int getSmallestSize(){
		QrTable.getInstance().checkInitialized();
		return (int)(QrTable.getInstance().getWidth()/17.25f);
	}

	public static int getSmallerSize(){
		QrTable.getInstance().checkInitialized();
		return (int)(QrTable.getInstance().getWidth()/12.321428f);
	}

	public static int getMediumSize(){
		QrTable.getInstance().checkInitialized();
		return (int)(QrTable.getInstance().getWidth()/1.4435146f);

	}

	public static int getTinySize(){
		QrTable.getInstance().checkInitialized();
		return (int)(QrTable.getInstance().getWidth()/13.8f);

	}

}
