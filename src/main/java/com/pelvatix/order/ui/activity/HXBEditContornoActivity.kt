/*
 * Lets the user edit a taste group: a group name in mTasteNameET and tag labels kept in notesList,
 * shown one EditText per row by TasteLabelAdapter. When tasteInfo is present, the name and
 * slash-separated tags are loaded from it. Otherwise four preset buttons each replace the name and
 * tags, and a recommendation panel shows while the name field has focus or the keyboard rises.
 * notesList is shared state: row watchers write typed text into it, the add and delete actions
 * change its size, and the header's right view reads it to build a JSON array of tags.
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
import com.pelvatix.order.presenter.AccountStatusPresenter
import com.pelvatix.order.presenter.OrderView
import com.kotlin.base.widgets.HeaderBar
import com.kotlin.base.widgets.ListItemTextWatcher
import kotlinx.android.synthetic.main.activity_hxb_edit_contorno.*
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/hualalapay_order/edit_contorno")
class HXBEditContornoActivity : BaseMvpActivity<AccountStatusPresenter>(), View.OnLayoutChangeListener, OrderView {
    /**
     * Set from the "taste_info" intent extra by the ARouter injector class; null means a new
     * group, which enables the preset buttons instead of loading data.
     */
    @JvmField
    @Autowired(name = "taste_info")
    var tasteInfo: TasteResponse? = null

    private var screenHeight = 0
    /**
     * Only set when creating a group, as a third of the screen height (for example 600 on a
     * 1800-pixel display); when editing it stays 0, so any shift of mLL's bottom counts in
     * onLayoutChange.
     */
    private var keyboardThreshold = 0
    private var adapter: BaseAdapter? = null
    /**
     * The same list instance is handed to the adapter, and it holds every row's current text,
     * blank rows included.
     */
    var notesList: ArrayList<String> = ArrayList()
    /**
     * Copied from tasteInfo; stays empty when creating a group.
     */
    var groupIngId = ""

    override fun initView() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).orderServiceProvider(OrderServiceProvider()).build().inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_edit_contorno)
        initTasteViews()
        initListeners()
    }

    private fun initTasteViews() {
        if (this.tasteInfo != null) {
            this.tasteInfo?.run {
                mTasteNameET.setText(this.groupName)
                groupIngId = this.groupIngID!!
                if (!this.notesName.isNullOrEmpty()) {
                    // Tags are stored as one slash-separated string; for example "a/b//c" splits
                    // into a, b, "", c, and the empty piece is dropped, giving three rows.
                    if (this.notesName!!.contains("/")) {
                        val split = this.notesName!!.split("/")
                        split.forEach {
                            if (it.isNotEmpty()) {
                                notesList.add(it)
                            }
                        }
                    } else {
                        // A value without a slash becomes a single row.
                        notesList.add(this.notesName!!)
                    }
                }
            }
        } else {
            // Each preset clears the rows, fills a fixed name and tag set, and moves the cursor to
            // the end of the name; adapter is assigned later in this method, before any click can
            // run.
            mSweetnessTV.setOnClickListener {
                notesList.clear()
                mTasteNameET.setText("甜度")
                mTasteNameET.setSelection("甜度".length)
                notesList.add("无糖")
                notesList.add("少糖")
                notesList.add("半糖")
                notesList.add("多糖")
                notesList.add("全糖")
                adapter?.notifyDataSetChanged()
            }
            mPungencyTV.setOnClickListener {
                notesList.clear()
                mTasteNameET.setText("辣度")
                mTasteNameET.setSelection("辣度".length)
                notesList.add("不辣")
                notesList.add("微辣")
                notesList.add("中辣")
                notesList.add("重辣")
                adapter?.notifyDataSetChanged()
            }
            mTemperatureTV.setOnClickListener {
                notesList.clear()
                mTasteNameET.setText("温度")
                mTasteNameET.setSelection("温度".length)
                notesList.add("热饮")
                notesList.add("常温")
                notesList.add("去冰")
                notesList.add("少冰")
                notesList.add("多冰")
                adapter?.notifyDataSetChanged()
            }
            mAvoidTV.setOnClickListener {
                notesList.clear()
                mTasteNameET.setText("忌口")
                mTasteNameET.setSelection("忌口".length)
                notesList.add("不要葱")
                notesList.add("不要蒜")
                notesList.add("不要香菜")
                notesList.add("不要辣")
                adapter?.notifyDataSetChanged()
            }
            // The recommendation panel follows the name field's focus.
            mTasteNameET.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    mRecommendLL.visibility = View.VISIBLE
                } else {
                    mRecommendLL.visibility = View.GONE
                }
            }
            screenHeight = windowManager.defaultDisplay.height
            keyboardThreshold = screenHeight / 3
            // One blank row so a new group starts with an input field.
            notesList.add("")
        }
        // Checks, in order, a non-blank name, a non-empty notesList and at least one non-blank
        // tag, showing a toast on each failure; blank rows pass the size check, which is why the
        // last check is needed.
        mHeaderBar.rightView.setOnClickListener {
            val tasteType: String = mTasteNameET.text.toString().trim()
            if (tasteType.isEmpty()) {
                Toast.makeText(this, "请输入口味类名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val list = adapter

            if (notesList.size == 0) {
                Toast.makeText(this, "请输入口味标签", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val tmpNotesList: ArrayList<String> = ArrayList()
            // Reads notesList, which each row's EditText keeps current as the user types, so
            // rows scrolled out of view are included. Blank fields are skipped.
            for (i in 0..notesList.size - 1) {
                val rltName = notesList[i].trim()
                if (rltName.isNotEmpty()) {
                    tmpNotesList.add(rltName)
                }
            }

            // sortIndex is the 1-based order among the kept tags, sent as a string; for example
            // rows "a", "", "b" give a with 1 and b with 2.
            var count = 1
            var requestArray = JSONArray()
            for (i in tmpNotesList) {
                if (i.isNotEmpty()) {
                    val requestJson = JSONObject()
                    requestJson.put("isDefault", "0")
                    requestJson.put("notesName", i)
                    requestJson.put("notesHelpCode", "")
                    requestJson.put("itemID", "")
                    requestJson.put("makeRemark", "")
                    requestJson.put("sortIndex", "${count}")
                    requestArray.put(requestJson)
                    count++
                }
            }
            if (requestArray.length() == 0) {
                Toast.makeText(this, "请输入口味标签", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if(tasteInfo==null || groupIngId.isEmpty()){
                return@setOnClickListener
            }
        }
        // Built after notesList is filled, so the first layout already shows the loaded or blank
        // rows.
        adapter = TasteLabelAdapter(this, notesList, R.layout.item_taste_label)
        listView.adapter = adapter
        // notesList already holds each row's typed text, so notifyDataSetChanged rebinds the rows
        // without losing the edits. Blank rows are kept here.
        mAddNewLabelTv.setOnClickListener {
            notesList.add("")
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initListeners() {
    }

    override fun onResume() {
        // Registers on mLL so size changes caused by the keyboard reach onLayoutChange.
        mLL.addOnLayoutChangeListener(this)
        super.onResume()
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // A drop of mLL's bottom by more than keyboardThreshold is read as the keyboard opening
        // and a rise by the same as it closing; zero values are ignored. For example, with
        // threshold 600, bottom going from 1800 to 1000 shows the panel if the name field is
        // focused, and 1000 to 1800 hides it.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardThreshold) {
            if (mTasteNameET.isFocused) {
                mRecommendLL.visibility = View.VISIBLE
            }
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyboardThreshold) {
            mRecommendLL.visibility = View.GONE
        }
    }

    /**
     * Inner so each row can write into and delete from the activity's notesList and hide
     * mRecommendLL.
     */
    inner class TasteLabelAdapter(context: Context, datas: MutableList<String>, layoutId: Int)
        : BaseListAdapter<String>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, result: String, position: Int) {
            val labelEdt = holder.findView(R.id.mTasteLabelEdt) as EditText
            (labelEdt.getTag(R.id.mTasteLabelEdt) as? TextWatcher)?.let { labelEdt.removeTextChangedListener(it) }
            // Both branches set the text; only a non-empty value moves the cursor to its end.
            if (result.isEmpty()) {
                holder.setText2(R.id.mTasteLabelEdt, result)
            } else {
                holder.setText2(R.id.mTasteLabelEdt, result)
                (holder.findView(R.id.mTasteLabelEdt) as EditText).setSelection(result.length)
            }
            // The watcher gets the shared list and this row's position, and is stored under the
            // same tag id so the next bind can detach it.
            val labelWatcher = ListItemTextWatcher(notesList, position)
            labelEdt.addTextChangedListener(labelWatcher)
            labelEdt.setTag(R.id.mTasteLabelEdt, labelWatcher)
            (holder.findView(R.id.mDeleteIV) as ImageView).setOnClickListener {
                result?.let {
                    // Removes this row's entry by its position.
                    notesList.removeAt(position)
                    // Rebinding every row gives later rows their shifted positions; an emptied
                    // list also hides the panel.
                    notifyDataSetChanged()
                    if (notesList.size == 0) {
                        mRecommendLL.visibility = View.GONE
                    }
                }
            }
        }
    }
}
