/*
 * The method body is empty, so any record of a delete comes from whatever handles
 * OperationLogAnnotation. The annotation's message template has one %s, and its fields attribute
 * names the vehicleModel property of the VehicleModelResult passed in.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service.impl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.vehiclemodelconfiguration.config.OperationLogAnnotation;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.VehicleModelResult;
import uml.tech.bigdata.vehiclemodelconfiguration.service.ILogOperationService;

@Service
public class LogOperationServiceImpl implements ILogOperationService {

    @Override
    @OperationLogAnnotation(functionName = "16", type = "15", message = "删除车型%s成功", fields = "vehicleModel")
    public void logDeleteOperation(VehicleModelResult vehicleModelResult) {
        // method for logger
    }
}
