/*
 * Lists the drawable ids the grid shows, cell i showing entry i.
 */
package com.elnorix.pomeranianhdwallpapersS;

/**
 * The wallpapers that the grid shows, as drawable ids.
 */
public class MyImages {

    public Integer[] mThumbIds = {
            R.drawable.wall1, R.drawable.wall2, R.drawable.wall3, R.drawable.wall4
    };
}
