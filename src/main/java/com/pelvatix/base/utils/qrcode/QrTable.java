/*
 * Holds the process-wide configuration for the QR helpers and collects per-order results on the
 * main thread. init must run once, with an Application and a positive width, before any QrSizes
 * getter is called. The handler files each QrItem message under the order id in arg1. Once that
 * order's count is at most 1, it passes the collected list to the order's ResultCallback.
 */
package com.pelvatix.base.utils.qrcode;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 桌码渲染组件管理
 */
public class QrTable {
	private Context context;
	private int width;
	private Map<String,Object> extras = new HashMap<>();
	private Map<Integer,Integer> counts = new HashMap<>();
	private Map<Integer,ResultCallback> listeners = new HashMap<>();
	private Map<Integer,List<QrItem>> results = new HashMap<>();
	/**
	 * A message needs a counts entry for its order, or unboxing throws NullPointerException. The
	 * callback gets null if no item was added.
	 */
	private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			int orderId = msg.arg1;
			if (null != msg.obj && msg.obj instanceof QrItem) {
				List<QrItem> items = results.get(orderId);
				if (null == items){
					items = new ArrayList<>();
					results.put(orderId,items);
				}
				items.add((QrItem) msg.obj);
			}
			int count = counts.get(orderId);
			if (count - 1 <= 0) {
				ResultCallback resultCallback = listeners.get(orderId);
				if (null != resultCallback) {
					resultCallback.onResult(results.get(orderId));
				}
			}

			return true;
		}
	});

	private static class InstanceHolder{
		/**
		 * JVM class initialization creates this once, on the first getInstance call.
		 */
		private static final QrTable instance = new QrTable();
	}

	protected static QrTable getInstance()
	{
		return InstanceHolder.instance;
	}

	public static void init (Application context, int tbWidth){
		if (null == context){
			throw new IllegalStateException("初始化异常 >> context不能为空");
		}
		if (tbWidth <= 0){
			throw new IllegalStateException("初始化异常 >> 桌码输出宽度必须大于0");
		}
		getInstance().setup(context, tbWidth);
	}

	private void setup(Application context, int tbWidth) {



		// A positive width marks a completed setup, so a second init throws.
		if (width > 0){
			throw new IllegalStateException("初始化异常 >> QRTable只能初始化一次");
		}
		this.context = context;
		this.width = tbWidth;
	}


	protected void checkInitialized(){

		if (context == null || width == 0){
			throw new IllegalStateException("QRTable未初始化");
		}

	}

	protected int getWidth(){
		return width;
	}

}
