package com.quanevan.qingshuo.db.entry;

import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

@Entity
public class MentorListDataEntry {
    @Id
    private Long id;
    @Convert(converter = MentorListConverterCustomerSay.class, columnType = String.class)
    private List<CustomerSayBean> customerSay;
    @Convert(converter = MentorListConverterBeGood.class, columnType = String.class)
    private List<AreasExpertiseStrategyBean> beGood;

    @Generated(hash = 457764275)
    public MentorListDataEntry(Long id, List<CustomerSayBean> customerSay,
            List<AreasExpertiseStrategyBean> beGood) {
        this.id = id;
        this.customerSay = customerSay;
        this.beGood = beGood;
    }

    @Generated(hash = 1892851796)
    public MentorListDataEntry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<CustomerSayBean> getCustomerSay() {
        return this.customerSay;
    }

    public void setCustomerSay(List<CustomerSayBean> customerSay) {
        this.customerSay = customerSay;
    }

    public List<AreasExpertiseStrategyBean> getBeGood() {
        return this.beGood;
    }

    public void setBeGood(List<AreasExpertiseStrategyBean> beGood) {
        this.beGood = beGood;
    }

}
