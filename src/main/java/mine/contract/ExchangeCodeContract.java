package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.ExchangeResultBean;

/**
 * The MVP contract for redeeming an exchange code. The presenter sends the code with exchange, and
 * the view receives the outcome as an ExchangeResultBean.
 */
public interface ExchangeCodeContract {

    interface ExchangeView extends MvpContract.MvpView {

        void showExchangeResult(ExchangeResultBean exchange);
    }

    abstract class Presenter extends BasePresenter<ExchangeView> {

        public abstract void exchange(String exchangeCode);
    }
}
