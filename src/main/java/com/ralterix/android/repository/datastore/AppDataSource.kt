package com.ralterix.android.repository.datastore

/**
 * 描述：提供设备标识
 */
interface AppDataSource {
    /**
     * 获取设备ID，没有则生成并保存
     */
    suspend fun getDeviceId(): String
}
