/*
 * Ad unit IDs: MY_AD_UNIT_ID feeds adView, MY_AD_UNIT_ID_INT feeds loadAd.
 */
package com.brivevo.game.metrotrainsimulator;

public class M {
    public static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String MY_AD_UNIT_ID_INT = "ca-app-pub-0000000000000000/1111111111";
}
