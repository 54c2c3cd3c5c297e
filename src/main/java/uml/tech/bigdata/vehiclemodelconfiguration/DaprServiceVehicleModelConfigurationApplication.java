/*
 * Boots the Spring application; its component scan covers this package and its sub-packages,
 * including config, which holds the beans, aspects and interceptor.
 */
package uml.tech.bigdata.vehiclemodelconfiguration;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication

public class DaprServiceVehicleModelConfigurationApplication {

    public static void main(String[] args) {
        SpringApplication.run(DaprServiceVehicleModelConfigurationApplication.class, args);

    }

}
