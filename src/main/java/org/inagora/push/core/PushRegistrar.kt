package org.inagora.push.core

import android.app.Application
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.kotlin.base.util.DeviceInfo

/**
 * Registers this install with the push service. The service answers with the registration id
 * broadcast that the app's push receiver stores as jpushID.
 */
object PushRegistrar {

    fun register(application: Application) {
        val intent = Intent(JPushInterface.ACTION_REGISTRATION_ID)
        // Restricts delivery to this app's own receivers.
        intent.setPackage(application.packageName)
        // The id carried is the hashed device id, not one issued by the push service.
        intent.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, DeviceInfo.getHashedDeviceId(application))
        application.sendBroadcast(intent)
    }
}
