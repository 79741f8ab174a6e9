/*
 * Converts between a list of CustomerSayBean and its JSON text, the form in which
 * SayStrategyDataDao keeps the customerSays list.
 */
package com.quanevan.qingshuo.db.entry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/** Stores the list as JSON text. */
public class MentorListConverterCustomerSay implements PropertyConverter<List<CustomerSayBean>, String> {
    @Override
    public List<CustomerSayBean> convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, new TypeToken<List<CustomerSayBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<CustomerSayBean> entityProperty) {
        // An empty list becomes [] and reads back as an empty list, which keeps it apart from a
        // NULL column.
        return new Gson().toJson(entityProperty);
    }
}
