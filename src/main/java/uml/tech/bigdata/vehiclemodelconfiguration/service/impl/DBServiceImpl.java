/*
 * Forwards each vehicle model and machine category operation to a remote database app through
 * invokeClient, using one app id and one configured method name per operation. Calls that take
 * only an id wrap it in a param object first; other requests are sent as given. Reads return
 * whatever the client deserialises, and generic results pass a TypeReference so the element type
 * survives erasure. Writes return 0 whatever happens, so any failure can only surface from the
 * client call itself.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import uml.tech.bigdata.vehiclemodelconfiguration.config.IInvokeClient;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelAddParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelDeleteParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelEditParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelGetParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelListParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.MachineCategoryReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.VehicleModelGetByNameReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.MachineCategory;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.PageResult;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.VehicleModelResult;
import uml.tech.bigdata.vehiclemodelconfiguration.service.IDBService;

@Service
public class DBServiceImpl implements IDBService {

    private final IInvokeClient invokeClient;

    /**
     * Every method targets this one app id; only the method name differs per operation.
     */
    @Value("${service.app.mysql.id}")
    private String mysqlAppId;
    @Value("${service.app.mysql.method.vehicleModelConfigurationAdd}")
    private String methodAdd;
    @Value("${service.app.mysql.method.vehicleModelConfigurationEdit}")
    private String methodEdit;
    @Value("${service.app.mysql.method.vehicleModelConfigurationDel}")
    private String methodDel;
    @Value("${service.app.mysql.method.vehicleModelConfigurationGet}")
    private String methodGet;
    @Value("${service.app.mysql.method.vehicleModelConfigurationGetByName}")
    private String methodGetByName;
    @Value("${service.app.mysql.method.vehicleModelConfigurationList}")
    private String methodList;
    @Value("${service.app.mysql.method.machineCategoryList}")
    private String machineCategoryList;

    public DBServiceImpl(IInvokeClient invokeClient) {
        this.invokeClient = invokeClient;
    }


    @Override
    public PageResult<VehicleModelResult> listVehicleModel(VehicleModelListParam vehicleModelListReq) {
        // This uses the page variant of the client so the result keeps its PageResult wrapper,
        // with VehicleModelResult rows fixed by the TypeReference.
        return invokeClient.syncInvokePage(mysqlAppId, methodList, vehicleModelListReq, new TypeReference<PageResult<VehicleModelResult>>() {
        });
    }

    @Override
    public VehicleModelResult getVehicleModel(Long vehicleModelId) {
        // The remote method expects an object, so the bare id is wrapped in a VehicleModelGetParam
        // before sending.
        VehicleModelGetParam vehicleModelGetParam = new VehicleModelGetParam();
        vehicleModelGetParam.setId(vehicleModelId);
        return invokeClient.syncInvoke(mysqlAppId, methodGet, vehicleModelGetParam, VehicleModelResult.class);
    }

    @Override
    public int delVehicleModel(Long vehicleModelId) {
        VehicleModelDeleteParam vehicleModelDeleteParam = new VehicleModelDeleteParam();
        vehicleModelDeleteParam.setId(vehicleModelId);
        invokeClient.syncInvokeNoResult(mysqlAppId, methodDel, vehicleModelDeleteParam);
        // Always returns 0, because the remote call returns nothing here and this method never
        // learns how many rows were deleted.
        return 0;
    }

    @Override
    public int addVehicleModel(VehicleModelAddParam vehicleModelAddParam) {
        invokeClient.syncInvokeNoResult(mysqlAppId, methodAdd, vehicleModelAddParam);
        // Returns 0 just as delete does, and the request object is sent unchanged with no checks
        // here; update follows the same pattern.
        return 0;
    }

    @Override
    public int updateVehicleModel(VehicleModelEditParam vehicleModelEditReq) {
        invokeClient.syncInvokeNoResult(mysqlAppId, methodEdit, vehicleModelEditReq);
        return 0;
    }

    @Override
    public List<MachineCategory> listMachineCategory(MachineCategoryReq machineCategoryReq) {
        // List variant of the client, with the MachineCategoryReq filter passed through unchanged.
        return invokeClient.syncInvokeList(mysqlAppId, machineCategoryList, machineCategoryReq, new TypeReference<List<MachineCategory>>() {
        });
    }

    @Override
    public VehicleModelResult getByName(VehicleModelGetByNameReq vehicleModelGetByNameReq) {
        // Unlike getVehicleModel, the caller builds the request object here; the name lookup
        // returns a single record.
        return invokeClient.syncInvoke(mysqlAppId, methodGetByName, vehicleModelGetByNameReq, VehicleModelResult.class);
    }
}
