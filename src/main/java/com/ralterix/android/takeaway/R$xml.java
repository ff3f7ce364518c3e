package com.ralterix.android.takeaway;

/**
 * An empty holder, kept so the generated resource classes stay complete.
 */
public final class R$xml {}
