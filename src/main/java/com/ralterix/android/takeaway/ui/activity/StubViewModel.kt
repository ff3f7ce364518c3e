/*
 * Carries two flows for StubActivity: close requests, which the activity collects to finish
 * itself, and the launch-argument bundle it saves on first creation.
 */
package com.ralterix.android.takeaway.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StubViewModel(): ViewModel() {

    /**
     * With no replay or buffer, a close() emitted while nothing collects is lost.
     */
    private val events: MutableSharedFlow<String> = MutableSharedFlow()
    val sharedEvents: SharedFlow<String> = events.asSharedFlow()

    private val initArgs: MutableStateFlow<Bundle?> = MutableStateFlow(null)
    val initArgsState: StateFlow<Bundle?> = initArgs.asStateFlow()

    fun close() {
        viewModelScope.launch {
            events.emit("")
        }
    }

    /**
     * The value changes inside a launched coroutine, not before this call returns.
     */
    fun saveInitArgs(bundle: Bundle?) {
        viewModelScope.launch {
            initArgs.emit(bundle)
        }
    }

}
