package cache

import android.view.View

/**
 * View provider
 */
interface ViewProvider {
    /**
     * Provides the view, or null when there is none.
     *
     * @return View
     */
    fun provideView(): View?
}
