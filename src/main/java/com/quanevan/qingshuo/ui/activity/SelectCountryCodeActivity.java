/*
 * Shows the country calling codes from a bundled JSON asset as a list with sticky index headers,
 * and returns the chosen code to the caller. initView builds a RecyclerAdapter that renders String
 * items through IndexHeaderProvider and CountryCodeEntry items through CountryCodeProvider. It
 * then fills the adapter through loadCountryCodes, which puts each new index string before its
 * first entry. A picked row reaches accept through the provider callback; accept sets RESULT_OK
 * with the code under EXTRA_CODE and closes the screen.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.CountryCodeEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import androidx.core.content.ContextCompat;

import countrycode.CountryCodeProvider;
import countrycode.IndexHeaderProvider;

import decoration.StickyHeaderDecoration;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;

/**
 * 选择区号
 */
@SuppressLint("NonConstantResourceId")
public class SelectCountryCodeActivity extends MVPActivity implements ItemProvider.ItemProviderCallback<CountryCodeEntry> {
    /**
     * Result extra key under which the selected entry's code is returned.
     */
    public static final String EXTRA_CODE = "code";

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    public RecyclerAdapter<Object> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_country_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        ItemProvider<String> headerProvider = new IndexHeaderProvider();
        CountryCodeProvider itemProvider = new CountryCodeProvider();
        itemProvider.setCallback(this);
        adapter = new RecyclerAdapter.Builder<>()
                .loadMoreEnabled(false)
                .emptyViewEnabled(false)
                .register(String.class, headerProvider)
                .register(CountryCodeEntry.class, itemProvider)
                .build();
        recyclerContent.setAdapter(adapter);
        recyclerContent.addItemDecoration(new StickyHeaderDecoration(headerProvider.getItemViewType(), itemProvider.getItemViewType(), DensityUtil.DIVIDER_HEIGHT, ContextCompat.getColor(this, R.color.dark_eaeaea)));
        // Must follow the adapter setup, since loadCountryCodes ends with adapter.setItems and
        // adapter is null before the builder above runs.
        loadCountryCodes();
    }

    public final void loadCountryCodes() {
        List<Object> list = new ArrayList<>();
        try (JsonReader reader = new JsonReader(new InputStreamReader(getAssets().open("PhoneCode.json")))) {
            List<CountryCodeEntry> countries = new Gson().fromJson(
                    reader,
                    new TypeToken<List<CountryCodeEntry>>() {
                    }.getType());
            // A header is added only the first time its index appears, found by a linear search of
            // the list built so far. For entries A1, A2, B1 the list becomes A, A1, A2, B, B1; an
            // index met again later gets no second header, so the file order decides the grouping.
            for (CountryCodeEntry countryCode : countries) {
                if (!list.contains(countryCode.getIndex())) {
                    list.add(countryCode.getIndex());
                }
                list.add(countryCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter.setItems(list);
    }

    @Override
    public void accept(CountryCodeEntry data) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_CODE, data.getCode()));
        finish();
    }
}
