package com.pelvatix.base.widgets

import android.content.Context
import com.pelvatix.base.data.net.response.BusinessModeRes

/**
 * The bottom menu of options under the names the member trade list uses: a [PickerDialog] whose
 * tap goes to an [ItemClickListener].
 */
class UpdateBottomMenuDialog(context: Context, options: List<BusinessModeRes.List>) : PickerDialog(context, options) {

    /** Told which option was tapped; the dialog stays open. */
    interface ItemClickListener {
        fun onItemClick(data: BusinessModeRes.List)
    }

    fun setItemClickListener(listener: ItemClickListener) {
        setOnPickListener(object : OnPickListener {
            override fun onPick(data: BusinessModeRes.List) = listener.onItemClick(data)
        })
    }
}
