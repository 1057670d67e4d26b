/*
 * Shows a fixed list of seven weekday rows, each with a checkbox, and returns the checked days to
 * the caller. setupWeekList builds the rows and WeekAdapter binds them, pre-checking any day
 * already listed in the incoming week_info extra. Checkbox clicks and the header bar's right view
 * share selectedPositions, keyed by row index. Clicking the right view turns those indices back
 * into WeekList entries, puts them in week_info with RESULT_OK and finishes.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.WeekListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.OrderBasePresenter
import com.pelvatix.order.presenter.view.NinthStubView
import com.kotlin.base.widgets.HeaderBar
import java.io.Serializable
import kotlin.jvm.JvmField

/**
 * 选择周，选中结果通过 week_info 返回
 */
@Route(path = "/hualalapay_order/select_week")
class SelectWeekListActivity : BaseMvpActivity<OrderBasePresenter>(),NinthStubView {

    @Autowired(name = "week_info")
    @JvmField var weekInfo: WeekListResponse?=null
    private var adapter:BaseAdapter?=null
    /**
     * Row position in the list equals the index here, so keys in selectedPositions index straight
     * into this list.
     */
    val weekList=ArrayList<WeekListResponse.WeekList>()
    /**
     * A key being present means that row is checked; as written the stored value is always true,
     * and unchecking removes the key.
     */
    val selectedPositions= HashMap<Int,Boolean>()
    /**
     * Remembers which positions were already seeded from weekInfo, so scrolling a row back into
     * view does not re-check a day the user unchecked.
     */
    private val seededPositions=HashSet<Int>()
    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        // Runs after the component has injected this activity, so the presenter is handed this
        // view only once injection has happened.
        presenter.setView(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_select_week)
        setupHeaderBar()
        setupWeekList()
    }
    /**
     * Rows are added Monday to Sunday, so Monday is position 0 and Sunday is position 6.
     */
    private fun setupWeekList(){
        val monday=WeekListResponse.WeekList("星期一")
        val tuesday=WeekListResponse.WeekList("星期二")
        val wednesday=WeekListResponse.WeekList("星期三")
        val thursday=WeekListResponse.WeekList("星期四")
        val friday=WeekListResponse.WeekList("星期五")
        val saturday=WeekListResponse.WeekList("星期六")
        val sunday=WeekListResponse.WeekList("星期日")
        weekList.add(monday)
        weekList.add(tuesday)
        weekList.add(wednesday)
        weekList.add(thursday)
        weekList.add(friday)
        weekList.add(saturday)
        weekList.add(sunday)
        // The adapter is given weekList itself, which keeps adapter positions and list indices the
        // same.
        adapter=WeekAdapter(this,weekList,R.layout.item_week_list)
        val listView=findViewById<ExpandableHeightListView>(R.id.listView)
        listView.adapter=adapter

    }

    private fun setupHeaderBar(){
        val headerBar=findViewById<HeaderBar>(R.id.mHeaderBar)
        headerBar.getRightView().setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val checkedPositions=ArrayList<Int>()
                // The map is iterated without sorting, so the returned days follow HashMap order,
                // not necessarily row order.
                for(entry in selectedPositions.entries){
                    if(entry.value){
                        checkedPositions.add(entry.key)
                    }
                }
                // For example, checking Tuesday and Friday gives keys 1 and 4, and the result
                // holds those two entries. With nothing checked, the result carries a null list,
                // and the caller still gets RESULT_OK.
                if(checkedPositions.size>0&&weekList.size>0){
                    val list=ArrayList<WeekListResponse.WeekList>()
                    for(position in checkedPositions){
                        val week=weekList.get(position)
                        if(week!=null){
                            list.add(week)
                        }
                    }
                    val response=WeekListResponse(list)
                    val intent=Intent()
                    intent.putExtra("week_info",response as Serializable)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }else{
                    val response=WeekListResponse(null)
                    val intent=Intent()
                    intent.putExtra("week_info",response as Serializable)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }

        })
    }
    inner class WeekAdapter (context: Context, datas: MutableList<WeekListResponse.WeekList>, layoutId: Int) : BaseListAdapter<WeekListResponse.WeekList>(context, datas, layoutId){
        /**
         * Assigning isChecked in code does not fire the OnClickListener, so binding never changes
         * selectedPositions; only user clicks do.
         */
        override fun convert(holder: ViewHolder, result:  WeekListResponse.WeekList, position: Int) {
            if(result.week.isNullOrEmpty()){
                holder.setText2(R.id.mWeekTypeTv,"")
            }else{
                holder.setText2(R.id.mWeekTypeTv,result.week)
            }
            // Days arriving in week_info are matched to rows by their week text and marked
            // selected. This runs only on the first bind of each position.
            if(seededPositions.add(position)) weekInfo?.list?.forEach {
                if(it.week==result.week){
                    selectedPositions.put(position,true)
                }
            }
            holder.getView<CheckBox>(R.id.mSelectCb).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // By the time onClick runs, the checkbox has already toggled, so isChecked is
                    // its new state.
                    if(holder.getView<CheckBox>(R.id.mSelectCb).isChecked){
                        selectedPositions.put(position,true)
                    }else{
                        selectedPositions.remove(position)
                    }
                }
            })
            // Both states are set explicitly because a reused row view keeps the checkbox state of
            // whatever position it showed before.
            if(selectedPositions.containsKey(position)){
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked=true
            }else{
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked=false
            }
        }
    }
}
