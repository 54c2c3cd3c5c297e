/*
 * Before each handler, reads caller headers into a HeaderInfo and stores it in RequestContext for
 * the rest of the request thread. After completion it clears the value, so a reused pooled thread
 * does not carry one request's values into another.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.HeaderInfo;
import uml.tech.bigdata.vehiclemodelconfiguration.util.JsonUtil;

@Component
public class RequestContextPreInterceptor implements HandlerInterceptor {


    private final RequestContext requestContext;
    private final JsonUtil jsonUtil;

    Log log = LogFactory.get();

    public RequestContextPreInterceptor(RequestContext requestContext, JsonUtil jsonUtil) {
        this.requestContext = requestContext;
        this.jsonUtil = jsonUtil;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Absent numeric headers become null, but a present non-numeric value such as "12a" throws
        // NumberFormatException out of preHandle, and the request fails before its handler runs.
        Long userId = getLongHeader(request, "user-id");
        Long orgId = getLongHeader(request, "org-id");
        Long rootOrgId = getLongHeader(request, "root-org-id");
        String roleIds = request.getHeader("role-ids");
        String opDevice = request.getHeader("op-device");
        Integer machineType = getIntegerHeader(request, "machine-type");

        HeaderInfo headerInfo = new HeaderInfo();
        headerInfo.setUserId(userId);
        headerInfo.setOrgId(orgId);
        headerInfo.setRootOrgId(rootOrgId);
        headerInfo.setMachineType(machineType);
        headerInfo.setOpDevice(opDevice);
        // role-ids is read as a JSON array, e.g. "[3,5]" becomes the list 3, 5.
        headerInfo.setRoleIds(jsonUtil.parse(roleIds, new TypeReference<List<Long>>() {
        }));

        requestContext.put(headerInfo);
        // Always continues the chain; because preHandle returned true, Spring calls
        // afterCompletion even when the handler throws.
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Removes rather than overwrites, which also drops this thread's entry for the
        // ThreadLocal.
        requestContext.remove();
    }


    private Long getLongHeader(HttpServletRequest request, String key) {
        String value = request.getHeader(key);
        if (value == null) {
            return null;
        }
        return Long.parseLong(value);
    }

    private Integer getIntegerHeader(HttpServletRequest request, String key) {
        String value = request.getHeader(key);
        if (value == null) {
            return null;
        }
        return Integer.parseInt(value);
    }
}
