/*
 * Exposes vehicle-model management as POST endpoints under /management, each wrapping its service
 * outcome in a Result. Handlers with a request body bind it from JSON and validate it through
 * @Validated before running. The add, edit, delete, list and tree handlers then read the caller's
 * HeaderInfo from the shared RequestContext and copy the root organization, user or machine type
 * into the parameter or the service call, so those values come from the context rather than the
 * body. The get and getByName handlers skip the context and pass only the body's key to the
 * service.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.controller;

import java.util.List;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import uml.tech.bigdata.vehiclemodelconfiguration.config.RequestContext;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.HeaderInfo;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelAddParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelDeleteParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelEditParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelGetByNameParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelGetParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelListParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.CategoryTree;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.PageResult;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.Result;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.VehicleModelResult;
import uml.tech.bigdata.vehiclemodelconfiguration.service.IVehicleModelConfigurationService;

@RestController
@RequestMapping("/management")
public class VehicleModelConfigurationController {
    private final IVehicleModelConfigurationService vehicleModelConfigurationService;

    /**
     * Supplies the current request's HeaderInfo; every handler except get and getByName reads it
     * before calling the service.
     */
    private final RequestContext requestContext;

    public VehicleModelConfigurationController(IVehicleModelConfigurationService vehicleModelConfigurationService, RequestContext requestContext) {
        this.vehicleModelConfigurationService = vehicleModelConfigurationService;
        this.requestContext = requestContext;
    }

    @PostMapping("/add")
    public Result<Object> addVehicleModel(@Validated @RequestBody VehicleModelAddParam vehicleModelAddParam) {

        // The setters run after JSON binding, so header values overwrite any orgId, userId or
        // machineType the client put in the body.
        HeaderInfo headerInfo = requestContext.get();
        vehicleModelAddParam.setOrgId(headerInfo.getRootOrgId());
        vehicleModelAddParam.setUserId(headerInfo.getUserId());
        vehicleModelAddParam.setMachineType(headerInfo.getMachineType());
        vehicleModelConfigurationService.add(vehicleModelAddParam);
        return new Result<>();
    }

    @PostMapping("/edit")
    public Result<Object> editVehicleModel(@Validated @RequestBody VehicleModelEditParam vehicleModelEditReq) {
        // As in add, the caller's user, root organization and machine type replace whatever the
        // body carried before the service edits the model.
        HeaderInfo headerInfo = requestContext.get();
        vehicleModelEditReq.setUserId(headerInfo.getUserId());
        vehicleModelEditReq.setOrgId(headerInfo.getRootOrgId());
        vehicleModelEditReq.setMachineType(headerInfo.getMachineType());

        vehicleModelConfigurationService.edit(vehicleModelEditReq);
        return new Result<>();
    }

    @PostMapping("/del")
    public Result<Object> deleteVehicleModel(@Validated @RequestBody VehicleModelDeleteParam vehicleModelDeleteParam) {
        HeaderInfo headerInfo = requestContext.get();
        vehicleModelDeleteParam.setUserId(headerInfo.getUserId());

        // The service gets the root organization id from the header and the record id from the
        // body as separate arguments, not the parameter object.
        vehicleModelConfigurationService.delete(headerInfo.getRootOrgId(), vehicleModelDeleteParam.getId());
        return new Result<>();
    }

    @PostMapping("/get")
    public Result<VehicleModelResult> getVehicleModel(@Validated @RequestBody VehicleModelGetParam vehicleModelGetParam) {
        // No header data is applied here; the lookup uses only the id from the body.
        VehicleModelResult vehicleModelResult = vehicleModelConfigurationService.get(vehicleModelGetParam.getId());
        return new Result<VehicleModelResult>().setData(vehicleModelResult);
    }

    @PostMapping("/getByName")
    public Result<VehicleModelResult> getVehicleModelByName(@Validated @RequestBody VehicleModelGetByNameParam vehicleModelGetByNameParam) {
        // The lookup uses only the model name from the body, with no organization from the header.
        VehicleModelResult vehicleModelResult = vehicleModelConfigurationService.getByName(vehicleModelGetByNameParam.getVehicleModel());
        return new Result<VehicleModelResult>().setData(vehicleModelResult);
    }

    @PostMapping("/list")
    public Result<PageResult<VehicleModelResult>> listVehicleModel(@Validated @RequestBody VehicleModelListParam vehicleModelListParam) {

        HeaderInfo headerInfo = requestContext.get();
        // Scopes the listing to the caller's root organization; any orgId in the body is replaced.
        vehicleModelListParam.setOrgId(headerInfo.getRootOrgId());

        PageResult<VehicleModelResult> list = vehicleModelConfigurationService.list(vehicleModelListParam);

        // A null page from the service becomes an empty PageResult, so clients always get an
        // object in data rather than null.
        if (list == null) {
            list = new PageResult<VehicleModelResult>();
        }
        return new Result<PageResult<VehicleModelResult>>().setData(list);
    }


    @PostMapping("/categoryTree")
    public Result<List<CategoryTree>> treeCategory() {
        HeaderInfo headerInfo = requestContext.get();

        // Takes no request body; the tree is built for the header's root organization and machine
        // type.
        List<CategoryTree> categoryTrees = vehicleModelConfigurationService.treeCategory(headerInfo.getRootOrgId(), headerInfo.getMachineType());
        return new Result<List<CategoryTree>>().setData(categoryTrees);
    }

    @PostMapping("/fullCategoryTree")
    public Result<List<CategoryTree>> fullCategoryTree() {
        HeaderInfo headerInfo = requestContext.get();

        // Unlike categoryTree, only the root organization is passed; the header's machine type is
        // not used.
        List<CategoryTree> categoryTrees = vehicleModelConfigurationService.fullCategoryTree(headerInfo.getRootOrgId());
        return new Result<List<CategoryTree>>().setData(categoryTrees);
    }

}
