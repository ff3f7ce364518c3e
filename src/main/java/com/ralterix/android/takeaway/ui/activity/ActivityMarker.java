package com.ralterix.android.takeaway.ui.activity;

/**
 * @Describe Activity 标记基类
 */
public abstract class ActivityMarker {
        }
