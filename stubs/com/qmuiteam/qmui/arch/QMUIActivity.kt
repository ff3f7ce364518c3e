// Stand-in for QMUI arch's QMUIActivity (com.qmuiteam.qmui.arch; not served): the activity base, adding nothing to AppCompatActivity.
package com.qmuiteam.qmui.arch

import androidx.appcompat.app.AppCompatActivity

open class QMUIActivity : AppCompatActivity()
