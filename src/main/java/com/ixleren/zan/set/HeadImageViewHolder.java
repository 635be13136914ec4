/*
 * Caches a recycled avatar cell's ImageView in its view tag.
 */
package com.ixleren.zan.set;

import android.widget.ImageView;

public class HeadImageViewHolder {
    ImageView imageView;}
