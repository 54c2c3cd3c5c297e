/*
 * Keeps one HeaderInfo per thread, written by RequestContextPreInterceptor and read by code later
 * on the same request thread.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import org.springframework.stereotype.Component;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.HeaderInfo;

@Component
public class RequestContext {

    private final static ThreadLocal<HeaderInfo> HEADER_INFO_CONTEXT = new ThreadLocal<>();

    Log log = LogFactory.get();


    public HeaderInfo get() {
        // Calls toString on the stored value, so get throws NullPointerException when nothing was
        // put on this thread instead of returning null.
        log.info(" context-get==>" + HEADER_INFO_CONTEXT.get().toString());
        return HEADER_INFO_CONTEXT.get();
    }

    public void put(HeaderInfo headerInfo) {
        log.info(" context-put==>" + headerInfo.toString());
        HEADER_INFO_CONTEXT.set(headerInfo);
    }

    public void remove() {
        HEADER_INFO_CONTEXT.remove();
    }
}
