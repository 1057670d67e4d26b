package com.pelvatix.base.ui.activity

import android.os.Bundle
import com.pelvatix.base.ui.fragment.BaseFragment

abstract class BaseListViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.pelvatix.base.R.layout.activity_base_recycler)

        // createFragment is called once, and the fragment that gets the intent extras is the
        // one committed.
        createFragment()?.run fragment@{
            if (intent.extras != null) {
                this.arguments = intent.extras
            }
            supportFragmentManager.beginTransaction().run {
                replace(com.pelvatix.base.R.id.content, this@fragment)
                commit()
            }
        }
    }

    /**
     * Returning null leaves the content area empty.
     */
    protected abstract fun createFragment(): BaseFragment?

}
