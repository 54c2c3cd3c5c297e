/*
 * Serves the application root: a GET on the empty path returns a ModelAndView naming the view
 * "debug-all.html", which Spring's view resolution then renders.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * @Description: 初始化目录
 **/
@Controller
@CrossOrigin
@RequestMapping("")
public class IndexController {

    @GetMapping("")
    public ModelAndView index() {
        return new ModelAndView("debug-all.html");
    }

}
