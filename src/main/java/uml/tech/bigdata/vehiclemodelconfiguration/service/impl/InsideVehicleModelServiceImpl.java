/*
 * Spring bean that only holds an IDBService passed to its constructor; it declares no methods,
 * matching the empty InsideVehicleModelService interface.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service.impl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.vehiclemodelconfiguration.service.IDBService;
import uml.tech.bigdata.vehiclemodelconfiguration.service.InsideVehicleModelService;

@Service
public class InsideVehicleModelServiceImpl implements InsideVehicleModelService {

    private final IDBService dbService;

    public InsideVehicleModelServiceImpl(IDBService dbService) {
        this.dbService = dbService;
    }
}
