/*
 * Asks the vehicle service whether a vehicle model is in use, through the invoke client's
 * synchronous call. The target app id and method name come from configuration properties.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service.impl;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import uml.tech.bigdata.vehiclemodelconfiguration.config.IInvokeClient;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.VehicleModelUsedReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.VehicleModelUsed;
import uml.tech.bigdata.vehiclemodelconfiguration.service.IVehicleService;

@Service
public class VehicleServiceImpl implements IVehicleService {

    private final IInvokeClient invokeClient;

    @Value("${service.app.vehicle.id}")
    private String vehicleAppId;

    @Value("${service.app.vehicle.method.isVehicleModelUsed}")
    private String methodIsUsed;

    public VehicleServiceImpl(IInvokeClient invokeClient) {
        this.invokeClient = invokeClient;
    }

    @Override
    public VehicleModelUsed isVehicleModelUsed(Long vehicleModelId) {

        VehicleModelUsedReq vehicleModelUsedReq = new VehicleModelUsedReq();
        vehicleModelUsedReq.setId(vehicleModelId);

        // The id is wrapped in a request object and the reply is returned converted to
        // VehicleModelUsed; nothing here catches failures, so exceptions from syncInvoke reach the
        // caller.
        return invokeClient.syncInvoke(vehicleAppId, methodIsUsed, vehicleModelUsedReq, VehicleModelUsed.class);
    }
}
