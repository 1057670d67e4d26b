/*
 * Foreground Android service that keeps one MQTT client connected and subscribed to two topics: a
 * payment-notice topic built from the stored group and shop IDs, and a logout-notice topic built
 * from the stored access token. onStartCommand recomputes both topics from preferences and runs
 * init again when they changed or the client is down; init installs the client callback, builds
 * the connect options, starts the connection, reports device data and creates the Handler. The
 * client callbacks post messages to that Handler, which subscribes after a connect and, for each
 * new message, speaks and shows payments or logs the user out. onDestroy unsubscribes, closes the
 * client and, unless isCloseService is set, sends a broadcast.
 */
package com.pelvatix.base.mqtt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.pelvatix.base.R;
import com.pelvatix.base.common.BaseApplication;
import com.pelvatix.base.data.api.MQTTApi;
import com.pelvatix.base.data.net.RetrofitFactory;
import com.pelvatix.base.data.protocol.request.MqttReport;
import com.pelvatix.base.data.protocol.request.Receipt;
import com.pelvatix.base.observer.EmptyObserver;
import com.pelvatix.base.utils.NumberParser;
import com.pelvatix.base.utils.StringListUtil;
import com.kotlin.base.util.DeviceInfo;
import com.kotlin.base.util.PrefsStore;
import com.umeng.analytics.MobclickAgent;
import com.yzy.voice.VoicePlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.android.service.MqttAndroidClient;
import org.json.JSONObject;

/**
 * Implements the speech synthesizer listener so that synthesis errors reach onError, which falls
 * back to the prerecorded VoicePlayer.
 */
public class MQTTService extends Service implements SpeechSynthesizerListener {
    public static final String TAG = "MQTTService";

    //连接对象
    private static MqttAndroidClient client;
    //MQTT配置连接地址
    private String host = System.getProperty("merchant.mqttUrl", "tcp://mqtt.broker.example:1883");
    //MQTT连接用户名
    private String userName = "";
    //MQTT连接密码
    private String passWord = "";
    /**
     * Static, so the flag is shared by every instance and outlives a destroyed service; onDestroy
     * reads it and resets it to false.
     */
    private static boolean isCloseService = false;
    /**
     * Rebuilt on every init call and then passed to connect, so credentials picked up from
     * preferences apply only to the next connection.
     */
    private MqttConnectOptions conOpt;

    private SpeechSynthesizer mSpeechSynthesizer;

    /**
     * Topics of the last subscribeTopic call; they stay null until the first successful connect,
     * and onStartCommand compares element 0 with freshly computed topics to detect a changed shop
     * or token.
     */
    String[] tempArr;
    String[] tempLogoutArr;
    /**
     * Assigned at the end of init and replaced on each later init; callbacks check it for null, so
     * a callback that runs before the assignment posts nothing.
     */
    private Handler handler;
    /**
     * The three what codes the Handler switches on: a message arrived, the client reconnected, or
     * the first connect succeeded.
     */
    private static int MESSAGE_ARRIVE = 1;
    private static int RECONNECT = 2;
    private static int CONNECT_SUCCESS = 3;

    private String clientId = "";                       // 此参数用于MQTT监控后台数据上报，格式为"huaxiaobao-"+手机设备id

    @Override
    public void onCreate() {
        super.onCreate();
        // The client must exist before onStartCommand, which Android calls after onCreate and
        // which passes the client to init.
        setMqttClient();
        startForeground();
    }

    private void setMqttClient() {
        String mqttUrl = this.host;
        // The device ID keeps the client ID stable across restarts; the same value is sent in
        // mqttReport.
        clientId = "huaxiaobao-" + DeviceInfo.INSTANCE.getDeviceId2(this);
        // Static field, so subscribe and the rest of the service all use the client built by the
        // latest onCreate.
        client = new MqttAndroidClient(getApplicationContext(), mqttUrl, clientId);
    }

    private void startForeground() {
        // Only API 26 and above need a channel; below that, no foreground notification is started
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "com.pelvatix.huaxiaobao.mqtt";
            String CHANNEL_ONE_NAME = "Channel One";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .build();
            startForeground(1, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; only started-service calls drive this class.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        try {
            // topic 和 用户名 不为空 客户端不为空 并且是已连接
            String[] tempString = getCurrentTempArr();
            String[] tempLogoutString = getCurrentTempLogoutArr();
            // Cases: with topics stored and a connected client, init runs again only if either
            // topic changed (for example shop A to shop B changes the pay topic); when
            // disconnected, init always runs; when nothing was ever subscribed, init runs.
            // unsubcribe does nothing unless the client is connected.
            if (tempArr != null && tempLogoutArr != null && client != null) {
                if (client.isConnected()) {
                    if (!tempString[0].equals(tempArr[0])) {
                        unsubcribe(tempArr);
                        unsubcribe(tempLogoutArr);
                        init();
                    } else {
                        if (!tempLogoutString[0].equals(tempLogoutArr[0])) {
                            unsubcribe(tempArr);
                            unsubcribe(tempLogoutArr);
                            init();
                        }
                    }
                } else {
                    try {
                        unsubcribe(tempArr);
                        unsubcribe(tempLogoutArr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    init();
                }
            } else {
                if(tempArr != null && tempLogoutArr != null){
                    unsubcribe(tempArr);
                    unsubcribe(tempLogoutArr);
                }
                init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns Service's default start mode for these arguments.
        return super.onStartCommand(intent, flag, startId);
    }

    /**
     * @param topicName 主题 tag
     * @param qos       发布和接收消息的质量
     */
    public static boolean subscribe(String[] topicName, int[] qos) {
        // True only means a subscribe request was sent while connected; the real outcome arrives
        // later in the listener, which only logs it.
        boolean flag = false;
        try {
            if (client != null && client.isConnected()) {
                client.subscribe(topicName, qos, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.e("Subscribed", "Subscribed");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Log.e("Failed to subscribe", "Failed to subscribe");
                    }
                });
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Does nothing when the client is null or disconnected; the log shows only the first topic.
     */
    public void unsubcribe(String[] topicName) {
        try {
            if (client != null && client.isConnected()) {
                client.unsubscribe(topicName);
                Log.e(TAG, "unsubcribe: " + topicName[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        String loginPhoneNumber = PrefsStore.INSTANCE.getString("loginPhoneNumber");
        // The fixed suffix makes userName non-empty even when no phone number is stored, so the
        // credential check below also tests loginPhoneNumber itself.
        userName = loginPhoneNumber + "@huaxiaobao";
        passWord = PrefsStore.INSTANCE.getString("accessToken");
        // 服务器地址（协议+地址+端口号）、用户名、密码
        // 设置MQTT监听并且接受消息
        client.setCallback(new MqttCallbackExtended() {

            @Override
            public void connectComplete(boolean b, String s) {
                Log.e(TAG, "连接成功 connectComplete");
                try {
                    Message msg = new Message();
                    msg.what = RECONNECT;
                    msg.obj = b;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void connectionLost(Throwable arg0) {
                // 失去连接
                Log.e(TAG, "连接断开 connectionLost：" + arg0);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken arg0) {
                // Call back from MQTT service when message is delivered at the other
                // end
            }

            @Override
            public void messageArrived(String arg0, MqttMessage arg1) {
                try {
                    Log.e(TAG, arg0 + ";qos:" + arg1.getQos() + ";retained:" + arg1.isRetained());
                    String str = new String(arg1.getPayload(), Charset.forName("UTF-8"));

                    Log.e(TAG, "收到消息:" + str);
                    MQTTMessage mqttMessage = new MQTTMessage();
                    mqttMessage.setMessage(str);
                    mqttMessage.setTopic(arg0);
                    Log.e("主题", arg0);
                    Message msg = new Message();
                    msg.what = MESSAGE_ARRIVE;
                    msg.obj = arg0 + "---" + str;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }

                    if ("release".equals("release")) {
                        MobclickAgent.onEvent(BaseApplication.Companion.getContext(), "mqttReceive");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 连接设置
        conOpt = new MqttConnectOptions();
        // 是否清空session,设置为false表示服务器会保留客户端的连接记录，设置为true表示每次连接到服务器都以新的身份连接
        conOpt.setCleanSession(true);
        // 自动重连
        conOpt.setAutomaticReconnect(true);
        // 心跳包发送间隔，单位为秒
        conOpt.setKeepAliveInterval(60);
        // 设置超时时间，单位为秒
        conOpt.setConnectionTimeout(10);
        // 用户名
        try {
            // Credentials are set only when phone, userName and token are all non-empty;
            // doClientConnection also skips connecting without a phone and token.
            if (!loginPhoneNumber.isEmpty() && !userName.isEmpty() && !passWord.isEmpty()) {
                conOpt.setUserName(userName);
                // 密码
                conOpt.setPassword(passWord.toCharArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 最后调用连接的方法
        doClientConnection();
        // 上报监控
        mqttReport();
        // The no-argument Handler binds to the looper of the calling thread; init runs from
        // onStartCommand on the main thread, so handleMessage, notifications and navigation run on
        // the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == MESSAGE_ARRIVE) {
                    try {
                        if (msg.obj != null) {
                            String strResult = (String) msg.obj;
                            if (!strResult.isEmpty() && strResult.contains("---")) {
                                // Splitting on "---" takes the second piece as JSON, so a payload
                                // that itself contains "---" is cut at that point and fails to
                                // parse.
                                String jsonStr = strResult.split("---")[1];
                                String topic = strResult.split("---")[0];
                                JSONObject result = new JSONObject(jsonStr);
                                // A missing msgId, payload or msgType throws JSONException, which
                                // the outer catch swallows, dropping the message.
                                String msgId = result.getString("msgId");
                                JSONObject dataObject = result.getJSONObject("payload");
                                String msgType = result.getString("msgType");
                                String voiceMessage = "";
                                String pushType = "";
                                // Only payment messages fill voiceMessage and only logout messages
                                // fill pushType; any other type leaves both empty.
                                if (msgType.equals("payment")) {
                                    voiceMessage = dataObject.getString("voiceMessage");
                                } else if (msgType.equals("logout")) {
                                    pushType = dataObject.getString("pushType");
                                }
                                List<String> list;
                                // Comma-joined list of handled message IDs kept in preferences; it
                                // drops duplicate deliveries across restarts, since QoS 1 can
                                // deliver a message more than once.
                                String msgStr = PrefsStore.INSTANCE.getString("messageIdList");
                                if (msgStr == null || msgStr.isEmpty()) {
                                    list = new ArrayList<>();
                                } else {
                                    list = (ArrayList) StringListUtil.Companion.splitByComma(msgStr);
                                }
                                // Stripping the prefix the same way as subscribeTopic makes the
                                // rebuilt logout topic equal the subscribed one; for example
                                // "QSS_abc" becomes "abc".
                                String accessToken = PrefsStore.INSTANCE.getString("accessToken");
                                if (accessToken != null && accessToken.length() > 4) {
                                    accessToken = accessToken.replaceFirst("QSS_", "");
                                }
                                // A logout message counts only when it arrived on the current
                                // logout topic and its ID is new; the ID is stored before any
                                // network call, so a failed logout still marks it handled.
                                if (("huaxiaobao/logout/notice/" + accessToken).equals(topic)
                                        && !list.contains(msgId)) {
                                    list.add(msgId);
                                    PrefsStore.INSTANCE.saveString("messageIdList", StringListUtil.Companion.joinWithComma(list));
                                    // Push types 1 and 2 both call the logout API and, on a true
                                    // result, clear the login keys and open the logout dialog
                                    // route; other values only record the ID and send the receipt.
                                    if (pushType.equals("1") && isLogined()) {             // 在其他地方登录 退出 并弹框
                                        RetrofitFactory.Companion.getInstance().create(MQTTApi.class).logoutAccount()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new EmptyObserver<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean t) {
                                                        super.onNext(t);
                                                        if (t) {
                                                            clear();
                                                            ARouter.getInstance().build("/hualalapay_order/logout_dialog").navigation();
                                                        }
                                                    }
                                                });
                                    } else if (pushType.equals("2") && isLogined()) {       // 接到强制退出通知 退出
                                        RetrofitFactory.Companion.getInstance().create(MQTTApi.class).logoutAccount()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new EmptyObserver<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean t) {
                                                        super.onNext(t);
                                                        if (t) {
                                                            clear();
                                                            ARouter.getInstance().build("/hualalapay_order/logout_dialog").navigation();
                                                        }
                                                    }
                                                });
                                    }

                                    // One ID is added per handled message, so removing the single
                                    // oldest entry keeps the list at 50 when it had 50: 50 plus 1
                                    // gives 51, then index 0 is dropped.
                                    if (list.size() > 50) {
                                        list.remove(0);
                                        PrefsStore.INSTANCE.saveString("messageIdList", StringListUtil.Companion.joinWithComma(list));
                                    }
                                    // Delivery receipt for the accepted logout message; the result
                                    // is ignored.
                                    RetrofitFactory.Companion.getInstance().create(MQTTApi.class).pushStatistic(new Receipt(msgId))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new EmptyObserver<Boolean>() {
                                                @Override
                                                public void onNext(Boolean t) {
                                                    super.onNext(t);
                                                }
                                            });
                                }

                                // A payment is handled only while logged in, on the current pay
                                // topic and with an unseen ID; a message from an old shop topic
                                // that is still subscribed is ignored.
                                if (isLogined() && msgType.equals("payment")
                                        && ("huaxiaobao/pay/notice/" + PrefsStore.INSTANCE.getInt("groupID") + "/"
                                        + PrefsStore.INSTANCE.getString("shopId")).equals(topic)
                                        && !list.contains(msgId)) {
                                    list.add(msgId);
                                    PrefsStore.INSTANCE.saveString("messageIdList", StringListUtil.Companion.joinWithComma(list));
                                    if (!voiceMessage.isEmpty() && voiceMessage.length() > 0) {
                                        // Kept so onError can fall back to the voice player with
                                        // the same text if speech synthesis fails later.
                                        messageContent = voiceMessage;
                                        try {
                                            // 初始化语音合成引擎
                                            initBaiduSpeek();
                                            toCreateNotification(voiceMessage);                                 // 弹出推送
                                            speak(voiceMessage);                                                // 播报
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            toCreateNotification(voiceMessage);
                                            VoicePlayer player = VoicePlayer.getInstance(BaseApplication.Companion.getContext());
                                            // On failure the prerecorded player announces the
                                            // first string that NumberParser finds, with the
                                            // channel type from judgeType; nothing plays if no
                                            // number is found.
                                            String[] numStrArr = NumberParser.INSTANCE.parseNumbers(voiceMessage);
                                            if (numStrArr.length > 0) {
                                                player.play(numStrArr[0], judgeType(voiceMessage));
                                            }
                                        }
                                    }

                                    // Same trim as in the logout branch, keeping the ID list at 50
                                    // entries.
                                    if (list.size() > 50) {
                                        list.remove(0);
                                        PrefsStore.INSTANCE.saveString("messageIdList", StringListUtil.Companion.joinWithComma(list));
                                    }
                                    if (msgType.equals("payment") ||
                                            msgType.equals("logout")) {
                                        // Delivery receipt for the payment message; the response
                                        // is not used.
                                        RetrofitFactory.Companion.getInstance().create(MQTTApi.class).pushStatistic(new Receipt(msgId))
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new EmptyObserver<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean t) {
                                                        super.onNext(t);
                                                    }
                                                });
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == RECONNECT) {                                     // 设置自动重连没用 ， 手动重连
                    try {
                        if (msg.obj != null) {
                            // obj holds the reconnect flag from connectComplete; false comes from
                            // the first connect, which CONNECT_SUCCESS already covers.
                            boolean b = (boolean) msg.obj;
                            if (b) {
                                Log.e("重新订阅成功", "重新订阅成功 ");
                                try {
                                    subscribeTopic();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == CONNECT_SUCCESS) {                               //连接成功
                    // Posted by doClientConnection's onSuccess after the first connect;
                    // subscribing also refreshes tempArr and tempLogoutArr.
                    try {
                        subscribeTopic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    // 监控数据上报
    private void mqttReport() {
        // Sends app version, SDK level, brand, model, client ID and the current credentials to the
        // monitoring API once per init; the answer is discarded and any error is only printed.
        try {
            String appVersion = DeviceInfo.INSTANCE.getAppVersionName(BaseApplication.Companion.getContext());
            String systemVersion = "android sdk" + Build.VERSION.SDK_INT;
            String brand = Build.BRAND;
            String dev = Build.MODEL;
            RetrofitFactory.Companion.getInstance().create(MQTTApi.class).mqttReport(
                    new MqttReport(appVersion, systemVersion, brand, dev, clientId, userName, passWord))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptyObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Pending Handler messages are removed first so no subscribe, logout or playback runs
        // after teardown begins.
        super.onDestroy();
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Topics are recomputed from preferences here rather than taken from tempArr.
            String[] tempString = getCurrentTempArr();
            String[] tempLogoutString = getCurrentTempLogoutArr();
            if (tempString != null && tempLogoutString != null) {
                unsubcribe(tempString);
                unsubcribe(tempLogoutString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (client != null) {
                // The client is disconnected and closed but the static reference is kept; the next
                // onCreate replaces it.
                client.disconnect();
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // With the flag set, the service ends quietly and the flag is reset for next time.
            if (isCloseService) {
                isCloseService = false;
                Log.e("完全退出", "true");
            } else {
                Log.e("服务已被杀死", "false");
                stopForeground(true);
                // When ended without the flag, the foreground notification is removed and a
                // broadcast with this fixed action is sent for any receiver registered for it.
                Intent intent = new Intent("com.pelvatix.quickpay.receiver");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接MQTT服务器
     */
    private void doClientConnection() {
        // Locks on the service instance around connect.
        synchronized (MQTTService.this) {
            synchronized (MQTTService.this) {
                try {
                    String phoneNumber = PrefsStore.INSTANCE.getString("loginPhoneNumber");
                    // Connects only with an active network and a stored phone number and token;
                    // otherwise init finishes unconnected and nothing here retries until the next
                    // onStartCommand.
                    if (isConnectIsNomarl()) {
                        if (!phoneNumber.isEmpty() && !passWord.isEmpty()) {
                            // connect is asynchronous; success posts CONNECT_SUCCESS, which leads
                            // to subscribeTopic, and failure is only logged.
                            client.connect(conOpt, null, new IMqttActionListener() {

                                @Override
                                public void onSuccess(IMqttToken arg0) {
                                    Log.e(TAG, "登录成功 ");
                                    try {
                                        Message msg = new Message();
                                        msg.what = CONNECT_SUCCESS;
                                        if (handler != null) {
                                            handler.sendMessage(msg);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(IMqttToken arg0, Throwable arg1) {
                                    Log.e("arg1", arg1 + "");
                                    arg1.printStackTrace();
                                    Log.e(TAG, "登录失败");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断网络是否连接
     */
    private boolean isConnectIsNomarl() {
        // Returns true only when an active network exists and reports itself connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            Log.e(TAG, "MQTT当前网络名称：" + info.getTypeName());
            return true;
        } else {
            Log.e(TAG, "MQTT 没有可用网络");
        }
        return false;
    }

    /**
     * 订阅主题
     */
    private void subscribeTopic() {
        // 开始订阅
        tempArr = new String[]{"huaxiaobao/pay/notice/" + PrefsStore.INSTANCE.getInt("groupID") + "/"
                + PrefsStore.INSTANCE.getString("shopId")};
        subscribe(tempArr, new int[]{1});
        // 订阅退出登录主题
        String accessToken = PrefsStore.INSTANCE.getString("accessToken");
        // Only tokens longer than 4 characters lose their first "QSS_"; a token that is exactly
        // "QSS_" stays unchanged.
        if (!accessToken.isEmpty() && accessToken.length() > 4) {
            accessToken = accessToken.replaceFirst("QSS_", "");
        }
        tempLogoutArr = new String[]{"huaxiaobao/logout/notice/" + accessToken};
        subscribe(tempLogoutArr, new int[]{1});
    }

    /**
     * Must build exactly the string subscribeTopic builds, or onStartCommand would treat the topic
     * as changed on every start.
     */
    private String[] getCurrentTempLogoutArr() {
        String accessToken = PrefsStore.INSTANCE.getString("accessToken");
        if (!accessToken.isEmpty() && accessToken.length() > 4) {
            accessToken = accessToken.replaceFirst("QSS_", "");
        }
        String[] tempArr = new String[]{"huaxiaobao/logout/notice/" + accessToken};
        return tempArr;
    }

    /**
     * Mirrors the pay topic in subscribeTopic; group and shop come from preferences at call time.
     */
    private String[] getCurrentTempArr() {
        String[] tempArr = new String[]{"huaxiaobao/pay/notice/" + PrefsStore.INSTANCE.getInt("groupID") + "/"
                + PrefsStore.INSTANCE.getString("shopId")};
        return tempArr;
    }

    // 弹出推送
    private void toCreateNotification(String content) {
        Intent intent = new Intent();
        // Request code 1 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // around an empty Intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //获取NotificationManager实例
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            //实例化NotificationCompat.Builde并设置相关属性
            String CHANNEL_ONE_ID = "huaxiaobao_pay_channel_01";
            String CHANNEL_ONE_NAME = "哗小宝";
            // Creating a channel whose ID already exists does not fail, so this runs on every
            // payment; the description is set to the latest message.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            //设置通知的描述
            notificationChannel.setDescription(content);
            //设置通知出现时的闪光灯
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            //设置通知出现时的震动
            notificationChannel.enableVibration(false);
            //向NotificationManager添加这个通道
            notificationManager.createNotificationChannel(notificationChannel);
            //创建通知Notification
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setTicker(content)
                    .setContentTitle("哗小宝")
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_notifycation_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_notifycation_launcher))
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            // A random ID gives each payment its own notification instead of replacing the
            // previous one.
            notificationManager.notify(new Random().nextInt(), notification);
        } else {
            // Before API 26 there are no channels; the builder without a channel ID and the mipmap
            // icon are used instead.
            Notification notification = new NotificationCompat.Builder(this)
                    .setTicker(content)
                    .setContentTitle("哗小宝")
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_notifycation_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_notifycation_launcher))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true).build();
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(new Random().nextInt(), notification);
        }
    }

    /**
     * Keywords are checked in a fixed order and the first match wins, giving codes 0 to 4; text
     * with none of them gets 5, and text with the first and fourth keywords gets 0.
     */
    private int judgeType(String message) {
        int type;
        if (message.contains("银行卡")) {
            type = 0;
        } else if (message.contains("京东")) {
            type = 1;
        } else if (message.contains("快捷")) {
            type = 2;
        } else if (message.contains("微信")) {
            type = 3;
        } else if (message.contains("支付宝")) {
            type = 4;
        } else {
            type = 5;
        }
        return type;
    }

    /**
     * Logged in means both the access token and the shop ID are non-empty; group ID is not
     * checked.
     */
    private Boolean isLogined() {
        String token = PrefsStore.INSTANCE.getString("accessToken");
        if (token.isEmpty()) {
            return false;
        }
        String shopId = PrefsStore.INSTANCE.getString("shopId");
        if (shopId.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Removes the login keys but keeps loginPhoneNumber and messageIdList, so later duplicates are
     * still detected.
     */
    public void clear() {
        PrefsStore.INSTANCE.removeKey("accessToken");
        PrefsStore.INSTANCE.removeKey("settle");
        PrefsStore.INSTANCE.removeKey("shop");
        PrefsStore.INSTANCE.removeKey("groupID");
        PrefsStore.INSTANCE.removeKey("shopId");
    }

    public void initBaiduSpeek() {
        // 获取语音合成对象实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setSpeechSynthesizerListener(this);
    }

    /**
     * Last payment text that was spoken; it is read by onError and stays empty until the first
     * payment.
     */
    String messageContent = "";

    /* 开始合成。
     * @param content 要合成的文本。
     */
    public void speak(String content) {
        // Empty text is skipped before the synthesizer is used.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // A non-zero return code means the request was refused and is only logged.
        int toSpeak = mSpeechSynthesizer.speak(content);
        checkResult(toSpeak, "speak");
    }

    // 打印错误信息
    private void checkResult(int result, String method) {
        if (result != 0) {
            Log.d("baiduVoice", "error code :" + result + " method:" + method);
        }
    }

    /**
     * These synthesis and playback callbacks are required by the listener interface and
     * intentionally do nothing.
     */
    @Override
    public void onSynthesizeStart(String s) {

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

    }

    @Override
    public void onSynthesizeFinish(String s) {

    }

    @Override
    public void onSpeechStart(String s) {

    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {

    }

    @Override
    public void onSpeechFinish(String s) {

    }

    @Override
    public void onError(String s, SpeechError speechError) {
        // Fallback used when synthesis fails: it plays the first number from the stored payment
        // text with the type judged from the same text.
        if (!messageContent.isEmpty() && messageContent.length() > 0) {
            VoicePlayer player = VoicePlayer.getInstance(BaseApplication.Companion.getContext());
            String[] numStrArr = NumberParser.INSTANCE.parseNumbers(messageContent);
            if (numStrArr.length > 0) {
                player.play(numStrArr[0], judgeType(messageContent));
            }
        }
    }
}
