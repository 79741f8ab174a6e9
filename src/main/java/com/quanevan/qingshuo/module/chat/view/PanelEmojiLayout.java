/*
 * Paged emoji picker: a ViewPager holds five pages, each a seven-column RecyclerView grid of the
 * drawables EmojiManager returns for that page, and a PagerIndicatorView follows the selected
 * page. A tap is turned into an index across all pages and passed on as an emoji name to the
 * OnEmojiSelectListener. The pager adapter builds each page on demand, and because the offscreen
 * limit equals the page count, every page stays alive once created.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import chat.adapter.EmojiGridAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PagerIndicatorView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.message.EmojiManager;

@SuppressLint("NonConstantResourceId")
public class PanelEmojiLayout extends LinearLayout {

    /**
     * Fixed page count; the pager adapter, the offscreen limit and the number of reachable emoji
     * (5 × 21 = 105) all follow it.
     */
    public static final int PAGE_COUNT = 5;
    /**
     * Seven columns times three rows; also the stride that turns a page and a cell position into
     * one emoji index.
     */
    public static final int EMOJI_PER_PAGE = 21;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator_view)
    PagerIndicatorView indicatorView;

    /**
     * One EmojiGridAdapter, built around the pager, is the item adapter for every page's grid.
     */
    public EmojiGridAdapter emojiPagerHelper;
    public OnEmojiSelectListener emojiListener;

    public PanelEmojiLayout(@NonNull Context context) {
        this(context, null);
    }

    public PanelEmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelEmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.chat_panel_emoji_layout, this);
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);

        // Needs viewpager already bound by ButterKnife above.
        emojiPagerHelper = new EmojiGridAdapter(viewpager);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are the RecyclerViews themselves, so removing the object removes the page.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets its own grid; position selects which slice of the emoji set
                // EmojiManager returns.
                RecyclerView recyclerView = new RecyclerView(context);
                recyclerView.setHasFixedSize(true);
                recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
                recyclerView.setAdapter(new RecyclerAdapter.Builder<Drawable>()
                        .setData(EmojiManager.getInstance().getPageDrawables(context, position, EMOJI_PER_PAGE), emojiPagerHelper)
                        .setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerAdapter adapter, View v, int position) {
                                if (emojiListener != null) {
                                    // The inner position is the cell within the page, so the page
                                    // offset is added: page 2, cell 4 gives 2 × 21 + 4 = 46. Using
                                    // getCurrentItem relies on the tapped grid being the page on
                                    // screen.
                                    int relativePosition = viewpager.getCurrentItem() * EMOJI_PER_PAGE + position;
                                    emojiListener.onEmojiSelected(EmojiManager.getInstance().getName(relativePosition));
                                }
                            }
                        }).build());
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Identity works because instantiateItem returns the page view as its key object.
                return view == object;
            }
        });
        // With the limit at PAGE_COUNT, no page can be more than four pages from the current one,
        // so none is destroyed and each grid is built once.
        viewpager.setOffscreenPageLimit(PAGE_COUNT);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator on the page the pager settled on.
                indicatorView.selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setOnSelectEmojiListener(OnEmojiSelectListener listener) {
        emojiListener = listener;
    }

    public interface OnEmojiSelectListener {
        /**
         * key is the emoji name from EmojiManager.getName.
         */
        void onEmojiSelected(String key);
    }
}
