/*
 * Lets a user create a new taste group or edit an existing one, where a group is a name plus label
 * strings shown as editable rows in a ListView. When tasteInfo is routed in, its name and
 * '/'-separated notesName fill the form. Otherwise preset chips can fill both, and a preset panel
 * is shown while the name field has focus or the keyboard rises. The header's right button trims
 * the labels and builds a JSON array with a 1-based sortIndex. It then calls the presenter's
 * update or add method, and the presenter reports back through setVisible or setEnabled.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.TasteResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.FoodRemarkPresenter
import com.pelvatix.order.presenter.view.DualSwitchView
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.ListItemTextWatcher
import kotlinx.android.synthetic.main.activity_hxb_add_taste.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * ARouter resolves this path; the generated injector below fills tasteInfo from the intent.
 */
@Route(path = "/hualalapay_order/add_taste")
class HXBAddTasteActivity : BaseMvpActivity<FoodRemarkPresenter>(),
        View.OnLayoutChangeListener, DualSwitchView {
    /**
     * Non-null means edit mode and null means create mode; initViews, the focus listener and
     * onLayoutChange all branch on it.
     */
    @Autowired(name = "taste_info")
    @JvmField
    var tasteInfo: TasteResponse? = null

    private var screenHeight: Int = 0//屏幕高度
    /**
     * Set only in create mode to a third of the display height, so in edit mode it stays 0 and any
     * nonzero bottom change passes onLayoutChange's checks.
     */
    private var layoutThreshold: Int = 0//阈值
    private var adapter: BaseAdapter? = null
    /**
     * Backing list shared by the adapter, row watchers, delete buttons, preset chips and the
     * add-row button; empty strings are blank rows and are dropped at save.
     */
    val labels = arrayListOf<String>()


    /**
     * Id of the group being edited, taken from tasteInfo; the update call is made only when it is
     * non-empty.
     */
    var groupIngId: String = ""

    /**
     * Builds the Dagger component that supplies mPresenter and attaches this activity as its view,
     * so this must run before any presenter call.
     */
    override fun initView() {
        DaggerOrderComponent.builder().activityComponent(this.getActivityComponent()).orderServiceProvider(OrderServiceProvider())
                .build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_add_taste)
        initViews()
        initExtras()
    }

    private fun initViews() {

        if (tasteInfo != null) {
            tasteInfo?.let {
                mTasteNameET.setText(it.groupName)
                // Throws if groupIngID is null, so an edit-mode TasteResponse must carry it.
                groupIngId = it.groupIngID!!
                if (it.notesName != null && it.notesName!!.isNotEmpty()) {
                    if (it.notesName!!.contains("/")) {

                        // Empty parts are skipped, so "少糖//半糖/" gives the labels 少糖 and 半糖; a part
                        // of only spaces is kept here and dropped at save.
                        it.notesName!!.split("/").forEach { it ->
                            if (it.isNotEmpty()) {
                                labels.add(it)
                            }
                        }

                    } else {
                        labels.add(it.notesName!!)
                    }

                }
            }
        } else {
            mSweetnessTV.setOnClickListener {
                // Each preset chip replaces the whole list and the group name, and puts the cursor
                // after the name.
                labels.clear()
                mTasteNameET.setText("甜度")
                mTasteNameET.setSelection("甜度".length)
                labels.add("无糖")
                labels.add("少糖")
                labels.add("半糖")
                labels.add("多糖")
                labels.add("全糖")
                adapter?.notifyDataSetChanged()

            }

            mPungencyTV.setOnClickListener {
                labels.clear()
                mTasteNameET.setText("辣度")
                mTasteNameET.setSelection("辣度".length)
                labels.add("不辣")
                labels.add("微辣")
                labels.add("中辣")
                labels.add("重辣")
                adapter?.notifyDataSetChanged()
            }

            mTemperatureTV.setOnClickListener {
                labels.clear()
                mTasteNameET.setText("温度")
                mTasteNameET.setSelection("温度".length)
                labels.add("热饮")
                labels.add("常温")
                labels.add("去冰")
                labels.add("少冰")
                labels.add("多冰")
                adapter?.notifyDataSetChanged()
            }

            mAvoidTV.setOnClickListener {
                labels.clear()
                mTasteNameET.setText("忌口")
                mTasteNameET.setSelection("忌口".length)
                labels.add("不要葱")
                labels.add("不要蒜")
                labels.add("不要香菜")
                labels.add("不要辣")
                adapter?.notifyDataSetChanged()
            }

            mTasteNameET.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    // Shows the preset panel while the name field has focus and hides it when
                    // focus leaves.
                    if (hasFocus && tasteInfo == null) {
                        mRecommendLL.visibility = View.VISIBLE
                    } else {
                        mRecommendLL.visibility = View.GONE
                    }
                }
            })

            screenHeight = this.windowManager.defaultDisplay.height //获取屏幕高度

            layoutThreshold = screenHeight / 3   //阈值设置为屏幕高度的1/3
            // Create mode starts with one blank row so there is a field to type into.
            labels.add("")
        }


        mHeaderBar.getRightView().setOnClickListener(View.OnClickListener {
            val name = mTasteNameET.text.toString().trim()
            if (name.isEmpty()) {
                Toast.makeText(this, "请输入口味类名", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }

            // Checks only the list size; a list of blank strings passes here and is rejected at
            // the jsonArray check below.
            if (labels.size == 0) {
                Toast.makeText(this, "请输入口味标签", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }

            var datas = arrayListOf<String>()
            // Labels are read from labels, which each row's EditText keeps current as text is
            // typed, so rows scrolled out of view are read too.
            for (label in labels) {
                var labelsTemp = label.trim()
                if (labelsTemp.isNotEmpty()) {
                    datas.add(labelsTemp)
                }
            }

            var jsonArray = JSONArray()
            // sortIndex counts from 1 over kept labels only, so ["", "A", "B"] gives A=1 and B=2.
            var index = 1
            datas.forEach { it ->
                if (it.isNotEmpty()) {
                    var jsonObject = JSONObject()
                    // Each label object carries these fixed values, with only notesName and
                    // sortIndex varying.
                    jsonObject.put("isDefault", "0")
                    jsonObject.put("notesName", it)
                    jsonObject.put("notesHelpCode", "")
                    jsonObject.put("itemID", "")
                    jsonObject.put("makeRemark", "")
                    jsonObject.put("sortIndex", index.toString())
                    jsonArray.put(jsonObject)
                    index++
                }
            }

            if (jsonArray.length() == 0) {
                Toast.makeText(this, "请输入口味标签", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }

            // Group and shop ids come from PrefsStore, and groupId is sent as a string.
            var groupId = PrefsStore.getInt("groupID")
            var shopId = PrefsStore.getString("shopId")
            if (tasteInfo != null) {
                // In edit mode with an empty groupIngId, no request is sent and the screen stays
                // open.
                if (groupIngId.isNotEmpty()) {
                    mPresenter.updateFoodRemark(groupId.toString(), shopId, "30", name, groupIngId, jsonArray.toString())
                }
            } else {
                mPresenter.addFoodRemark(groupId.toString(), shopId, "30", name, jsonArray.toString())
            }

        })

        //listview绑定适配器
        adapter = TasteLabelAdapter(this, labels, R.layout.item_taste_label)
        listView.adapter = adapter

        mAddNewLabelTv.setOnClickListener {
            // Updates labels from what is currently typed in the visible rows before appending an
            // empty row, so edits survive the notifyDataSetChanged that redraws every row.
            for (index in 0 until listView.childCount) {
                var pos = listView.getChildAt(index)
                val labelEdt = pos.findViewById<View>(R.id.mTasteLabelEdt) as EditText
                var labelsTemp = labelEdt.text.toString().trim()
                // Maps a visible child to its list index; with firstVisiblePosition 3, child 0 is
                // labels[3].
                val labelPosition = listView.firstVisiblePosition + index
                // Guards against children beyond the list, so a stale row cannot index past its
                // end.
                if (labelPosition < labels.size) {
                    labels[labelPosition] = labelsTemp
                }
            }
            labels.add("")
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        // Registered on each resume so that keyboard show and hide events reach onLayoutChange.
        mLL.addOnLayoutChangeListener(this)       //绑定Layout发生改变的监听
        super.onResume()
    }

    //键盘弹出事件监听
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {


        // Keyboard shown: the bottom shrinks by more than the threshold. For example, a 1800
        // display gives a 600 threshold, so a drop from 1700 to 900 (800) counts; zero bottoms are
        // ignored.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > layoutThreshold) {
            if (mTasteNameET.isFocused && tasteInfo == null) {
                mRecommendLL.visibility = View.VISIBLE
            }
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > layoutThreshold) {
            // Keyboard hidden: the bottom grows by more than the threshold, so the panel is hidden
            // whatever the mode.
            mRecommendLL.visibility = View.GONE
        }
    }

    /**
     * Called by the presenter with a save result; on success it toasts and closes, and on failure
     * it leaves the form open for another try.
     */
    override fun setVisible(success: Boolean) {
        if (success) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Handled the same way as setVisible, so either callback closes the screen on success.
     */
    override fun setEnabled(success: Boolean) {
        if (success) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun initExtras() {

    }

    /**
     * Inner class so rows can write to the activity's labels and hide mRecommendLL.
     */
    inner class TasteLabelAdapter(context: Context, datas: List<String>, layoutId: Int) : BaseListAdapter<String>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, result: String, position: Int) {
            // Rows are recycled, so the previous binding's watcher is taken from the tag and
            // removed before the text is set; otherwise it would also see this row's text.
            val labelEdt = holder.findView<EditText>(R.id.mTasteLabelEdt)
            (labelEdt.tag as? TextWatcher)?.let { labelEdt.removeTextChangedListener(it) }
            if (result.isNotEmpty()) {
                holder.setText2(R.id.mTasteLabelEdt, result)
                holder.findView<EditText>(R.id.mTasteLabelEdt).setSelection(result.length)
            } else {
                holder.setText2(R.id.mTasteLabelEdt, "")
            }
            // A new watcher tied to this position is stored in the tag so the next bind can remove
            // it.
            val watcher = ListItemTextWatcher(labels, position)
            labelEdt.addTextChangedListener(watcher)
            labelEdt.tag = watcher

            holder.findView<ImageView>(R.id.mDeleteIV).setOnClickListener(View.OnClickListener {
                if (result != null) {
                    // Removes the entry at this row's position.
                    if (position < labels.size) {
                        // Removal shifts later labels down one; notifyDataSetChanged then rebinds
                        // rows so each gets a watcher for its new position.
                        labels.removeAt(position)
                    }
                    notifyDataSetChanged()
                    // With no labels left, the preset panel is hidden.
                    if (labels.isEmpty()) {
                        mRecommendLL.visibility = View.GONE
                    }

                }

            })
        }
    }

}
