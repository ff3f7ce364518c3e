/*
 * Holds one AdRepositoryImpl, built on first access, as the AdReportApi.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.repository.impl.AdRepositoryImpl

object Repositories {
    val adReportApi: AdReportApi by lazy { AdRepositoryImpl() }
}
