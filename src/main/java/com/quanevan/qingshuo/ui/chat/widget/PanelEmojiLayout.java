/*
 * An emoji picker panel: a ViewPager with a fixed five pages, each a seven-column grid of up to 21
 * emoji drawables, plus an indicator that follows the selected page. Tapping an emoji turns its
 * index across all pages into text of the form "[n.png]" and hands it to the registered
 * OnSelectEmojiListener; with no listener set, taps are ignored. Pages are built by the pager
 * adapter's instantiateItem and removed in destroyItem.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import chat.adapter.EmojiGridAdapter;
import com.quanevan.qingshuo.helper.EmojiHelper;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.PagerIndicatorView;

public class PanelEmojiLayout extends LinearLayout {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator_view)
    PagerIndicatorView indicatorView;

    private EmojiGridAdapter emojiHelper;
    private OnSelectEmojiListener emojiListener;

    public PanelEmojiLayout(Context context) {
        this(context, null);
    }

    public PanelEmojiLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelEmojiLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.chat_panel_emoji_layout, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        // One EmojiGridAdapter instance is shared by every page's adapter.
        emojiHelper = new EmojiGridAdapter(viewpager);

        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Five pages of 21 give emoji indices 0 through 104.
                return 5;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                RecyclerView recyclerView = new RecyclerView(context);

                recyclerView.setHasFixedSize(true);
                recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
                // The drawables for this page are fetched by page position with a page size of 21
                // and paired with the shared grid adapter.
                recyclerView.setAdapter(new RecyclerAdapter.Builder<Drawable>()
                        .setData(EmojiHelper.getInstance().getEmojiByPagePosition(context, position, 21), emojiHelper)
                        .setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapter adapter, View view, int index) {
                        // The page offset comes from the pager's current item, not from the
                        // position this page was built for. For example, tapping index 5 while
                        // page 2 is current yields "[47.png]".
                        if (emojiListener != null) {
                            // 21 emojis per page
                            emojiListener.onEmojiSelected(String.format("[%d.png]", (viewpager.getCurrentItem() * 21 + index)));
                        }
                    }
                })
                .build());

                // The page must be attached to the container before it is returned; destroyItem
                // removes that same view.
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        // With only five pages, a limit of five covers every page from any position, so pages stay
        // attached as the user swipes.
        viewpager.setOffscreenPageLimit(5);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only selection matters here: it moves the indicator to the new page, and the
                // scroll callbacks stay empty.
                indicatorView.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setOnSelectEmojiListener(OnSelectEmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    /**
     * The text carries the emoji's index across all pages, not its index within one page.
     */
    public interface OnSelectEmojiListener {
        void onEmojiSelected(String text);
    }
}
