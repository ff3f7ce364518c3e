/*
 * Dialog marker type that also takes part in Koin dependency lookup through the KoinComponent
 * contract.
 */
package com.ralterix.android.takeaway.dialog;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class DialogComponent implements DialogMarker, KoinComponent {
    @Override
    public Koin getKoin() {
        // Delegates to the interface's generated default so this class uses the shared global Koin
        // container.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
