/*
 * Shows a list of images in a full-screen swipeable pager and starts on a chosen one. initData
 * reads a start position and a list of image strings from the intent extras, gives the list to a
 * SliderAdapter and wires the close button to finish. The adapter inflates one page per position
 * and loads its image with Picasso, either from the string as given or after prefixing the image
 * base URL.
 */
package com.zaltadex.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.utilities.Constants;

import java.util.ArrayList;
import java.util.List;

public class ImageShowActivity extends AppCompatActivity {
    int pos = 0;
    List<String> images = new ArrayList<>();
    ViewPager imagePager;
    ImageView closeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        imagePager = findViewById(R.id.image_imv);
        closeBtn = findViewById(R.id.close_btn);

        initData();
    }

    public void initData() {
        // Both extras are read from the intent's extras bundle; a missing "pos" falls back to the
        // first page.
        pos = getIntent().getExtras().getInt("pos", 0);
        images = getIntent().getExtras().getStringArrayList("images");
        imagePager.setAdapter(new SliderAdapter(this, images));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after setAdapter, because the pager can only move to a page its adapter provides.
        imagePager.setCurrentItem(pos);
    }

    /**
     * Builds and removes pages on demand; each page's view is also its key object.
     */
    public class SliderAdapter extends PagerAdapter {
        Context ctx;
        List<String> items;

        private SliderAdapter(Context ctx, List<String> items) {
            this.ctx = ctx;
            this.items = items;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_slider_layout, container, false);
            ImageView imv = v.findViewById(R.id.image_imv);
            // Relative file names are resolved against the uploads folder
            if (items.get(position).contains("public/uploads/")) {
                // Strings that already contain the uploads path are loaded unchanged, with the
                // logo shown until the image arrives.
                Picasso.with(ctx).
                        load(items.get(position))
                        .placeholder(R.mipmap.logo)
                        .into(imv);
            } else {
                // Any other string gets the base URL in front, so "a.jpg" loads from IMAGE_URL
                // followed by "a.jpg".
                Picasso.with(ctx).
                        load(Constants.Api.IMAGE_URL + items.get(position))
                        .placeholder(R.mipmap.logo)
                        .into(imv);
            }
            // The page must be added to the container and returned as itself, since
            // isViewFromObject matches pages by identity.
            container.addView(v);
            return v;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Takes the page off the pager when it moves out of the pager's kept range.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
