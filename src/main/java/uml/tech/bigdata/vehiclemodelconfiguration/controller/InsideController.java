/*
 * Declares a REST controller under the "inside" path that holds an InsideVehicleModelService.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import uml.tech.bigdata.vehiclemodelconfiguration.service.InsideVehicleModelService;

@RestController
@RequestMapping("inside")
public class InsideController {
    private final InsideVehicleModelService insideVehicleModelService;

    /**
     * Spring supplies the service through this constructor, and the final field fixes it for the
     * controller's lifetime.
     */
    public InsideController(InsideVehicleModelService insideVehicleModelService) {
        this.insideVehicleModelService = insideVehicleModelService;
    }


}
