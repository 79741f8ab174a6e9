/*
 * Used by SayStrategyDataDao to store a list of AreasExpertiseStrategyBean as JSON text and to
 * read it back, both through Gson.
 */
package com.quanevan.qingshuo.db.entry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/** Stores the list as JSON text. */
public class MentorListConverterBeGood implements PropertyConverter<List<AreasExpertiseStrategyBean>, String> {
    @Override
    public List<AreasExpertiseStrategyBean> convertToEntityProperty(String databaseValue) {
        // SayStrategyDataDao calls this only for non-null columns; the type token makes Gson build
        // AreasExpertiseStrategyBean elements.
        return new Gson().fromJson(databaseValue, new TypeToken<List<AreasExpertiseStrategyBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<AreasExpertiseStrategyBean> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
