/*
 * Supplies OrderServiceImpl wherever an OrderApiService is requested, returning the given instance
 * unchanged, typed as the interface.
 */
package com.pelvatix.order.di.module

import com.pelvatix.order.mapper.OrderServiceImpl
import com.pelvatix.order.service.OrderApiService

class OrderServiceProvider {
    fun provideOrderService(orderService: OrderServiceImpl): OrderApiService {
        return orderService
    }
}
