/*
 * Lets the user pick a bank by name search and returns the choice to the calling screen. onCreate
 * wires the search field, then asks BankParamPresenter for banks matching keyword. The presenter
 * answers through showBankParams, which rebuilds the MaterialListView with either one list card
 * backed by BankNameAdapter or an empty card. Typing only updates keyword; a new query runs only
 * when the keyboard search action fires. Tapping a row returns the bank's name, number and code
 * with result code 200 and closes the screen.
 */
package com.pelvatix.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.dexafree.materialList.card.provider.ListCardProvider
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.utils.KeyboardUtils
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.BankParamsResponse
import com.pelvatix.user.inject.UserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.BankParamPresenter
import com.pelvatix.user.presenter.view.BankParamsView
import com.pelvatix.user.ui.adapter2.BankNameAdapter
import com.kotlin.base.widgets.HeaderBar

@Route(path = "/hualalapay_user/bank_name")
class BankSearchActivity : BaseMvpActivity<BankParamPresenter>(), AdapterView.OnItemClickListener, BankParamsView {

    /**
     * Backing list shared with bankAdapter; showBankParams refills it in place on each non-empty
     * result.
     */
    private val bankList: MutableList<BankParamsResponse.BankParams> = ArrayList()
    lateinit var bankAdapter: BankNameAdapter
    /**
     * Created on the first non-empty result and reused afterwards, so the same adapter stays
     * attached to the card.
     */
    private var bankCard: Card? = null
    /**
     * Trimmed text of the search field, updated on every keystroke and read by loadBankList.
     */
    var keyword: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_list)
        initActivityComponent()

        // Clears the list view before the first query, so only cards added by showBankParams
        // appear.
        if (!findViewById<MaterialListView>(R.id.mMaterialBankListView).adapter.isEmpty) {
            findViewById<MaterialListView>(R.id.mMaterialBankListView).adapter.clearAll()
        }

        // Runs while keyword is still empty, so the first query is sent with an empty search
        // string.
        loadBankList()
    }

    /**
     * Builds the user DI component, injects this activity, then attaches it as the presenter's
     * view so that results come back to showBankParams.
     */
    override fun initView() {
        UserComponent.builder()
                .applicationComponent(activityComponent)
                .userModule(UserServiceProvider())
                .build().inject(this)
        presenter.attachView(this)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Row taps come from the ListView inside the bank card; clicks from any other kind of
        // parent are ignored.
        if (parent !is ListView) {
            return
        }

        // Only BankParams rows produce a result; an item of any other type does nothing.
        when (val data = parent.getItemAtPosition(position)) {

            is BankParamsResponse.BankParams -> {
                val intent = Intent().apply {
                    putExtra("bankName", data.bankName)
                    putExtra("bankNo", data.bankNo)
                    putExtra("bankCode", data.bankCode)
                }
                // The result code is 200 rather than RESULT_OK, so the caller has to test for 200
                // to read the three extras.
                setResult(200, intent)
                finish()
            }
        }

    }


    private fun initActivityComponent() {
        val headerBar = findViewById<HeaderBar>(R.id.mHeaderBankBar)
        headerBar.setTitleText(R.string.tv_title_select_open_account_bank)
        findViewById<EditText>(R.id.mSearchBankNameTv).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                // Only stores the trimmed text; no query is sent until the search action fires.
                keyword = s.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        findViewById<EditText>(R.id.mSearchBankNameTv).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Other editor actions return false, so the system handles them as usual.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {

                    KeyboardUtils.hideKeyboard(v!!)
                    loadBankList()

                    return true
                } else {
                    return false
                }
            }
        })
        // Created before any result arrives, because showBankParams hands it to createBankCard.
        bankAdapter = BankNameAdapter(this, bankList, R.layout.card_bank_name_item)
    }

    private fun loadBankList() {
        presenter.queryAllBankParams(keyword)
    }

    /**
     * Wraps the adapter in a ListCardProvider card and sends row taps to onItemClick.
     */
    private fun createBankCard(adapter: BankNameAdapter): Card {
        return Card.Builder(this)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_management_list)
                .setAdapter(adapter)
                .setOnItemClickListener(this)
                .endConfig()
                .build()
    }

    private fun createEmptyCard(): Card {
        return Card.Builder(this)
                .withProvider(CardProvider())
                .setLayout(R.layout.card_empty)
                .endConfig()
                .build()
    }

    override fun showBankParams(result: BankParamsResponse) {

        // Removes every card first, so a repeated search replaces the earlier results instead of
        // stacking them.
        findViewById<MaterialListView>(R.id.mMaterialBankListView).adapter.clearAll()
        // Null records and empty records both end in the empty card; for example, a search with no
        // match shows card_empty.
        if (result.records != null) {
            if (result.records!!.isNotEmpty()) {
                bankList.clear()
                if (bankCard == null) {
                    bankCard = createBankCard(bankAdapter)
                }
                result.records!!.forEach {
                    bankList.add(it)
                }
                if (bankCard != null) {
                    // Reassigns the same list and notifies, so the adapter draws the refilled
                    // items.
                    bankAdapter.datas = bankList
                    bankAdapter.notifyDataSetChanged()
                }
                // The cached card is added back because clearAll above removed it from the list
                // view.
                findViewById<MaterialListView>(R.id.mMaterialBankListView).adapter.add(bankCard!!)
            } else {
                findViewById<MaterialListView>(R.id.mMaterialBankListView).adapter.add(createEmptyCard())
            }
        } else {
            findViewById<MaterialListView>(R.id.mMaterialBankListView).adapter.add(createEmptyCard())
        }
    }
}
