/*
 * Runs a screen that adds, edits or deletes an employee in one of two forms: a shop employee
 * record with login account, password, phone and ID card, or a group account with only name and
 * phone. An optional EmployeeResponse received through routing puts the screen in edit mode;
 * without it the screen is in add mode, and two checkboxes choose which kind of record to create.
 * Dagger injection in initView supplies the EmployeePresenter and gives it this activity as its
 * view. Each form handler validates the fields in order, shows a toast and stops at the first bad
 * field, then calls one presenter method. Results come back through the view callbacks, which
 * close the screen or, in setVisibleAndEnabled, start an employee insert; group and shop IDs are
 * read from PrefsStore on each request.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.EmployeeResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.EmployeePresenter
import com.pelvatix.order.presenter.view.FlagView2
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import kotlinx.android.synthetic.main.activity_add_employee.*
import java.util.regex.Pattern

/**
 * 功能：添加员工界面
 */
@Route(path = "/hualalapay_order/add_employee")
class AddEmployeeActivity : BaseMvpActivity<EmployeePresenter>(), FlagView2{

    @JvmField
    @Autowired(name = "employee_info")
    var employeeInfo: EmployeeResponse? =null

    override fun initView() {

        // 实现所有注入工作
        DaggerOrderComponent
            .builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)

        // The presenter field is only set by the inject call above, so setView must come after it
        // or it would dereference an unset presenter.
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initActivityComponent, because that method reaches every
        // widget through the synthetic view properties of activity_add_employee.
        setContentView(R.layout.activity_add_employee)
        initActivityComponent()
    }


    /**
     * 功能：初始化每一个控件
     *
     */

    private fun initActivityComponent() {

        // Chooses the mode once: the edit branch fills the form and wires mNextStepBn, while the
        // add branch only sets the title.
        if (employeeInfo != null) {

            mHeaderBar.setTitleText("编辑员工")
            mHeaderBar.setRightText("删除")

            // Each present field is copied into its EditText and the cursor is moved to the end of
            // the text. Any exception from setSelection is swallowed, so one failing field does
            // not stop the rest from being filled.
            employeeInfo?.shopCheckoutByEmployees?.let {

                // 姓名
                it.empName?.let { name ->
                    mNameET.setText(name)
                    if (name.isNotEmpty()) {
                        try {
                            mNameET.setSelection(name.length)
                        } catch (e: Exception) {

                        }
                    }
                }

                // 登录账号
                it.empCode?.let { empCode ->
                    mLoginAccountET.setText(empCode)
                    if (empCode.isNotEmpty()) {
                        try {
                            mLoginAccountET.setSelection(empCode.length)
                        } catch (e: Exception) {

                        }
                    }
                }

                // 手机号码
                it.empMobile?.let { empMobile ->
                    mPhoneET.setText(empMobile)
                    if (empMobile.isNotEmpty()) {
                        try {
                            mPhoneET.setSelection(empMobile.length)
                        } catch (e: Exception) {

                        }
                    }
                }

                // 身份证号码
                it.IDCard?.let { idCard ->
                    mIDCardET.setText(idCard)
                    if (idCard.isNotEmpty()) {
                        try {
                            mIDCardET.setSelection(idCard.length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // 如果是云店的使用Employee的这个字段
            employeeInfo?.groupAccounts?.let {groupAccounts ->

                groupAccounts.userName?.let {
                    // This block runs after the shop-employee block, so when both objects are
                    // present the group-account name and phone overwrite the values just set.
                    mNameET.setText(it)
                    if (it.isNotEmpty()) {
                        try {
                            mNameET.setSelection(it.length)
                        } catch (e: Exception) {

                        }
                    }
                }

                groupAccounts.userMobile?.let {

                    mPhoneET.setText(it)
                    if (it.isNotEmpty()) {
                        try {
                            mPhoneET.setSelection(it.length)
                        } catch (e: Exception) {

                        }
                    }
                }
            }

            // 如果是云店的员工，隐藏登录账号等字段
            if (employeeInfo?.type == "1") {

                // For type "1" only name and phone stay visible, which matches the save branch
                // below that reads only those two fields.
                hideAccountFieldsAndPermit()
            }else if (employeeInfo?.type == "2") {

                // Type "2" keeps the login fields and hides only the permission section. Any other
                // type leaves the layout as inflated.
                showItemLayoutOnly()
            }

            // The save button is wired only in edit mode; add mode submits through the header's
            // right view instead.
            mNextStepBn.setOnClickListener {

                if (employeeInfo == null) {
                    return@setOnClickListener
                }

                // Type "1" saves a group account. After the name and phone checks it needs a
                // non-empty accountID, and without one it returns silently with no toast.
                if (employeeInfo?.type == "1") {

                    val name = mNameET.text.toString().trim()
                    if (name.isEmpty()) {

                        Toast.makeText(this, "员工姓名不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    val phone = mPhoneET.text.toString().trim()
                    if (phone.isEmpty()) {

                        Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }else {
                        if (!isPhoneNumber(phone)) {
                            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    }

                    employeeInfo!!.groupAccounts?.accountID?.let {
                        if (it.isNotEmpty()) {
                            presenter.updateGroupAccount(name, phone, it)
                        }
                    }
                } else {

                    // 员工姓名
                    val name = mNameET.text.toString().trim()
                    if (name.isEmpty()) {

                        Toast.makeText(this, "员工姓名不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // 登录账号
                    val loginAccount = mLoginAccountET.text.toString().trim()
                    if (loginAccount.isEmpty()) {

                        Toast.makeText(this, "登录账号不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // 密码 此处如果为空，默认为之前的一样
                    var password = mPasswordET.text.toString().trim()
                    if (password.isEmpty()) {

                        employeeInfo!!.shopCheckoutByEmployees?.localPosLoginPWD?.let {
                            password = it
                        }
                    }

                    // 确认密码，也可以为空
                    val rePassword = mRePasswordET.text.toString().trim()
                    if (rePassword.isEmpty()) {

                        employeeInfo!!.shopCheckoutByEmployees?.localPosLoginPWD
                    } else {

                        // The match check runs only when the confirm field has text. An empty
                        // confirm field lets the stored or typed password through unchecked.
                        if (password != rePassword) {

                            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    }

                    // 手机号码
                    val phone = mPhoneET.text.toString().trim()
                    if (phone.isEmpty()) {

                        Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }else {
                        if (!isPhoneNumber(phone)) {
                            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    }

                    // 身份证号码
                    val idCard = mIDCardET.text.toString().trim()
                    if (idCard.isEmpty()) {

                        Toast.makeText(this, "身份证号码不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }else {
                        if (!isValidIdCard(idCard)) {
                            Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    }

                    // 员工Key
                    val empKey = employeeInfo!!.shopCheckoutByEmployees?.empKey
                    // groupID is stored as an Int and sent as a string. A missing shopId or empKey
                    // ends the click silently, after all field checks have already passed.
                    val groupID = PrefsStore.getInt("groupID")
                    val shopID = PrefsStore.getString("shopId")
                    if (shopID.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    if (empKey.isNullOrEmpty()) {
                        return@setOnClickListener
                    }

                    // password is sent; when the password field is left empty it holds the
                    // previous password taken from localPosLoginPWD above.
                    presenter.updateEmployee(
                        groupID.toString(),
                        shopID!!,
                        empKey!!,
                        loginAccount,
                        password,
                        idCard,
                        name,
                        "收银主管",
                        phone)
                }
            }

        } else {

            // In add mode the header's right view acts as the submit control, handled by the
            // listener below.
            findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("添加员工")
        }

        // One listener serves both modes. With employeeInfo set it deletes and returns early, so
        // the add branches that follow run only in add mode.
        findViewById<HeaderBar>(R.id.mHeaderBar).getRightView().setOnClickListener {

            if (employeeInfo != null) {

                 // Type "1" is removed by group account ID. Every other type is removed by group
                 // ID, shop ID and employee key, and an empty value in either path cancels the
                 // delete silently.
                 if (employeeInfo!!.type == "1") {
                    // 删除云店的员工

                     var accountId :String? = null
                     employeeInfo!!.groupAccounts?.accountID?.let {
                         accountId = it
                     }

                     if (!accountId.isNullOrEmpty()) {

                         // deleteGroupAccount sends the group-account delete request for this
                         // account ID.
                         presenter.deleteGroupAccount(accountId!!)
                     }

                } else {
                    // 删除员工
                    val groupID = PrefsStore.getInt("groupID")
                    val shopID = PrefsStore.getString("shopId")
                    var empKey: String? = null
                    employeeInfo!!.shopCheckoutByEmployees?.empKey?.let {

                        empKey = it
                    }
                    if (shopID.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    if (empKey.isNullOrEmpty()) {
                        return@setOnClickListener
                    }

                    presenter.deleteEmployee(groupID.toString(),shopID!!, empKey!!)
                }
                return@setOnClickListener
            }

            // The checkbox pair picks the add path. mHXBCb alone creates a group account from name
            // and phone. mYDCb alone creates an employee after full validation. With both checked,
            // the full form is validated and a group account is created with the flag true.
            // Example: mHXBCb checked and mYDCb unchecked takes the first branch and never reads
            // the password or ID card fields.
            if (mHXBCb.isChecked && ! mYDCb.isChecked) {

                val name = mNameET.text.toString().trim()
                if (name.isEmpty()) {

                    Toast.makeText(this, "员工姓名不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // 手机号码
                val phone1 = mPhoneET.text.toString().trim()
                if (phone1.isEmpty()) {

                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }else {
                    if (!isPhoneNumber(phone1)) {
                        Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }

                // The false flag marks a group-account-only insert; the both-boxes path passes
                // true.
                presenter.insertGroupAccount(name, phone1, false)

            }else if (mYDCb.isChecked && !mHXBCb.isChecked) {

                // 员工姓名
                val name = mNameET.text.toString().trim()
                if (name.isEmpty()) {

                    Toast.makeText(this, "员工姓名不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // 登录账号
                val loginAccount = mLoginAccountET.text.toString().trim()
                if (loginAccount.isEmpty()) {

                    Toast.makeText(this, "登录账号不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // 密码
                val password = mPasswordET.text.toString().trim()
                if (password.isEmpty()) {

                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // 确认密码
                val rePassword = mRePasswordET.text.toString().trim()
                if (rePassword.isEmpty()) {

                    Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }else {
                    if (password != rePassword) {

                        Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }

                // 手机号码
                val phone = mPhoneET.text.toString().trim()
                if (phone.isEmpty()) {

                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }else {
                    if (!isPhoneNumber(phone)) {
                        Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }

                // 身份证号码
                val idCard = mIDCardET.text.toString().trim()
                if (idCard.isEmpty()) {

                    Toast.makeText(this, "身份证号码不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }else {
                    if (!isValidIdCard(idCard)) {
                        Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }

                // 添加账号
                if (!mHXBCb.isChecked && !mYDCb.isChecked) {

                    Toast.makeText(this, "请选择登录权限", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                val groupId = PrefsStore.getInt("groupID")
                val shopId = PrefsStore.getString("shopId")
                if (!shopId.isNullOrEmpty()) {
                    // rePassword is passed as the password; at this point it equals password,
                    // because the match check above passed.
                    presenter.insertEmployee(groupId.toString(), shopId!!, loginAccount, rePassword, idCard, name, "收银主管", phone)
                }

            }else if (mYDCb.isChecked) {

                // Reached only when mYDCb is checked and the first two conditions failed, which
                // means mHXBCb is also checked.
                if(mHXBCb.isChecked) {
                    // 添加云店账号
                    val name = mNameET.text.toString().trim()
                    if (name.isEmpty()) {

                        Toast.makeText(this, "员工姓名不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // 登录账号
                    val loginAccount = mLoginAccountET.text.toString().trim()
                    if (loginAccount.isEmpty()) {

                        Toast.makeText(this, "登录账号不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // 密码
                    val password = mPasswordET.text.toString().trim()
                    if (password.isEmpty()) {

                        Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // 确认密码
                    val rePassword = mRePasswordET.text.toString().trim()
                    if (rePassword.isEmpty()) {

                        Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    } else {
                        if (password != rePassword) {

                            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    }

                    // 手机号码
                    val phone = mPhoneET.text.toString().trim()
                    if (phone.isEmpty()) {

                        Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    } else {
                        if (!isPhoneNumber(phone)) {
                            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    }

                    // 身份证号码
                    val idCard = mIDCardET.text.toString().trim()
                    if (idCard.isEmpty()) {

                        Toast.makeText(this, "身份证号码不能为空", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    } else {
                        if (!isValidIdCard(idCard)) {
                            Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    }

                    if (!mHXBCb.isChecked && !mYDCb.isChecked) {

                        Toast.makeText(this, "请选择登录权限", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // Only name and phone go into this request. The login account, password and ID
                    // card validated above are read again from the form by setVisibleAndEnabled.
                    presenter.insertGroupAccount(name, phone, true)
                }
            }
        }

        // Checking mYDCb always shows the login fields. Unchecking it hides them only when mHXBCb
        // is still checked, so the layout always follows whichever box remains checked.
        mYDCb.setOnCheckedChangeListener { _, b ->

            if (b) {

                showLoginFieldViews()
            }else {

                if (mHXBCb.isChecked) {

                    hideLoginFieldViews()
                }

            }
        }

        // CompoundButton toggles before it calls the click listener, so this re-checks mYDCb
        // whenever the user unchecks it while mHXBCb is off. User clicks therefore can never leave
        // both boxes unchecked.
        mYDCb.setOnClickListener {
            if (!mHXBCb.isChecked) {
                mYDCb.isChecked = true
            }
        }

        // While mYDCb is checked the login fields stay visible whatever mHXBCb does. With mYDCb
        // off, checking mHXBCb hides them.
        mHXBCb.setOnCheckedChangeListener { _, b ->

            if (mYDCb.isChecked) {
                showLoginFieldViews()
            }else {

                if (b) {
                    hideLoginFieldViews()

                }
            }
        }

        // Same guard as for mYDCb: mHXBCb cannot be unchecked while it is the only box checked.
        mHXBCb.setOnClickListener {

            if (!mYDCb.isChecked) { // 不可以取消
                mHXBCb.isChecked = true
            }
        }

        // Both checked-change listeners are already registered, so the assignments in the else
        // branch fire them. Example: mHXBCb goes from unchecked to checked while mYDCb is
        // unchecked, which calls hideLoginFieldViews. Setting mYDCb to false fires its listener
        // only if it was checked.
        if (PrefsStore.getString("loginSubject") == "4") {
            mYunDianLL.visibility = View.VISIBLE
        } else {
            mHXBCb.isChecked = true
            mYDCb.isChecked = false
            mYunDianLL.visibility = View.GONE
        }
    }


    /**
     * 功能：隐藏员工权限，显示员工信息
     *
     */

    private fun showItemLayoutOnly() {

        // Used for type "2" in edit mode: the permission block and its divider are hidden and the
        // item list stays visible.
        mPermitTv.visibility = View.GONE
        mPermitLL.visibility = View.GONE
        mDivider.visibility = View.GONE
        mItemLl.visibility = View.VISIBLE
    }


    /**
     * 功能：隐藏登录账号等字段和员工权限
     *
     */

    private fun hideAccountFieldsAndPermit() {

        // Hides the permission block together with every login-related row and its divider,
        // leaving name and phone. This is the group-account edit layout.
        mPermitTv.visibility = View.GONE
        mPermitLL.visibility = View.GONE
        mDivider.visibility = View.GONE

        mLoginAccountRL.visibility = View.GONE
        mPasswordRL.visibility = View.GONE
        mRePasswordRL.visibility = View.GONE
        mIDCardRL.visibility = View.GONE
        mLoginAccountDivider.visibility = View.GONE
        mPasswordDivider.visibility = View.GONE
        mRePasswordDivider.visibility = View.GONE
        mPhoneDivider.visibility = View.GONE

        mItemLl.visibility = View.VISIBLE
    }

    /**
     * 隐藏登录字段视图
     */
    private fun hideLoginFieldViews() {
        // Exact inverse of showLoginFieldViews: the same four rows and four dividers, so toggling
        // between the two leaves no row out of step.
        mLoginAccountRL.visibility = View.GONE
        mPasswordRL.visibility = View.GONE
        mRePasswordRL.visibility = View.GONE
        mIDCardRL.visibility = View.GONE
        mLoginAccountDivider.visibility = View.GONE
        mPasswordDivider.visibility = View.GONE
        mRePasswordDivider.visibility = View.GONE
        mPhoneDivider.visibility = View.GONE
    }


    /**
     * 显示登录字段视图
     */
    private fun showLoginFieldViews() {
        mLoginAccountRL.visibility = View.VISIBLE
        mPasswordRL.visibility = View.VISIBLE
        mRePasswordRL.visibility = View.VISIBLE
        mIDCardRL.visibility = View.VISIBLE
        mLoginAccountDivider.visibility = View.VISIBLE
        mPasswordDivider.visibility = View.VISIBLE
        mRePasswordDivider.visibility = View.VISIBLE
        mPhoneDivider.visibility = View.VISIBLE
    }

    /**
     * 功能：判断手机号码
     *
     */

    fun isPhoneNumber(phoneNum: String) : Boolean {
        // The input must be exactly eleven ASCII digits with nothing else. Example: "12345678901"
        // passes, while "1234567890" (ten digits) and "123 4567 8901" fail.
        val pattern = Pattern.compile("^[0-9]{11}$")
        val matcher = pattern.matcher(phoneNum)
        return matcher.matches()
    }

    /**
     * View callback: a true result closes the screen, and false keeps the form open so the user
     * can try again.
     */
    override fun setVisible(result: Boolean) {
        if (result) {
            finish()
        }
    }

    /**
     * Same close-on-success handling as setVisible, for the presenter's other result callback.
     */
    override fun setEnabled(result: Boolean) {
        if (result) {
            finish()
        }
    }

    /**
     * visible takes precedence over enabled. When it is true, the current form values are read
     * without being validated again and an employee insert is sent, and the screen stays open.
     * Only when visible is false does a true enabled close the screen. A missing shopId means no
     * insert is sent.
     */
    override fun setVisibleAndEnabled(enabled: Boolean, visible: Boolean) {
        if (visible) {
            // 同时添加员工
            val name = mNameET.text.toString().trim()
            // 登录账号
            val loginAccount = mLoginAccountET.text.toString().trim()
            // 确认密码
            val rePassword = mRePasswordET.text.toString().trim()
            // 手机号码
            val phone = mPhoneET.text.toString().trim()
            // 身份证号码
            val idCard = mIDCardET.text.toString().trim()

            val groupId = PrefsStore.getInt("groupID")
            val shopId = PrefsStore.getString("shopId")

            if (!shopId.isNullOrEmpty()) {
                presenter.insertEmployee(groupId.toString(),shopId!!, loginAccount, rePassword, idCard, name, "收银主管", phone)
            }
        } else if (enabled) {
            finish()
        }

    }
    
    /**
     * 验证15位或18位身份证号码格式
     */
    fun isValidIdCard(idCard: String): Boolean {
        // 15位
        val fifteen = "^\\d{15}\$"
        // 18位
        val eighteen = "^\\d{17}[0-9Xx]\$"
        // Only the shape of the input is checked, with no checksum. Example: fifteen digits pass;
        // seventeen digits followed by a digit, X or x pass; sixteen digits fail.
        return idCard.matches(Regex(fifteen)) || idCard.matches(Regex(eighteen))
    }

}
