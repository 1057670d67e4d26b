/*
 * Shows an About screen as one list card and opens web pages when its rows are tapped.
 * onViewCreated calls initViews, which sets the header, builds the rows and adds the card.
 * buildCard sends item taps back to onItemClick. The version row reads appProvider and
 * isTestAccount reads orderProvider, both set by router injection.
 */
package com.pelvatix.order.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.provider.ListCardProvider
import com.pelvatix.accout.ui.fragment.BaseMineMaterialListViewMvpFragment
import com.pelvatix.base.common.UrlConfig
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ItemMap
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.OrderPresenter
import com.pelvatix.order.presenter.view.SaveMoneyBaseView
import com.pelvatix.order.ui.paylist.AboutItemAdapter
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.widgets.HeaderBar
import kotlin.jvm.JvmField

class AboutFragment : BaseMineMaterialListViewMvpFragment<OrderPresenter>(), AdapterView.OnItemClickListener,SaveMoneyBaseView {


    /**
     * Set by the syringe's inject from the app provider route and null until then; the version row
     * in initViews needs it non-null.
     */
    @Autowired(name = "/hualalapay_app/app_provider")
    @JvmField
    var appProvider: PelvatixAppProvider? = null

    /**
     * Set the same way from the order provider route; while it is null, isTestAccount returns
     * true.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null


    /**
     * initViews runs after super, so requireView returns the inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * The component is built from the activity component plus an OrderServiceProvider and injects
     * this fragment. setView comes after inject, so it reaches the presenter as it stands once
     * injection is done.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build().inject(this)
        presenter.setView(this)
    }

    private fun initViews() {
        requireView().findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText(R.string.tv_title_about)
        requireView().findViewById<HeaderBar>(R.id.mHeaderBar).leftView.visibility = View.VISIBLE
        // Only rows added to this list reach the card, in this order: user agreement, privacy
        // policy, version.
        val dataArray = mutableListOf<ItemMap>()
        // 评分项只创建，不加入列表
        if (!isTestAccount()) {
            ItemMap(context!!.getString(R.string.tv_about_grade), "")
        }

        dataArray.add(ItemMap("用户协议", ""))
        dataArray.add(ItemMap("隐私政策", ""))
        // 联系我们项只创建，不加入列表
        ItemMap(context!!.getString(R.string.tv_about_contact), "")
        // The label is "V" plus the value appName holds, so a returned "3.2" shows as "V3.2".
        // This throws if appProvider was not injected.
        dataArray.add(ItemMap(context!!.getString(R.string.tv_version_number), "V${appProvider!!.appName}"))
        addCard(buildCard(dataArray))
    }


    /**
     * Either result of isTestAccount leads to the same handling. Position 0 opens the titled web
     * view route with the service-contract URL under "url", position 1 opens it with the
     * privacy-policy URL, and any other position, such as 2, does nothing.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (!isTestAccount()) {
            when (position) {
                0 -> {// 用户协议
                    ARouter.getInstance()
                            .build("/providerlayer/webview_with_title")
                            .withString("url", UrlConfig.accessor.getServiceContractUrl())
                            .navigation()
                }
                1 -> {//隐私政策
                    ARouter.getInstance()
                            .build("/providerlayer/webview_with_title")
                            .withString("url", UrlConfig.accessor.getPrivacyPolicyUrl())
                            .navigation()
                }
            }
        }else{
            when (position) {
                0 -> {// 用户协议
                    ARouter.getInstance()
                            .build("/providerlayer/webview_with_title")
                            .withString("url", UrlConfig.accessor.getServiceContractUrl())
                            .navigation()
                }
                1 -> {//隐私政策
                    ARouter.getInstance()
                            .build("/providerlayer/webview_with_title")
                            .withString("url", UrlConfig.accessor.getPrivacyPolicyUrl())
                            .navigation()
                }
            }
        }

    }

    /**
     * The adapter draws each ItemMap with card_about_item inside the card_about layout, and item
     * taps go to this fragment's onItemClick; context!! throws if the fragment is detached.
     */
    private fun buildCard(list: MutableList<ItemMap>): Card {
        val itemAdapter = AboutItemAdapter(context!!, list, R.layout.card_about_item)
        val card = Card.Builder(context!!)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_about)
                .setAdapter(itemAdapter)
                .setOnItemClickListener(this)
                .endConfig()
                .build()
        return card
    }

    /**
     * 是否是测试账号
     */
    fun isTestAccount(): Boolean {
        // A null provider, or a null or empty title, counts as a test account; otherwise only a
        // title equal to the fixed literal does, so "" gives true and any other non-empty title
        // gives false.
        val tel = orderProvider?.orderTitle
        if (tel.isNullOrEmpty())
            return true

        return "13000000000"==tel

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
