package com.ralterix.android.extrainfo

/**
 * One filing row of the About page: its title and the link it opens.
 */
data class ExtraMode(val title: String?, val link: String?)
