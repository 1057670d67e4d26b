package com.pelvatix.base.ui.activity

import android.os.Bundle
import com.pelvatix.base.ui.fragment.BaseFragment

abstract class BaseListViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.pelvatix.base.R.layout.activity_base_recycler)

        // createFragment is called twice, and the fragment that gets the intent extras is not the
        // one committed.
        createFragment()?.run {
            if (intent.extras != null) {
                this.arguments = intent.extras
            }
            supportFragmentManager.beginTransaction().run {
                replace(com.pelvatix.base.R.id.content, createFragment())
                commit()
            }
        }
    }

    /**
     * Returning null leaves the content area empty.
     */
    protected abstract fun createFragment(): BaseFragment?

}
