/*
 * Shows the details of one shop. On each resume it reads the group id and shop id from PrefsStore
 * and asks the injected presenter to query that shop. The answer arrives in showShop, which fills
 * the image, id, name, phone, address, hours and mode views. The last response is kept in shopInfo
 * so the header's right button can pass it to the edit screen as a serializable extra. Because the
 * query repeats in onResume, coming back from the edit screen reloads the data.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopQueryPresenter
import com.pelvatix.order.presenter.view.ShopInfoView
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_shop_info.*

@Route(path = "/hualalapay_order/shop_info")
class ShopInfoActivity : BaseMvpActivity<ShopQueryPresenter>(), ShopInfoView {
    // Null until the first showShop call, so tapping the edit button before a result arrives
    // passes null under "shop_info".
    var shopInfo: QueryShopResponse? = null
        private set
    // Injection must run before the presenter is used. setView then gives the presenter this
    // activity as the ShopInfoView that receives the results.
    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceModule(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_info)
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/edit_shop_info").withSerializable("shop_info",shopInfo).navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        queryShop()
    }

    private fun queryShop() {
        val groupId: Int = PrefsStore.getInt("groupID")
        val shopId: String? = PrefsStore.getString("shopId")
        // With no stored shop id no query is sent, and the views keep their layout content.
        if (!shopId.isNullOrEmpty()) {
            presenter.queryShop(groupId.toString(), shopId)
        }
    }

    override fun showShop(result: QueryShopResponse) {
        shopInfo = result
        result.let {
            if (it.shop != null) {
                // Every shop writes to the same views, so with several entries the last one stays
                // on screen.
                for (shop: QueryShopResponse.Shop in it.shop) {
                    if (!shop.imagePath.isNullOrEmpty()) {
                        var urlTemp: String = shop.imagePath!!
                        // relative image paths are served from the resource host
                        if (!urlTemp.startsWith("http", true)) {
                            urlTemp = "http://res.example/$urlTemp"
                        }
                        ImageLoader.loadImageWithTransform(this@ShopInfoActivity, urlTemp, mStorePic, R.drawable.icon_store)
                    } else {
                        mStorePic.setImageResource(R.drawable.icon_store)
                    }

                    val groupId: Int = PrefsStore.getInt("groupID")
                    mGroupID.text = groupId.toString()

                    shop.shopID?.let {
                        mStoreID.text = it
                    }
                    shop.shopName?.let {
                        mStoreName.text = it
                    }
                    shop.tel?.let { mStorePhone.text = it }
                    // The region text is set only when province, city, district and town are all
                    // non-null and non-empty. The four are joined with no separator. Otherwise
                    // mStoreAddress keeps whatever it showed before.
                    shop.newProvinceName?.let { provice ->
                        if (!provice.isEmpty()) {
                            shop.newCityName?.let { city ->
                                if (!city.isEmpty()) {
                                    shop.newDistrictName?.let {
                                        if (!it.isEmpty()) {
                                            shop.newTownName?.let {
                                                if (!it.isEmpty()) {
                                                    mStoreAddress.text = "${shop.newProvinceName}" + "${shop.newCityName}" + "${shop.newDistrictName}" + "${shop.newTownName}"
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    mStoreDetailAddress.text = shop.address
                    mStoreTime.text = shop.openingHours

                    shop.operationMode.let {
                        if (it == "1") {
                            mOperationModeTV.text = ""
                        } else if (it == "0") {
                            mOperationModeTV.text = ""
                        } else {
                            mOperationModeTV.text = ""
                        }
                    }
                }
            }

        }
    }

}
