/*
 * Receives the QrItems that QrTable's main-thread handler collected for one order.
 */
package com.pelvatix.base.utils.qrcode;

import java.util.List;

public interface ResultCallback {

	void onResult(List<QrItem> result);
}
