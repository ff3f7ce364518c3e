package com.ralterix.android.takeaway;

public final class R$layout {
    /**
     * Each binding inflates one of these layouts, so renumbering them breaks the matching binding.
     */
    public static int layoutRes1 = 2131427405;
    public static int layoutRes2 = 2131427406;
    public static int layoutRes3 = 2131427407;
    public static int layoutRes4 = 2131427408;
    public static int layoutRes5 = 2131427409;
    public static int layoutRes6 = 2131427410;
    public static int layoutRes7 = 2131427411;
    public static int layoutRes8 = 2131427412;
    public static int layoutRes9 = 2131427414;
    public static int layoutRes10 = 2131427415;
    public static int layoutRes11 = 2131427416;
    public static int layoutRes12 = 2131427417;
    public static int layoutRes13 = 2131427418;
    public static int layoutRes14 = 2131427419;
    public static int layoutRes15 = 2131427420;
    public static int layoutRes16 = 2131427421;
    public static int layoutRes17 = 2131427426;
    public static int layoutRes18 = 2131427427;
    public static int layoutRes19 = 2131427428;
    public static int layoutRes20 = 2131427429;
    public static int layoutRes21 = 2131427430;
    public static int layoutRes22 = 2131427431;
    public static int layoutRes23 = 2131427432;
    public static int layoutRes24 = 2131427433;
    public static int layoutRes25 = 2131427435;
    public static int layoutRes26 = 2131427436;
    /**
     * ActivityAboutBinding inflates layoutRes27, ActivityChooseCityBinding uses layoutRes29,
     * ActivityCouponDetailBinding uses layoutRes31 and ActivityCouponListBinding uses layoutRes33.
     */
    public static int layoutRes27 = 2131427356;
    public static int layoutRes28 = 2131427437;
    public static int layoutRes29 = 2131427357;
    public static int layoutRes30 = 2131427438;
    public static int layoutRes31 = 2131427358;
    public static int layoutRes32 = 2131427439;
    public static int layoutRes33 = 2131427359;
    public static int layoutRes34 = 2131427440;
    public static int layoutRes35 = 2131427360;
    public static int layoutRes36 = 2131427441;
    public static int layoutRes37 = 2131427361;
    public static int layoutRes38 = 2131427619;
    public static int layoutRes39 = 2131427362;
    public static int layoutRes40 = 2131427620;
    public static int layoutRes41 = 2131427363;
    public static int layoutRes42 = 2131427622;
    public static int layoutRes43 = 2131427366;
    public static int layoutRes44 = 2131427623;
    public static int layoutRes45 = 2131427367;
    public static int layoutRes46 = 2131427368;
    public static int layoutRes47 = 2131427369;
    public static int layoutRes48 = 2131427370;
    public static int layoutRes49 = 2131427371;
    public static int layoutRes50 = 2131427372;
    public static int layoutRes51 = 2131427373;
    public static int layoutRes52 = 2131427374;
    public static int layoutRes53 = 2131427375;
    public static int layoutRes54 = 2131427376;
    public static int layoutRes55 = 2131427395;
    public static int layoutRes56 = 2131427398;
    public static int layoutRes57 = 2131427399;
    public static int layoutRes58 = 2131427400;
    public static int layoutRes59 = 2131427402;
    public static int layoutRes60 = 2131427403;
    public static int layoutRes61 = 2131427404;
}
