/*
 * Runs an RPC request to get a response, and checks a result string, which may throw
 * JSONException.
 */
package rpc;

import org.json.JSONException;

import rpcmodel.RpcResponse;
import rpcmodel.RpcRequest;

public interface RpcService {

    /**
     * 执行rpc请求
     */
    RpcResponse execute(RpcRequest request) throws InterruptedException;

    /**
     * 检查验证结果
     */
    boolean checkResult(String result) throws JSONException;

}
