/*
 * Spring MVC configuration that adds the injected RequestContextPreInterceptor to the interceptor
 * chain of every mapped request.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebConfiguration implements WebMvcConfigurer {

    private final RequestContextPreInterceptor requestContextPreInterceptor;

    public WebConfiguration(RequestContextPreInterceptor requestContextPreInterceptor) {
        this.requestContextPreInterceptor = requestContextPreInterceptor;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(requestContextPreInterceptor).addPathPatterns("/**");
    }
}
