/*
 * Shows a shop's table QR code and lets the user save it or mail it. Once the views are set up, it
 * reads the group and shop IDs from PrefsStore and asks the injected presenter to query the shop.
 * The presenter's showShop callback then fills two matching panels: the one on screen and the one
 * captured for saving and mailing. Each panel gets an ordering URL built from the stored IDs,
 * encoded as a QR bitmap whose center image is either the built-in store icon or the shop's photo
 * loaded through Glide.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.ashokvarma.bottomnavigation.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.utils.BitmapHolder
import com.pelvatix.base.utils.QrCodeGenerator
import com.pelvatix.base.utils.ScreenshotUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopDetailPresenter2
import com.pelvatix.order.presenter.view.ShopListView
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_table_code.*
import org.jetbrains.anko.imageBitmap

/**
 * Registers the screen under this ARouter path, so other modules open it by this string rather
 * than by class.
 */
@Route(path = "/hualalapay_order/table_code")
class TableCodeActivity: BaseMvpActivity<ShopDetailPresenter2>(),ShopListView {


    /**
     * Pixel edge length of every generated QR code, converted from 195 dp in initViews before any
     * shop data can arrive.
     */
    private var qrSize: Int = 0
    private var saveQrSize:Int = 0
    private var cacheDirPath: String?= ""
    private var imagePath:String?= ""


    /**
     * setContentView must run before initViews, because the synthetic view references need the
     * inflated layout. The shop query is sent last, once the buttons are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_table_code)
        initViews()
        initActivityComponent()
    }

    /**
     * Builds the Dagger order component on top of the app component, which fills mPresenter, then
     * attaches this activity as its view. The !! throws if injection left mPresenter null.
     */
    override fun initView() {
        val orderComponent = DaggerOrderComponent
                .builder()
                .appComponent(appComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
        orderComponent.inject(this)
        mPresenter!!.setView(this)
    }

    /**
     * The group ID is stored as an int and passed as a string. If the shop ID is null or empty, no
     * query is sent and both panels keep their layout defaults.
     */
    private fun initActivityComponent(){
        val groupID = PrefsStore.getInt("groupID")
        val shopID = PrefsStore.getString("shopId")
        if (!shopID.isNullOrEmpty()){
            mPresenter?.queryShop(groupID.toString(),shopID)
        }
    }

    private fun initViews(){

        mHeaderBar.leftView.visibility = View.VISIBLE
        qrSize = Utils.dp2px(this,195F)
        saveQrSize = Utils.dp2px(this,195F)

        cacheDirPath = cacheDir?.path
        // The file name uses the current time in milliseconds, so each creation of the activity
        // gets a new name.
        imagePath = cacheDirPath + "/" + System.currentTimeMillis() + ".png"

        mSaveQrCodeBn.setOnClickListener {
            val qrCodeLayout = mSaveQrCodeRl


            // Captures mSaveQrCodeRl, the save panel, not the panel on screen.
            ScreenshotUtils.saveScreenshot(qrCodeLayout)

            val toast = Toast.makeText(this, "保存图片成功，请到手机相册查看", Toast.LENGTH_SHORT)
            toast.show()

        }
        mSendMailBn.setOnClickListener {
            val qrCodeLayout = mSaveQrCodeRl

            val saveBitmap = ScreenshotUtils.captureView(qrCodeLayout)
            val it = Intent(this, SendMailActivity::class.java)
            val bundle = Bundle()
            // Bundle.putBinder exists only from API 18. On older devices the intent starts
            // SendMailActivity with no bitmap extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The captured bitmap is wrapped in BitmapHolder and passed as a binder object,
                // not as a parcelled bitmap extra.
                bundle.putBinder("bitmap", BitmapHolder(saveBitmap))
            }
            it.putExtras(bundle)
            startActivity(it)

        }

    }

    /**
     * The same response fills both the on-screen panel and the save panel.
     */
    override fun showShop(result: QueryShopResponse) {
        val shop = result.shop
        shop?.forEach {
            val shopName = it.shopName

        }
        bindShopInfo(result)
        bindSaveShopInfo(result)
    }

    private fun bindShopInfo(shopResponse: QueryShopResponse?){
        shopResponse?.run { 
            // Every shop in the list writes to the same views. With more than one shop, the last
            // to finish wins, and Glide callbacks can finish in any order.
            shop?.forEach {
                if (it.shopName != null){
                    mStoreNameTv.text = it.shopName
                }
                if (it.shopID != null){
                    val shopId = String.format(getString(R.string.tv_shop_id,it.shopID))
                    mStoreIdTv.text = shopId
                }
                val groupId = PrefsStore.getInt("groupID")
                val shopId = PrefsStore.getString("shopId")
                // The URL is built from the IDs in PrefsStore, not from it.shopID.
                val url = "https://m.ordering.example/newm/menu/$shopId?groupID=$groupId&businessType=1&extra=3&operationMode=1"

                var qrCode: Bitmap?= null

                //创建商家二维码对象
                if(it.imagePath.isNullOrEmpty()) {
                    //商家没有店头照，直接生成QRCode
                    qrCode = QrCodeGenerator.createQrCode(url, qrSize, BitmapFactory.decodeResource(resources, R.drawable.icon_store))
                    //展示
                    if (qrCode != null && mDisplayQrCodeIv != null) {
                        mDisplayQrCodeIv.imageBitmap = qrCode
                    }
                } else {
                var shopAvatarImg = it.imagePath!!

                if (!shopAvatarImg.startsWith("http", true)) {
                    shopAvatarImg = "http://res.ordering.example/" + shopAvatarImg
                }

                // Glide loads the photo asynchronously, so the QR code is set later in one of the
                // callbacks below. The placeholder and error drawables only affect Glide's own
                // target; the QR code comes from these callbacks.
                Glide.with(this@TableCodeActivity)
                        .load(shopAvatarImg)
                        .asBitmap()
                        .placeholder(R.drawable.icon_store)
                        .error(R.drawable.icon_store)
                        .into(object : SimpleTarget<Bitmap>() {
                            // If the photo can't load, a QR code is still produced, with the store
                            // icon in the center as in the no-photo case.
                            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                                //加载失败使用默认图标
                                qrCode = QrCodeGenerator.createQrCode(url, qrSize, BitmapFactory.decodeResource(resources, R.drawable.icon_store))
                                //展示
                                if (qrCode != null && mDisplayQrCodeIv != null) {
                                    mDisplayQrCodeIv.imageBitmap = qrCode
                                }
                            }
                            // The downloaded shop photo becomes the center image of the QR code.
                            override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                                qrCode = QrCodeGenerator.createQrCode(url, qrSize, resource)
                                //展示
                                if (qrCode != null && mDisplayQrCodeIv != null) {
                                    mDisplayQrCodeIv.imageBitmap = qrCode
                                }

                            }
                        })
                }
            }
        }
    }

    /**
     * Mirrors bindShopInfo but writes to the save panel's views. It also sizes its code with
     * qrSize, so both panels' codes have the same pixel size.
     */
    private fun bindSaveShopInfo(shopResponse: QueryShopResponse?){
        shopResponse?.run {
            shop?.forEach {
                if (it.shopName != null){
                    mSaveStoreNameTv.text = it.shopName
                }
                if (it.shopID != null){
                    val shopId = String.format(getString(R.string.tv_shop_id,it.shopID))
                    mSaveStoreIdTv.text = shopId
                }
                val groupId = PrefsStore.getInt("groupID")
                val shopId = PrefsStore.getString("shopId")
                val url = "https://m.ordering.example/newm/menu/$shopId?groupID=$groupId&businessType=1&extra=3&operationMode=1"

                var qrCode:Bitmap?= null

                //创建商家二维码对象
                if(it.imagePath.isNullOrEmpty()) {
                    //商家没有店头照，直接生成QRCode
                    qrCode = QrCodeGenerator.createQrCode(url, qrSize, BitmapFactory.decodeResource(resources, R.drawable.icon_store))
                    //展示
                    if (qrCode != null && mSaveDisplayQrCodeIv != null) {
                        mSaveDisplayQrCodeIv.imageBitmap = qrCode
                    }
                } else {
                    // A non-empty imagePath makes the !! safe, because the null-or-empty case took
                    // the branch above.
                    var shopAvatarImg = it.imagePath!!

                    if (!shopAvatarImg.startsWith("http", true)) {
                        shopAvatarImg = "http://res.ordering.example/" + shopAvatarImg
                    }

                    Glide.with(this@TableCodeActivity)
                            .load(shopAvatarImg)
                            .asBitmap()
                            .placeholder(R.drawable.icon_store)
                            .error(R.drawable.icon_store)
                            .into(object : SimpleTarget<Bitmap>() {
                                // On failure the save panel gets the store-icon QR code, so it is
                                // never left without one after a failed load.
                                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                                    //加载失败使用默认图标
                                    qrCode = QrCodeGenerator.createQrCode(url, qrSize, BitmapFactory.decodeResource(resources, R.drawable.icon_store))
                                    //展示
                                    if (qrCode != null && mSaveDisplayQrCodeIv != null) {
                                        mSaveDisplayQrCodeIv.imageBitmap = qrCode
                                    }
                                }
                                // Each successful load replaces the save panel's image. The
                                // screenshot and mail buttons capture whatever bitmap is shown at
                                // the moment they are tapped.
                                override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                                    qrCode = QrCodeGenerator.createQrCode(url, qrSize, resource)
                                    //展示
                                    if (qrCode != null && mSaveDisplayQrCodeIv != null) {
                                        mSaveDisplayQrCodeIv.imageBitmap = qrCode
                                    }

                                }
                            })
                }
            }
        }
    }
}
