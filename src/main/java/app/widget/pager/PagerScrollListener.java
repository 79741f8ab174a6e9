/*
 * Callback contract for a pager: one method for a newly selected page and one for scroll progress
 * at a position.
 */
package app.widget.pager;

public interface PagerScrollListener {
    void onPageSelected(int position);
    void onPageScrolled(int position, float v);
}
