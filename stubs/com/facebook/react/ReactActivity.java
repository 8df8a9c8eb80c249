// Stand-in for React Native's ReactActivity: builds the React context and the native modules of
// the application's packages, then logs the component it would render.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends Activity {

    private ReactApplicationContext reactContext;

    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactContext = new ReactApplicationContext(getApplicationContext());
        ReactNativeHost host = ((ReactApplication) getApplication()).getReactNativeHost();
        for (ReactPackage reactPackage : host.getPackages()) {
            reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
        }
        reactContext.setCurrentActivity(this);
        // Only logs the name, whereas React Native loads the JavaScript bundle and renders that
        // component.
        Log.i("ReactNative", "Running \"" + getMainComponentName() + "\"");
    }

    @Override
    protected void onDestroy() {
        reactContext.setCurrentActivity(null);
        super.onDestroy();
    }

    public ReactApplicationContext getReactContext() {
        return reactContext;
    }
}
