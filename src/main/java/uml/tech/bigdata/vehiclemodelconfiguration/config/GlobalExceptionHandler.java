/*
 * Converts exceptions escaping request handlers into Result bodies, so callers read failure from
 * the status and message fields. Validation and binding errors give status 1 with their messages
 * joined, BizException keeps its own code and message, unreadable bodies give status 1 with a
 * fixed message, and any other exception gives status 503 with its own message. Handlers that
 * declare a response status keep HTTP 200.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.Result;

/**
 * Order -1 gives this advice precedence over advice with higher order values.
 */
@RestControllerAdvice
@Order(-1)
public class GlobalExceptionHandler {
    Log log = LogFactory.get();


    @ExceptionHandler(MethodArgumentNotValidException.class)
    @ResponseStatus(code = HttpStatus.OK)
    @ResponseBody
    public Result handlerValidatorException(MethodArgumentNotValidException e) {
        return handleValidationException(e);
    }

    @ExceptionHandler(value = BindException.class)
    @ResponseStatus(code = HttpStatus.OK)
    @ResponseBody
    public Result handlerBindException(BindException e) {
        return handleValidationException(e);
    }

    /**
     * MethodArgumentNotValidException is a BindException, so both validation handlers share this
     * path. Messages are joined with a comma placed only before the second and later ones, e.g.
     * "name required" and "age too large" become "name required,age too large"; with no errors the
     * message is empty.
     */
    private Result handleValidationException(BindException e) {
        log.error(e);
        StringBuilder stringBuilder = new StringBuilder();
        for (ObjectError allError : e.getBindingResult().getAllErrors()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(allError.getDefaultMessage());
        }
        return new Result().failed(1, stringBuilder.toString());

    }


    @ResponseBody
    @ExceptionHandler(value = BizException.class)
    public Result handlerBizException(BizException e) {
        log.error(e.toString());
        Result result = new Result();
        result.setStatus(e.getErrorCode());
        result.setMessage(e.getErrorMsg());
        return result;
    }

    @ExceptionHandler(value = HttpMessageNotReadableException.class)
    @ResponseStatus(code = HttpStatus.OK)
    @ResponseBody
    public Result handlerHttpMessageNotReadableException(HttpMessageNotReadableException e) {
        log.error(e);
        Result result = new Result();
        result.setStatus(1);
        result.setMessage("请求参数不能为空");
        return result;

    }

    /**
     * Catches whatever no narrower handler above matched; the 503 lives only in the body while the
     * HTTP status stays 200.
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseStatus(code = HttpStatus.OK)
    @ResponseBody
    public Result handler(Exception e) {
        log.error(e);
        Result result = new Result();
        result.setStatus(HttpStatus.SERVICE_UNAVAILABLE.value());
        result.setMessage(e.getMessage());
        return result;
    }
}
