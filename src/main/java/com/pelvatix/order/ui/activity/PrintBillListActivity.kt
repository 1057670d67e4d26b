/*
 * Lets the user choose which bill templates a printer uses and save that choice. Each time the
 * screen resumes, it asks the presenter for the templates of the group and shop read from
 * PrefsStore, and showTemplates fills the list and rebuilds the all and unselected id lists. The
 * checked set starts from the ids passed in printer_info, and each row click toggles an id in it.
 * Save removes the checked ids from the unselected list and sends the all and unselected lists for
 * printerId. A true result from the presenter closes the screen.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.TemplateListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.PrintTemplatePresenter
import com.pelvatix.order.presenter.view.TemplateView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_hxb_print_bill_list.*

import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/print_bill_list")
class PrintBillListActivity : BaseMvpActivity<PrintTemplatePresenter>(), TemplateView, XListView.XListViewListener {

    @JvmField
    @Autowired(name = "printer_info")
    var printerInfo: ArrayList<String>? = null

    /**
     * When this is null or empty, the save click passes the empty check but sends nothing.
     */
    @JvmField
    @Autowired(name = "printer_id")
    var printerId: String? = null

    /** 所有模板id列表 */
    private val allTemplateIds = ArrayList<String>()

    /** 前端没有选中的模板id列表 */
    private val unselectedTemplateIds = ArrayList<String>()

    /** 前端选中的模板id列表 */
    private val selectedTemplateIds = ArrayList<String>()

    /**
     * The adapter is created in initViews. showTemplates skips its update while this is still
     * null.
     */
    private var adapter: TemplateAdapter? = null

    override fun initView() {
        // Builds the component and injects the presenter, then attaches this view so showTemplates
        // and onResult come back here.
        DaggerOrderComponent.builder().activityComponent(getActivityComponent())
                .orderServiceProvider(OrderServiceProvider())
                .build().inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_print_bill_list)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the template rows and both id lists, but
        // selectedTemplateIds is left untouched.
        loadTemplateList()
    }

    private fun loadTemplateList() {
        // The group id is stored as an int but sent to the presenter as a string.
        val groupID: Int = PrefsStore.getInt("groupID")
        val shopId: String = PrefsStore.getString("shopId")
        presenter.queryTemplateList(groupID.toString(), shopId)
    }

    private fun initViews() {
        mHeaderBar.rightView.setOnClickListener(AddAreaClickListener)
        adapter = TemplateAdapter(this)
        listView.setAdapter(adapter)
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        // 不需要加载更多
        listView.setPullLoadEnable(false)
        listView.setEmptyView(mEmptyLL)

        mSaveBn.setOnClickListener({
            if (selectedTemplateIds.size == 0) {
                Toast.makeText(this, "请选择一种模版", Toast.LENGTH_SHORT).show();
            } else {
                // 前端选中的，从前端没有选中的移除
                for (temp in selectedTemplateIds) {
                    // Example: all [a,b,c], unselected [a,b,c] and selected [b] leave unselected
                    // as [a,c]. The presenter gets [a,b,c] and [a,c].
                    if (unselectedTemplateIds.contains(temp)) {
                        unselectedTemplateIds.remove(temp)
                    }
                }
                // The subtraction above has already changed unselectedTemplateIds before this
                // check, even if no save is sent.
                if (!printerId.isNullOrEmpty()) {
                    val groupID: Int = PrefsStore.getInt("groupID")
                    val shopId: String = PrefsStore.getString("shopId")
                    presenter.saveTemplate(groupID.toString(), shopId, printerId!!, allTemplateIds, unselectedTemplateIds)
                }
            }
        })

        // Clears the list first so the checked set holds exactly the passed-in ids.
        selectedTemplateIds.clear()
        printerInfo?.let {
            for (id in it) {
                selectedTemplateIds.add(id)
            }
        }
    }

    /**
     * A false result keeps the screen open and shows nothing.
     */
    override fun onResult(result: Boolean) {
        if (result) {
            finish()
        }
    }

    fun getAllTemplateIds() : ArrayList<String> {
        return allTemplateIds
    }

    fun getUnselectedTemplateIds() : ArrayList<String> {
        return unselectedTemplateIds
    }

    fun getSelectedTemplateIds() : ArrayList<String> {
        return selectedTemplateIds
    }

    override fun showTemplates(result: TemplateListResponse) {
        adapter?.let {
            // A null or empty list leaves the adapter and both id lists as they were.
            if (result.templateList != null && result.templateList!!.size > 0) {
                it.setData(result.templateList)
                it.notifyDataSetChanged()
                // 存储所有的templateId列表
                allTemplateIds.clear()
                // Every template starts out unselected here, and save later subtracts the checked
                // ones. A template with a null templateID is still shown but is left out of both
                // lists.
                unselectedTemplateIds.clear()
                result.templateList?.let {
                    for (t in it) {
                        val templateId = t.templateID
                        if (templateId != null) {
                            allTemplateIds.add(templateId)
                            unselectedTemplateIds.add(templateId)
                        }
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        loadTemplateList()
        // The refresh indicator stops as soon as the request is made, not when the response
        // arrives.
        listView.stopRefresh()
    }

    override fun onLoadMore(footer: XListViewFooter?) {
        // NOP
    }

    inner class TemplateAdapter(context: Context) : PagerListAdapter<TemplateListResponse.TemplateDto>(context) {

        override fun getLayoutId(position: Int): Int {
            return R.layout.item_print_bill_list
        }

        /**
         * Reuses the ViewHolder cached in the row's tag, so the views are looked up only once for
         * each recycled row.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: ViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            try {
                val item = getDataItem(position) as TemplateListResponse.TemplateDto?
                if (item != null) {
                    if (!item.templateName.isNullOrEmpty()) {
                        holder.nameView.text = item.templateName
                    } else {
                        holder.nameView.text = ""
                    }
                    // 点击检查状态
                    holder.rootLayout.setOnClickListener {
                        // A click adds the id if it is missing and removes it if present.
                        // notifyDataSetChanged then rebinds every row so the checkboxes match
                        // selectedTemplateIds.
                        if (item != null && !item.templateID.isNullOrEmpty()) {
                            if (selectedTemplateIds.contains(item.templateID)) {
                                // 选中的移除
                                selectedTemplateIds.remove(item.templateID)
                            } else {
                                // 选中的添加进去
                                selectedTemplateIds.add(item.templateID!!)
                            }
                            notifyDataSetChanged()
                        }
                    }

                    // Recycled rows keep their old checkbox state, so the state is always set
                    // again from selectedTemplateIds.
                    if (selectedTemplateIds.size > 0) {
                        if (selectedTemplateIds.contains(item.templateID)) {
                            holder.checkBox.isChecked = true
                        } else {
                            holder.checkBox.isChecked = false
                        }
                    } else {
                        holder.checkBox.isChecked = false
                    }
                }
            } catch (e: Exception) {
                // A failure while binding is only printed, and the row is returned partly filled.
                e.printStackTrace()
            }
            return convertView
        }
    }

    /**
     * Holds the name text, the clickable row layout and the checkbox of one list row.
     */
    private class ViewHolder(convertView: View) {
        val nameView = convertView.findViewById<View>(R.id.mSideNameTv) as TextView
        val rootLayout = convertView.findViewById<View>(R.id.mRL) as RelativeLayout
        val checkBox = convertView.findViewById<View>(R.id.mSelectCb) as CheckBox
    }
}
