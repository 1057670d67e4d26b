/*
 * Lists the shops carried in the routed shop-list response and logs in to the one the user taps.
 * The router fills shopListInfo, source and userProvider, and onCreate then shows either the list
 * or the empty layout. A row tap sends the device id, shop id, account id and login subject
 * through LoginConfirmPresenter and remembers that row in chosenShop. When the presenter reports
 * success to onResultMessage, the chosen shop's ids and the subject go into PrefsStore and the
 * home route opens. A non-empty source switches the rows into a mode that marks the shop already
 * stored in PrefsStore.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.LoginConfirmPresenter
import com.pelvatix.order.presenter.view.MessageResultView
import com.pelvatix.provider.common.router.service.PelvatixUserProvider
import com.kotlin.base.util.DeviceInfo
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_account_list.*

@Route(path = "/hualalapay_order/account_list")
class AccountListActivity : BaseMvpActivity<LoginConfirmPresenter>(), MessageResultView {

    // Shop list passed in the intent under shop_shop_list_info; null, or a list with no rows,
    // shows the empty layout instead of the list.
    @JvmField
    @Autowired(name = "shop_shop_list_info")
    var shopListInfo: QueryShopListResponse ?= null

    // Any non-empty value marks the stored current shop in the list and turns a tap on it into a
    // toast; null or empty gives the plain list.
    @JvmField
    @Autowired(name = "source")
    var source: String ?= null

    // Looked up by its router path rather than read from the intent, and refreshed after each row
    // tap.
    @JvmField
    @Autowired(name = "/hualalapay_user/user_provider")
    var userProvider: PelvatixUserProvider? = null
    private var shopAdapter: BaseAdapter?= null
    // The shop whose login request is on its way; its ids are stored when the login succeeds.
    private var chosenShop: QueryShopListResponse.ShopList? = null

    override fun initView() {
        // The presenter is injected here, so this must run before setView and before any row tap
        // uses the presenter.
        DaggerOrderComponent.builder().activityComponent(getActivityComponent()).orderServiceProvider(OrderServiceProvider()).build().inject(this)
        // Registers this activity as the presenter's MessageResultView, so the presenter can
        // report login results to onResultMessage.
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_list)
        // Runs after setContentView because it touches mEmptyLL and listView from that layout, and
        // it needs shopListInfo to be filled already.
        initActivityComponent()
    }


    private fun initActivityComponent() {
        var shopList = shopListInfo?.shopList
        if (shopList != null && shopList.size > 0) {
            mEmptyLL.visibility = View.GONE
            listView.visibility = View.VISIBLE
            shopAdapter = ShopListAdapter(this, shopList, R.layout.item_accout_list_item)
            listView.adapter = shopAdapter
        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    inner class ShopListAdapter(context: Context, datas: List<QueryShopListResponse.ShopList>, layoutId: Int) : BaseListAdapter<QueryShopListResponse.ShopList>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, result: QueryShopListResponse.ShopList, position: Int) {
            if (!result.shopName.isNullOrEmpty()) {
                holder.setText(R.id.mShopNameTv,result.shopName)
            } else {
                holder.setText(R.id.mShopNameTv,"")
            }

            if (!result.imagePath.isNullOrEmpty()) {
                // Relative image paths are resolved against the image host
                var photoUrl:String
                // Paths that do not start with http in any letter case get the image host
                // prefixed, so a stored path shops/a.png becomes the host address followed by
                // /shops/a.png; a path starting with HTTPS also matches and is kept as it is.
                photoUrl = if (!result.imagePath!!.startsWith("http",true)){
                    "http://res.imagehost.example/${result.imagePath}"
                } else {
                    result.imagePath.toString()
                }
                ImageLoader.loadImageWithTransform(context, photoUrl, holder.getView<ImageView>(R.id.mShopIV), R.drawable.icon_store)
            } else {
                holder.getView<ImageView>(R.id.mShopIV).setImageResource(R.drawable.icon_store)
            }

            // With a source set, only the row whose shopID equals the stored shopId shows the
            // select mark, and the right arrow is hidden on each such row.
            if (!source.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                val shopId = PrefsStore.getString("shopId")
                if (result.shopID == shopId) {
                    holder.getView<ImageView>(R.id.mSelectIV).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.mRightIV).visibility = View.GONE
                } else {
                    holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                    holder.getView<ImageView>(R.id.mRightIV).visibility = View.GONE
                }
            } else {
                holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
            }

            holder.getView<RelativeLayout>(R.id.mDeviceRL).setOnClickListener {
                // Tapping the shop already stored as current only shows a short toast and sends no
                // login request.
                if (!source.isNullOrEmpty() && PrefsStore.getString("shopId") == result.shopID) {
                    Toast.makeText(this@AccountListActivity, "已经是当前店铺", Toast.LENGTH_SHORT).show()
                } else {
                    val accountID = result.accountID
                    val shopID = result.shopID
                    val deviceId = DeviceInfo.getDeviceId2(context)
                    val loginSubject = result.loginSubject
                    // The login request is sent only when all four values are present; the ids are
                    // stored once it succeeds (onResultMessage).
                    if (!accountID.isNullOrEmpty() && !shopID.isNullOrEmpty() &&
                            !deviceId.isNullOrEmpty() && !loginSubject.isNullOrEmpty()) {
                        chosenShop = result
                        // shopID must parse as a Long here; chosenShop is set before the call so
                        // onResultMessage can read this row back when the result arrives.
                        presenter.confirmLogin(deviceId!!, shopID!!.toLong(), accountID!!, loginSubject!!)
                    }
                }
                // Runs on every tap, whether or not a login request was sent.
                userProvider?.refreshUser()
            }
        }
    }

    // The chosen shop's ids and the login subject are stored and the home screen is opened only on
    // success; a false result leaves the screen unchanged.
    override fun onResultMessage(result: Boolean, loginSubject: String) {
        if (result){
            val gNavShopID = chosenShop?.shopID
            if (!gNavShopID.isNullOrEmpty()) {
                PrefsStore.saveString("shopId", gNavShopID!!)
            }
            val groupID = chosenShop?.groupID
            if (!groupID.isNullOrEmpty()) {
                // A present groupID is saved as an Int, so it must hold a number.
                PrefsStore.saveInt("groupID", groupID!!.toInt())
            }
            // The subject saved is the one the presenter reports, not the tapped row's
            // loginSubject.
            PrefsStore.saveString("loginSubject",loginSubject)
            ARouter.getInstance().build("/hualalapay_order/home").navigation()
        }
    }
}
