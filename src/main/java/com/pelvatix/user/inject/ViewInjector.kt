/*
 * Lists the activities and fragments whose @Inject fields can be filled through this interface,
 * with one inject overload per screen type; a caller passes itself and Kotlin picks the overload
 * by the argument's static type.
 */
package com.pelvatix.user.inject

import com.pelvatix.user.ui.activity.AuthenticationReportStatusActivity
import com.pelvatix.user.ui.activity.BankSearchActivity
import com.pelvatix.user.ui.activity.RealNameVerifyStatusActivity
import com.pelvatix.user.ui.fragment.AuthenticationReportFragment
import com.pelvatix.user.ui.fragment.BindInfoFragment
import com.pelvatix.user.ui.fragment.BusinessInfoFragment
import com.pelvatix.user.ui.fragment.LegalPersonCertificateFragment
import com.pelvatix.user.ui.fragment.PiecesInfoFragment
import com.pelvatix.user.ui.fragment.SettleAccountFragment
import com.pelvatix.user.ui.fragment.StoreInfoFragment
import com.pelvatix.user.ui.fragment.VerifyFinishFragment
import com.pelvatix.user.ui.fragment.VerifyRealNameFragment
import com.pelvatix.user.ui.fragment.XWLegalPersonCertificateFragment
import com.pelvatix.user.ui.fragment.XWPiecesInfoFragment
import com.pelvatix.user.ui.fragment.XWVerifyFinishFragment

/**
 * A screen missing from these overloads cannot be injected through this interface. Passing it
 * fails to compile, unless it is a subclass of a listed type, in which case that listed type's
 * overload is chosen.
 */
interface ViewInjector {
    //Activity Injector
    fun inject(target: AuthenticationReportStatusActivity)
    fun inject(target: RealNameVerifyStatusActivity)
    fun inject(target: BankSearchActivity)

    //Fragment Injector
    fun inject(target: AuthenticationReportFragment)
    fun inject(target: LegalPersonCertificateFragment)
    fun inject(target: PiecesInfoFragment)
    fun inject(target: BusinessInfoFragment)
    fun inject(target: SettleAccountFragment)
    fun inject(target: StoreInfoFragment)
    fun inject(target: VerifyRealNameFragment)
    fun inject(target: VerifyFinishFragment)
    fun inject(target: BindInfoFragment)
    fun inject(target: XWPiecesInfoFragment)
    fun inject(target: XWLegalPersonCertificateFragment)
    fun inject(target: XWVerifyFinishFragment)
}
