package com.elnorix.pomeranianhdwallpapersS.helper;

/**
 * Fixed values for the wallpaper grid layout and the name of the storage folder.
 */
public class AppConstant {

    // Number of columns of Grid View
    public static final int NUM_OF_COLUMNS = 2;

    // Gridview image padding
    public static final int GRID_PADDING = 8;

    // SD card image directory
    public static final String SDCARD_DIR_NAME = "Pomeranian Dog HD Wallpapers";


}
