/*
 * Wraps every method of classes in the controller package, logging at debug level the request
 * headers, the call's signature and arguments, and its return value. Each line is prefixed with
 * the traceparent header so that lines from one request can be matched. The call proceeds with its
 * original arguments, and any exception passes through unlogged.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

import cn.hutool.json.JSONConfig;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
@Aspect
public class ServiceLogAspect {

    Log log = LogFactory.get();
    JSONConfig jsonConfig = JSONConfig.create().setDateFormat("yyyy-MM-dd HH:mm:ss");

    @Around(value = "execution(* uml.tech.bigdata.vehiclemodelconfiguration.controller.*.*(..))")
    public Object around(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {


        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // Assumes a bound servlet request; called without one, the cast value is null and this
        // line throws NullPointerException.
        HttpServletRequest request = servletRequestAttributes.getRequest();
        JSONObject headers = new JSONObject();
        for (Enumeration<String> headerNames = request.getHeaderNames(); headerNames.hasMoreElements(); ) {
            String key = headerNames.nextElement();
            String value = request.getHeader(key);

            headers.set(key, value);
        }
        String traceParent = headers.getStr("traceparent");
        log.debug("{} {}", traceParent, headers.toString());

        Object[] args = proceedingJoinPoint.getArgs();
        // The JSON strings are built before log.debug is called, so serialisation runs even when
        // debug logging is off; only the return value uses the date pattern above.
        log.debug("{} 调用 {} 参数 {}", traceParent, proceedingJoinPoint.getSignature().toString(), JSONUtil.toJsonStr(args));

        Object proceed = proceedingJoinPoint.proceed(args);
        log.debug("{} 返回 {}", traceParent, JSONUtil.toJsonStr(proceed, jsonConfig));
        return proceed;
    }


}
