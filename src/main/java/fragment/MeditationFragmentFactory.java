/*
 * Shows one list of meditation items as a two-column grid built in code, with no layout file.
 * newInstance stores the list in the fragment's arguments and onCreateView reads it back under the
 * same key, so the grid can be rebuilt from the arguments whenever the view is recreated.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.module.meditation.bean.MeditationItem;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.ArrayList;

import app.analytics.EventPoster;
import app.index.MeditationAdapter;
import decoration.RecyclerUtils;

/**
 * One tab of meditations on the meditation screen; a tap posts "meditation_extra" with the item.
 */
public class MeditationFragmentFactory extends Fragment {

    /**
     * This key is shared by newInstance and onCreateView, so changing it in only one of them
     * leaves the grid's items null.
     */
    private static final String ARG_ITEMS = "items";

    public static MeditationFragmentFactory newInstance(ArrayList<MeditationItem> items) {
        MeditationFragmentFactory fragment = new MeditationFragmentFactory();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        // The listener looks up the item by position in the adapter it receives, so it posts
        // whatever data that adapter holds at the moment of the tap.
        RecyclerAdapter<MeditationItem> adapter = new RecyclerAdapter.Builder<MeditationItem>()
                .setOnItemClickListener((adp, view, position) ->
                        EventPoster.post("meditation_extra", adp.getItem(position)))
                .build();
        recyclerView.setAdapter(adapter);
        // With no arguments, for example when the fragment is made with its constructor instead of
        // newInstance, items is null and that null is what goes to refreshData.
        ArrayList<MeditationItem> items = getArguments() == null ? null : getArguments().getParcelableArrayList(ARG_ITEMS);
        RecyclerUtils.refreshData(items, new MeditationAdapter(), adapter);
        return recyclerView;
    }
}
