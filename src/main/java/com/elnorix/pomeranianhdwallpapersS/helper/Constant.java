/*
 * Two string constants: a database file name and the address of a remote JSON list.
 */
package com.elnorix.pomeranianhdwallpapersS.helper;

public class Constant {
    public static final String DB_NAME = "PomeranianDogHDWallpapers.db";
    public static final String Free_Apps_Urls = "http://freeapps.example/wallpapers/list1.json";
}
