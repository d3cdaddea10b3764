package com.talrirel.common.veriface.liveness.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One page per motion of the sequence, naming the motion to make.
 */
public class MotionPagerAdapter extends PagerAdapter {
    /** The motion types of the liveness SDK, in its order: blink, mouth, nod, shake. */
    public static final String[] MOTIONS = {"眨眨眼", "张张嘴", "点点头", "摇摇头"};

    private final int[] sequences;

    public MotionPagerAdapter(int[] sequences) {
        this.sequences = sequences;
    }

    @Override
    public int getCount() {
        return sequences.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView text = new TextView(container.getContext());
        int type = sequences[position];
        text.setText(type >= 0 && type < MOTIONS.length ? MOTIONS[type] : "");
        text.setTextSize(20);
        text.setGravity(Gravity.CENTER);
        container.addView(text);
        return text;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
