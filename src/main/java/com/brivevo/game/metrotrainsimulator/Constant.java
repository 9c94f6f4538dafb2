/*
 * Mutable static state shared across activities: the config file URLs, fallback store links, the
 * policy flag that PolicyMain persists, and the link lists ReadTextFile fills.
 */
package com.brivevo.game.metrotrainsimulator;

import java.util.ArrayList;

public class Constant {
    
    public static  String SPLASH_URL ="https://config.example/la/s.txt";
    public static  String EXIT_URL ="https://config.example/la/e.txt";
    
    public static boolean isFirst = false;
    
    public static String STATIC_SPLASH_URL = "https://play.google.com/store/apps/details?id=com.example.locationtracker";
    public static String STATIC_EXIT_URL = "https://play.google.com/store/apps/details?id=com.example.bikeracing";
    
    /**
     * Each list holds the '&'-separated fields of one downloaded file.
     */
    public static ArrayList<String> Splash_link = new ArrayList<String>();
    public static ArrayList<String> Exit_link = new ArrayList<String>();

}
