/*
 * Empty type whose instances QrTable collects per order id and hands to ResultCallback.
 */
package com.pelvatix.base.utils.qrcode;

public class QrItem {
}
