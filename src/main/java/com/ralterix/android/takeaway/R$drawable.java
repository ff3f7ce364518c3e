package com.ralterix.android.takeaway;

public final class R$drawable {
    /**
     * Values rise mostly in steps of one but have gaps, so a field cannot be worked out from its
     * neighbour's value.
     */
    public static int drawableRes1 = 2131165426;
    public static int drawableRes2 = 2131165427;
    public static int drawableRes3 = 2131165428;
    public static int drawableRes4 = 2131165441;
    public static int drawableRes5 = 2131165442;
    public static int drawableRes6 = 2131165443;
    public static int drawableRes7 = 2131165445;
    public static int drawableRes8 = 2131165448;
    public static int drawableRes9 = 2131165456;
    public static int drawableRes10 = 2131165457;
    public static int drawableRes11 = 2131165458;
    public static int drawableRes12 = 2131165459;
    public static int drawableRes13 = 2131165460;
    public static int drawableRes14 = 2131165461;
    public static int drawableRes15 = 2131165480;
    public static int drawableRes16 = 2131165481;
    public static int drawableRes17 = 2131165482;
    public static int drawableRes18 = 2131165495;
    public static int drawableRes19 = 2131165496;
    public static int drawableRes20 = 2131165520;
    public static int drawableRes21 = 2131165528;
    public static int drawableRes22 = 2131165531;
    public static int drawableRes23 = 2131165534;
    public static int drawableRes24 = 2131165537;
    public static int drawableRes25 = 2131165920;
}
