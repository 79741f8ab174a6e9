/*
 * Lets greenDAO keep a list of GrowthStationV2Bean in one text column by writing it as JSON with
 * Gson and parsing it back.
 */
package com.quanevan.qingshuo.db.entry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.qingshuo.module.index.bean.GrowthStationV2Bean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/** Stores the list as JSON text. */
public class IndexV2ConverterAnchorRadios implements PropertyConverter<List<GrowthStationV2Bean>, String> {
    @Override
    public List<GrowthStationV2Bean> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass keeps the element type at runtime, so elements come
        // back as GrowthStationV2Bean objects rather than generic maps.
        return new Gson().fromJson(databaseValue, new TypeToken<List<GrowthStationV2Bean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<GrowthStationV2Bean> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
