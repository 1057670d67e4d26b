/*
 * Handles JPush broadcasts. It stores the first registration ID and then, for a logged-in user
 * only, turns each new custom message into a notification, a spoken announcement, server reports
 * or a forced logout, chosen by the pushType extra. onReceive reads extras through getExtraValue
 * and skips message IDs already kept in the comma-joined messageIdList preference. Speech goes
 * through SpeechSynthesizer with this receiver as its listener. A thrown exception and onError
 * both fall back to VoicePlayer, which uses the first number in the text and classifyMessage's
 * category. Each new message ends with sendReceipt, and some types also trigger a delayed local
 * broadcast to refresh the trade list.
 */
package com.pelvatix.huaxiaobao.push.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.NotificationCompat
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.SpeechSynthesizerListener
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.data.api.MQTTApi
import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.data.protocol.request.Receipt
import com.pelvatix.base.observer.EmptyObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.utils.NumberParser
import com.pelvatix.base.utils.StringListUtil
import com.pelvatix.huaxiaobao.R
import com.pelvatix.huaxiaobao.data.net.PushRetrofitFactory
import com.pelvatix.order.cache.OrderCache
import com.pelvatix.provider.common.isLoggedIn
import com.pelvatix.user.data.api.UserApi
import com.pelvatix.user.data.protocol.request.PushStatisticReq
import com.kotlin.base.util.NetworkUtils
import com.kotlin.base.util.PrefsStore
import com.umeng.analytics.MobclickAgent
import com.yzy.voice.VoicePlayer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Random
import org.json.JSONException
import org.json.JSONObject

class JpushReceiver : BroadcastReceiver(), SpeechSynthesizerListener {
  private var speechSynthesizer: SpeechSynthesizer? = null
  private var lastMessage = ""
  /**
   * Any exception thrown during handling, such as a non-numeric pushType or missing extras, is
   * caught by the outer empty catch, and nothing more is done for this broadcast.
   */
  override fun onReceive(context: Context, intent: Intent) {
    try {
      var bundle = intent.extras

      // The registration ID is stored only when none is saved yet, so a later, different ID never
      // replaces the first one. This step runs before the login check.
      if (JPushInterface.ACTION_REGISTRATION_ID == intent.action) {
        val regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID)
        val jPushId = PrefsStore.getString("jpushID")
        if (jPushId == null || jPushId.isEmpty()) {
          PrefsStore.saveString("jpushID", regId)
        }
      }
      // Everything below requires a logged-in user; the registration step above does not.
      if (!isLoggedIn()) {
        return
      }
      bundle = intent.extras
      if (null != bundle) {
        // getExtraValue returns "1" when the extra has no pushType, so such a message takes the
        // pushType == 1 logout branch. A non-numeric value makes toInt throw.
        var pushType = getExtraValue(bundle, "pushType").toInt()
        val receiverType = getExtraValue(bundle, "receiverType")
        val receiverId = getExtraValue(bundle, "receiverId");
        val msgID = getExtraValue(bundle, "msgId");

        if (JPushInterface.ACTION_MESSAGE_RECEIVED == intent.action) {
          if ("release" == "release") {
            MobclickAgent.onEvent(BaseApplication.context, "JReceive")
          }
          val message = getMessage(bundle)
          Log.d(logTag, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE))
          val messageJson = PrefsStore.getString("messageIdList")
          // An absent or empty preference starts an empty list; otherwise the stored comma-joined
          // IDs are split back into a list.
          var messageID = if (messageJson == null || messageJson.isEmpty()) {
            ArrayList<String>()
          } else {
            StringListUtil.splitByComma(messageJson) as ArrayList<String>
          }

          // A message with an empty msgId, or one already recorded, skips every branch below, but
          // postRefreshTradeList still runs for it.
          if (msgID.isNotEmpty() && !messageID.contains(msgID)) {
            // Type 0 records the ID, shows and speaks the text, reports the push statistic and
            // then sends the receipt.
            if (pushType == 0) {
              messageID.add(msgID)
              val msgIDContent = StringListUtil.joinWithComma(messageID)!!
              PrefsStore.saveString("messageIdList", msgIDContent)
              // The list is capped at 50. The ID is saved first; if that makes 51 entries, the
              // oldest is removed and the list is saved again. Example: 50 stored + 1 new = 51, so
              // index 0 is dropped and 50 are saved. The other branches repeat this cap.
              if (messageID.size > 50) {
                messageID.removeAt(0)
                PrefsStore.saveString("messageIdList", StringListUtil.joinWithComma(messageID)!!)
              }

              if (message.isNotEmpty()) {
                lastMessage = message
                showNotification(context, lastMessage)
                // Speech is tried first. If initialising or calling the synthesizer throws,
                // VoicePlayer plays the first number parsed from the text with classifyMessage's
                // category; nothing plays when the text has no number.
                try {
                  initSpeech()
                  speak(message)
                } catch (e: Exception) {
                  e.printStackTrace()
                  var voicePlayer = VoicePlayer.getInstance(BaseApplication.context)
                  var parsers = NumberParser.parseNumbers(message)
                  if (parsers.size > 0) {
                    voicePlayer.play(parsers[0], classifyMessage(message))
                  }
                }
              }
              //上报推送统计
              if (NetworkUtils.isNetworkAvailable(context)) {
                val net = PushRetrofitFactory.instance.create(UserApi::class.java)
                        .pushStatistic(PushStatisticReq(Build.BRAND, 1))
                CommonUtils.subscribeOnIo(net, PushStatisticCallback())
              }
              //记录消息获取状态
              sendReceipt(msgID, context)
            } else if (pushType == 1) {
              // Types 1 and 2 differ only in the callback passed for logoutAccount. Both record
              // the ID, clear OrderCache, request logout when online, send the receipt and open
              // the logout dialog route.
              messageID.add(msgID)
              val msgIDContent = StringListUtil.joinWithComma(messageID)!!
              PrefsStore.saveString("messageIdList", msgIDContent)
              if (messageID.size > 50) {
                messageID.removeAt(0)
                PrefsStore.saveString("messageIdList", StringListUtil.joinWithComma(messageID)!!)
              }
              // The order cache is cleared whatever the network state; only the logout request
              // depends on connectivity.
              OrderCache.clearCache()
              if (NetworkUtils.isNetworkAvailable(context)) {
                val net = PushRetrofitFactory.instance.create(UserApi::class.java)
                        .logoutAccount()
                CommonUtils.subscribeOnIo(net, LogoutAccountCallback())
              }
              //记录消息获取状态
              sendReceipt(msgID, context)
              // Navigation happens right after the requests are subscribed, without waiting for
              // their results.
              ARouter.getInstance().build("/hualalapay_order/logout_dialog").navigation()
            } else if (pushType == 2) {
              messageID.add(msgID)
              val msgIDContent = StringListUtil.joinWithComma(messageID)!!
              PrefsStore.saveString("messageIdList", msgIDContent)
              if (messageID.size > 50) {
                messageID.removeAt(0)
                PrefsStore.saveString("messageIdList", StringListUtil.joinWithComma(messageID)!!)
              }
              OrderCache.clearCache()
              if (NetworkUtils.isNetworkAvailable(context)) {
                val net = PushRetrofitFactory.instance.create(UserApi::class.java)
                        .logoutAccount()
                CommonUtils.subscribeOnIo(net, LogoutOrderCallback())
              }
              //记录消息获取状态
              sendReceipt(msgID, context)
              ARouter.getInstance().build("/hualalapay_order/logout_dialog").navigation()
            } else {
              // Any other pushType records the ID and shows a notification without speech, then
              // reports the statistic and sends the receipt.
              messageID.add(msgID)
              val msgIDContent = StringListUtil.joinWithComma(messageID)!!
              PrefsStore.saveString("messageIdList", msgIDContent)
              if (messageID.size > 50) {
                messageID.removeAt(0)
                PrefsStore.saveString("messageIdList", StringListUtil.joinWithComma(messageID)!!)
              }
              if (message.isNotEmpty()) {
                lastMessage = message
                showNotification(context, lastMessage)
              }
              //上报推送统计
              if (NetworkUtils.isNetworkAvailable(context)) {
                val net = PushRetrofitFactory.instance.create(UserApi::class.java)
                        .pushStatistic(PushStatisticReq(Build.BRAND, 1))
                CommonUtils.subscribeOnIo(net, PushStatisticNoLogoutCallback())
              }
              //记录消息获取状态
              sendReceipt(msgID, context)
            }
          }
          // Runs for every message, including duplicates and ones with an empty msgId; only types
          // 0, 4, 5 and 6 schedule a refresh.
          postRefreshTradeList(pushType, context)

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED == intent.action) {
          Log.d(logTag, "[MyReceiver] 用户点击打开了通知")
        }
      }

    } catch (e: Exception) {
    }
  }

  /**
   * Reports receipt of msgID through RetrofitFactory's MQTTApi rather than PushRetrofitFactory,
   * subscribing on the IO scheduler and observing on the main thread. Nothing is sent offline, and
   * a null context throws at the !!.
   */
  private fun sendReceipt(msgID: String, context: Context?) {
    if (NetworkUtils.isNetworkAvailable(context!!)) {
      RetrofitFactory.instance.create(MQTTApi::class.java)
              .pushStatistic(Receipt(msgID))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(ReceiptCallback())
    }
  }

  /**
   * Looks up key inside the JSON object stored as a string under the cn.jpush.android.EXTRA bundle
   * key. The default is empty, or "1" for pushType, and it is kept when the extra is missing,
   * empty or unparseable. Example: the extra {"pushType":0,"msgId":"a1"} gives "0" for pushType,
   * "a1" for msgId and "" for receiverId.
   */
  private fun getExtraValue(bundle: Bundle, key: String): String {
    var value = ""
    if (key == "pushType") {
      value = "1"
    }
    val keys = bundle.keySet()
    val it = keys.iterator()
    while (it.hasNext()) {
      val bundleKey = it.next()
      if (bundleKey == "cn.jpush.android.EXTRA") {
        if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
          Log.i(logTag, "This message has no Extra data")
          continue
        }

        try {
          val json = JSONObject(bundle.getString("cn.jpush.android.EXTRA"))
          val it = json.keys()
          while (it.hasNext()) {
            val myKey = it.next() as String
            if (myKey == key) {
              value = json.optString(myKey)
            }
          }
        } catch (e: JSONException) {
          Log.e(logTag, "Get message extra JSON error!")
        }

      }
    }
    return value
  }

  /**
   * Returning a missing message into the non-null String type throws, and onReceive's catch
   * absorbs it.
   */
  private fun getMessage(bundle: Bundle): String {
    return bundle.getString("cn.jpush.android.MESSAGE")
  }

  /**
   * Maps the text to the category index passed to VoicePlayer. The keywords are checked in order
   * and the first match wins, so text holding both the fourth and fifth keywords yields 3; text
   * with none yields 5.
   */
  private fun classifyMessage(text: String): Int {
    if (text.contains("银行卡")) {
      return 0
    }
    if (text.contains("京东")) {
      return 1
    }
    if (text.contains("快捷")) {
      return 2
    }
    if (text.contains("微信")) {
      return 3
    }
    if (text.contains("支付宝")) {
      return 4
    }
    return 5
  }

  /**
   * Gets the shared synthesizer and registers this receiver as its listener, so synthesis failures
   * arrive at onError. speak must come after this, or its !! throws.
   */
  fun initSpeech() {
    speechSynthesizer = SpeechSynthesizer.getInstance()
    speechSynthesizer!!.setSpeechSynthesizerListener(this)
  }

  /**
   * Empty text is ignored. A nonzero return code from speak is only logged and does not trigger
   * the VoicePlayer fallback.
   */
  fun speak(text: String) {
    if (TextUtils.isEmpty(text)) {
      return
    }
    var result = speechSynthesizer!!.speak(text)
    logSpeechError(result, "speak")
  }

  private fun logSpeechError(errCode: Int, methodName: String) {
    if (errCode != 0) {
      Log.d("baiduVoice", "error code :" + errCode + " method:" + methodName)
    }
  }


  /**
   * These synthesizer callbacks do no work; of this listener's methods, only onError acts.
   */
  override fun onSpeechStart(utteranceId: String?) {

  }

  override fun onSpeechProgressChanged(utteranceId: String?, progress: Int) {

  }

  override fun onSpeechFinish(utteranceId: String?) {

  }

  override fun onSynthesizeStart(utteranceId: String?) {

  }

  override fun onSynthesizeDataArrived(utteranceId: String?, data: ByteArray?, progress: Int) {

  }

  override fun onSynthesizeFinish(utteranceId: String?) {

  }

  /**
   * Replays lastMessage, the text most recently shown by this receiver instance, through
   * VoicePlayer. Nothing plays when lastMessage is empty or contains no number.
   */
  override fun onError(utteranceId: String?, error: SpeechError?) {
    if (lastMessage.isNotEmpty()) {
      var voicePlayer = VoicePlayer.getInstance(BaseApplication.context)
      var parsers = NumberParser.parseNumbers(lastMessage)
      if (parsers.size > 0) {
        voicePlayer.play(parsers[0], classifyMessage(lastMessage))
      }
    }
  }

  /**
   * Subscriber for the type 0 statistic report; onNext ignores the returned Boolean.
   */
  class PushStatisticCallback : EmptyObserver<Boolean>() {
    override fun onNext(t: Boolean) {
    }
  }

  /**
   * Rechecks login, then posts the refresh task with a 2000 ms delay on a Handler bound to the
   * calling thread's Looper. Any exception thrown while scheduling is printed and ignored.
   */
  fun postRefreshTradeList(pushType: Int, context: Context) {
    if (isLoggedIn()) {
      try {
        if (pushType == 0 || pushType == 4 || pushType == 5 || pushType == 6) {
          Handler().postDelayed(RefreshTradeListTask(context), 2000)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }

    }
  }

  /**
   * Sends the refresh action through LocalBroadcastManager, so only receivers registered for it
   * within this process get it.
   */
  class RefreshTradeListTask(private val context: Context) : Runnable {
    override fun run() {
      val intent = Intent("com.pelvatix.quickpay.refresh.tradeList")
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
  }

  /**
   * Subscriber for the type 1 logout request; the result is ignored.
   */
  class LogoutAccountCallback : EmptyObserver<Boolean>() {
    override fun onNext(t: Boolean) {
    }
  }

  /**
   * Subscriber for the type 2 logout request; the result is ignored.
   */
  class LogoutOrderCallback : EmptyObserver<Boolean>() {
    override fun onNext(t: Boolean) {
    }
  }

  /**
   * Subscriber for the statistic report of pushTypes outside 0 to 2; the result is ignored.
   */
  class PushStatisticNoLogoutCallback : EmptyObserver<Boolean>() {
    override fun onNext(t: Boolean) {

    }
  }

  /**
   * Subscriber for sendReceipt's request; the result is ignored.
   */
  class ReceiptCallback : EmptyObserver<Boolean>() {
    override fun onNext(t: Boolean) {
    }
  }

  /**
   * Builds a notification whose tap opens XGTransferActivity, named by class string. Request code
   * 1 with FLAG_UPDATE_CURRENT makes every such notification share one PendingIntent. A random
   * notification ID keeps each message as a separate notification unless two IDs happen to
   * collide.
   */
  private fun showNotification(context: Context, alter: String) {
    val intent = Intent()
    intent.component = ComponentName(context, "com.pelvatix.accout.ui.activity.XGTransferActivity")
    val pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    // API 26 and above needs a channel. Creating one again with the same ID on each call is
    // allowed and updates its name and description, so the description always holds the latest
    // message.
    if (Build.VERSION.SDK_INT >= 26) {
      //android8.0及以上
      var manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
      var notificationChannel = NotificationChannel("pelvatix_pay_channel_02", "示例应用", NotificationManager.IMPORTANCE_HIGH)
      //初始化channel
      notificationChannel.description = alter
      notificationChannel.enableLights(true)
      notificationChannel.setLightColor(Color.RED)
      notificationChannel.enableVibration(false)
      //向notification manager 提交channel
      manager!!.createNotificationChannel(notificationChannel)
      val notification = NotificationCompat.Builder(context, "pelvatix_pay_channel_02")
              .setTicker(alter)
              .setContentTitle("示例应用")
              .setContentText(alter)
              .setWhen(System.currentTimeMillis())
              .setSmallIcon(R.drawable.ic_notifycation_launcher)
              .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notifycation_launcher))
              .setDefaults(Notification.DEFAULT_SOUND)
              .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
              .setContentIntent(pendingIntent)
              .setAutoCancel(true)
              .build()
      manager.notify(Random().nextInt(), notification)
    } else {
      // Below API 26 the builder takes no channel and uses the mipmap icon.
      val notification = NotificationCompat.Builder(context)
              .setTicker(alter)
              .setContentTitle("示例应用")
              .setContentText(alter)
              .setWhen(System.currentTimeMillis())
              .setSmallIcon(R.mipmap.ic_notifycation_launcher)
              .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_notifycation_launcher))
              .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
              .setContentIntent(pendingIntent)
              .setAutoCancel(true)
              .build()
      val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
      val id = Random().nextInt()
      manager!!.notify(id, notification)
    }

  }

  companion object {

    /**
     * Tag for this receiver's Log calls.
     */
    private var logTag = "JIGUANG-DEMO"

  }
}
