/*
 * Declares an empty interface with no endpoints, so it adds no requests.
 */
package com.pelvatix.huaxiaobao.data.api

interface UploadApi {

}
