/*
 * Supplies image pages to a ViewPager from a list of Image records. Each page is a card, and
 * Picasso loads its picture. The page view itself is the key object the pager tracks, so
 * instantiateItem adds and returns it, isViewFromObject compares by identity, and destroyItem
 * removes it. Tapping a page opens ImageShowActivity with the tapped index and the URLs of every
 * image in the list.
 */
package com.zaltadex.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Image;
import com.zaltadex.ui.activities.ImageShowActivity;
import com.zaltadex.utilities.Constants;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * The caller's list is held by reference, so getCount and the URLs sent on click read its
     * current contents each time.
     */
    private List<Image> imageList;

    public SliderAdapter(Activity activity, List<Image> imageList) {
        this.activity = activity;
        this.imageList = imageList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.card_slider_item, container, false);

        ImageView photo = view.findViewById(R.id.sliderItemPhotoIV);
        // A URL that already contains the uploads path is loaded unchanged. centerCrop needs fit
        // so Picasso knows the target size, and the logo shows until loading finishes.
        if (imageList.get(position).getImageUrl().contains("public/uploads/")) {
            Picasso.with(activity)
                    .load(imageList.get(position).getImageUrl())
                    .centerCrop().fit()
                    .placeholder(R.mipmap.logo).into(photo);

        } else {
            // Relative image paths are resolved against the uploads folder
            Picasso.with(activity)
                    .load(Constants.Api.IMAGE_URL + imageList.get(position).getImageUrl())
                    .centerCrop().fit()
                    .placeholder(R.mipmap.logo).into(photo);
        }

        // The pager does not attach the page itself; without addView the returned view would never
        // be drawn.
        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, ImageShowActivity.class);
                // position is the final parameter captured by this listener, so each page reports
                // its own index.
                i.putExtra("pos", position);
                // The list is rebuilt from imageList at click time; putStringArrayListExtra
                // requires an ArrayList, hence the copy.
                i.putStringArrayListExtra("images",new ArrayList<String>(getStringList()));

                activity.startActivity(i);
            }
        });

        return view;
    }

    /**
     * Collects the raw getImageUrl values in list order, without the IMAGE_URL prefix used for
     * display, so the index sent as "pos" lines up with this list.
     */
    private List<String> getStringList() {
        List<String> list = new ArrayList<>();
        for (Image image : imageList) {
            list.add(image.getImageUrl());
        }
        return list;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
