package com.ralterix.android.repository.datastore;

import kotlin.coroutines.Continuation;

public interface LoginCache {
    /**
     * Suspend function called from Java; the continuation receives the result.
     */
    Object clear(Continuation continuation);
}
