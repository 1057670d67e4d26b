/*
 * Shows a fixed list of eight rounding choices for a bill's small change and returns the one the
 * user taps. The presenter is injected in initView, and onCreate sets the layout and then fills
 * the options and the adapter. The current choice arrives as the string billInfo under
 * "bill_info", which the ARouter injector copies from the launching intent. The row whose label
 * equals it shows the check icon. Tapping any row sends its label back under the same "bill_info"
 * key with RESULT_OK and finishes the activity.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopDetailPresenter
import com.pelvatix.order.presenter.view.SaveMoneyAckView
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_choose_small_change.*

@Route(path = "/hualalapay_order/choose_small_change")
class ChooseSmallChangeActivity : BaseMvpActivity<ShopDetailPresenter>(),SaveMoneyAckView {
    override fun initView() {
        // Dagger fills mPresenter here, so this must run before setView, which dereferences it.
        DaggerOrderComponent.builder().activityComponent(activityComponent).orderServiceProvider(OrderServiceProvider()).build().inject(this)
        mPresenter.setView(this)
    }

    private var adapter : BaseAdapter? = null
    @JvmField
    @Autowired(name = "bill_info")
    var billInfo : String? = null
    // The labels are both shown and returned, so a caller must pass one of these exact strings as
    // billInfo for a row to be marked.
    private var options = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_small_change)
        initActivityComponent()
    }

    private fun initActivityComponent() {
        mHeaderBar.setTitleText("请选择抹零方式")
        mHeaderBar.leftView.visibility = View.VISIBLE
        // Clearing first keeps the list at eight entries if this setup runs again.
        options.clear()
        options.add("不抹零")
        options.add("四舍五入到角")
        options.add("向上抹零到角")
        options.add("向下抹零到角")
        options.add("四舍五入到元")
        options.add("向上抹零到元")
        options.add("向下抹零到元")
        options.add("向下抹零到五角")
        adapter = SmallChangeAdapter(this, options, R.layout.card_choose_small_change_item)
        val listView = findViewById<View>(R.id.listView) as ExpandableHeightListView
        listView!!.setAdapter(adapter)
    }

    inner class SmallChangeAdapter(context: Context, datas: List<String>, layoutId: Int) : BaseListAdapter<String>(context, datas, layoutId) {

        /**
         * Binds one label to a row, shows the check icon on the selected label and makes the whole
         * row return that label.
         */
        override fun convert(viewHolder: ViewHolder, item: String, position: Int) {
            if (item!!.isNotEmpty()) {
                viewHolder!!.setText(R.id.mEmployeeTv, item!!)
            } else {
                viewHolder!!.setText(R.id.mEmployeeTv,"")
            }
            viewHolder!!.setImageResource(R.id.mLookShopIv,R.drawable.hxb_icon_check)
            // The check mark is shown only on the option that is currently selected
            if (billInfo != null){
                // This is an exact text match. For example, billInfo "四舍五入到元" shows the icon only
                // on the fifth row and hides it on the other seven.
                if (billInfo == item){
                    viewHolder.getView<ImageView>(R.id.mLookShopIv).visibility = View.VISIBLE
                }else{
                    viewHolder.getView<ImageView>(R.id.mLookShopIv).visibility = View.GONE
                }
            }
            // The result key matches the input key, so the caller can feed the returned label back
            // in as billInfo on the next launch.
            viewHolder.getView<RelativeLayout>(R.id.mShopItemRl).setOnClickListener {
                item.let {
                    val intent = Intent()
                    intent.putExtra("bill_info",item!!)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }
        }
    }
}
