/*
 * Declares one callback with no arguments and no result, next(), for moving on to a following
 * step.
 */
package com.ralterix.android.ad.workflow;

public interface WorkflowStep {
    void next();
}
