/*
 * Shows a dialog-styled screen offering an app update, built from the first record of a
 * CheckVersion passed in through the router. onCreate first works out whether the update is
 * forced, then sets how the dialog can be closed and wires the two buttons. The update button
 * opens the download route with the first record's download URL. On an optional update without
 * wifi, it asks for confirmation first. A layout listener caps the height of the feature list and
 * fills in the update notes.
 */
package com.pelvatix.huaxiaobao.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.util.setOnClickAction
import com.pelvatix.base.ui.activity.BaseDialogActivity
import com.pelvatix.huaxiaobao.R
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.SettleAuthCheck
import com.kotlin.base.util.NetworkUtils
import kotlinx.android.synthetic.main.activity_version_dialog.*

@Route(path = "/hualalapay_app/version_update_dialog")
class VersionUpdateDialogActivity : BaseDialogActivity() {
    @Autowired(name = "checkVersion")
    @JvmField
    var checkVersion: CheckVersion? = null

    @Autowired(name = "authCheck")
    @JvmField
    var authCheck:SettleAuthCheck? = null

    // "0": the update may be skipped, "1": the update is forced
    var mustUpdate: String = ""

    @Autowired(name = "checkVersion_from")
    @JvmField
    var checkVersionFrom: String? = null

    companion object {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_version_dialog)
        // The version number always comes from the first record of checkVersion.
        mVersionNoTv.text = String.format(getString(R.string.tv_new_version_content_no_v), checkVersion?.records?.get(0)?.versionNo)

        // The source check is tested first, so opening from "AccoutSetActivity" makes the update
        // optional even when the record says "1". Otherwise the record's value is copied. If
        // checkVersion is null, mustUpdate keeps its empty default.
        when {
            checkVersionFrom == "AccoutSetActivity" -> {
                mustUpdate = "0"
            }
            checkVersion != null -> {
                checkVersion?.records?.get(0)?.isMustUpdate?.apply {
                    mustUpdate = this
                }
            }
        }
        // With an empty or other value, neither branch runs and the views keep their layout
        // defaults.
        if (mustUpdate == "0") {
            setFinishOnTouchOutside(true)
            mUpdateTv.visibility = View.VISIBLE
            mUpdateBtn.text = "立即更新"
        } else if (mustUpdate == "1") {
            setFinishOnTouchOutside(false)
            mUpdateTv.visibility = View.GONE
        }
        // The listener is never removed, so it runs again on every layout pass of the window. The
        // cap it enforces is 400 pixels.
        mfeatureLl.viewTreeObserver.addOnGlobalLayoutListener(FeatureHeightListener(mfeatureLl,400))
        mUpdateBtn.setOnClickAction {
            // Ask for confirmation before an optional download without wifi
            if(mustUpdate == "0" && !NetworkUtils.isWifiConnected(this)){
                // Confirm starts the download route. Cancel dismisses the alert and closes this
                // dialog too.
                AlertDialog.Builder(this)
                        .setMessage(R.string.tv_network_no_wifi)
                        .setPositiveButton(R.string.dailog_exit_btn_confirm) { dialog, which ->
                            startDownloadDialog()
                        }
                        .setNegativeButton(R.string.dailog_exit_btn_cancel) { dialog, which ->
                            dialog.dismiss()
                            finish()
                        }
                        .create().show()
            }else{
                // Forced updates, and optional ones on wifi, go to the download route with no
                // prompt.
                startDownloadDialog()
            }

        }
        mUpdateTv.setOnClickAction {
            finish()
        }
    }

    // Caps the height of the feature list and fills in the update notes
    inner class FeatureHeightListener: ViewTreeObserver.OnGlobalLayoutListener{

        /**
         * This is replaced by the constructor argument before any layout pass runs.
         */
        var maxHeight=500

        val featureView: View
        constructor(view: View,maxHeight:Int) {
            this.maxHeight=maxHeight
            this.featureView=view
        }
        /**
         * Example: a list laid out at 650 px has its height param set to 400. A list at 300 px is
         * left alone. The notes text is set again on each pass.
         */
        override fun onGlobalLayout() {
            if (featureView.height>maxHeight) {
                featureView.layoutParams.height = maxHeight
            }
            mfeatureTv.text=checkVersion?.records?.get(0)?.updateRemark
        }
    }

    // This dialog stays open under the download screen. The URL is passed under the key
    // "downLoad".
    private fun startDownloadDialog() {
        var postcard = ARouter.getInstance().build("/hualalapay_app/version_download_dialog")
        postcard.withString("downLoad",checkVersion?.records?.get(0)?.downloadUrl).navigation()
    }

    // Back only closes the dialog when mustUpdate is "0". For a forced update or an empty value,
    // the press is swallowed.
    override fun onBackPressed() {
        if(mustUpdate == "0"){
            super.onBackPressed()
        }
    }
}
