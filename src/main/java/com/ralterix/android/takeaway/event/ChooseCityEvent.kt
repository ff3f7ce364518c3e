/*
 * Wraps one CityBean so it can travel as one event object.
 */
package com.ralterix.android.takeaway.event

import androidx.annotation.Keep
import app.city.CityBean

@Keep
data class ChooseCityEvent(val bean: CityBean)
