/*
 * User profile as received from the API; Gson fills avatar from the head_img_url key, and every
 * property has a default.
 */
package com.ralterix.android.repository.network.api.model

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    val id: Int = 0,
    val nickname: String? = null,
    @SerializedName("head_img_url") val avatar: String? = null,
    val birth: String? = null,
    val gender: Int = UNKNOWN,
    val mobile: String? = null,
) {
    /**
     * Codes for gender, where UNKNOWN (0) is the default when none is given.
     */
    companion object {
        const val MALE = 1
        const val FEMALE = 2
        const val UNKNOWN = 0
    }
}
