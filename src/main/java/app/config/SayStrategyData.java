/*
 * Mutable holder pairing a list of customer-say beans with a list of expertise-strategy beans
 * under one Long record id. Both lists are stored and returned by reference, so later changes to a
 * passed-in list show through the getters.
 */
package app.config;

import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean;

import java.util.List;

public class SayStrategyData {
    public Long recordId;
    public List<CustomerSayBean> customerSays;
    public List<AreasExpertiseStrategyBean> strategies;

    public SayStrategyData(Long recordId, List<CustomerSayBean> customerSays, List<AreasExpertiseStrategyBean> strategies) {
        this.recordId = recordId;
        this.customerSays = customerSays;
        this.strategies = strategies;
    }

    /**
     * Leaves the id and both lists null until setters or field writes fill them.
     */
    public SayStrategyData() {
    }

    public Long getRecordId() {
        return recordId;
    }

    public List<CustomerSayBean> getCustomerSays() {
        return customerSays;
    }

    public List<AreasExpertiseStrategyBean> getStrategies() {
        return strategies;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setCustomerSays(List<CustomerSayBean> customerSays) {
        this.customerSays = customerSays;
    }

    public void setStrategies(List<AreasExpertiseStrategyBean> strategies) {
        this.strategies = strategies;
    }
}
