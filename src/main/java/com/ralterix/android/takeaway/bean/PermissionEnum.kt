package com.ralterix.android.takeaway.bean

/**
 * The permission a settings prompt is about; it picks the prompt's text.
 */
enum class PermissionEnum {
    /**
     * Adding a constant needs matching prompt text wherever one is chosen.
     */
    LOCATION,
    WRITE_EXTERNAL_STORAGE
}
