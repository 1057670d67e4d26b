/*
 * Base screen for account lists: a material card list under a pull-to-refresh layout, with this
 * activity set as the refresh delegate. onCreate sets the layout, styles the refresh layout, makes
 * the left icon close the screen, and then sizes the list to the display. Subclasses add their
 * cards one at a time through addCard.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.dexafree.materialList.card.Card
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.refreshlayout.BGARefreshLayout
import com.pelvatix.base.widgets.refreshlayout.RefreshViewStyle
import com.pelvatix.order.R
import kotlinx.android.synthetic.main.activity_base_accout_list_material.*

abstract class BaseAccountRefreshMaterialListViewActivity<T : BasePresenter<*>> : BaseMvpActivity<T>(), BaseView, BGARefreshLayout.RefreshDelegate {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_accout_list_material)
        initRefreshLayout()
        initListViewHeight()
    }

    private fun initListViewHeight() {
        // List fills the screen height left below the header
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // For example, a 1920 px display, a 200 px header and a density of 3 give 1920 - 200 - 120
        // = 1600 px. This only works if mFirstTv has a fixed height, because MATCH_PARENT and
        // WRAP_CONTENT are negative constants.
        val height = windowManager.defaultDisplay.height - mFirstTv.layoutParams.height - dp2px(this, 40f)

        val linearLayout = mMaterialListView.layoutParams as LinearLayout.LayoutParams
        linearLayout.height = height
        linearLayout.width = LinearLayout.LayoutParams.MATCH_PARENT
        mMaterialListView.layoutParams = linearLayout
    }

    private fun initRefreshLayout() {
        mRefreshLayout.setDelegate(this)
        // The refresh header background and border both use the screen's common background color.
        val style = RefreshViewStyle(this, true)
        style.setBackgroundColorRes(R.color.common_bg)
        style.setBorderColorRes(R.color.common_bg)
        mRefreshLayout.setCustomStyle(style, false)

        // The left icon finishes the activity.
        mLeftIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    protected fun addCard(card: Card) {
        // Cards are added to the list adapter one at a time.
        if (mMaterialListView != null) mMaterialListView.adapter.add(card)
    }

    /**
     * dp转化为px
     * @param dp      dp数值
     * @return px值
     */
    fun dp2px(context: Context, dp: Float): Int {
        // Rounds to the nearest pixel. For example, 40 dp at density 2.75 gives 110 + 0.5 = 110.5,
        // which truncates to 110.
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

}
