package com.pelvatix.testsupport

import com.kotlin.base.util.PrefsStore
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.respository.OrderRepository_Factory
import com.pelvatix.order.mapper.OrderPresenterFactory
import com.pelvatix.order.mapper.OrderPresenterMembersInjector
import com.pelvatix.order.service.OrderApiService
import com.pelvatix.stub.MerchantServer
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import io.reactivex.Observable
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * A presenter wired to the app's order service chain (OrderServiceImpl → OrderRepository →
 * Retrofit → the stand-in server) and to a view that records every call it gets.
 */
class PresenterHarness<V : BaseView>(viewType: Class<V>) {

    /** The calls the view got, in order: method name and arguments. */
    val calls: MutableList<Pair<String, List<Any?>>> = java.util.Collections.synchronizedList(mutableListOf())

    /**
     * The cast holds because the proxy implements exactly viewType.
     */
    @Suppress("UNCHECKED_CAST")
    val view: V = Proxy.newProxyInstance(viewType.classLoader, arrayOf(viewType)) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList())
        // The answer must fit the method's return type. A boolean or int method needs a non-null
        // value to unbox, so it gets false or 0. Every other method gets null.
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            else -> null
        }
    } as V

    fun <P : BasePresenter<V>> attach(presenter: P): P {
        presenter.setView(view)
        presenter.context = RuntimeEnvironment.getApplication()
        presenter.lifecycleProvider = lifecycle
        // declaredFields lists only the presenter class's own fields, not inherited ones. Each
        // matching field gets its own new service.
        presenter.javaClass.declaredFields.filter { it.type == OrderApiService::class.java }.forEach {
            it.isAccessible = true
            it.set(presenter, orderService())
        }
        return presenter
    }

    /** Waits until the view got a call of that name; gives its arguments. */
    fun await(method: String): List<Any?> {
        try {
            AppTestSupport.waitFor("view.$method") { calls.any { it.first == method } }
        } catch (e: AssertionError) {
            // This rethrow lists every call the view got, so a timeout shows what the presenter
            // did instead. The original error is dropped.
            throw AssertionError("timed out waiting for view.$method; the view got $calls")
        }
        // If the method was called more than once, the arguments come from the latest call.
        return calls.last { it.first == method }.second
    }

    /**
     * A showToast call with no arguments would fail here, since its first argument is taken as the
     * message.
     */
    fun toasts(): List<Any?> = calls.filter { it.first == "showToast" }.map { it.second[0] }

    companion object {
        /** The service as the order component builds it. */
        fun orderService(): OrderApiService =
                OrderPresenterFactory.create(OrderPresenterMembersInjector.create(OrderRepository_Factory.create())).get()

        private val lifecycle = object : LifecycleProvider<Any> {
            // The lifecycle never emits, so streams bound to it are never cut off during a test.
            override fun lifecycle(): Observable<Any> = Observable.never()
            override fun <T : Any?> bindUntilEvent(event: Any): LifecycleTransformer<T> = RxLifecycle.bindUntilEvent(lifecycle(), event)
            override fun <T : Any?> bindToLifecycle(): LifecycleTransformer<T> = RxLifecycle.bind(lifecycle())
        }

        /** A merchant account with one shop, signed in: its token is in the prefs as login leaves it. */
        fun signedInMerchant(server: MerchantServer, mobile: String = "13800000001", groupID: Long = 11, shopID: Long = 101): String {
            // The shop must exist before the account can be linked to it.
            val shop = server.shops.add(groupID, shopID, "测试门店")
            server.auth.addAccount(mobile, "店长").addShop(shop, "9001", "4")
            val token = server.auth.signIn(mobile)
            PrefsStore.saveString("accessToken", token)
            // groupID is stored as an Int. A Long beyond Int range would be truncated.
            PrefsStore.saveInt("groupID", groupID.toInt())
            PrefsStore.saveString("shopId", shopID.toString())
            return token
        }
    }
}
