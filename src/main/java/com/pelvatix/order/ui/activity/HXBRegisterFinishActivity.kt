/*
 * Collects a store's registration details (name, operation mode, administrative area, detailed
 * address with map position, and business hours) and submits them through RegisterPresenter. Area
 * choice is a loop: tapping the area row queries level 2, showArea opens or refreshes an
 * AddressDialog, and each pick in onAreaSelected stores a name and code and queries the next level
 * until a level-6 pick builds selectedAddress. Typing a detail address after that starts a geocode
 * search whose callback moves the marker and sets latLng, which the Next button requires. After a
 * submit succeeds, a loading dialog stays up until hideLoadingHandler receives a message whose
 * what equals messageWhat.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.AddressDialog
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.base.widgets.timePicker.TimePickerDialog
import com.pelvatix.order.R
import com.pelvatix.order.cache.CoordinateUtils
import com.pelvatix.order.data.protocol.response.AddressesResponse
import com.pelvatix.order.data.protocol.response.RegisterQueryResponse
import com.pelvatix.order.data.protocol.response.SubmitResponse
import com.pelvatix.order.data.protocol.response.TimeEndResponse
import com.pelvatix.order.data.protocol.response.TimeStartResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.RegisterPresenter
import com.pelvatix.order.presenter.view.RegisterView
import com.kotlin.base.widgets.LoadingDialog
import kotlinx.android.synthetic.main.activity_hxb_register_finish.*
import kotlin.jvm.JvmField

/**
 * ARouter opens this screen by this path; mobile and license below are the Autowired fields
 * matched to the route's parameters by name.
 */
@Route(path = "/hualalapay_order/register_finish")
class HXBRegisterFinishActivity : BaseMvpActivity<RegisterPresenter>(), AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, AddressDialog.AreaRequestListener, AddressDialog.AreaSelectListener, RegisterView {


    /**
     * Assigned once in initMap from the MapView; stays null if the map view has not been created
     * yet.
     */
    private var aMap: AMap? = null
    private var geocodeSearch: GeocodeSearch? = null
    /**
     * The single marker added at map setup; each geocode result moves it instead of adding a new
     * one.
     */
    private var marker: Marker? = null
    /**
     * Created on the first showTimePicker call and reused afterwards, so its listener is attached
     * only once.
     */
    private var timePickerDialog: TimePickerDialog? = null
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * Set only by a level-6 pick in onAreaSelected; while it is null the detail-address watcher
     * does nothing and Next refuses with a toast.
     */
    var selectedAddress: AddressesResponse? = null
        private set
    /**
     * Created in initListeners during onCreate; showSubmit and hideLoadingHandler use it and need
     * that to have run.
     */
    private lateinit var mLoadingDialog: LoadingDialog
    /**
     * This holds longitude then latitude from the last successful geocode of the current area and
     * address; a new search or area pick clears it.
     */
    var latLng: DoubleArray? = null
        private set
    /**
     * The one area dialog that showArea refreshes as deeper levels load; replaced whenever a new
     * level-2 list arrives.
     */
    private var areaDialog: AddressDialog? = null

    /**
     * Tells showArea what the next list is for: 2 opens a fresh dialog, and any other value
     * refreshes the open dialog at that level.
     */
    private var areaLevel: Int = 2
    override fun initView() {
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)

        // Called after inject, so the presenter has a view to deliver showArea, showSubmit and the
        // other results to.
        presenter.setView(this)
    }


    @Autowired(name = "mobile")
    @JvmField var mobile: String? = ""


    @Autowired(name = "license")
    @JvmField var license: String? = ""

    private var operationModeDialog: BottomButtonDialog? = null

    /**
     * "1" pairs with the name 快餐 and "0" with 正餐; the click handlers always set both fields
     * together, and both are submitted.
     */
    private var operationMode: String = "1"

    public fun setOperationMode(operationMode: String) {

        this.operationMode = operationMode
    }

    public fun getOperationMode(): String {
        return this.operationMode
    }

    private var operationModeName: String = "快餐"

    public fun setOperationModeName(operationModeName: String) {
        this.operationModeName = operationModeName
    }

    public fun getOperationModeName(): String {
        return this.operationModeName
    }

    /**
     * Default 9:30 start that showTimePicker formats into the picker's initial range.
     */
    private var startTimeValue: TimeStartResponse? = TimeStartResponse("9", "30", null)

    /**
     * Default 22:00 end; the minute string "00" keeps the formatted time as "22:00".
     */
    private var endTimeValue: TimeEndResponse? = TimeEndResponse("22", "00", null)


    /**
     * setContentView must come before initListeners because the synthetic view fields need the
     * inflated layout, and mapView.onCreate must run before initMap reads mapView.map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_register_finish)

        initListeners()

        //在使用地图前必须要设置 ApiKey
        MapsInitializer.setApiKey("YOUR_AMAP_API_KEY")
        mapView.onCreate(savedInstanceState)
        initMap()

    }


    /**
     * This and the lifecycle overrides below forward each event to the MapView, which needs them
     * to manage its rendering.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }


    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    private fun initMap() {
        if (aMap == null) {
            aMap = mapView.map
            // Centre anchor (0.5, 0.5) places the marker's middle on the geocoded point rather
            // than its bottom edge.
            marker = aMap?.addMarker(MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(240f)))

            aMap?.setOnMarkerClickListener(this)
        }
        //地址解析
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch!!.setOnGeocodeSearchListener(this)
    }

    private fun initListeners() {
        mOperationModeRL.setOnClickListener {
            // Any dialog still showing is closed before a new one replaces the reference, so no
            // orphaned dialog stays on screen.
            if (operationModeDialog != null && operationModeDialog!!.isShowing) {
               operationModeDialog?.dismiss()
            }
            operationModeDialog = BottomButtonDialog(this,"快餐",
                    "正餐", getString(R.string.dailog_btn_cancel))
            operationModeDialog?.setFirstClickListener({
                operationMode = "1"
                operationModeName = "快餐"
                mOperationModeTV.text = "快餐"
                operationModeDialog?.dismiss()
            })

            operationModeDialog?.setSecondClickListener({
                operationMode = "0"
                mOperationModeTV.text = "正餐"
                operationModeName = "正餐"
                operationModeDialog?.dismiss()
            })


            operationModeDialog?.setThirdClickListener({
                operationModeDialog?.dismiss()
            })
            operationModeDialog?.show()
        }
        mAreaRL.setOnClickListener {


            // The query starts at level 2, and areaLevel is set back to 2 so that showArea opens a
            // fresh dialog even after one was closed mid-way.
            areaLevel = 2
            // Sent with level 2 and the code "ZP1"; the response arrives in showArea.
            presenter.queryArea(2,"ZP1")

        }
        mTimeLL.setOnClickListener { showTimePicker() }
        // Each keystroke builds province+city+district+town+trimmed text (for example the four
        // area names followed by "12号") and starts a new search, which also clears latLng until
        // that search returns.
        mDetailAddressET.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing is searched before an area is picked or when the field is empty, so the
                // map stays hidden until both are present.
                if (selectedAddress != null && !s.isNullOrEmpty()) {
                    mapView.visibility = View.VISIBLE
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(selectedAddress!!.provinceName)
                    stringBuilder.append(selectedAddress!!.cityName)
                    stringBuilder.append(selectedAddress!!.districtName)
                    stringBuilder.append(selectedAddress!!.townName)
                    stringBuilder.append(s.toString().trim())
                    searchGeocode(stringBuilder.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        })
        mLoadingDialog = LoadingDialog.create(this)
        mTimeTv.text = "9:30-10:00"

        // Checks run in a fixed order (store name, each area level, detail address, location,
        // time) and the first failure shows its toast and stops the click.
        mNextBtn.setOnClickListener {
            val storeName = mStoreNameET.text.toString().trim()
            if (storeName.isEmpty()) {
                val toast = Toast.makeText(this, "请输入门店名称", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener

            }
            if (selectedAddress == null) {
                val toast = Toast.makeText(this, "请选择所属区域", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            } else if (selectedAddress!!.provinceName.isNullOrEmpty()) {
                val toast = Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            } else if (selectedAddress!!.cityName.isNullOrEmpty()) {
                val toast = Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            } else if (selectedAddress!!.districtName.isNullOrEmpty()) {
                val toast = Toast.makeText(this, "请选择区域", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            } else if (selectedAddress!!.townName.isNullOrEmpty()) {
                val toast = Toast.makeText(this, "请选择街道或者乡镇", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            val detailAddress = mDetailAddressET.text.toString().trim()
            if (detailAddress.isEmpty()) {
                val toast = Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            if (latLng == null) {
                val toast = Toast.makeText(this, "未定位到，请尝试重新输入区域和地址", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            // the time range currently shown, including one chosen in the picker
            val timeText = mTimeTv.text.toString()
            if (timeText.isEmpty()) {
                val toast = Toast.makeText(this, "请选择时间", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            if (!mobile.isNullOrEmpty() && !license.isNullOrEmpty() && latLng != null) {
                // IDs are converted with toLong, and latLng is passed as longitude then latitude
                // strings, followed by the time range text as shown.
                presenter.submitRegister(mobile!!, license!!, storeName, operationModeName, operationMode, selectedAddress!!.provinceID!!.toLong(), selectedAddress!!.provinceName!!, selectedAddress!!.cityID!!.toLong(), selectedAddress!!.cityName!!, selectedAddress!!.districtID!!.toLong(), selectedAddress!!.districtName!!, selectedAddress!!.townID!!.toLong(), selectedAddress!!.townName!!, detailAddress, latLng!![0].toString(), latLng!![1].toString(), timeText)
            }

        }
    }

    fun showTimePicker() {
        // Rebuilt on every call, but only the values from the first call reach the dialog
        // constructor because the dialog is reused.
        startTime = "${startTimeValue?.hour}:${startTimeValue?.minute}"
        endTime = "${endTimeValue?.hour}:${endTimeValue?.minute}"
        if (timePickerDialog == null) {
            timePickerDialog = TimePickerDialog(this, "2017-01-01", startTime, endTime)
            timePickerDialog?.setListener(object : TimePickerDialog.OnTimeSetListener {

                override fun onTimeRangeSet(startTime: String, endTime: String) {
                    // The chosen range is written to mTimeTv, which is exactly the text Next reads
                    // and submits.
                    mTimeTv.text = "$startTime-$endTime"
                }
            })
            timePickerDialog?.setOnDismissListener(NoOpDismissListener)
        }

        // Skips the call while the picker is already open; otherwise it starts the picker on the
        // begin time before showing it.
        if (!timePickerDialog!!.isShowing) {
            timePickerDialog?.selectBeginTime()
            timePickerDialog?.show()
        }
    }

    override fun showRegisterQuery(result: RegisterQueryResponse) {

    }


    val messageWhat: Int = 1


    override fun showSubmit(result: SubmitResponse) {
        mLoadingDialog.showWithState("注册中")
        // The item id and credentials come from the submit response; hideLoadingHandler is passed
        // so the dialog can be dismissed when the result query reports back.
        presenter.queryRegisterResult(result.mobile, result.license, result.itemID, hideLoadingHandler)
    }

    private var geocodeResultText = ""

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        // Only rCode 1000 is treated as success; any other code is shown raw in a toast and latLng
        // stays null.
        if (rCode == 1000) {
            if (result?.geocodeAddressList != null && result.geocodeAddressList.size > 0) {
                // Only the first candidate is used, even when several addresses match.
                val address = result.geocodeAddressList[0]
                if (address != null) {
                    aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(CoordinateUtils.toLatLng(address.latLonPoint), 15f))
                    marker?.position = CoordinateUtils.toLatLng(address.latLonPoint)
                    // Stored for display text only; nothing in this class reads it afterwards.
                    geocodeResultText = "经纬度值:" + address.latLonPoint + "\n位置描述:" + address.formatAddress;
                    if (address.latLonPoint != null)
                        // searchGeocode clears latLng, so a failed or empty search leaves it
                        // null and the submit check waits for a located address.
                        latLng = CoordinateUtils.convertGcj02ToBd09(address.latLonPoint.longitude, address.latLonPoint.latitude)
                }
            } else {
                val toast = Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT)
                toast.show()
            }
        } else {
            val toast = Toast.makeText(this, "rCode=$rCode", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    fun searchGeocode(name: String) {
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        val query = GeocodeQuery(name, null)
        // Cleared before the asynchronous call so that coordinates from earlier text cannot be
        // submitted while a new search is pending.
        latLng = null
        geocodeSearch?.getFromLocationNameAsyn(query)
    }

    override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        marker.showInfoWindow()
        // Returning false tells AMap the click is not fully consumed, so its default marker
        // handling also runs.
        return false
    }

    private val hideLoadingHandler: Handler = object : Handler() {
        // Only a message whose what equals messageWhat (1) closes the loading dialog; any other
        // message is ignored.
        override fun handleMessage(msg: Message) {
            if (msg.what == messageWhat) {
                mLoadingDialog.stopAndDismiss()
            }
        }
    }

    override fun showArea(area: AreaModel) {
        // At level 2 a fresh dialog is built; at deeper levels the existing dialog is refreshed,
        // and a list arriving with no dialog is dropped.
        if (areaLevel == 2) {
            if (areaDialog != null && areaDialog!!.isShowing) {
                areaDialog?.dismiss()
            }
            val items = ArrayList<AreaModel.Area>()
            // Null records produce an empty list rather than an error.
            val records = area.records
            if (records != null)
                for (record in records) {
                    items.add(record)
                }

            areaDialog = AddressDialog(this, items, areaLevel)
            areaDialog?.setSelectListener(this)
            areaDialog?.setRequestListener(this)
            areaDialog?.show()
        } else if (areaDialog != null) {
            val items = ArrayList<AreaModel.Area>()
            val records = area.records
            if (records != null)
                for (record in records) {
                    items.add(record)
                }
            areaDialog!!.updateAreas(items, areaLevel)
        }
    }

    /**
     * These names and codes build up as the user picks at levels 3 to 5 and stay across dialog
     * openings; an area without a name or code keeps the previous value.
     */
    private var provinceName = ""

    private var cityName = ""
    private var districtName = ""
    private var townName = ""

    private var provinceCode = ""
    private var cityCode = ""
    private var districtCode = ""

    private var townCode = ""
    /**
     * level is the level to query next: picking a province arrives as 3, stores provinceName and
     * code, and queries level 3 with that code to load its cities; level 6 means a town was picked
     * and nothing more is queried.
     */
    override fun onAreaSelected(area: AreaModel.Area?, level: Int) {
        if (level == 6) {
            if (areaDialog != null && areaDialog!!.isShowing) {
                areaDialog?.dismiss()
            }
            if (level == 6 && area != null) {
                townName = area.areaName ?: townName
                townCode = area.areaCode ?: townCode
                // Combines the stored province, city and district with the picked town; the town
                // code gets "000" appended before use.
                selectedAddress = AddressesResponse("中国", "0000000", provinceCode, provinceName, cityCode, cityName, districtCode, districtName, townCode + "000", townName, null)
                mAreaNameTV.text = "${selectedAddress!!.provinceName}${selectedAddress!!.cityName}${selectedAddress!!.districtName}${selectedAddress!!.townName}"
                mDetailAreaRL.visibility = View.VISIBLE
                // A new area invalidates any earlier location, so the detail address must be
                // geocoded again before Next succeeds.
                latLng = null
            }
            // Reset so the next tap on the area row opens a fresh dialog.
            areaLevel = 2
        } else {
            if (area != null) {
                areaLevel = level
                // Queried only when the area has a code; without one the dialog is not refreshed,
                // although areaLevel has already moved on.
                area.areaCode?.let { presenter.queryArea(level, it) }
                if (level == 3) {
                    provinceName = area.areaName ?: provinceName
                    provinceCode = area.areaCode ?: provinceCode
                }
                if (level == 4) {
                    cityName = area.areaName ?: cityName
                    cityCode = area.areaCode ?: cityCode
                }
                if (level == 5) {
                    districtName = area.areaName ?: districtName
                    districtCode = area.areaCode ?: districtCode
                }

            }
        }
    }

    override fun requestAreas(code: String?, level: Int) {
        // Level 5 closes the dialog and resets to level 2 with no query; other levels record the
        // level and query it when a code is given.
        if (level == 5) {
            if (areaDialog != null && areaDialog!!.isShowing) {
                areaDialog?.dismiss()
            }
            areaLevel = 2
        } else {
            areaLevel = level
            if (code != null) {
                presenter.queryArea(level, code)
            }
        }

    }

    /**
     * Shared empty listener set on the time picker, so dismissing it triggers no further action.
     */
    private object NoOpDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {

        }
    }

}
