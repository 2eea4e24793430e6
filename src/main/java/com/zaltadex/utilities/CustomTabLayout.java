package com.zaltadex.utilities;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * TabLayout that widens each tab to an equal share of the measured width.
 */
public class CustomTabLayout extends TabLayout
{

    public CustomTabLayout(Context context)
    {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measured first so getMeasuredWidth() has a value.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try
        {
            // Returns before dividing by a zero tab count.
            if (getTabCount() == 0) return;

            // Spread the tabs evenly by setting the private minimum tab width
            // Reads a private field of TabLayout. If the field is absent, the exception is caught
            // and printed, and the default width stays.
            Field field = TabLayout.class.getDeclaredField("mTabMinWidth");

            field.setAccessible(true);

            // For example, 1080 px across 4 tabs gives 270 each. The new minimum applies from the
            // next measure pass.
            field.set(this, (int) ((float) getMeasuredWidth() / getTabCount()));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
