/*
 * Binds the ServiceClient interface to AppService, so whoever injects ServiceClient receives the
 * AppService Dagger constructs.
 */
package com.pelvatix.huaxiaobao.di.module

import com.pelvatix.huaxiaobao.service.ServiceClient
import com.pelvatix.huaxiaobao.service.impl.AppService
import dagger.Module
import dagger.Provides

@Module
class ActivityModule {

    @Provides
    fun provideServiceClient(service: AppService): ServiceClient = service
}
