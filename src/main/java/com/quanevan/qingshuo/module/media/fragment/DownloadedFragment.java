/*
 * Hosts the downloaded-media screen: a storage line above a two-tab pager that holds the
 * radio-album list and the audio-column list. onViewCreated first fills the storage text, then
 * builds the pager with the titles 电台 (radio) and 音频 (audio), in the same order as the fragment
 * array, and ties the tab strip to it. A "refresh_download_size" event recomputes the storage
 * text.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import app.analytics.TaggedEvent;

import java.io.File;

import com.quanevan.qingshuo.base.BaseLazyFragment;
import app.ui.TitledFragmentPagerAdapter;

import app.util.FileUtils;

public class DownloadedFragment extends BaseLazyFragment {

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    DisableViewPager viewpager;
    @BindView(R.id.tv_space)
    AppCompatTextView tvSpace;

    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_downloaded;
    }

    /**
     * Sums the file sizes under the app's private files/media directory and shows them as used
     * space next to the device's available storage text. It needs an attached context and a bound
     * tvSpace.
     */
    public final void refreshSpaceText() {
        File mediaDirectory = new File(getContext().getFilesDir(), "media");
        tvSpace.setText("已占用空间" + FileUtils.formatSize(FileUtils.getFileSize(mediaDirectory)) + "/可用空间" + FileUtils.getAvailableStorageText());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshSpaceText();
        // Index 0 is the radio list and index 1 is the audio list; the titles array must keep the
        // same order.
        Fragment[] fragments = new Fragment[2];
        fragments[0] = new DownloadedRadioAlbumFragment();
        fragments[1] = new DownloadedAudioColumnFragment();
        viewpager.setAdapter(
                new TitledFragmentPagerAdapter(getChildFragmentManager(), new String[]{"电台", "音频"}, fragments)
        );
        tabLayout.setViewPager(viewpager);
    }

    @Override
    public void onEventReceived(TaggedEvent<?> taggedEvent) {
        switch (taggedEvent.tag) {
            case "refresh_download_size":
                refreshSpaceText();
                break;
            default:
                break;
        }
    }

    /**
     * Empty override, so visibility changes cause no reload here.
     */
    @Override
    protected void onVisibleChanged(boolean visible) {
    }
}
