package com.ralterix.android.takeaway;

public final class R$id {
    /**
     * Several differently named fields refer to views that the bindings below look up by these
     * ids.
     */
    public static int sideIndexBar = 2131230923;
    /**
     * A field named idXXXXXXXX is the hex form of its own value, for example 0x7f0804ca is
     * 2131231946.
     */
    public static int id7f0804ca = 2131231946;
    public static int id7f0805e0 = 2131232224;
    public static int id7f080109 = 2131230985;
    public static int id7f0804dd = 2131231965;
    public static int id7f0805e1 = 2131232225;
    public static int id7f08010a = 2131230986;
    public static int id7f0804ed = 2131231981;
    public static int textFour = 2131232227;
    public static int id7f08010b = 2131230987;
    public static int id7f0804f0 = 2131231984;
    public static int id7f0805e4 = 2131232228;
    public static int id7f08010c = 2131230988;
    public static int id7f0804f1 = 2131231985;
    public static int id7f0805e5 = 2131232229;
    public static int id7f08010d = 2131230989;
    public static int id7f0804f2 = 2131231986;
    public static int id7f0805e8 = 2131232232;
    public static int id7f08010e = 2131230990;
    public static int id7f0804f3 = 2131231987;
    public static int id7f0805ea = 2131232234;
    public static int extraInfoLayout = 2131230994;
    public static int id7f0804f4 = 2131231988;
    public static int id7f0805ec = 2131232236;
    public static int id7f080120 = 2131231008;
    public static int id7f0804f5 = 2131231989;
    public static int id7f0805ed = 2131232237;
    public static int id7f080127 = 2131231015;
    public static int id7f0804f6 = 2131231990;
    public static int id7f0805ee = 2131232238;
    public static int id7f080162 = 2131231074;
    public static int id7f0804f7 = 2131231991;
    public static int id7f0805f3 = 2131232243;
    public static int backIcon = 2131231075;
    public static int id7f0804f8 = 2131231992;
    public static int id7f0805f4 = 2131232244;
    public static int id7f080165 = 2131231077;
    public static int id7f0804f9 = 2131231993;
    public static int titleText = 2131232247;
    public static int id7f080166 = 2131231078;
    public static int id7f0804fb = 2131231995;
    public static int aboutText = 2131232248;
    public static int id7f080167 = 2131231079;
    public static int cityList = 2131231996;
    public static int id7f080612 = 2131232274;
    public static int id7f08016a = 2131231082;
    public static int id7f0804fd = 2131231997;
    public static int id7f080613 = 2131232275;
    public static int id7f08016b = 2131231083;
    public static int id7f080500 = 2131232000;
    public static int id7f080622 = 2131232290;
    public static int iconTwo = 2131231084;
    public static int couponList = 2131232022;
    public static int id7f08016d = 2131231085;
    public static int id7f080542 = 2131232066;
    public static int iconThree = 2131231086;
    public static int actionLayout = 2131232068;
    public static int id7f08016f = 2131231087;
    public static int id7f080545 = 2131232069;
    public static int id7f080170 = 2131231088;
    public static int id7f080547 = 2131232071;
    public static int id7f080171 = 2131231089;
    public static int id7f080548 = 2131232072;
    public static int id7f080173 = 2131231091;
    public static int id7f080554 = 2131232084;
    public static int id7f080174 = 2131231092;
    /**
     * The coupon detail and coupon list bindings both look up statusBar.
     */
    public static int statusBar = 2131232105;
    public static int iconFour = 2131231094;
    public static int id7f08056c = 2131232108;
    public static int id7f08004a = 2131230794;
    public static int id7f080177 = 2131231095;
    public static int id7f08056d = 2131232109;
    public static int id7f08004b = 2131230795;
    public static int id7f080419 = 2131231769;
    public static int id7f08056e = 2131232110;
    public static int id7f080061 = 2131230817;
    public static int id7f080422 = 2131231778;
    public static int id7f08056f = 2131232111;
    public static int id7f080064 = 2131230820;
    public static int id7f080423 = 2131231779;
    public static int id7f080570 = 2131232112;
    public static int id7f080078 = 2131230840;
    public static int footerLayout = 2131231781;
    public static int id7f080571 = 2131232113;
    public static int id7f080079 = 2131230841;
    public static int id7f080426 = 2131231782;
    public static int id7f080572 = 2131232114;
    public static int id7f08007a = 2131230842;
    public static int id7f080428 = 2131231784;
    public static int id7f080573 = 2131232115;
    public static int id7f08007c = 2131230844;
    public static int id7f08042a = 2131231786;
    public static int id7f080574 = 2131232116;
    public static int id7f08007d = 2131230845;
    public static int id7f08042b = 2131231787;
    /**
     * titleBar serves as an included title bar in some bindings and as a FrameLayout in others, so
     * its type depends on the layout being bound.
     */
    public static int titleBar = 2131232158;
    public static int id7f08007e = 2131230846;
    public static int id7f08042c = 2131231788;
    public static int id7f08059f = 2131232159;
    public static int id7f080080 = 2131230848;
    public static int id7f08042d = 2131231789;
    public static int id7f0805c8 = 2131232200;
    public static int id7f080081 = 2131230849;
    public static int id7f08042e = 2131231790;
    public static int textOne = 2131232201;
    public static int id7f080082 = 2131230850;
    public static int id7f080430 = 2131231792;
    public static int textTwo = 2131232202;
    public static int id7f080084 = 2131230852;
    public static int id7f080431 = 2131231793;
    public static int id7f0805d0 = 2131232208;
    public static int id7f080085 = 2131230853;
    public static int layoutSecond = 2131231794;
    public static int id7f0805d1 = 2131232209;
    public static int id7f080086 = 2131230854;
    public static int id7f080433 = 2131231795;
    public static int id7f0805d2 = 2131232210;
    public static int id7f080087 = 2131230855;
    public static int id7f080434 = 2131231796;
    public static int id7f0805d3 = 2131232211;
    public static int id7f080088 = 2131230856;
    public static int id7f080435 = 2131231797;
    public static int id7f0805d4 = 2131232212;
    /**
     * Coupon detail reads this id into its titleText field, not titleText.
     */
    public static int couponTitleText = 2131230857;
    public static int id7f080437 = 2131231799;
    public static int id7f0805d6 = 2131232214;
    public static int id7f08008b = 2131230859;
    public static int layoutThird = 2131231800;
    public static int id7f0805d7 = 2131232215;
    public static int codeText = 2131230860;
    public static int id7f080439 = 2131231801;
    public static int id7f0805d8 = 2131232216;
    public static int id7f08008d = 2131230861;
    public static int id7f08043a = 2131231802;
    public static int id7f0805d9 = 2131232217;
    public static int id7f0800a3 = 2131230883;
    public static int id7f080443 = 2131231811;
    public static int textThree = 2131232219;
    public static int contentLayout = 2131230897;
    public static int id7f080483 = 2131231875;
    public static int id7f0805dc = 2131232220;
    public static int id7f0800bf = 2131230911;
    public static int id7f0804b9 = 2131231929;
    public static int id7f0805de = 2131232222;
    public static int cityButton = 2131230922;
    public static int id7f0804c7 = 2131231943;
    public static int id7f0805df = 2131232223;
}
