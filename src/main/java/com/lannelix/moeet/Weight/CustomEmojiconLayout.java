package com.lannelix.moeet.Weight;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.emojicon.CirclePageIndicator;
import com.lannelix.moeet.Weight.emojicon.Emojicon;
import com.lannelix.moeet.Weight.emojicon.EmojiconData;
import com.lannelix.moeet.adapter.EmojiconAdapter;
import com.lannelix.moeet.adapter.ExpressionPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A paged emoji keyboard. Each page holds up to emojiconsPerPage emojicons plus a trailing
 * backspace cell.
 */
public class CustomEmojiconLayout extends FrameLayout{

    private  OnEmojiconClickedListener listener;
    private  ViewPager viewPager; //load page
    private PagerAdapter adapter;
    /**
     * A listener must be set before any cell is tapped, because the click handler calls it without
     * a null check.
     */
    public void setmOnEmojiconClickedListener(OnEmojiconClickedListener newListener) {
        listener=newListener;
    }
    public CustomEmojiconLayout(Context context) {
        super(context);
        initView(context);
    }

    public CustomEmojiconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomEmojiconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){

        View view=LayoutInflater.from(context).inflate(R.layout.fragment_emojicon, this,true);
        emojicons= Arrays.asList(EmojiconData.DATA);
        viewPager = (ViewPager) view.findViewById(R.id.vPager);
        adapter = new ExpressionPagerAdapter(getEmojiGridViews());
        viewPager.setAdapter(adapter);
        // Keeps up to 3 pages on each side alive instead of re-inflating them.
        viewPager.setOffscreenPageLimit(3);
        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);
        mIndicator.setSnap(true);
    }
    List<View> getEmojiGridViews() {
        List<View> emojiGridView = new ArrayList<View>();
        // Rounds up: 45 emojicons at 20 per page give 2 + 1 = 3 pages, and the last page holds 5.
        int pagerNum = emojicons.size() / emojiconsPerPage;
        pagerNum += (emojicons.size() % emojiconsPerPage == 0) ? 0 : 1;
        for (int i = 0; i < pagerNum; i++) {
            View view = View.inflate(getContext(), R.layout.expression_gridview, null);
            final ExpandGridView gridView = (ExpandGridView) view.findViewById(R.id.gridview);
            List<Emojicon> list = new ArrayList<Emojicon>();
            try {
                // On the last partial page, get() throws once the list runs out, and the catch
                // ends that page early.
                for (int j = i * emojiconsPerPage; j < (i + 1) * emojiconsPerPage; j++) {
                    list.add(emojicons.get(j));
                }
            } catch (IndexOutOfBoundsException e) {
            }
            // The empty Emojicon is always the last cell, and the click handler treats that
            // position as backspace.
            Emojicon emt = new Emojicon("");
            list.add(emt);
            gridView.setAdapter(new EmojiconAdapter(getContext(), list));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Detection is by position, so every page must end with the backspace item.
                    if (position == parent.getCount() - 1) {
                        listener.onBackspaceClicked();
                    } else {
                        Emojicon emt= (Emojicon) parent.getItemAtPosition(position);
                        listener.onEmojiconClicked(emt);
                    }
                }
            });
            emojiGridView.add(view);
        }
        return emojiGridView;
    }
    /**
     * Field initializers run after super() returns and before initView, so this value is set when
     * getEmojiGridViews runs.
     */
    private final int emojiconsPerPage = 20;
    private List<Emojicon> emojicons;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
        void onBackspaceClicked();
    }
}
