/*
 * Supplies a single DaprClient built with the builder's defaults, which InvokeClientImpl receives
 * through its constructor for every service call.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

import io.dapr.client.DaprClient;
import io.dapr.client.DaprClientBuilder;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration

public class DaprConfiguration {
    @Bean
    public DaprClient daprClient() {
        return new DaprClientBuilder().build();
    }


}
