/*
 * Edits a shop through three pieces of state, shop, area and imagePath, which the form and save
 * both read. onCreate seeds them from the launch extras. The area row, the picture and the
 * header's right button each start a round trip whose answer returns through onNewIntent, through
 * onActivityResult followed by showUpload, or through onResult.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AddressesResponse
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopPresenter3
import com.pelvatix.order.presenter.view.UploadView
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_edit_shop_info.*
import java.io.File

/**
 * 编辑门店信息: ShopInfoActivity opens it with "shop_info". The area is picked on
 * /hualalapay_order/area (given a "source", the picker's last level comes back here with
 * "area_info"; the manifest keeps one instance, so it arrives through onNewIntent). A picture
 * picked from the gallery is uploaded and shown. Saving sends
 * the shop's picture, phone, area, address and opening hours and closes the screen.
 */
@Route(path = "/hualalapay_order/edit_shop_info")
class EditShopInfoActivity : BaseMvpActivity<ShopPresenter3>(), UploadView {

    @JvmField
    @Autowired(name = "shop_info")
    var shopInfo: QueryShopResponse? = null

    @JvmField
    @Autowired(name = "area_info")
    var areaInfo: AddressesResponse? = null

    /**
     * Holds the first shop in shopInfo, or null; save takes its map coordinates and operation mode
     * unchanged.
     */
    private var shop: QueryShopResponse.Shop? = null
    /**
     * This is the area sent on save. It is seeded from the shop's new* fields, then replaced by
     * areaInfo and by any area arriving in onNewIntent.
     */
    private var area: AddressesResponse? = null
    /**
     * Starts as the shop's stored path and is replaced after each successful upload; it may be
     * relative or a full URL.
     */
    private var imagePath: String? = null

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        // mPresenter is only set by the component's inject, so setView has to come after it.
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_shop_info)

        // With no shop list or an empty one, shop stays null: the form keeps its layout text and
        // area stays null unless areaInfo is given.
        shop = shopInfo?.shop?.firstOrNull()
        shop?.let {
            imagePath = it.imagePath
            mStoreNameTv.text = it.shopName ?: ""
            mStorePhoneEt.setText(it.tel ?: "")
            mStoreAddressEt.setText(it.address ?: "")
            mStoreTimeEt.setText(it.openingHours ?: "")
            area = AddressesResponse(it.newCountryName, it.newCountryID, it.newProvinceID, it.newProvinceName, it.newCityID,
                    it.newCityName, it.newDistrictID, it.newDistrictName, it.newTownID, it.newTownName, null)
        }
        areaInfo?.let { area = it }
        showPicture()
        showAreaText()

        mStoreAreaLL.setOnClickListener {
            // Started without a request code, so no answer arrives in onActivityResult.
            ARouter.getInstance().build("/hualalapay_order/area").withString("source", "EditShopInfoActivity").navigation()
        }
        mStorePic.setOnClickListener {
            // Any app offering images may answer; the chosen content Uri comes back to
            // onActivityResult.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE)
        }
        mHeaderBar.rightView.setOnClickListener { save() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picture = data?.data
        if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK && picture != null) {
            val file = File(cacheDir, "shop_picture")
            contentResolver.openInputStream(picture)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            // The presenter answers through showUpload, which swaps imagePath and redraws the
            // picture.
            mPresenter.uploadFile(file)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        (intent?.getSerializableExtra("area_info") as AddressesResponse?)?.let {
            area = it
            showAreaText()
        }
    }

    private fun showPicture() {
        val path = imagePath
        if (path.isNullOrEmpty()) {
            mStorePic.setImageResource(R.drawable.icon_store)
        } else {
            // relative image paths are served from the resource host
            val url = if (path.startsWith("http", true)) path else "http://res.example/$path"
            ImageLoader.loadImageWithTransform(this, url, mStorePic, R.drawable.icon_store)
        }
    }

    private fun showAreaText() {
        val a = area ?: return
        // Country is left out and null or empty parts are skipped, with the rest joined with no
        // separator. For example, province 'A', city 'B', an empty district and town 'C' give
        // 'ABC'.
        mStoreAreaTv.text = listOf(a.provinceName, a.cityName, a.districtName, a.townName).filter { !it.isNullOrEmpty() }.joinToString("")
    }

    private fun save() {
        val shopId = PrefsStore.getString("shopId")
        // Without a stored shopId nothing is sent and no message is shown.
        if (shopId.isEmpty()) return
        val a = area
        // Phone, address and hours are trimmed, and with no area all area arguments are null. The
        // group ID is read as an int and sent as text.
        val s = shop
        // The arguments are positional, in the order of the request's fields (UpdateShopReq):
        // imagePath, tel, newCountryName, newCountryID, newProvinceName, newProvinceID, newCityName,
        // newCityID, newDistrictName, newDistrictID, newTownName, newTownID, address,
        // mapLongitudeValueBaiDu, mapLatitudeValueBaiDu, openingHours, operationMode.
        mPresenter.updateShop(PrefsStore.getInt("groupID").toString(), shopId,
                imagePath, mStorePhoneEt.text.toString().trim(),
                a?.newCountryName, a?.newCountryID, a?.provinceName, a?.provinceID, a?.cityName, a?.cityID,
                a?.districtName, a?.districtID, a?.townName, a?.townID,
                mStoreAddressEt.text.toString().trim(), s?.mapLongitudeValueBaiDu, s?.mapLatitudeValueBaiDu,
                mStoreTimeEt.text.toString().trim(), s?.operationMode)
    }

    override fun onResult(result: Boolean) {
        if (result) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /** An uploaded picture is shown and saved with the shop. */
    override fun showUpload(response: AppUploadResponse) {
        imagePath = response.url
        showPicture()
    }

    /** The area comes from /hualalapay_order/area instead. */
    override fun showArea(response: AreaModel) {
    }

    companion object {
        /**
         * Request code that ties the gallery answer in onActivityResult to the pick started by
         * mStorePic.
         */
        private const val REQUEST_PICTURE = 1
    }
}
