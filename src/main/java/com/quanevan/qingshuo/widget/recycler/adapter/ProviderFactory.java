/*
 * Chooses an ItemProvider for each data value passed to createProvider.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

public interface ProviderFactory<Data> {

    ItemProvider<Data> createProvider(Data data);

}
