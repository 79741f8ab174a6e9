/*
 * Hosts a ViewPager in a FrameLayout and shows at most pageLimit items as a looping banner that
 * can auto-advance on a Handler timer. The adapter's count is treated as two more than the real
 * item count; when scrolling settles on either extra page, the pager jumps without animation to
 * the matching real page. Raw pager indices are mapped through CircularIndex before they reach
 * PagerScrollListeners. Touch, attach, detach and setAutoPlay stop or restart the timer.
 */
package com.quanevan.qingshuo.widget.view.jbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quanevan.qingshuo.R;

import app.widget.pager.PagerScrollListener;

import java.util.ArrayList;
import java.util.List;

public class JBanner extends FrameLayout {
    private boolean autoPlay = true;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private int autoPlayInterval = 5000;
    private int scrollDuration = 1000;
    private ViewPager viewPager;
    private JBannerAdapter adapter;
    private int currentPosition;
    /**
     * Upper bound on how many items setBannerList keeps; readAttributes only accepts 1 to 10.
     */
    private int pageLimit = 10;
    private List<Object> dataList = new ArrayList<>();
    private BannerListener bannerListener;
    /**
     * True between a touch down and its up or cancel while autoPlay is on, which pauses advancing.
     */
    private boolean touching;
    private List<PagerScrollListener> indicatorListeners;

    public interface BannerListener {
        void onItemClick(int position);
        void bindImage(ImageView imageView, int position);
    }
    /**
     * Each message with what == 1 is one tick: it advances one page and posts the next tick. When
     * a tick arrives while touching or with autoPlay off, it posts nothing, so the chain stops
     * until something posts again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!touching && autoPlay) {
                    // The pre-increment stores the next raw index before the pager moves;
                    // onPageSelected then overwrites currentPosition with the index actually
                    // selected.
                    viewPager.setCurrentItem(++currentPosition);
                    mHandler.sendEmptyMessageDelayed(1, autoPlayInterval);
                }
            }
        }
    };

    public JBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public JBanner(Context context) {
        this(context, null);
    }

    public JBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(AttributeSet attrs) {
        viewPager = new ViewPager(getContext());
        readAttributes(attrs);
        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (indicatorListeners != null) {
                    for (PagerScrollListener listener : indicatorListeners) {
                        if (listener != null) {
                            listener.onPageScrolled(CircularIndex.getRealPosition(dataList.size(), i), v);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Raw pager indices run over dataList.size() + 2 pages; listeners get the real
                // position, as in onPageScrolled.
                currentPosition = i % (dataList.size() + 2);
                if (indicatorListeners != null) {
                    for (PagerScrollListener listener : indicatorListeners) {
                        if (listener != null) {
                            listener.onPageSelected(CircularIndex.getRealPosition(dataList.size(), currentPosition));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                    int currentItem = viewPager.getCurrentItem();
                    // The adapter count minus the two extra pages equals the real item count,
                    // which is also the last real page's index. With 3 items the count is 5:
                    // settling on 4 jumps to 1, and settling on 0 jumps to 3.
                    int realPosition = viewPager.getAdapter().getCount() - 2;
                    if (currentItem == realPosition + 1) {
                        viewPager.setCurrentItem(1, false);
                    } else if (currentItem == 0) {
                        viewPager.setCurrentItem(realPosition, false);
                    }
                }
            }
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(viewPager, params);
        viewPager.setCurrentItem(1, false);
        // The timer starts at construction, even before any list is set.
        if (autoPlay) {
            mHandler.sendEmptyMessageDelayed(1, autoPlayInterval);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        // The indices follow the attribute order in R.styleable.JBanner: 0 autoPlay, 1 pageLimit,
        // 2 interval, 3 scroll duration.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.JBanner);
        pageLimit = a.getInteger(1, 10);
        // An out-of-range limit throws while the view is being inflated.
        if (pageLimit < 1 || pageLimit > 10) {
            throw new IllegalStateException("page limit size not standard");
        }
        autoPlay = a.getBoolean(0, true);
        autoPlayInterval = a.getInt(2, 5000);
        scrollDuration = a.getInt(3, 1000);
        a.recycle();
    }

    public void setBannerList(List<?> list) {
        // An empty list is ignored, and the previous data stays shown.
        if (!list.isEmpty()) {
            dataList.clear();
            // Only the first pageLimit items are kept.
            if (list.size() > pageLimit) {
                dataList.addAll(list.subList(0, pageLimit));
            } else {
                dataList.addAll(list);
            }
            // A new adapter is built on each call, so the stored click listener is attached again.
            adapter = new JBannerAdapter(getContext(), dataList);
            adapter.setOnJBannerListener(bannerListener);
            viewPager.setAdapter(adapter);
            // The offscreen limit equals the full count, so every page stays alive.
            viewPager.setOffscreenPageLimit(adapter.getCount());
            // Raw index 1 is the first real page.
            currentPosition = 1;
            viewPager.setCurrentItem(currentPosition, false);
        }
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
    }

    public <T> List<T> getBannerList() {
        // This is an unchecked cast of the internal list itself, not a copy, so the caller chooses
        // T.
        return (List<T>) dataList;
    }

    public void setOnJBannerListener(BannerListener bannerListener) {
        // The listener is stored so that adapters created later by setBannerList receive it; an
        // existing adapter gets it now.
        this.bannerListener = bannerListener;
        if (adapter != null) {
            adapter.setOnJBannerListener(this.bannerListener);
        }
    }

    public void addPagerScrollListener(PagerScrollListener listener) {
        // The list is created on the first add. Duplicates are added again, and null entries are
        // skipped at dispatch.
        if (indicatorListeners == null) {
            indicatorListeners = new ArrayList<>();
        }
        indicatorListeners.add(listener);
    }

    public int getPageLimit() {
        return pageLimit;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            // Only the first down pauses the timer; it removes every pending message.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && !touching) {
                touching = true;
                mHandler.removeCallbacksAndMessages(null);
            } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
                    && touching) {
                touching = false;
                // The matching up or cancel restarts the timer with a full interval.
                mHandler.sendEmptyMessageDelayed(1, autoPlayInterval);
            }
        }
        // The event is always passed on, so the pager still scrolls under the finger.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // touching is reset in case a gesture never finished while the view was detached; removing
        // pending ticks first prevents two timer chains.
        touching = false;
        mHandler.removeMessages(1);
        if (autoPlay) {
            mHandler.sendEmptyMessageDelayed(1, autoPlayInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing all messages keeps the pager from advancing while detached.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Removing pending ticks first leaves at most one in flight; turning autoPlay off leaves
        // none.
        mHandler.removeMessages(1);
        if (autoPlay) {
            mHandler.sendEmptyMessageDelayed(1, autoPlayInterval);
        }
    }

    public void stopAutoPlay() {
        setAutoPlay(false);
    }
}
