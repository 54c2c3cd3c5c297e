/*
 * Records an operation log entry after each method carrying OperationLogAnnotation returns
 * normally. It fills a SysLogAddReq from the annotation, the current time, the client IP, the
 * device from RequestContext and a remark formatted from the method's arguments. It then sends the
 * entry synchronously to the configured syslog service through IInvokeClient. Any exception while
 * building or sending is printed and swallowed, so it does not change the annotated method's
 * result, and a method that throws is not logged at all.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.servlet.ServletUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.SysLogAddReq;

@Aspect
@Component
public class OperationLogAspect {


    private final IInvokeClient invokeClient;
    private final RequestContext requestContext;
    @Value("${service.app.syslog.id}")
    private String syslogAppId;

    @Value("${service.app.syslog.method.add}")
    private String methodAdd;

    public OperationLogAspect(IInvokeClient invokeClient, RequestContext requestContext) {
        this.invokeClient = invokeClient;
        this.requestContext = requestContext;
    }

    @AfterReturning(value = "@annotation(operationLogAnnotation)", argNames = "joinPoint,operationLogAnnotation")
    public void afterOperation(JoinPoint joinPoint, OperationLogAnnotation operationLogAnnotation) {

        try {
            String functionName = operationLogAnnotation.functionName();
            String type = operationLogAnnotation.type();
            String[] fields = operationLogAnnotation.fields();
            String message = operationLogAnnotation.message();

            SysLogAddReq sysLogAddReq = new SysLogAddReq();
            sysLogAddReq.setOpFunction(functionName);
            sysLogAddReq.setOpType(type);
            sysLogAddReq.setOpTime(DateUtil.formatDateTime(new Date()));

            ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
            if (requestAttributes != null) {
                HttpServletRequest request = requestAttributes.getRequest();
                String ip = ServletUtil.getClientIP(request);
                sysLogAddReq.setOpIp(ip);
            }


            // Needs HeaderInfo stored for this thread; without it RequestContext.get throws, and
            // the entry is skipped by the catch below.
            sysLogAddReq.setOpDevice(requestContext.get().getOpDevice());

            message = formatMessage(joinPoint, fields, message);
            sysLogAddReq.setRemark(message);

            // The send forwards the current request's headers and blocks until the syslog service
            // answers, adding its latency to the annotated call.
            invokeClient.syncInvokeNoResult(syslogAppId, methodAdd, sysLogAddReq);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Values are gathered field by field and, within a field, argument by argument, from every
     * public method named get plus the capitalised field. For example, fields {"name","id"} with
     * one argument whose getName returns "A" and getId returns 7 turn "added %s (%s)" into "added
     * A (7)". A null getter result becomes an empty string.
     */
    private String formatMessage(JoinPoint joinPoint, String[] fields, String message) {
        try {
            Object[] args = joinPoint.getArgs();
            if (fields != null && args != null) {
                List<String> values = new ArrayList<>();
                for (String field : fields) {
                    for (Object arg : args) {
                        if (arg == null) continue;
                        Method[] methods = arg.getClass().getMethods();
                        for (Method method : methods) {
                            if (method.getName().equals("get" + StrUtil.upperFirst(field))) {
                                Object invoke = method.invoke(arg);

                                if (invoke == null) {
                                    values.add("");
                                } else {
                                    values.add(String.valueOf(invoke));
                                }
                            }
                        }
                    }
                }


                // If formatting or any getter call throws, for instance when there are fewer
                // values than placeholders, the unformatted pattern is returned; extra values are
                // ignored by String.format.
                String[] params = values.toArray(new String[]{});
                message = String.format(message, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return message;
    }


}
