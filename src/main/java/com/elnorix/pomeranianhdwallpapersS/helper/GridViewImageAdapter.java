/*
 * Supplies a GridView with square thumbnail cells taken from the mThumbIds array of a MyImages
 * instance. getCount and getItem index that array directly. getView builds or reuses an ImageView
 * sized imageWidth by imageWidth, and Glide loads the thumbnail into it at that same size.
 */
package com.elnorix.pomeranianhdwallpapersS.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elnorix.pomeranianhdwallpapersS.MyImages;
import com.elnorix.pomeranianhdwallpapersS.R;

public class GridViewImageAdapter extends BaseAdapter {

    public Context mContext;
    public int imageWidth;
    public Context c;
    public LayoutInflater inflater;
    public MyImages images;

    public GridViewImageAdapter(Context c, int imageWidth) {
        this.mContext = c;
        images = new MyImages();
        this.imageWidth = imageWidth;
    }

    /**
     * With this constructor imageWidth keeps its default of 0.
     */
    public GridViewImageAdapter(Context context) {
        this.mContext = context;
        images = new MyImages();
    }

    public int getCount() {
        return images.mThumbIds.length;
    }

    /**
     * A position outside the mThumbIds bounds throws ArrayIndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return images.mThumbIds[position];
    }

    /**
     * Every item reports id 0, so positions cannot be told apart by id.
     */
    public long getItemId(int position) {
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView myImageView;
        // Both branches set the same scale type and layout params, so a recycled cell always ends
        // up as an imageWidth square too.
        if (convertView == null) {
            myImageView = new ImageView(mContext);
            myImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            myImageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth,
                    imageWidth));
        } else {
            myImageView = (ImageView) convertView;
            myImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            myImageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth,
                    imageWidth));
        }

        // Memory and disk caching are both off, so each bind decodes the thumbnail again at
        // imageWidth square; crossFade fades it in over the placeholder.
        Glide.with(mContext).load(images.mThumbIds[position]).centerCrop()
                .override(imageWidth, imageWidth)
                .placeholder(R.drawable.place_holder).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).crossFade()
                .into(myImageView);

        return myImageView;
    }
}
