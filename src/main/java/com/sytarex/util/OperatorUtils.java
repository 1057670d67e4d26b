package com.sytarex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

/** The carrier of the SIM and the app's signing certificate, as the one-key login server wants them. */
public class OperatorUtils {

    /**
     * "CMCC" (China Mobile), "CUCC" (China Unicom) or "CTCC" (China Telecom) from the SIM's
     * MCC+MNC, or "" when there is no SIM of these carriers. The three codes are the same string
     * constants the callers compare with ==.
     */
    public static String getOperatorCode(Context context) {
        // Without a telephony service (for example a device with no phone radio) the result is "",
        // like having no SIM.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        // Only reached when there is no TelephonyManager. Any unlisted value, an empty one
        // included, falls to the default and also gives "".
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
            case "46013":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
            case "46010":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
            case "46012":
                return "CTCC";
            default:
                return "";
        }
    }

    /** MD5 of the app's first signing certificate in lower-case hex, or "" when it cannot be read. */
    @SuppressWarnings("deprecation")
    public static String getPackageSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first certificate is hashed, so an app with several signers is identified
            // by that one alone.
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // MD5 gives 16 bytes, so a result is always 32 hex characters or "".
            return SignUtils.hex(MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }
}
