/*
 * Root Dagger graph, built from the listed modules, with the Application bound as an instance
 * through the builder and used to inject SecurityApplication. Singleton-scoped bindings live as
 * long as this component.
 */
package com.norvira.security.dagger;

import android.app.Application;

import com.norvira.security.SecurityApplication;
import com.norvira.security.dagger.module.ActivityModule;
import com.norvira.security.dagger.module.AppModule;
import com.norvira.security.dagger.module.FragmentModule;
import com.norvira.security.dagger.module.ServiceModule;
import com.norvira.security.dagger.module.ViewModelModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
            AndroidInjectionModule.class,
            AndroidSupportInjectionModule.class,
            AppModule.class,
            ActivityModule.class,
            FragmentModule.class,
            ServiceModule.class,
            ViewModelModule.class
    })
public interface AppComponent {

    void inject(SecurityApplication app);

    // application(...) must be called before build(), because the Application is bound from it and
    // not from any module.
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);
        AppComponent build();
    }

}
