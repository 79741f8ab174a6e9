/*
 * Implements RpcService on a shared static RpcClient. getInstance lazily builds the client and a
 * single service instance, and every call then delegates to that client. getInstance must succeed
 * once before execute or checkResult is used.
 */
package rpc;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

import rpcclient.RpcClient;
import rpcclient.RpcClientFactory;

import rpcmodel.RpcMessages;
import rpcmodel.RpcRequest;
import rpcmodel.RpcResponse;

public class RpcServiceImpl implements RpcService {

    public static RpcService instance;
    public static RpcClient client;

    /**
     * Returns null for a null context without creating anything; the key is used only on the first
     * successful call, and later keys are ignored.
     */
    public static RpcService getInstance(Context context, String key) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            client = RpcClientFactory.create(context, key);
            instance = new RpcServiceImpl();
        }
        return instance;
    }


    @Override
    public RpcResponse execute(RpcRequest request) throws InterruptedException {
        DataReportRequest dataReportRequest = RpcMessages.toDataReportRequest(request);
        return RpcMessages.toRpcResponse(client.reportData(dataReportRequest));
    }

    @Override
    public boolean checkResult(String str) throws JSONException {
        return client.checkResult(str);
    }

}
