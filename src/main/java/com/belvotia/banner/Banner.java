/*
 * A FrameLayout that holds a ViewPager and listens to it. setImages copies the items and sets
 * count; start builds one ImageView per page, loads them through FrescoImageLoader, installs
 * BannerPagerAdapter and schedules task on a main-thread Handler. task, onPageSelected and
 * onPageScrollStateChanged share currentItem: the task advances it on a timer, page events update
 * it, and the state callback jumps silently off the two copy pages. Touches pause and reschedule
 * the timer, and page events are passed to an optional outside listener.
 */
package com.belvotia.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvotia.banner.listener.OnBannerClickListener;
import com.belvotia.banner.loader.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: a ViewPager that turns to the next picture every delayTime ms and wraps round.
 * Use: setImages(list).setDelayTime(ms).setImageLoader(loader).start().
 * With more than one picture the pager holds count + 2 pages: page 0 repeats the last picture and
 * page count + 1 the first, so pages 1..count are the pictures in order; the page listener gets
 * these pager positions, and taps report the 1-based picture index.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Receives every touch event that reaches the banner.
     */
    public interface PagerScrollListener {
        /**
         * Called with every event before normal dispatch, whether or not auto play is on.
         */
        void scroll(MotionEvent event);
    }

    public ViewPager viewPager;
    private final List<Object> imageUrls = new ArrayList<>();
    /**
     * Set only by setImages and read by start, so new pictures take effect only after another
     * start().
     */
    private int count;
    /**
     * A pager position, not a picture index; from 0 to count + 1 when there are two or more
     * pictures.
     */
    private int currentItem;
    /**
     * Milliseconds between turns, also the wait before turning resumes after a touch.
     */
    private int delayTime = 2000;
    private boolean isAutoPlay;
    private FrescoImageLoader imageLoader;
    private OnBannerClickListener bannerClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private PagerScrollListener pagerScrollListener;
    /**
     * Bound to the main looper, so task always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                // Example with count 3 (pages 0..4): 1→2, 2→3, 3→4, and 4 gives 4 % 4 + 1 = 1; 0
                // also gives 1. So only from a copy page does it land on 1.
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    // Back from the copy of the first picture to the real one, then on at once.
                    viewPager.setCurrentItem(currentItem, false);
                    // The copy page already showed the first picture for a full delay, so the next
                    // animated turn is posted without waiting.
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    // Only this path reschedules with a delay; once isAutoPlay is false or count
                    // is 1 or less, run posts nothing and the loop ends.
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The banner listens to its own pager to track currentItem and pass events on.
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param imageUrls BannerEntity items or picture URLs, as the loader takes them
     */
    public Banner setImages(List<?> imageUrls) {
        // Items are copied into the banner's own list, so later edits to the caller's list have no
        // effect; null leaves zero pictures.
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        count = this.imageUrls.size();
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(FrescoImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    public void setListener(PagerScrollListener listener) {
        this.pagerScrollListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mOnPageChangeListener = listener;
    }

    /**
     * Builds the pages from the current pictures and starts turning them when there are two or
     * more.
     */
    public Banner start() {
        List<ImageView> pages = new ArrayList<>();
        // Example: 3 pictures give 5 pages, 1 picture gives 1 page, none gives no pages.
        int pageCount = count > 1 ? count + 2 : count;
        for (int i = 0; i < pageCount; i++) {
            Object url;
            // One picture gets no copies, so this test comes first. Otherwise with count 3 the
            // pages show pictures 2, 0, 1, 2, 0.
            if (count == 1) {
                url = imageUrls.get(0);
            } else if (i == 0) {
                url = imageUrls.get(count - 1);
            } else if (i == count + 1) {
                url = imageUrls.get(0);
            } else {
                url = imageUrls.get(i - 1);
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a loader the pages stay blank, so setImageLoader must come before start.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), url, imageView);
            }
            pages.add(imageView);
        }
        // Each start builds a new adapter and drops the earlier pages.
        viewPager.setAdapter(new BannerPagerAdapter(pages));
        // Starts on page 1, the real first picture, without animation.
        currentItem = count > 1 ? 1 : 0;
        viewPager.setCurrentItem(currentItem, false);
        // With 0 or 1 pictures any timer from an earlier start is stopped.
        if (count > 1) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        isAutoPlay = true;
        // Removing first keeps repeated calls from queueing two tasks, which would turn pages
        // twice as fast.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        isAutoPlay = false;
        // With isAutoPlay false a task already running posts nothing further.
        handler.removeCallbacks(task);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pagerScrollListener != null) {
            pagerScrollListener.scroll(ev);
        }
        // Auto play pauses while a finger is on the banner.
        if (isAutoPlay) {
            int action = ev.getActionMasked();
            // ACTION_DOWN only cancels; the timer restarts a full delayTime after the finger lifts
            // or the gesture is cancelled.
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(task);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                handler.removeCallbacks(task);
                handler.postDelayed(task, delayTime);
            }
        }
        // The event always continues to the pager; the banner does not consume it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 0-based picture index of a pager position.
     */
    private int toRealPosition(int position) {
        // With 0 or 1 pictures there are no copy pages.
        if (count <= 1) {
            return 0;
        }
        // Adding count keeps page 0 from going negative. Example with count 3: page 0 → 2 (last),
        // 1 → 0, 3 → 2, 4 → 0 (first).
        return (position - 1 + count) % count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps task stepping on from the page the user swiped to.
        currentItem = position;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
        // Runs when idle or as a drag begins, not while settling, so the jump happens once the
        // pager has stopped. Example with count 3: resting on page 0 moves silently to 3, on page
        // 4 to 1.
        if (count > 1 && state != ViewPager.SCROLL_STATE_SETTLING) {
            // Leaves a copy page for the real picture it repeats.
            currentItem = viewPager.getCurrentItem();
            if (currentItem == 0) {
                viewPager.setCurrentItem(count, false);
            } else if (currentItem == count + 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    /**
     * Serves the ImageViews built in start; instantiateItem only attaches them and never creates
     * views.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        private final List<ImageView> pages;

        BannerPagerAdapter(List<ImageView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, since instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = pages.get(position);
            container.addView(imageView);
            // position is the pager position and is converted on tap. Example with count 3: a tap
            // on page 4, the copy of the first picture, reports 1, as page 1 does.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null) {
                        bannerClickListener.OnBannerClick(toRealPosition(position) + 1);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches; the ImageView stays in pages and is attached again when the pager
            // needs it.
            container.removeView((View) object);
        }
    }
}
