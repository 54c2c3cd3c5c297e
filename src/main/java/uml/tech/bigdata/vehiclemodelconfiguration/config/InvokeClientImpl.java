/*
 * Calls other services through Dapr, forwarding the current HTTP request's headers. Each blocking
 * method builds a POST HttpExtension from the request bound to the calling thread, logs the call,
 * sends params as JSON bytes and blocks for the raw reply. Then assertSuccess decodes it, throws
 * BizException on a failed or missing envelope, and returns the envelope's data field as JSON
 * text, which jsonUtil parses into the caller's type. The asynchronous method shares the header
 * step but hands Dapr a Result type to decode and applies no success check. All methods must run
 * on a thread with a current servlet request.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

import cn.hutool.json.JSONObject;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.reflect.TypeToken;

import io.dapr.client.DaprClient;
import io.dapr.client.DaprHttp;
import io.dapr.client.domain.HttpExtension;
import io.dapr.utils.TypeRef;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import reactor.core.publisher.Mono;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.InnerResult;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.PageResult;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.Result;
import uml.tech.bigdata.vehiclemodelconfiguration.util.JsonUtil;

@Component
public class InvokeClientImpl implements IInvokeClient {

    private final JsonUtil jsonUtil;
    public DaprClient daprClient;
    Log log = LogFactory.get();

    public InvokeClientImpl(DaprClient daprClient, JsonUtil jsonUtil) {
        this.daprClient = daprClient;
        this.jsonUtil = jsonUtil;
    }


    /*
   无返回结果
    */

    public void syncInvokeNoResult(String appId, String method, Object params) {
        HttpExtension httpExtension = getHttpExtension();
        logRequest(appId, method, params);
        // A null params sends no body instead of serialised JSON; block() makes this a synchronous
        // call, and the reply's data is discarded after the success check.
        byte[] result = this.daprClient.invokeMethod(appId, method, params == null ? null : jsonUtil.toJsonBytes(params), httpExtension, byte[].class).block();
        assertSuccess(appId, result);

    }


    private void logRequest(String appId, String method, Object params) {
        log.info("invoke request {} {} ==> {} ", appId, method, jsonUtil.toJson(params));
    }

    /*
    返回类型为对象
     */
    public <T> T syncInvoke(String appId, String method, Object params, Class<T> resultClass) {

        HttpExtension httpExtension = getHttpExtension();
        logRequest(appId, method, params);

        byte[] result = this.daprClient.invokeMethod(appId, method, params == null ? null : jsonUtil.toJsonBytes(params), httpExtension, byte[].class).block();
        String dataJson = assertSuccess(appId, result);
        return jsonUtil.parse(dataJson, resultClass);
    }

    /*
    返回类型为数组
     */
    public <T> List<T> syncInvokeList(String appId, String method, Object params, TypeReference<List<T>> typeReference) {

        HttpExtension httpExtension = getHttpExtension();
        logRequest(appId, method, params);
        byte[] result = this.daprClient.invokeMethod(appId, method, params == null ? null : jsonUtil.toJsonBytes(params), httpExtension, byte[].class).block();
        String dataJson = assertSuccess(appId, result);
        return jsonUtil.parse(dataJson, typeReference);

    }

    /*
    返回类型为分页
     */
    public <T> PageResult<T> syncInvokePage(String appId, String method, Object params, TypeReference<PageResult<T>> typeReference) {

        HttpExtension httpExtension = getHttpExtension();
        logRequest(appId, method, params);
        byte[] result = this.daprClient.invokeMethod(appId, method, params == null ? null : jsonUtil.toJsonBytes(params), httpExtension, byte[].class).block();
        String dataJson = assertSuccess(appId, result);
        return jsonUtil.parse(dataJson, typeReference);

    }

    /*
    返回类型为自定义
     */
    public <T> T syncInvoke(String appId, String method, Object params, TypeReference<T> typeReference) {

        HttpExtension httpExtension = getHttpExtension();
        logRequest(appId, method, params);
        byte[] result = this.daprClient.invokeMethod(appId, method, params == null ? null : jsonUtil.toJsonBytes(params), httpExtension, byte[].class).block();
        String dataJson = assertSuccess(appId, result);
        return jsonUtil.parse(dataJson, typeReference);

    }

    /*
    异步调用
     */

    public <T> Mono<Result<T>> asyncInvokeNoResult(String appId, String method, Object params) {

        HttpExtension httpExtension = getHttpExtension();
        logRequest(appId, method, params);
        // Headers are read now, on the calling thread, even though the reply arrives through the
        // returned Mono; the body is decoded by Dapr into Result<T> rather than passing through
        // assertSuccess.
        return this.daprClient.invokeMethod(appId, method, params == null ? null : jsonUtil.toJsonBytes(params), httpExtension, TypeRef.get(new TypeToken<Result<T>>() {
        }.getType()));

    }

    @NotNull
    private HttpExtension getHttpExtension(HttpServletRequest request) {
        return new HttpExtension(DaprHttp.HttpMethods.POST, null, getHeaders(request));
    }

    /**
     * A null envelope becomes INVOKE_ERROR with the app id prefixed to its message; a non-success
     * envelope is rethrown with the remote status and message unchanged.
     */
    private void assertSuccess(String appId, InnerResult innerResult) {
        if (innerResult == null) {
            throw new BizException(BizExceptionEnum.INVOKE_ERROR.errorCode, appId + BizExceptionEnum.INVOKE_ERROR.errorMsg);
        }
        if (!innerResult.isSucceed()) {
            throw new BizException(innerResult.getStatus(), innerResult.getMessage());
        }
    }

    private String assertSuccess(String appId, byte[] result) {
        String content = new String(result, StandardCharsets.UTF_8);
        log.info("invoke result {} ==> {}", appId, content);
        // The reply is parsed twice: once into InnerResult for the success check, and once
        // generically to pull data out as raw JSON text. For example, a reply whose data is
        // {"id":1} yields the string {"id":1}, so each caller can parse it into its own type.
        InnerResult innerResult = jsonUtil.parse(content, InnerResult.class);
        assertSuccess(appId, innerResult);
        JSONObject jsonObject = new JSONObject(content);
        return jsonObject.getStr("data");
    }

    @NotNull
    private HttpServletRequest getRequest() {
        // Throws NullPointerException when no request is bound to the thread, e.g. on a scheduler
        // or reactive callback thread, so every method here needs a live request.
        return ((ServletRequestAttributes) Objects.requireNonNull(RequestContextHolder.getRequestAttributes()))
                .getRequest();
    }

    private Map<String, String> getHeaders(HttpServletRequest request) {
        // Copies every incoming header by name, taking only the first value of a repeated header,
        // so the callee receives the same headers, such as user-id and org-id.
        Map<String, String> headers = new HashMap<>();
        Enumeration<String> headerNames = request.getHeaderNames();
        while (headerNames.hasMoreElements()) {
            String key = headerNames.nextElement();
            String header = request.getHeader(key);
            headers.put(key, header);
        }
        // Dropping accept-encoding stops the caller's accepted encodings from being forwarded,
        // since the reply bytes are decoded directly as UTF-8 text; only a key spelled exactly in
        // lowercase is removed.
        headers.remove("accept-encoding");
        return headers;
    }

    @NotNull
    private HttpExtension getHttpExtension() {
        return getHttpExtension(getRequest());
    }


}
