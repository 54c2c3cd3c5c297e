/*
 * Declares calls to another service identified by app id and method name with a params object,
 * differing in how the reply's data is typed: ignored, a class, a list, a page, any type
 * reference, or an unblocked Mono of Result. InvokeClientImpl implements them through Dapr.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import reactor.core.publisher.Mono;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.PageResult;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.Result;

public interface IInvokeClient {
    /*
    无返回结果
     */

    public void syncInvokeNoResult(String appId, String method, Object params);

    /*
    返回类型为对象
     */
    public <T> T syncInvoke(String appId, String method, Object params, Class<T> resultClass);

    /*
    返回类型为数组
     */
    public <T> List<T> syncInvokeList(String appId, String method, Object params, TypeReference<List<T>> typeReference) ;


    /*
    返回类型为分页
     */
    public <T> PageResult<T> syncInvokePage(String appId, String method, Object params, TypeReference<PageResult<T>> typeReference);

    /*
    返回类型为自定义
     */
    public <T> T syncInvoke(String appId, String method, Object params, TypeReference<T> typeReference);


    /*
    异步调用
     */
    public <T> Mono<Result<T>> asyncInvokeNoResult(String appId, String method, Object params) ;

}
