/*
 * Drives two presenters against the app's local database under Robolectric and checks both what
 * their views receive and what stays stored. Each test empties its table first, so rows left by
 * another test cannot change the counts. It then attaches a view that copies the shown list into a
 * one-element array and waits with ApiStandIn.await until a list arrives before asserting.
 */
package app.data;

import com.quanevan.qingshuo.testing.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import androidx.annotation.Nullable;
import app.config.KeyValuePair;
import app.config.MediaItem;
import app.growth.contract.MentorListContract;
import app.heart.presenter.DatabaseManager;
import app.media.presenter.PlayHistoryPresenter;
import app.mentor.MentorSearchPresenter;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import contract.MainContract;

import static org.junit.Assert.assertEquals;

/** The local history jobs: mentor search history and the play history, as their screens use them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    @SuppressWarnings("unchecked")
    public void searchHistoryKeepsTheNewestFiveAndDeletesOne() throws Exception {
        // Emptying the table first makes the counts below depend only on this test's seven
        // searches.
        DatabaseManager.getInstance().getSearchHistoryDao().deleteAll();
        // A one-element array lets the anonymous view store the result, because a local captured
        // by an inner class must be effectively final.
        List<KeyValuePair>[] shown = new List[1];
        MentorSearchPresenter presenter = new MentorSearchPresenter();
        presenter.attach(new MentorListContract.MentorListView() {
            public void showMentorTags(List<KeyValuePair> tags) {
                shown[0] = tags;
            }

            public void showMentorsPage(@Nullable List<MentorsV2Bean> list) {
            }

            public void showMentorsList(@Nullable List<MentorsV2Bean> list) {
            }

            public void showEmptyView() {
            }
        });
        // Seven searches, 焦虑1 to 焦虑7; the asserts expect only the newest five to be kept, so 焦虑1
        // and 焦虑2 should be gone.
        for (int i = 1; i <= 7; i++) {
            presenter.loadMentorTags("焦虑" + i);
        }
        presenter.loadRecommendMentors();
        // Returns once any call has filled shown[0].
        ApiStandIn.await(() -> shown[0] != null);

        assertEquals(5, shown[0].size());
        // Newest first: the last search, 焦虑7, heads the list.
        assertEquals("焦虑7", shown[0].get(0).getValue());
        assertEquals(5, DatabaseManager.getInstance().getSearchHistoryDao().count());
        // Passing the key of a shown entry is expected to delete that one record, leaving 4 of 5.
        presenter.loadMentorsByCategory(shown[0].get(0).getKey());
        assertEquals(4, DatabaseManager.getInstance().getSearchHistoryDao().count());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void playHistoryListsOneMediaTypeNewestFirstAndDeletes() throws Exception {
        DatabaseManager.getInstance().getMediaPlayHistoryEntryDao().deleteAll();
        // Two type-1 items stamped 100 and 300, and one type-2 item stamped 200.
        save(1L, 1, 100);
        save(2L, 1, 300);
        save(3L, 2, 200);
        List<MediaItem>[] shown = new List[1];
        PlayHistoryPresenter presenter = new PlayHistoryPresenter();
        presenter.attach(new MainContract.View2() {
            public void showList(List<MediaItem> data) {
                shown[0] = data;
            }

            public void setRefreshing(boolean refresh) {
            }
        });
        // Loads page 1 and then refreshes; the shown list is expected to hold type 1 only, so the
        // type-2 item is left out.
        presenter.loadPage(1);
        presenter.refresh();
        ApiStandIn.await(() -> shown[0] != null);

        assertEquals(2, shown[0].size());
        // Stamp 300 beats stamp 100, so record 2 comes first.
        assertEquals(Long.valueOf(2L), shown[0].get(0).getRecordId());
        presenter.loadIds(Collections.singletonList(2L));
        // Deleting record 2 leaves records 1 and 3 across both types, hence a count of 2.
        assertEquals(2, DatabaseManager.getInstance().getMediaPlayHistoryEntryDao().count());
    }

    /** Saved as the play screen saves it: the progress stamp orders the history. */
    private static void save(long id, int mediaType, long stamp) {
        MediaItem item = new MediaItem();
        item.setRecordId(id);
        item.setMediaType(mediaType);
        item.setProgress(stamp);
        // insertOrReplace keeps one row per record id, so saving an id again overwrites the
        // earlier row.
        DatabaseManager.getInstance().getDaoSession().insertOrReplace(item);
    }
}
