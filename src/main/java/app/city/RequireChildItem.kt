package app.city

/** One numbered line under a CityGroup heading of the sign-up requirement pages. */
data class RequireChildItem(val text: String?)
